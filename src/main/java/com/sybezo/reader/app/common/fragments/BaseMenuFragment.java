/*
 * Splits the options menu inflated from getLayoutId into a toolbar menu and a four-column grid
 * shown in the activity's menu_top area. onCreateOptionsMenu inflates the menu, lets subclasses
 * initialise each item and indexes items by id; onPrepareOptionsMenu then sets visibility and
 * rebuilds the grid. An item goes to the grid unless its content description matches the "never"
 * string. Invisible items are then dropped, flexible ones are trimmed toward whole rows, and the
 * grid items are removed from the toolbar menu. Every click path ends in the subclass's
 * onMenuItemClicked.
 */
package com.sybezo.reader.app.common.fragments;

import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.home.DividerItemDecoration;
import com.sybezo.reader.app.features.home.gridmenu.GridMenuItem;
import com.sybezo.reader.app.features.home.gridmenu.GridMenuItemView;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseMenuFragment extends BaseFragment implements View.OnClickListener, MenuItem.OnMenuItemClickListener {

    /**
     * Number of grid columns, which is also the row size used by the trimming and the height
     * calculation.
     */
    private static final int GRID_MENU_SPAN = 4;
    protected Menu mMenu;
    /**
     * Keyed by menu item id, but onClick looks it up with the clicked view's id, so an action view
     * matches only when its view id equals its item's id.
     */
    private SparseArray<MenuItem> menuItemSparseArray = new SparseArray<>();
    protected RecyclerView rvGridMenu;

    /**
     * Rebuilt on every onPrepareOptionsMenu; subclasses read it to tell grid items from toolbar
     * items.
     */
    protected ArrayList<MenuItem> menuItemsGrid = new ArrayList<>();

    // Drops up to one flexible item per leftover cell so the grid ends in full rows.
    private void ensureGridConsistency() {
        // Example: 10 candidates give mod 2, so up to two flexible items are removed, leaving 8
        // items in two full rows; with fewer flexible items, a partial row remains.
        int mod = menuItemsGrid.size() % GRID_MENU_SPAN;

        for (int i = 0; i < mod; i++) {
            // A fresh iterator on each pass restarts the scan, so each pass removes the first
            // flexible item still present.
            Iterator<MenuItem> iterator = menuItemsGrid.iterator();
            while (iterator.hasNext()) {
                MenuItem menuItem = iterator.next();
                CharSequence status = MenuItemCompat.getContentDescription(menuItem);
                if (status != null && getString(R.string.grid_menu_flexible)
                        .equalsIgnoreCase(status.toString())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Runs after setMenuItemsVisibility, so items hidden by getMenuItemVisibility also leave the
     * grid.
     */
    private void filterInvisibleGridItems() {
        Iterator<MenuItem> iterator = menuItemsGrid.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().isVisible()) {
                iterator.remove();
            }
        }
    }

    protected abstract int getLayoutId();

    private float getMenuHeight() {
        // Integer division ignores a partial row; for example, 8 items give 2 rows, so height is 2
        // × item height + separator height + 8.
        int rows = menuItemsGrid.size() / GRID_MENU_SPAN;
        return rows * mContext.getResources().getDimension(R.dimen.grid_menu_item_height)
                + (mContext.getResources().getDimension(R.dimen.grid_menu_separator_height) + rows * 4);
    }

    /**
     * By default every item is visible; subclasses override this per item id.
     */
    protected boolean getMenuItemVisibility(MenuItem item) {
        return true;
    }

    /**
     * Order matters: trimming happens before removal, so only items that end up in the grid leave
     * the toolbar menu, and trimmed flexible items stay in the toolbar.
     */
    private void initGridMenu() {
        setGridMenuItems();
        filterInvisibleGridItems();
        ensureGridConsistency();
        removeGridItemsFromMainMenu();
        initGridRV();
    }

    private void initGridRV() {
        if (menuItemsGrid != null && !menuItemsGrid.isEmpty()) {
            getActivity().findViewById(R.id.menu_top).setVisibility(View.VISIBLE);
            ((ToolBarActivity) getActivity()).collapseGridMenuHard((int) -getMenuHeight());
            rvGridMenu = (RecyclerView) getActivity().findViewById(R.id.top_menu_rv);

            FilterableAdapter adapter = new FilterableAdapter();
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, GRID_MENU_SPAN);
            int dividerColor = ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? ContextCompat
                    .getColor(mContext, R.color.color_grid_menu_divider_dark) : ContextCompat.getColor(mContext, R.color
                    .color_grid_menu_divider_default);
            RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(mContext, 2, dividerColor);

            rvGridMenu.setLayoutManager(layoutManager);
            rvGridMenu.setAdapter(adapter);
            // Removing the previous decoration keeps repeated rebuilds from stacking dividers.
            if (rvGridMenu.getItemDecorationCount() > 0) {
                rvGridMenu.removeItemDecorationAt(0);
            }
            rvGridMenu.addItemDecoration(itemDecoration);

            ArrayList<AdapterParams> items = new ArrayList<>();

            for (MenuItem menuItem : menuItemsGrid) {
                // Grid items send clicks through onMenuItemClick, so they reach onMenuItemClicked
                // just as toolbar items do.
                menuItem.setOnMenuItemClickListener(this);
                GridMenuItem gridMenuItem = new GridMenuItem(menuItem, this);
                GridMenuItemView view = new GridMenuItemView(mContext);
                items.add(new AdapterParams(gridMenuItem, view));
            }

            adapter.setAdapterParams(items);
            adapter.notifyDatahasChanged();
        } else {
            // Hides the grid area when no item qualifies.
            getActivity().findViewById(R.id.menu_top).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initUIFirstTime() {
    }

    protected abstract void onMenuItemClicked(MenuItem item);

    protected void onMenuItemInit(MenuItem item) {
    }

    @Override
    public void onClick(View v) {
        MenuItem item = menuItemSparseArray.get(v.getId());
        if (item != null) {
            onMenuItemClicked(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops entries left from a previous inflation.
        menuItemSparseArray.clear();
        mMenu = menu;
        inflater.inflate(getLayoutId(), menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                onMenuItemInit(item);
                menuItemSparseArray.put(item.getItemId(), item);

                // Taps on a custom action view do not reach onOptionsItemSelected, so they are
                // routed through onClick instead.
                if (item.getActionView() != null) {
                    item.getActionView().setOnClickListener(this);
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        this.onMenuItemClicked(item);
        // Returning true marks the click as consumed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the item, then still passes it to the superclass and returns the superclass's
        // result.
        onMenuItemClicked(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Visibility is applied before the grid is built, so filterInvisibleGridItems sees the
        // final state.
        setMenuItemsVisibility(menu, true);
        initGridMenu();
    }

    private void removeGridItemsFromMainMenu() {
        for (MenuItem menuItem : menuItemsGrid) {
            // Removed items stay in menuItemsGrid and remain reachable through the grid adapter.
            mMenu.removeItem(menuItem.getItemId());
        }
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        // Requests options-menu callbacks each time the action bar is set, which BaseFragment does
        // on every resume.
        this.setHasOptionsMenu(true);
    }

    private void setGridMenuItems() {
        menuItemsGrid.clear();
        for (int index = 0; index < mMenu.size(); index++) {
            MenuItem item = mMenu.getItem(index);
            // An item with no content description counts as "" and so goes to the grid.
            String status = MenuItemCompat.getContentDescription(item) == null ? "" : MenuItemCompat.getContentDescription(item).toString();

            if (!getString(R.string.grid_menu_never).equalsIgnoreCase(status)) {
                menuItemsGrid.add(item);
            }
        }
    }

    /**
     * Showing invalidates the options menu so that onPrepareOptionsMenu reapplies visibility and
     * rebuilds the grid; hiding acts directly on mMenu. The activity check skips invalidation when
     * the host is gone.
     */
    protected final void setMenuItemsVisibility(boolean visible) {
        if (visible) {
            if (!Utils.isActivityDead(getActivity())) {
                getActivity().invalidateOptionsMenu();
            }
        } else {
            setMenuItemsVisibility(mMenu, visible);
        }
    }

    protected final void setMenuItemsVisibility(Menu menu, boolean visible) {
        // A null menu makes the loop run zero times.
        for (int index = 0; menu != null && index < menu.size(); index++) {
            final MenuItem item = menu.getItem(index);
            if (item != null) {
                if (visible) {
                    item.setVisible(getMenuItemVisibility(item));
                } else {
                    item.setVisible(false);
                }

                // For the prime-home item, the position is read in a posted task so it is taken
                // after pending layout; an x of zero is skipped, and only a positive x is passed
                // to the coach-mark check.
                if (item.getItemId() == R.id.menu_prime_home && item.getActionView() != null) {
                    item.getActionView().post(() -> {
                        int[] location = new int[2];
                        item.getActionView().getLocationOnScreen(location);
                        if (location[0] != 0) {
                            if (location[0] > 0) {
                                BaseActivityHelper.checkShowPrimeCoachMark(getContext(), location[0]);
                            }
                        }
                    });
                }
            }
        }
    }
}
