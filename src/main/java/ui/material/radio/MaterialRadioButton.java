/*
 * Builds a radio button whose button tint comes from the buttonTint attribute or, when
 * useMaterialThemeColors is on, from a tint list made of three theme colors. The constructor wraps
 * the context with the theme overlay, reads both attributes and recycles the array. The theme tint
 * list is built once and cached in materialTintList.
 */
package ui.material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.bravimex.acontent.R;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

import ui.theme.ThemeOverlayUtils;

/**
 * A radio button that can tint its button with colors taken from the current theme.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Each row pairs with the colors array by position; a negative attribute means that state must
   * be absent, and ColorStateList uses the first row that matches.
   */
  public static final int[][] ENABLED_CHECKED_STATES =
          new int[][] {
                  new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                  new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                  new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                  new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
          };

  public boolean useMaterialThemeColors;

  public ColorStateList materialTintList;

  public MaterialRadioButton(
          Context context,
          AttributeSet attrs) {
    super(
            ThemeOverlayUtils.applyThemeOverlay(
                    context,
                    attrs,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
            attrs,
            R.attr.radioButtonStyle);

    // Ensure we are using the correctly themed context rather than the context that was passed in.
    Context themedContext = getContext();

    TypedArray array =
            ThemeEnforcement.obtainStyledAttributes(
                    themedContext,
                    attrs,
            R.styleable.MaterialRadioButton,
                    R.attr.radioButtonStyle,
                    R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    if (array.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, array, R.styleable.MaterialRadioButton_buttonTint));
    }
    // Read after buttonTint, but the flag only acts when the view is attached.
    useMaterialThemeColors = array.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    // Recycled once both values are read; the array must not be used after this.
    array.recycle();
  }

  /**
   * Sets whether the button tint is built from the theme's colorControlActivated, colorOnSurface
   * and colorSurface.
   *
   * <p>NOTE: Use of this method will override the current tintList that has been set on the button.
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false clears any tint, including one from buttonTint, because null is set rather
    // than the earlier list.
    CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Skipped when a tint is already set, so a buttonTint from attributes or an earlier setter
    // call is kept.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built on first use and then cached; later theme changes don't rebuild it.
    if (materialTintList == null) {
      int colorControlActivated =
              MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface =
              MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface =
              MaterialColors.getColor(this, R.attr.colorSurface);
      int[] colors =
              new int[] {
                      MaterialColors.layer(colorSurface, colorControlActivated, 1f),
                      MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
                      MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
                      MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)
              };
      materialTintList = new ColorStateList(ENABLED_CHECKED_STATES, colors);
    }
    return materialTintList;
  }
}
