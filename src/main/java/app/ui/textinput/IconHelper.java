/*
 * Keeps a TextInputLayout's icon button in step with its tint and listeners: applyIconTint tints
 * it with a whole list, refreshIconDrawableState pins the one colour for the layout's current
 * state, and setIconClickable derives the button's focus, click and accessibility flags from its
 * listeners.
 */
package app.ui.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Icon helpers of the text field's start-icon strip (Material keeps them package-private): tint
 * the icon, follow the field's state, and make the icon clickable only when it has listeners.
 */
public final class IconHelper {
    private IconHelper() {
    }

    /** Tints the icon's drawable with the given list and mode; a null list leaves it as it is. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tintList == null) {
            return;
        }
        // mutate gives the wrapped drawable its own state, so the tint does not spread to other
        // users of the same drawable.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, tintList);
        if (tintMode != null) {
            DrawableCompat.setTintMode(drawable, tintMode);
        }
        icon.setImageDrawable(drawable);
    }

    /** Tints the icon with the colour its list gives for the field's current state (error, focus). */
    public static void refreshIconDrawableState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList) {
        Drawable drawable = icon.getDrawable();
        // A list that is not stateful gives one colour in every state, so there is nothing to
        // follow.
        if (drawable == null || tintList == null || !tintList.isStateful()) {
            return;
        }
        // The layout's state, not the button's, picks the colour; a state the list has no entry
        // for falls back to its default colour.
        int color = tintList.getColorForState(layout.getDrawableState(), tintList.getDefaultColor());
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        icon.setImageDrawable(drawable);
    }

    /** Clickable with a click listener, long-clickable with a long-click listener. */
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClick = ViewCompat.hasOnClickListeners(icon);
        boolean hasOnLongClick = onLongClickListener != null;
        // e.g. a long-click listener alone gives a focusable, long-clickable button that is not
        // clickable or pressable; with neither listener it is also marked not important for
        // accessibility.
        boolean clickable = hasOnClick || hasOnLongClick;
        icon.setFocusable(clickable);
        icon.setClickable(hasOnClick);
        icon.setPressable(hasOnClick);
        icon.setLongClickable(hasOnLongClick);
        ViewCompat.setImportantForAccessibility(icon, clickable ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
