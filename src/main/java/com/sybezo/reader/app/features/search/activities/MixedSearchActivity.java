/*
 * Hosts a two-page search screen where page 0 lists news results and page 1 lists photo results,
 * each built lazily by the pager and kept in an array by page index. The query, a photo-first
 * flag, an optional scheme and entry-source flags come from the launching intent, and the query
 * fills the feed URL for each page. The toolbar search field starts expanded and prefilled, and
 * each submitted query is pushed to every page already built. Page selection reports analytics for
 * that page. Back navigation depends on how the screen was opened.
 */
package com.sybezo.reader.app.features.search.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.deeplink.DeeplinkBackPressManager;
import com.sybezo.reader.app.features.search.SearchConstant;
import com.sybezo.reader.app.features.search.views.MixedSearchableNewsListView;
import com.sybezo.reader.app.features.search.views.PhotoSearchableListView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.net.URLEncoder;

public class MixedSearchActivity extends ToolBarActivity implements SearchView.OnQueryTextListener, ViewPager.OnPageChangeListener {

    //Mixed search content - photos and news
    private CustomViewPager mPager;
    private ProgressBar mListProgressBar;
    private TabLayout mTabLayout;
    private String mCurrentQuery;
    /**
     * Slot i holds the view for page i, and stays null until the pager asks for that page.
     */
    private MixedSearchableNewsListView[] mViews = new MixedSearchableNewsListView[SearchConstant.NO_OF_PAGES];
    /**
     * True when the intent carried a non-empty scheme; the pages append "/inline" to their
     * analytics paths while it is set.
     */
    private boolean isInline = false;
    //Search Bar items
    private SearchView mSearchView;
    private SearchManager mSearchManager;
    private boolean mPhotoSearch;
    private boolean mFromDeeplink;
    private String mScheme;
    private boolean mFromRecommended;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run before initUI, because building the pages reads the query and the
        // inline flag.
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.frag_saved_stories);
        initData();
        initUI();
        DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.SEARCH, mCurrentQuery);
    }

    /**
     * Maps a page index to its feed template and swaps in the URL-encoded query; only the two page
     * constants pick a template.
     */
    private String getSearchUrlForQuery(String query, int pos) {
        String url = "";
        switch (pos) {
            case SearchConstant.SEARCHED_NEWS_STORIES_PAGE:
                url = MasterFeedConstants.FEED_SEARCH_NEWS;
                break;
            case SearchConstant.SEARCHED_PHOTOS_PAGE:
                url = MasterFeedConstants.FEED_SEARCH_PHOTO;
                break;
        }
        // For example, the query "a b" becomes "a+b" in place of the placeholder text.
        return url.replace(getString(R.string.query_place_holder), URLEncoder.encode(query));
    }

    private Sections.Section getSectionForCurrentQuery(String sectionName, String query, int pos) {
        return new Sections().getNewSection(sectionName, getSearchUrlForQuery(query, pos));
    }

    private void initData() {
        mCurrentQuery = getIntent().getStringExtra(SearchConstant.KEY_QUERY_STRING);
        mPhotoSearch = getIntent().getBooleanExtra(SearchConstant.KEY_IS_PHOTO,false);
        mFromDeeplink =getIntent().getBooleanExtra("isFromDeepLink",false);
        mFromRecommended = getIntent().getBooleanExtra("isFromRecommended",false);
        mScheme = getIntent().getStringExtra("scheme");
        mSearchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // A missing or empty scheme leaves the screen in non-inline mode.
        isInline = !TextUtils.isEmpty(mScheme);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        initSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Collapsing the search field acts as a back press, so closing it leaves the screen, not just
     * the field.
     */
    private void initSearchView(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setFocusable(true);
        mSearchView.setQueryHint(mContext.getString(R.string.search_hint));
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                MixedSearchActivity.this.onBackPressed();
                return true;
            }
        });
        mSearchView.setSearchableInfo(mSearchManager.getSearchableInfo(getComponentName()));
        mSearchView.setOnQueryTextListener(this);
        // Expanding in code opens the field as soon as the menu is built, without waiting for a
        // tap.
        menu.findItem(R.id.action_search).expandActionView();
        // The false argument fills in the starting query without calling onQueryTextSubmit again.
        mSearchView.setQuery(mCurrentQuery,false);
    }

    private void initUI() {
        getSupportActionBar().setTitle(R.string.searched_results);
        mListProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mPager = (CustomViewPager) findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mPager.addOnPageChangeListener(this);
        setTitleChangeListener();
        populatePager();
    }

    /**
     * The tab title for position 1 is the photos string, and every other position gets the news
     * string.
     */
    private void setTitleChangeListener() {

        mPager.setTitleChangeListner(new CustomViewPager.OnGetTitleCalledListner() {
            @Override
            public String onGetTitleCalled(int position) {
                String imageString = mContext.getResources().getString(R.string.save_title_news);
                if (position == 1) {
                    imageString = mContext.getResources().getString(R.string.save_title_photos);
                }
                return imageString;
            }
        });
    }

    private void populatePager() {

        mTabLayout.setVisibility(View.VISIBLE);
        mListProgressBar.setVisibility(View.GONE);

        mPager.setOffscreenPageLimit(0);

        // Each page view is built when the pager asks for it, searches at once with the current
        // query, and is stored so that search() and onPageSelected can reach it later.
        mPager.setAdapterParams(SearchConstant.NO_OF_PAGES, new CustomViewPager.OnGetViewCalledListner() {
            @Override
            public View onGetViewCalled(int position, ViewGroup parent) {
                switch (position) {
                    case SearchConstant.SEARCHED_NEWS_STORIES_PAGE:
                        MixedSearchableNewsListView newsListView = new MixedSearchableNewsListView(mContext, getSectionForCurrentQuery("Searched News", mCurrentQuery, position), NewsItems.class, mCurrentQuery);
                        newsListView.setInline(isInline);
                        newsListView.searchDefault();
                        mViews[position] = newsListView;
                        return newsListView;
                    case SearchConstant.SEARCHED_PHOTOS_PAGE:
                        PhotoSearchableListView photoListView = new PhotoSearchableListView(mContext, getSectionForCurrentQuery("Searched Photos", mCurrentQuery, position), NewsItems.class, mCurrentQuery);
                        mViews[position] = photoListView;
                        photoListView.setInline(isInline);
                        photoListView.searchDefault();
                        return photoListView;
                }
                // Positions beyond the two known pages get no view.
                return null;
            }
        });
        // Opening on the photos page is requested through the KEY_PHOTO extra.
        if(mPhotoSearch) {
            mPager.setCurrentItem(SearchConstant.SEARCHED_PHOTOS_PAGE);
        }
        // Posted to the tab layout's message queue, so the tabs are linked to the pager on a later
        // pass rather than inside this call.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.setupWithViewPager(mPager);
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String newQuery) {
        // A query the user types is never treated as inline, whatever the launching scheme was.
        isInline = false;
        // An empty submit does nothing, and the pages keep their current results.
        if (!TextUtils.isEmpty(newQuery)) {
            mCurrentQuery = newQuery;
            if (mSearchView != null)
                mSearchView.clearFocus();
            DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.SEARCH,mCurrentQuery);
            search();
            // Returning false lets the SearchView go on with its own default submit handling after
            // the pages are refreshed.
            return false;
        }

        return false;
    }
    /**
     * Pages not yet created by the pager are skipped; they pick up the current query when built.
     */
    private void search() {
        // The loop index matches the page constants, so i = 0 gets the news feed URL and i = 1
        // gets the photo feed URL.
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] == null) continue;
            mViews[i].setCurrentQuery(mCurrentQuery);
            mViews[i].setInline(isInline);
            mViews[i].searchDefaultWithUrl(getSearchUrlForQuery(mCurrentQuery, i));
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    protected void onResume() {
        // Drops focus from the search field on each resume, so input focus does not sit in the
        // field on return.
        if (mSearchView != null)
            mSearchView.clearFocus();
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opened from a recommendation: close the screen after the default back handling.
        if(mFromRecommended){
            finish();
        }else if(DeeplinkBackPressManager.isLaunchHome(mScheme)) {
            if(mFromDeeplink) {
                Intent intent = new Intent(this, NavigationFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Bounds and null checks are needed because a page can be selected before the pager has
        // built its view.
        if(position>=0 && mViews!=null && mViews.length>0 && position<mViews.length &&
                mViews[position] != null){
            mViews[position].updateAnalyticsOnInit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
