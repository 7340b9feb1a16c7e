/*
 * Checks how MaterialRadioButton applies Material theme colours as its button tint. The tint is
 * set only once the button is attached, follows the theme overlay from its attributes, goes away
 * when switched off, and gives way to an explicit buttonTint.
 */
package ui.material.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;

import com.bravimex.acontent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
  /**
   * Built for each test, since JUnit makes a new instance of the class for every test method.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void themeColoursTintTheButtonOnAttach() {
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.useMaterialThemeColors, "true")
        .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
    MaterialRadioButton button = new MaterialRadioButton(activity, attrs);
    assertTrue(button.useMaterialThemeColors);
    // The overlay wraps the button's context in a ContextThemeWrapper that carries that style.
    assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) button.getContext()).getThemeResId());
    // There is no tint before the button is attached.
    assertNull(CompoundButtonCompat.getButtonTintList(button));

    // Attaching the button through setContentView is what applies the tint.
    activity.setContentView(button);
    ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
    TypedValue activated = new TypedValue();
    button.getContext().getTheme().resolveAttribute(R.attr.colorControlActivated, activated, true);
    int checked = tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
    // The checked, enabled colour equals colorControlActivated as resolved from the overlay theme.
    assertEquals(activated.data, checked);
    button.setUseMaterialThemeColors(false);
    // Switching the flag off clears the tint again.
    assertNull(CompoundButtonCompat.getButtonTintList(button));
  }

  @Test
  public void anExplicitTintWins() {
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.buttonTint, "#ff00ff00")
        .addAttribute(R.attr.useMaterialThemeColors, "true").build();
    MaterialRadioButton button = new MaterialRadioButton(activity, attrs);
    activity.setContentView(button);
    // With buttonTint given, the tint's default colour is the explicit one, even though
    // useMaterialThemeColors is true.
    assertEquals(0xff00ff00, CompoundButtonCompat.getButtonTintList(button).getDefaultColor());
  }
}
