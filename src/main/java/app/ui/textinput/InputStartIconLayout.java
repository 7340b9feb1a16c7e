/*
 * Builds the leading part of a Material TextInputLayout: a horizontal row holding a checkable
 * start icon followed by a prefix TextView, both set up from the layout's styled attributes. The
 * icon shows only while it has a drawable. The prefix shows only while it has non-empty text and
 * prefixHidden is false, and the row shows only while either child does. setStartIconVisible calls
 * updateVisibility and updatePrefixPadding whenever the icon's visibility changes. Prefix padding
 * also follows the edit text's compound padding on every measure. Tinting, clickability and
 * drawable state are handed to IconHelper.
 */
package app.ui.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.bravimex.acontent.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

public final class InputStartIconLayout extends LinearLayout {
    /**
     * This is the owning layout. Its context builds the views, its edit text drives the prefix
     * padding, and it is asked to lay out again after every visibility update.
     */
    public final TextInputLayout textInputLayout;

    public final CheckableImageButton startIconView;

    public final AppCompatTextView prefixTextView;

    /**
     * prefixText is null when the styled text was empty, which keeps the prefix hidden even though
     * the TextView may still hold an empty string.
     */
    public CharSequence prefixText;
    /**
     * Hides the prefix while keeping prefixText. updateVisibility is the only place that reads it.
     */
    public boolean prefixHidden;
    /**
     * The tint list and mode are kept so that each new non-null drawable gets the same tint.
     * Either may stay null when its attribute is absent.
     */
    public ColorStateList startIconTintList;

    public PorterDuff.Mode startIconTintMode;

    public View.OnLongClickListener startIconOnLongClickListener;

    public InputStartIconLayout(TextInputLayout textInputLayout, TintTypedArray typedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // The row starts GONE (8) and horizontal (0), sized wrap-content wide and match-parent
        // tall, with gravity START. updateVisibility shows it once it has content.
        setVisibility(8);
        setOrientation(0);
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        // The icon is inflated with attachToRoot false, so it gets this row's layout params but is
        // added only at the end, after setup, placed before the prefix.
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        this.startIconView = checkableImageButton;
        // Material 1.4.0's icon layout starts visible: the icon shows only once it has a drawable.
        checkableImageButton.setVisibility(8);
        AppCompatTextView textView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = textView;
        // At a font scale of 1.3 or larger, the icon's end margin is set to zero.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
        }
        // Both listener setters run with null first, so IconHelper.setIconClickable sets the
        // icon's initial clickable state with no listeners attached.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        // The tint list and tint mode are read before the drawable, because setStartIconDrawable
        // applies them through IconHelper.applyIconTint.
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            this.startIconTintList = MaterialResources.getColorStateList(getContext(), typedArray, R.styleable.TextInputLayout_startIconTint);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            this.startIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(typedArray.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (typedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(typedArray.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            // Checkable defaults to true and is applied only when a drawable attribute exists.
            checkableImageButton.setCheckable(typedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        textView.setVisibility(8);
        textView.setId(R.id.textinput_prefix_text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Live region 1 is polite: accessibility services announce prefix changes without
        // interrupting.
        ViewCompat.setAccessibilityLiveRegion(textView, 1);
        textView.setTextAppearance(typedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (typedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            textView.setTextColor(typedArray.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence text = typedArray.getText(R.styleable.TextInputLayout_prefixText);
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        textView.setText(text);
        // This call sets the row's starting visibility from the icon and prefix state configured
        // above.
        updateVisibility();
        addView(checkableImageButton);
        addView(textView);
    }

    public final void setStartIconContentDescription(CharSequence charSequence) {
        // The comparison is by reference, so passing the same CharSequence object again skips the
        // set, while an equal but distinct object is still applied.
        if (this.startIconView.getContentDescription() != charSequence) {
            this.startIconView.setContentDescription(charSequence);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        this.startIconView.setImageDrawable(drawable);
        // The tint is applied before the icon becomes visible, and the drawable state is refreshed
        // afterwards. A null drawable instead clears both listeners and the content description,
        // so a later drawable starts without them.
        if (drawable != null) {
            IconHelper.applyIconTint(this.textInputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconDrawableState(this.textInputLayout, this.startIconView, this.startIconTintList);
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change, so the padding update, the visibility update and the
        // parent's requestLayout are skipped when the icon is already in the requested state.
        if ((this.startIconView.getVisibility() == 0) != visible) {
            this.startIconView.setVisibility(visible ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        // Until an edit text is attached there is nothing to align with, so the padding is left
        // untouched.
        TextView editText = this.textInputLayout.getEditText();
        if (editText == null) {
            return;
        }
        int startPadding = 0;
        // Without a visible start icon the prefix takes over the edit text's start padding.
        if (this.startIconView.getVisibility() != 0) {
                startPadding = ViewCompat.getPaddingStart(editText);
        }
        AppCompatTextView textView = this.prefixTextView;
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        // Top and bottom copy the edit text's compound padding, so the prefix sits at the same
        // vertical offset as the input text. The end gap is a fixed dimension resource.
        int endPadding = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        ViewCompat.setPaddingRelative(textView, startPadding, compoundPaddingTop, endPadding, compoundPaddingBottom);
    }

    public final void setStartIconOnClickListener(View.OnClickListener onClickListener) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // The stored long-click listener is passed to IconHelper.setIconClickable again, so replacing the click listener
        // keeps it.
        View.OnLongClickListener onLongClickListener = this.startIconOnLongClickListener;
        checkableImageButton.setOnClickListener(onClickListener);
        IconHelper.setIconClickable(checkableImageButton, onLongClickListener);
    }

    public final void setStartIconOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // The listener is stored so that later click-listener changes can pass it to IconHelper.setIconClickable.
        this.startIconOnLongClickListener = onLongClickListener;
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        IconHelper.setIconClickable(checkableImageButton, onLongClickListener);
    }

    public final void updateVisibility() {
        int prefixVisibility;
        CharSequence charSequence = this.prefixText;
        int layoutVisibility = 8;
        // For example, a prefixText of "$" with prefixHidden false and the icon GONE gives a
        // VISIBLE prefix and a VISIBLE row. With no prefix and no icon, both the prefix and the
        // row end up GONE.
        if (charSequence == null || this.prefixHidden) {
            prefixVisibility = 8;
        } else {
            prefixVisibility = 0;
        }
        boolean iconVisible = this.startIconView.getVisibility() == 0;
        // The layout stays visible while either the icon or the prefix is shown.
        if (iconVisible || prefixVisibility == 0) {
            layoutVisibility = 0;
        }
        setVisibility(layoutVisibility);
        this.prefixTextView.setVisibility(prefixVisibility);
        // textInputLayout.requestLayout() runs on every call, even when nothing changed.
        this.textInputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is recomputed after each measure, so it follows the edit text's current padding
        // and the icon's visibility even when no setter has run.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}
