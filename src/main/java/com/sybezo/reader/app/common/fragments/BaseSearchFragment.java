/*
 * Supplies the menu behaviour for the main_menu layout on top of BaseMenuFragment. It decides
 * visibility for the prime-home and manage-home items, keeps a reference to the search item, and
 * maps each handled item id to an action, mostly starting another activity. Grid items also send
 * an analytics event when clicked. Expanding an action view hides all menu items, and collapsing
 * it shows them again through an options-menu refresh; search queries open the mixed search screen
 * with the query as an extra.
 */
package com.sybezo.reader.app.common.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mum.reader.R;
import com.melrodor.library.models.User;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.managers.PrefetchManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.app.features.login.activities.UserEditActivity;
import com.sybezo.reader.app.features.myactivity.UserActivitiesListingActivity;
import com.sybezo.reader.app.features.personalisehome.ManageHomeScreen;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.prime.base.PlusProfileActivity;
import com.sybezo.reader.app.features.search.activities.MixedSearchActivity;
import com.sybezo.reader.app.features.settings.activities.NotificationCentreActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;

public abstract class BaseSearchFragment extends BaseMenuFragment implements SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    /**
     * Set in onMenuItemInit during onCreateOptionsMenu; onSearchAction collapses it, so it must be
     * set before any search starts.
     */
    protected MenuItem mSearchMenuItem;
    /**
     * Obtained in onActivityCreated, once mContext is available.
     */
    private SearchManager searchManager;
    protected MenuItem mPrefetchMenuItem;
    protected View prefetchingView;
    protected PrefetchManager.PrefetchStatus mLastPrefetchStatus;
    protected PrefetchManager.PrefetchStatus mStatus;
    private TextView tv_number_Savers;

    private boolean isToShowPrimeProfile(User user) {
        // True only for a non-null user whose prime profile value is none of the four listed
        // strings; in that case the profile screen is PlusProfileActivity instead of
        // UserEditActivity.
        return user != null && !"0".equalsIgnoreCase(user.getPrimeProfile()) &&
                !"7".equalsIgnoreCase(user.getPrimeProfile()) &&
                !"9".equalsIgnoreCase(user.getPrimeProfile()) &&
                !"-2".equalsIgnoreCase(user.getPrimeProfile());
    }

    private void onGridMenuClicked(MenuItem item) {
        ((ToolBarActivity) getActivity()).toggleGridMenu();
    }

    private void onLaunchBookmarks() {
        if (getActivity() instanceof NavigationFragmentActivity) {
            ((NavigationFragmentActivity)
                    getActivity()).performLeftMenuClick(SectionManager.getInstance().getSectionDetails("SavedStories-01"), "Grid Menu");
        }
    }

    private void onLaunchProfile() {
        // Without a stored user the login screen opens; with one, isToShowPrimeProfile chooses the
        // screen.
        User currentUser = TOISSOUtils.checkCurrentUserFromPref();
        if (currentUser == null) {
            if (currentUser == null || TextUtils.isEmpty(currentUser.getVerifiedMobile())) {
                Intent launchIntent = new Intent(mContext, LoginSignUpActivity.class);
                // The result comes back to the activity under request code LOGIN_REQUEST_CODE, not to this
                // fragment.
                getActivity().startActivityForResult(launchIntent, Constants.LOGIN_REQUEST_CODE);
            }
        } else {
            if (isToShowPrimeProfile(currentUser))
                startActivity(new Intent(mContext, PlusProfileActivity.class));
            else
                startActivity(new Intent(mContext, UserEditActivity.class));
        }
    }

    private void onPrimeHomeMenuClicked(MenuItem item) {
        if (getActivity() instanceof NavigationFragmentActivity) {
            ((NavigationFragmentActivity) getActivity())
                    .performLeftMenuClick(SectionManager.getInstance().getPrimeSection(), "Action Bar");
        }
    }

    private void onPrimeHomeMenuInit(MenuItem item) {
        item.setVisible(TOIPrimeUtil.getInstance().isPrimeHomeEnabled());
    }

    private void onProfileMenuInit(MenuItem item) {
        User currentUser = TOISSOUtils.checkCurrentUserFromPref();
        if (currentUser != null)
            item.setTitle(!TextUtils.isEmpty(currentUser.getFirstName()) && !currentUser.getFirstName().equalsIgnoreCase("Guest") ? currentUser.getFirstName() : "Profile");
        else
            item.setTitle(getString(R.string.login));
    }

    private void onSearchMenuInit(MenuItem item) {
        mSearchMenuItem = item;
    }

    /**
     * Linear search by id over the current grid list; returns null when the item is not in the
     * grid.
     */
    private MenuItem searchGridMenu(int itemId) {

        for (MenuItem menuItem : menuItemsGrid) {
            if (menuItem.getItemId() == itemId)
                return menuItem;
        }

        return null;
    }

    @Override
    protected boolean getMenuItemVisibility(MenuItem item) {
        // Prime home follows the prime setting and manage home follows the remote config flag
        // "Manage_Home"; every other id falls back to the default of visible.
        switch (item.getItemId()) {
            case R.id.menu_prime_home:
                return TOIPrimeUtil.getInstance().isPrimeHomeEnabled();
            case R.id.menu_manage_home:
                return FirebaseRemoteConfig.getInstance().getBoolean("Manage_Home");
        }
        return super.getMenuItemVisibility(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchManager = (SearchManager) mContext.getSystemService(Context.SEARCH_SERVICE);
    }

    protected void onManageHomeAction() {
        AnalyticsManager.getInstance().updateAnalytics("/settings/Manage Homescreen/spillover", false);
        Intent intent = new Intent(mContext, ManageHomeScreen.class);
        intent.putExtra("isFromManageMenu", true);
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Showing goes through an options-menu refresh, so visibility and the grid are both
        // rebuilt.
        setMenuItemsVisibility(true);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Hiding only marks items invisible on mMenu, without a refresh.
        setMenuItemsVisibility(false);
        return true;
    }

    @Override
    protected void onMenuItemClicked(MenuItem item) {
        // Only items currently in the grid send the analytics event, labelled with the item's
        // title.
        if (menuItemsGrid != null && !menuItemsGrid.isEmpty() && menuItemsGrid.contains(item)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("Drawer options", item.getTitle().toString(), "NA"
            );
        }

        // Ids not listed here do nothing in this class.
        switch (item.getItemId()) {
            case R.id.menu_grid:
                onGridMenuClicked(item);
                break;
            case R.id.menu_my_activity:
                startActivity(new Intent(mContext, UserActivitiesListingActivity.class));
                break;
            case R.id.menu_search:
                // The menu entry opens search with an empty query.
                onSearchAction("");
                break;
            case R.id.menu_settings:
                onSettingsAction();
                break;
            case R.id.menu_manage_home:
                onManageHomeAction();
                break;
            case R.id.menu_noti:
                onNotificationAction();
                break;
            case R.id.menu_prime_home:
                onPrimeHomeMenuClicked(item);
                break;
        }
    }

    @Override
    protected void onMenuItemInit(MenuItem item) {
        // Runs once per item after inflation; the prime-home item gets its initial visibility
        // here, and onPrepareOptionsMenu applies it again later.
        switch (item.getItemId()) {
            case R.id.menu_search:
                onSearchMenuInit(item);
                break;
            case R.id.menu_prime_home:
                onPrimeHomeMenuInit(item);
                break;
        }
    }

    protected void onNotificationAction() {
        startActivity(new Intent(mContext, NotificationCentreActivity.class));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Because onSearchAction returns false, the SearchView's default submit handling also
        // runs.
        return onSearchAction(query);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the superclass resume has already reset the action bar and the options-menu
        // flag.
        invalidateSensitiveGridMenuItems();
    }

    protected boolean onSearchAction(String query) {
        // Collapses the search action view before leaving the screen; mSearchMenuItem must be
        // non-null at this point.
        mSearchMenuItem.collapseActionView();
        Intent i = new Intent(mContext, MixedSearchActivity.class);
        i.putExtra("KEY_QUERY_STRING", query);
        // Started through the activity context rather than through the fragment.
        mContext.startActivity(i);
        return false;
    }

    protected void onSettingsAction() {
        startActivity(new Intent(mContext, SettingsParallaxActivity.class));
    }

    private void invalidateSensitiveGridMenuItems() {
    }

    @Override
    protected int getLayoutId() {
        // Fragments of this type inflate main_menu unless a subclass overrides this.
        return R.menu.main_menu;
    }
}
