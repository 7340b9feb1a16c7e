/*
 * Applies a material theme overlay to a view's context before the view is built. The overlay id
 * comes from the view's attributes and default style, and the view's own theme attribute is then
 * applied on top so it still wins over the overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bravimex.acontent.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayUtils {
    public static final int[] themeAttrs = { android.R.attr.theme, R.attr.theme };
    public static final int[] overlayAttrs = { R.attr.materialThemeOverlay };
    
    // Wraps the context with the theme overlay from the attributes, unless it is already wrapped with it.
    public static Context applyThemeOverlay(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, ThemeOverlayUtils.overlayAttrs, defStyleAttr, defStyleRes);
        // A value of 0 means no overlay is set.
        final int overlayId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // Skipping a context already wrapped with the same id keeps nested views from stacking
        // identical wrappers.
        final boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
        if (overlayId == 0 || alreadyWrapped) {
            return context;
        }
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayId);
        final TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(set, ThemeOverlayUtils.themeAttrs);
        // The platform android:theme attribute takes precedence, and the app's theme attribute is
        // the fallback when it is 0.
        int themeId = obtainStyledAttributes2.getResourceId(0, 0);
        final int appThemeId = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        if (themeId == 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            // force true lets the view's theme override the values the overlay set.
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
