/*
 * Hosts the activity list screen, pairing a UserActivityListView added in code with a filter panel
 * taken from the layout. The toolbar's Filter item shows or hides the panel and its shadow
 * together. Back first closes an open panel, and applying a filter hides the panel and hands the
 * filter to the list view. The screen view is reported to analytics on every resume.
 */
package com.sybezo.reader.app.features.myactivity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.mum.reader.R;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.features.myactivity.filters.ActivityFilter;
import com.sybezo.reader.app.features.myactivity.views.UserActivityFilterView;
import com.sybezo.reader.app.features.myactivity.views.UserActivityListView;

/**
 * "My activity": the stories read in the last 30 days, by day, with a filter by category.
 */
public class UserActivitiesListingActivity extends ToolBarActivity implements UserActivityFilterView.UserActivityFilterListener {
    /**
     * Menu id of the Filter item; it must differ from android.R.id.home, which is handled
     * separately.
     */
    private static final int MENU_FILTER = 1;
    private UserActivityListView mListView;
    private UserActivityFilterView mFilterView;
    private View mFilterShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_user_activity_listing);
        setToolbarTitle("My Activity");
        mFilterView = (UserActivityFilterView) findViewById(R.id.filter_layout);
        mFilterShadow = findViewById(R.id.filter_shadow);
        mFilterView.setActivityFilterListener(this);
        // The panel starts hidden.
        showFilter(false);
        // The list view is built in code, and initView is called only after the view has been
        // added to the container.
        mListView = new UserActivityListView(this);
        ((FrameLayout) findViewById(R.id.fl_container_list)).addView(mListView);
        mListView.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().updateAnalytics("/myactivity", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_FILTER, Menu.NONE, "Filter").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_FILTER) {
            // Toggles the panel: a visible panel closes and a hidden one opens.
            showFilter(mFilterView.getVisibility() != View.VISIBLE);
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onApplyFilter(ActivityFilter activityFilter) {
        // The panel is hidden before the list reloads with the filter.
        showFilter(false);
        mListView.applyFilter(activityFilter);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first, and only a second back leaves the screen.
        if (mFilterView.getVisibility() == View.VISIBLE) {
            showFilter(false);
            return;
        }
        super.onBackPressed();
    }

    private void showFilter(boolean show) {
        mFilterView.setVisibility(show ? View.VISIBLE : View.GONE);
        mFilterShadow.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
