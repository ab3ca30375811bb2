/*
 * Shows saved bookmarks in a two-page pager, with news stories on page 0 and photos on page 1.
 * While BookmarkUtil reports that old bookmarks are not yet migrated, it shows a progress bar with
 * the tabs hidden, and on resume it registers for the local "bookmark_updated_v5" broadcast, whose
 * receiver builds the pager. After migration, each resume compares stored bookmark counts with the
 * counts captured when the pages were built, and rebuilds the pager on a mismatch. Selecting
 * photos starts an action mode through onItemSelected. Deleting, clearing and the dummy view all
 * go to the photo view in mViews[1], and moving to the news page ends the mode.
 */
package com.sybezo.reader.app.features.bookmark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.CustomViewPager;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.FragSavedStoriesBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.fragments.ToiActionModeFragment;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.features.bookmark.search.BookMarkSearchActivity;
import com.sybezo.reader.app.features.bookmark.view.BookmarkNewsWrapperView;
import com.sybezo.reader.app.features.bookmark.view.BookmarkPhotoWrapperView;
import com.sybezo.reader.model.NewsItems;

public class BookMarkFragment extends ToiActionModeFragment implements ViewPager.OnPageChangeListener, BookmarkNewsWrapperView.ActionModeListener {

    /**
     * Page indices compared with pager positions in the adapter callback, onPageSelected,
     * onPrepareOptionsMenu and the title listener.
     */
    public final int SAVED_NEWS_STORIES_PAGE = 0;
    public final int SAVED_PHOTOS_PAGE = 1;

    /**
     * Page count handed to setAdapterParams; it must agree with the two page constants and the
     * two-slot mViews array.
     */
    private final int NO_OF_PAGES = 2;
    /**
     * Last selected page, reapplied with setCurrentItem in onResume and used to pick the analytics
     * path and the search item's visibility.
     */
    private int mCurrentPosition = 0;

    /**
     * Non-null only while selection mode is active; onToiActionModeDestroyed sets it back to null.
     */
    private ActionMode mActionMode;
    private MenuItem mSearchMenuItem;

    /**
     * Item lists captured when each page view is built, used as the baseline for the count checks;
     * while null, the matching check returns false.
     */
    private NewsItems mSavedStoriesItems;
    private NewsItems mSavedPhotosItems;

    private FragSavedStoriesBinding mBinding;

    /**
     * Index 0 holds the news view and index 1 the photo view, both filled as the pager asks for
     * pages; the delete, dummy-view and clear helpers read only index 1.
     */
    private BookmarkNewsWrapperView[] mViews = new BookmarkNewsWrapperView[2];

    /**
     * Separates the first resume, which always reports the news path, from a return after a pause,
     * which reports the current page.
     */
    private boolean mOnPauseCalled;

