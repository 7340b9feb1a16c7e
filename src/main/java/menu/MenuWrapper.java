/*
 * Adapts AppCompat menus for platform callers: the superclass wraps the SupportMenu, and
 * wrapMenuItem converts each item it is given.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

/**
 * Presents a SupportMenu as a platform Menu (AppCompat's MenuWrapperICS), and wraps the support
 * items it hands out so callers see platform MenuItems.
 */
public class MenuWrapper extends MenuWrapperICS {
    public final Context context;

    public MenuWrapper(Context context, SupportMenu menu) {
        super(context, menu);
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem item) {
        // A new wrapper is built on every call, so two calls for the same item give different
        // objects. Items that are not SupportMenuItems, null included, come back unchanged.
        return item instanceof SupportMenuItem ? new MenuItemWrapperICS(context, (SupportMenuItem) item) : item;
    }
}
