/*
 * Adapts a support-library sub-menu to the platform SubMenu interface by forwarding each header
 * and icon call to the wrapped delegate. Every setter returns this wrapper rather than the
 * delegate's own result, so chained calls keep going through the wrapper.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {

    /**
     * Kept with its SupportSubMenu type so the header, icon and item calls can reach the delegate
     * without a cast.
     */
    public final SupportSubMenu delegate;

    public SubMenuWrapper(final Context context, final SupportSubMenu delegate) {
        super(context, delegate);
        this.delegate = delegate;
    }

    @Override
    public void clearHeader() {
        delegate.clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // The delegate's item is handed back through the inherited wrapMenuItem rather than
        // returned directly.
        return wrapMenuItem(delegate.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        delegate.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        delegate.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        delegate.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        delegate.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        delegate.setIcon(icon);
        return this;
    }
}