    /**
     * Fires when migration completes: invalidating the menu makes onPrepareOptionsMenu decide
     * search visibility again, and populatePager swaps the progress bar for the tabs and pages.
     */
    private BroadcastReceiver mOldBookmarksUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().invalidateOptionsMenu();
            populatePager();
        }
    };

    public BookMarkFragment() {
        mOnPauseCalled = false;
    }

    /**
     * Called from onResume only while migration is pending; any exception is logged, not thrown.
     */
    private void registerReceiver(){
        try{
            LocalBroadcastManager.getInstance(TOIApplication.getAppContext())
                    .registerReceiver(mOldBookmarksUpdatedReceiver,
                            new IntentFilter("bookmark_updated_v5"));
        }catch(Exception ex){
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    /**
     * Runs on every pause, whether or not onResume registered the receiver; exceptions are logged.
     */
    private void unregisterReceiver() {
        try{
            if (mOldBookmarksUpdatedReceiver != null) {
                LocalBroadcastManager.getInstance(TOIApplication.getAppContext())
                        .unregisterReceiver(mOldBookmarksUpdatedReceiver);
            }
        }catch(Exception ex){
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    private boolean inSelectionMode(){
       return mActionMode != null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_saved_stories, menu);
        mSearchMenuItem = menu.findItem(R.id.action_search);
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        setHasOptionsMenu(true);
        if(mSection!=null){
            mActionBar.setTitle(mSection.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_saved_stories,container,false);
        setHasOptionsMenu(true);
        return mBinding.getRoot();
    }

    @Override
    protected void initUIFirstTime() {
        initUI();
    }

    /**
     * Called by the photo view when its selection count changes. The first call starts the action
     * mode with this fragment as its callback. A count of 0 finishes the mode, which runs
     * onToiActionModeDestroyed, and any other count invalidates the mode so its menu refreshes.
     * Example: selecting one photo starts the mode; deselecting it passes 0 and ends it.
     */
    @Override
    public void onItemSelected(int selectedItemsCount) {
        if (mActionMode == null) {
            mActionMode = ((ToolBarActivity)getActivity()).startSupportActionMode(this);
        }

        mSelectedItemsCount = selectedItemsCount;
        if (selectedItemsCount == 0) {
            mActionMode.finish();
        } else {
            mActionMode.invalidate();
        }
    }

    /**
     * Returns true for every item, so all items count as handled here, though only search does
     * anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Open Search Activity
            startSearchActivity(null);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Not implemented
    }

    /**
     * Records the page and reports "/<section name>/news" for position 0 or "/photos" for any
     * other. Moving to the news page finishes any action mode, because only the photo view sets
     * this fragment as its selection listener.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;

        if(position==0){
            AnalyticsManager.getInstance().updateAnalytics("/" + mSection.getName() +
                    "/news", true);
        }else{
            AnalyticsManager.getInstance().updateAnalytics("/" + mSection.getName() +
                    "/photos", true);
        }

        if (mCurrentPosition == SAVED_NEWS_STORIES_PAGE) {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            showSearchMenu(true);
        }else if(mCurrentPosition == SAVED_PHOTOS_PAGE){
            showSearchMenu(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not implemented
    }

    @Override
    public void onPause(){
        super.onPause();
        mOnPauseCalled = true;
        unregisterReceiver();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // While migration is pending, search stays hidden on both pages.
        if (!BookmarkUtil.oldBookMarksUpdatedToV5()) {
            showSearchMenu(false);
        } else {
            if (mCurrentPosition == SAVED_NEWS_STORIES_PAGE) {
                showSearchMenu(true);
            } else if (mCurrentPosition == SAVED_PHOTOS_PAGE) {
                showSearchMenu(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set the footer AdView to null
        if (mContext instanceof BaseActivity) {
            ((ToolBarActivity) mContext).setFooterAdView(null);
        }

        // Analytics uses the same path rule as onPageSelected.
        if (mOnPauseCalled) {
            if(mCurrentPosition == SAVED_NEWS_STORIES_PAGE){
                AnalyticsManager.getInstance().updateAnalytics("/" + mSection.getName() +
                        "/news", true);
            }else{
                AnalyticsManager.getInstance().updateAnalytics("/" + mSection.getName() +
                        "/photos", true);
            }
        } else {
            AnalyticsManager.getInstance().updateAnalytics("/" + mSection.getName() +
                    "/news", true);
        }

        // Before migration the fragment only listens for completion. After it, the pager is
        // built if still pending, or rebuilt when the stored counts differ from those last shown.
        if (!BookmarkUtil.oldBookMarksUpdatedToV5()) {
            registerReceiver();
        }else{

            // Only item counts are compared, so removing one bookmark and adding another leaves
            // both checks false.
            boolean isNewsItemUpdated = checkSavedStoriesItemsChanged();
            boolean isPhotoItemUpdated = checkSavedPhotosItemsChanged();

            if (isNewsItemUpdated || isPhotoItemUpdated
                    || mBinding.progressBar.getVisibility() == View.VISIBLE) {
                // No rebuild while selecting, because rebuilding would create new page views and
                // the photo selection lives in the old one.
                if(!inSelectionMode()) {
                    populatePager();
                }
            }

            // Puts the pager back on the saved page after a possible rebuild.
            mBinding.viewPager.setCurrentItem(mCurrentPosition);
        }
    }

    @Override
    protected void onTOIActionItemDeleteClicked() {
        deleteSelectedItems();
    }

    @Override
    protected boolean onToiActionModePrepared(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    protected boolean onToiActionModeCreated(ActionMode actionMode, Menu menu) {
        // The dummy view is shown for the whole mode and hidden again when the mode is destroyed.
        showDummyViewOnPhotoSelect(true);
        return true;
    }

    @Override
    protected void onToiActionModeDestroyed(ActionMode actionMode) {
        resetAllSelectedViews();
        showDummyViewOnPhotoSelect(false);
        // Cleared so the next selection starts a new action mode.
        mActionMode = null;
    }

    /**
     * Deletion is delegated only to the photo view; it does nothing before that page has been
     * built.
     */
    private void deleteSelectedItems() {
        if(mViews!=null) {
            BookmarkNewsWrapperView photoListView = mViews[1];
            if (null != photoListView) {
                photoListView.deleteSelectedItems();
            }
        }
    }

    /**
     * Returns true only when both lists and their item lists are non-null and their sizes differ;
     * for example, 5 stored against 4 shown gives true, and any null gives false.
     */
    private boolean checkSavedStoriesItemsChanged(){

        NewsItems bookmarksList = BookmarkUtil.getBookmarksNewsList();

        if(bookmarksList!=null && (bookmarksList.getArrlistItem() != null) &&
                (mSavedStoriesItems != null) && (mSavedStoriesItems.getArrlistItem() != null)) {

            if (bookmarksList.getArrlistItem().size() !=
                    mSavedStoriesItems.getArrlistItem().size()) {
                return true;
            }
        }

        return false;
    }

    private boolean checkSavedPhotosItemsChanged(){

        NewsItems bookmarksList = BookmarkUtil.getBookmarksPhotoList();

        if(bookmarksList!=null && (bookmarksList.getArrlistItem() != null) &&
                (mSavedPhotosItems != null) && (mSavedPhotosItems.getArrlistItem() != null)) {

            if (bookmarksList.getArrlistItem().size() !=
                    mSavedPhotosItems.getArrlistItem().size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page listener and titles are attached before any adapter exists; before migration the
     * pager stays empty until the receiver calls populatePager.
     */
    private void initUI() {

        mBinding.viewPager.addOnPageChangeListener(this);
        setTitleChangeListener();

        if (!BookmarkUtil.oldBookMarksUpdatedToV5()) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.GONE);
        } else {
            populatePager();
        }
    }

    /**
     * Builds the pager from scratch: each page view requested is new, is stored in mViews, and its
     * items become the baseline for the count checks.
     */
    private void populatePager() {

        mBinding.tabLayout.setVisibility(View.VISIBLE);
        mBinding.progressBar.setVisibility(View.GONE);

        mBinding.viewPager.setOffscreenPageLimit(0);
        mBinding.viewPager.setAdapterParams(NO_OF_PAGES, new CustomViewPager.OnGetViewCalledListner() {
            @Override
            public View onGetViewCalled(int position, ViewGroup container) {

                View view = null;

                if (position == SAVED_NEWS_STORIES_PAGE) {
                    BookmarkNewsWrapperView sectionListView = new BookmarkNewsWrapperView(mContext, mSection);

                    sectionListView.initView();
                    mViews[0] = sectionListView;
                    view = sectionListView;
                    mSavedStoriesItems = sectionListView.getNewsItems();

                } else if (position == SAVED_PHOTOS_PAGE) {
                    // Only the photo view receives this fragment as its ActionModeListener, so
                    // only photos can enter selection mode.
                    BookmarkNewsWrapperView sectionListView = new BookmarkPhotoWrapperView(mContext, mSection);

                    sectionListView.setActionModeListener(BookMarkFragment.this);

                    mViews[1] = sectionListView;
                    sectionListView.initView();
                    view = sectionListView;
                    mSavedPhotosItems = sectionListView.getNewsItems();
                }
                return view;
            }
        });

        // Posted to the tab layout's queue, so tabs bind to the pager only after this method
        // returns.
        mBinding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
            }
        });
    }

    private void setTitleChangeListener() {
        mBinding.viewPager.setTitleChangeListner(new CustomViewPager.OnGetTitleCalledListner() {
            @Override
            public String onGetTitleCalled(int position) {
                // Position 1 gets the photos title and any other position gets the news title.
                String viewPagerTitle = mContext.getResources().getString(R.string.save_title_news);
                if (position == SAVED_PHOTOS_PAGE) {
                    viewPagerTitle = mContext.getResources().getString(R.string.save_title_photos);
                }
                return viewPagerTitle;
            }
        });
    }

    /**
     * Acts only on the photo view and does nothing if that page is not built yet.
     */
    private void showDummyViewOnPhotoSelect(boolean isToShow) {
        if(mViews!=null) {
            MultiListWrapperView photoListView = mViews[1];
            if (null != photoListView) {
                (photoListView).showDummyViewOnPhotoSelection(isToShow);
            }
        }
    }

    private void resetAllSelectedViews() {
        if(mViews!=null) {
            BookmarkNewsWrapperView photoListView = mViews[1];
            if (null != photoListView) {
                photoListView.clearAllSelections();
            }
        }
    }

    /**
     * The item stays null until onCreateOptionsMenu runs, and earlier calls are ignored.
     */
    private void showSearchMenu(boolean show) {
        if (mSearchMenuItem != null) {
            mSearchMenuItem.setVisible(show);
        }
    }

    /**
     * The menu passes a null query, so the extra is present but null.
     */
    private void startSearchActivity(String query) {
        Intent searchIntent = new Intent(mContext, BookMarkSearchActivity.class);
        searchIntent.putExtra("KEY_QUERY_STRING", query);
        startActivity(searchIntent);
    }
}
