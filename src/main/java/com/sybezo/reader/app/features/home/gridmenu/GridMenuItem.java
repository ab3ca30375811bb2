/*
 * Pairs a MenuItem with the listener to call when its grid cell is tapped; GridMenuItemView reads
 * both while binding, so the listener must be non-null.
 */
package com.sybezo.reader.app.features.home.gridmenu;

import android.view.MenuItem;

public class GridMenuItem {
    MenuItem menuItem;
    MenuItem.OnMenuItemClickListener onMenuItemClickListener;

    public GridMenuItem(MenuItem menuItem, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.menuItem = menuItem;
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public MenuItem.OnMenuItemClickListener getOnMenuItemClickListener() {
        return onMenuItemClickListener;
    }
}
