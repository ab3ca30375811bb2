/*
 * Shows a swipeable full-screen photo slideshow, pulling its items from intent extras or from a
 * paginated feed and then chaining into the next album when the current one runs out. Each pager
 * page is built on demand by the view factory in populateShowCase. The kind of page depends on the
 * item's template: full-screen inline, ad, loading placeholder, or a recycled photo slide.
 * mShowCaseItems is the single list the adapter count, the view factory and the page-counter math
 * all read, so every append or removal is followed by scrapping views and resetting the adapter
 * count. Page selection drives analytics, the 500 ms hold check, front/back state of neighbouring
 * pages, and the triggers for the next-page and next-album requests.
 */
package com.sybezo.reader.app.features.photos.showcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.library.asynctask.TaskManager;
import com.library.asynctask.TaskManager.TaskListner;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.controls.custompager.CustomViewPager;
import com.library.controls.custompager.ShowcaseCustomViewPager;
import com.library.controls.custompager.ShowcaseCustomViewPager.OnSwipeOutListener;
import com.library.db.managers.ReadManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedManager.OnDataProcessed;
import com.library.network.feed.FeedParams.GetParamBuilder;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybelix.animation.transformer.ShowcasePageTransformer;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.LoaderProvider;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.databinding.ActivityShowcaseBinding;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AnalyticsUtils;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.seldelix.SeldeLixKeysConstants;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.list.PRNudgeBlockerViewType;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.WidgetsVisiblityManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.PrimeActionResultResolver;
import com.sybezo.reader.app.common.utils.RecycleBin;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants.AD_REQUEST_TYPE;
import com.sybezo.reader.app.features.ads.colombia.prefetch.ColombiaAdPrefetchManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.dfp.DFPAdBooster;
import com.sybezo.reader.app.features.cube.model.CubeItems;
import com.sybezo.reader.app.features.deeplink.DeeplinkBackPressManager;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.SeldeLixEventData;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.ShowCaseItems.ShowCaseItem;
import com.gartevo.story.UserStoryManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Implements LoaderProvider so that child page views can obtain the image loader created in
 * onCreate.
 */
public class ShowCaseActivity extends BaseActivity implements LoaderProvider {

    public static final String ACTION_UPDATE_AD = "ACTION_UPDATE_AD";
    /**
     * Delay in milliseconds a page must stay selected before onPageHolded fires; each new
     * selection restarts it.
     */
    private static final long PAGE_HOLD_THRESHOLD_TIME = 500;
    private static final String TAG = "ShowCaseActivity";
    Analytics analytics;
    private String mScheme;
    private Animation mAnimFadein, mAnimFadeout;
    private String mAnalyticsString;
    /**
     * Default domain segment for the gallery URL, replaced by the photo item's domain when that is
     * non-empty.
     */
    private String mDomain = "p";
    private String mActionBarName;
    /**
     * mTotalPages and mCurrentPage stay -1 until a response with pagination data arrives;
     * isValidPaginationData checks both.
     */
    private int mTotalPages = -1;
    private int mCurrentPage = -1;
    /**
     * Index in mShowCaseItems of the most recently appended loading placeholder, or -1 before any
     * was added.
     */
    private int mLoadingItemPos = -1;
    private NewsItem mPhotoItem;
    private String mFeedUrl;
    private View mPRSlideShowItemView;
    private ActivityShowcaseBinding mBinding;
    private ArrayList<ShowCaseItem> mShowCaseItems;
    /**
     * Position of the page the adapter built most recently. Offscreen neighbours are built too, so
     * this can differ from the selected page.
     */
    private int mPagerPosition;
    /**
     * Initial page index taken from the intent and re-resolved after ad filtering. It stays 0 when
     * items come from the feed.
     */
    private int mCurrentPagerPosition;
    private ArrayList<String> mSlideShowLinks;
    /**
     * Index into mSlideShowLinks of the album being shown; the next album is the link at index +
     * 1.
     */
    private int mCurrentAlbumIndex;
    private DetailAdItem mDetailAdItem;
    private boolean isFromRecommended, isFromDeepLink;
    /**
     * True while a loading placeholder is in the list; it blocks a second next-page or next-album
     * request until removeShowCaseLoader clears it.
     */
    private boolean isAddTempView;
    private RecycleBin recycleBin;
    private boolean mAutoPlayDisabled;
    private int mTotalShowCaseItems = -1;
    private boolean isTimerEnabled = true;
    private int previousState;

    private final long ONE_MILISECOND = 1000;
    /**
     * Item counts, one entry per loaded album, in display order; getCurrentPageCount walks it to
     * number photos within their own album.
     */
    private ArrayList<Integer> mCounterList;
    /**
     * Set once setOnFront finds a front-capable view, after which the view factory stops calling
     * onFront on newly built pages.
     */
    private boolean isOnFrontCalled = false;

    private List<CubeItems> tempList = new ArrayList<>();

    private boolean mBookmarkVisible, mShareVisible, mPhotosCountVisible, isCubeScrolling = false;
    /**
     * Key for items handed over through ShowPageExtraManager instead of the intent; -1 means they
     * came as a serializable extra.
     */
    private int extraHash;
    private PRDetailPlug mPrimePlug;
    private PrimeActionResultResolver mPrimeActionResultResolver;

    /**
     * Every connectivity broadcast re-runs checkForOffline, which may resume pending loads when
     * the last page is showing.
     */
    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    private ImageLoaderCallbacks imageLoader;

    private boolean comingBack = false;
    /**
     * Posted with a delay by checkForPageHold and cancelled on every re-post, so it only runs for
     * a page that stays selected.
     */
    private Runnable mRunnablePageHold = new Runnable() {
        @Override
        public void run() {
            onPageHolded();
        }
    };
    private Handler mHandler = new Handler();
    private String mPrefetchColombiaTaskId;
    /**
     * Position last passed to setOnFront. onBackPressed and onStop use it to send onFront(false)
     * to that page.
     */
    private int initialPosition = 0;
    private boolean isPaused = false;
    /**
     * True when the current page change came from a user drag; analytics then append "/swipe"
     * instead of "/auto-play".
     */
    private boolean isDraggingForGA = false;

    /**
     * Marks the opened album as read. The manager instance is fetched on the task queue's
     * background step and the item is added in the completion callback; with no photo item nothing
     * is queued.
     */
    private void addReadItem() {
        if (mPhotoItem != null) {
            TaskManager.getInstanse().queueJob(new TaskListner() {

                @Override
                public Object doBackGroundTask() {
                    return ReadManager.getInstance(TOIApplication.getInstance().getApplicationContext());
                }

                @Override
                public void onBackGroundTaskCompleted(Object result) {
                    ((ReadManager) result).addReadItem(mPhotoItem);
                }
            });
        }
    }

    /**
     * Appends a placeholder item at the end of the list so the pager shows a loading page while
     * the next batch is fetched. Scrapping active views before resetting the count stops stale
     * pages from being reused for shifted positions.
     */
    private void addShowCaseLoader() {
        // ShowCaseItem is an inner class, so an outer ShowCaseItems instance is needed just to
        // create it.
        ShowCaseItems.ShowCaseItem showCaseItem = new ShowCaseItems().new ShowCaseItem();
        showCaseItem.markAsShowCaseLoading();
        mShowCaseItems.add(showCaseItem);
        mLoadingItemPos = mShowCaseItems.size() - 1;
        recycleBin.scrapActiveViews();
        ShowcaseCustomViewPager caseCustomViewPager = mBinding.pagerShowcase;
        caseCustomViewPager.setAdapterCount(mShowCaseItems.size());
        isAddTempView = true;
    }

    /**
     * Fills the analytics text from the application only once items exist and no value came from
     * the intent, so an intent-supplied value is never overwritten.
     */
    private void callGA() {
        if (mShowCaseItems != null && mShowCaseItems.size() > 0 && mAnalyticsString == null) {
            mAnalyticsString = TOIApplication.getInstance().getAnalyticText();
        }
    }

    /**
     * Returns true and shows the error and retry view when there is nothing to show. The message
     * depends on whether the device has network access, and retrying reloads page 1 of mFeedUrl
     * with refresh forced.
     */
    private boolean checkForErrors() {
        if (mShowCaseItems == null || mShowCaseItems.size() < 1) {
            MessageHelper.showErrorMessage(mContext, mBinding.llRetryContainer,
                    !NetworkUtil.hasInternetAccess(mContext), true, new IRetryListener() {
                        @Override
                        public void onReTry(View v) {
                            loadFeedData(mFeedUrl, true, 1);
                        }
                    });
            return true;
        }

        return false;
    }

    /**
     * Debounces the hold detection: removing the pending runnable first means fast swipes never
     * reach onPageHolded.
     */
    private void checkForPageHold() {
        mHandler.removeCallbacks(mRunnablePageHold);
        mHandler.postDelayed(mRunnablePageHold, PAGE_HOLD_THRESHOLD_TIME);
    }

    /**
     * Releases the ad request bound to this screen's prefetch task id and empties the photo-show
     * inline ad cache.
     */
    private void doCleanUpOnDestroy() {
        TOIColombiaAdManager.getInstance().destroy(mPrefetchColombiaTaskId);
        ColombiaAdPrefetchManager.getInstance().clearCache(
                AD_REQUEST_TYPE.TARGETED_INLINE_PHOTO_SHOW);
    }

    /**
     * For subscribers only, removes items whose template is "dfpmrec" in place, going through the
     * iterator so removal during the walk is allowed. Callers that hold an index into the list
     * must re-resolve it afterwards, as openAlbum does.
     */
    private void filterOutDFPMrecAds(ArrayList<ShowCaseItem> mShowCaseItems) {
        if (TOIPrimeUtil.getInstance().isPrimeUser() && mShowCaseItems != null
                && mShowCaseItems.size() > 0) {
            ListIterator<ShowCaseItem> listIterator = mShowCaseItems.listIterator();
            while (listIterator.hasNext()) {
                ShowCaseItem newsItem = listIterator.next();
                if (newsItem != null && ("dfpmrec".equalsIgnoreCase(newsItem.getTemplate()) ||
                        "dfpmrec".equalsIgnoreCase(newsItem.getTemplate()))) {
                    listIterator.remove();
                }
            }
        }
    }

    /**
     * Finishes first and then overrides the exit animation from the last swipe direction: up or
     * down uses the left-out animation, left or right the up-out one. With no recorded direction
     * the default transition stays.
     */
    private void finishActivityWithTransition() {
        finish();
        if (mBinding.pagerShowcase != null && mBinding.pagerShowcase.getDirection() != null) {
            if (mBinding.pagerShowcase.getDirection() == ShowcaseCustomViewPager.Direction.up
                    || mBinding.pagerShowcase.getDirection() == ShowcaseCustomViewPager.Direction.down) {
                overridePendingTransition(0, R.anim.transition_left_out_alpha);
            } else if (mBinding.pagerShowcase.getDirection() == ShowcaseCustomViewPager.Direction.left
                    || mBinding.pagerShowcase.getDirection() == ShowcaseCustomViewPager.Direction.right) {
                overridePendingTransition(0, R.anim.transition_up_out_alpha);
            }
        }
    }

    /**
     * Maps the same template string as getBlockerLayoutId, compared case-insensitively, so the
     * plug's view type matches the layout inflated for it; any other value gives DEFAULT.
     */
    private PRNudgeBlockerViewType getBlockerViewType() {
        String template = Utils.getTemplateForTOIPlusPlug(false);
        PRNudgeBlockerViewType viewType;
        if (template.equalsIgnoreCase("A")) {
            viewType = PRNudgeBlockerViewType.TypeA;
        } else if (template.equalsIgnoreCase("B")) {
            viewType = PRNudgeBlockerViewType.TypeB;
        } else if (template.equalsIgnoreCase("C")) {
            viewType = PRNudgeBlockerViewType.TypeC;
        } else {
            viewType = PRNudgeBlockerViewType.DEFAULT;
        }

        return viewType;
    }

    /**
     * Returns [1-based index within its album, album size] for a pager position. The loop must
     * read mShowCaseItems up to position and needs a non-null mCounterList.
     */
    private ArrayList<Integer> getCurrentPageCount(int position) {

        // Full-screen inline items at or before the position are not counted as photos, so each
        // one lowers pos by one.
        int pos = position;
        for (int i = 0; i <= position; i++) {
            if ("photosfullscreen".equalsIgnoreCase(mShowCaseItems.get(i).getTemplate())) {
                pos--;
            }
        }
        int counterNum = 0, totalNum = 0;
        // Accumulates album sizes until pos falls inside one. Example: counters [10, 8], position
        // 12 with one full-screen item before it gives pos 11. The first total of 10 is too small,
        // 18 is enough, so the result is [8 - (18 - 11) + 1, 8] = [2, 8], the second photo of the
        // second album.
        for (int i = 0; i < mCounterList.size(); i++) {
            counterNum = mCounterList.get(i);
            totalNum += mCounterList.get(i);
            if (pos < totalNum) {
                break;
            }
        }

        ArrayList<Integer> countArray = new ArrayList<Integer>();
        countArray.add(counterNum - (totalNum - pos) + 1);
        countArray.add(counterNum);

        return countArray;
    }

    /**
     * Returns the feed object stored on the current page's view under R.string.detailFeed, found
     * by a "detailView" + index tag, or null when no such view exists.
     */
    private BusinessObject getCurrentViewFeed() {

        if (mBinding.pagerShowcase != null) {
            View view = mBinding.pagerShowcase.findViewWithTag("detailView"
                    + mBinding.pagerShowcase.getCurrentItem());

            if (view != null) {
                return (BusinessObject) view.getTag(R.string.detailFeed);
            }
        }
        return null;
    }

    /**
     * Swaps the loading layout for the pager; it is the counterpart of startProgressBar.
     */
    private void hideProgressBar() {
        LinearLayout llPhotoLoading = mBinding.includedPhotoLoading.llPhotoLoading;
        if (llPhotoLoading != null) {
            llPhotoLoading.setVisibility(View.GONE);
            mBinding.pagerShowcase.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads launch options from the intent; bookmark, share and photo-count visibility default to
     * true, and auto-play disabling to false.
     */
    private void initExtras() {
        mActionBarName = (String) getIntent().getSerializableExtra("ActionBarName");
        isFromRecommended = getIntent().getBooleanExtra("isFromRecommended", false);
        isFromDeepLink = getIntent().getBooleanExtra("isFromDeepLink", false);
        mScheme = getIntent().getStringExtra("scheme");
        mSlideShowLinks = (ArrayList<String>) getIntent().getSerializableExtra("slideShowLinks");
        mAnalyticsString = getIntent().getStringExtra("analyticsText");
        mAutoPlayDisabled = getIntent().getBooleanExtra("extra_auto_play_disabled", false);
        mBookmarkVisible = getIntent().getBooleanExtra("isBookmarkVisible", true);
        mShareVisible = getIntent().getBooleanExtra("isShareVisible", true);
        mPhotosCountVisible = getIntent().getBooleanExtra("isPhotoCountVisible", true);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private void initNetworkStateReciever() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkStateReceiver, filter);
    }

    private void initRecycleBin() {
        recycleBin = new RecycleBin();
        // A single view type is used, so scrap views are stored and fetched under type 1 only.
        recycleBin.setViewTypeCount(1);
    }

    private void initViews() {

        mAnimFadein = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        mAnimFadeout = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);

        initExtras();

        // Clears counts left from any earlier album before new counts are appended.
        if (mCounterList != null)
            mCounterList.clear();

        if (TextUtils.isEmpty(mActionBarName)) {
            mActionBarName = "Photos";
        }
        setPager();
    }

    /**
     * Content counts as prime when either the opened photo item or the first slideshow item is
     * marked prime.
     */
    private boolean isContentPrime() {
        return ((mPhotoItem != null && mPhotoItem.isPrimeItem())
                || (mShowCaseItems != null && !mShowCaseItems.isEmpty() && mShowCaseItems.get(0).isPrimeItem()));
    }

    private boolean isValidPaginationData() {
        return mCurrentPage != -1 && mTotalPages != -1;
    }

    /**
     * Requests the album after mCurrentAlbumIndex from mSlideShowLinks and appends its items to
     * the same pager, so albums play back to back. Nothing is requested when no next link exists
     * or it is null.
     */
    private void loadExtraFeedData() {
        if (mSlideShowLinks != null && mSlideShowLinks.size() > mCurrentAlbumIndex + 1) {
            if (mSlideShowLinks.get(mCurrentAlbumIndex + 1) != null) {
                GetParamBuilder paramBuilder = new GetParamBuilder(
                        mSlideShowLinks.get(mCurrentAlbumIndex + 1), new OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        hideProgressBar();
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            ShowCaseItems showCaseItems = (ShowCaseItems) feedResponse.getBusinessObj();

                            // Copies the response's ad item into each item before ads are filtered
                            // and inline ads are inserted.
                            updateAdDetailItem(showCaseItems); // Update AdDetailItem into
                            // showcaseitems array
                            if (showCaseItems != null && showCaseItems.getArrListShowCaseItems() != null) {
                                mDetailAdItem = showCaseItems.getDetailAdItem();
                                filterOutDFPMrecAds(showCaseItems.getArrListShowCaseItems());
                                mShowCaseItems.addAll(Utils.getUpdatedItemsAfterAddingInlineAds(
                                        showCaseItems.getArrListShowCaseItems(),
                                        mDetailAdItem, mBinding.pagerShowcase != null, mPrefetchColombiaTaskId, ShowCaseActivity.this));
                                // Unlike the first-page load, this always overwrites the page
                                // total, because the totals now belong to the new album.
                                setTotalPages(showCaseItems);
                                updateSourceForItems(showCaseItems.getArrListShowCaseItems());

                                if (showCaseItems.getPagination() != null) {
                                    mCurrentPage = showCaseItems.getPagination().getCountPage();
                                    // Without pagination data the previous total is kept.
                                    mTotalShowCaseItems = showCaseItems.getPagination().getTotalItems();
                                }
                                // Adds the new album's item count as a new entry, so page
                                // numbering restarts at 1 for its photos. Example: a first album
                                // of 12 and a second of 8 give counters [12, 8].
                                updatePagerCounterList(mTotalShowCaseItems);

                                // The list grew behind the pager, so views are scrapped and the
                                // count reset before the placeholder is removed from its recorded
                                // index.
                                recycleBin.scrapActiveViews();
                                mBinding.pagerShowcase.setAdapterCount(mShowCaseItems.size());
                                removeShowCaseLoader();
                                // Later next-page requests now paginate the new album's feed
                                // instead of the old one.
                                mFeedUrl = mSlideShowLinks.get(mCurrentAlbumIndex + 1);
                            }
                            // The index advances on any successful response, even one with no
                            // items, so the following request targets the link after this one.
                            mCurrentAlbumIndex++;
                        } else {
                            MessageHelper.showFeedErrorMsg(feedResponse, getApplicationContext(),
                                    findViewById(android.R.id.content));
                            removeShowCaseLoader();
                        }
                    }
                }).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(hashCode())
                        ;
                FeedManager.getInstance().executeRequest(paramBuilder.build());
            }
        }
    }

    /**
     * Builds the paginated URL for pageNum; any page other than 1 is treated as pagination and
     * appended to the existing list.
     */
    private void loadFeedData(String feedUrl, boolean tobeRefresh, int pageNum) {
        loadFeedData(tobeRefresh, pageNum != 1, URLUtil.getPaginationUrl(feedUrl, pageNum));
    }

    /**
     * Pauses ads on the current page and on both neighbours when a drag starts, because either
     * neighbour may become visible.
     */
    private void onPageDragging() {
        int position = mBinding.pagerShowcase.getCurrentItem();
        View currentView = mBinding.pagerShowcase.findViewWithTag(position);
        View previousView = mBinding.pagerShowcase.findViewWithTag(position - 1);
        View nextView = mBinding.pagerShowcase.findViewWithTag(position + 1);
        pauseAd(currentView);
        pauseAd(previousView);
        pauseAd(nextView);
    }

    /**
     * Runs after the current page has been held for the threshold time; only photo slide views
     * react.
     */
    private void onPageHolded() {
        ShowcaseCustomViewPager pager = mBinding.pagerShowcase;
        View currentView = pager.findViewWithTag(pager.getCurrentItem());
        if (currentView instanceof PRSlideShowItemView) {
            ((PRSlideShowItemView) currentView).onPageHold();
        }
    }

    /**
     * Pauses the current slide's auto-play timer on dragging (state 1) and resumes it on settling
     * (2) or idle (0). onPause and onResume reuse it with those states.
     */
    private void onPageScrollStateChangedVirtual(int state) {
        int position = mBinding.pagerShowcase.getCurrentItem();
        View newsDetailView = mBinding.pagerShowcase.findViewWithTag(position);

        if (state == 1 && newsDetailView != null && newsDetailView instanceof PRSlideShowItemView) {
            ((PRSlideShowItemView) newsDetailView).timerPause();
        }
        if ((state == 2 || state == 0) && (newsDetailView != null)
                && (newsDetailView instanceof PRSlideShowItemView)) {
            ((PRSlideShowItemView) newsDetailView).timerResume();
        }
    }

    /**
     * Loads the slideshow either from items passed by the caller or, failing that, from the feed
     * for the passed photo item, with the progress bar shown until one path completes.
     */
    private void openAlbum() {
        startProgressBar();

        try {
            // The same "business_object" extra may hold a single item or a list. When this cast
            // fails, the exception is caught and mPhotoItem stays null, and the list branch below
            // is tried.
            mPhotoItem = (NewsItem) getIntent().getSerializableExtra("business_object");
            if (mPhotoItem != null && mSlideShowLinks != null) {
                // Finds the current album among the slideshow links by rebuilding its gallery URL,
                // so loadExtraFeedData knows which link comes next.
                for (int i = 0; i < mSlideShowLinks.size(); i++) {
                    String mDomain = "p";
                    if (!TextUtils.isEmpty(mPhotoItem.getDomain())) {
                        mDomain = mPhotoItem.getDomain();
                    }

                    String link = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink,
                            "<msid>", mPhotoItem.getId(), mDomain);
                    if (link.equalsIgnoreCase(mSlideShowLinks.get(i))) {
                        mCurrentAlbumIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            extraHash = getIntent().getIntExtra("singleton_hash", -1);
            // Items come either from the intent or from ShowPageExtraManager under the singleton
            // hash. Any failure, such as a null or empty list, is caught and leaves the fields as
            // they are.
            if (extraHash == -1) {
                mShowCaseItems = (ArrayList<ShowCaseItem>) getIntent().getSerializableExtra(
                        "business_object");
            } else {
                mShowCaseItems = (ArrayList<ShowCaseItem>) ShowPageExtraManager.getInstance()
                        .getExtra(extraHash, "business_object");
            }

            if (mShowCaseItems.size() > 0) {
                mCurrentPagerPosition = getIntent().getIntExtra("PagerPosition", 0);
                updatePagerCounterList(mShowCaseItems.size());
            }

            // The selected item is captured before filtering because removing ad items shifts
            // indices. Example: [photo, ad, photo2] with position 2 becomes [photo, photo2] and
            // indexOf gives 1.
            ShowCaseItem item = mShowCaseItems.get(mCurrentPagerPosition);
            filterOutDFPMrecAds(mShowCaseItems);
            mCurrentPagerPosition = mShowCaseItems.indexOf(item);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A list passed in, even an empty one, is shown directly, and populateShowCase reports
        // emptiness. Only without a list is page 1 of the photo item's gallery feed requested.
        if (mShowCaseItems != null) {
            populateShowCase();
            hideProgressBar();
        } else if (mPhotoItem != null) {
            if (!TextUtils.isEmpty(mPhotoItem.getDomain())) {
                mDomain = mPhotoItem.getDomain();
            }
            mFeedUrl = MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>",
                    mPhotoItem.getId(), mDomain);
            loadFeedData(mFeedUrl, false, 1);
        }
        addReadItem();
    }


    /**
     * Only photo slide views carry an ad view; a null ad view is skipped.
     */
    private void pauseAd(View view) {
        if (view != null && view instanceof PRSlideShowItemView) {
            PRSlideShowItemView prSlideShowItemView =
                    (PRSlideShowItemView) view;

            if (prSlideShowItemView.getmBinding().toiAdView != null) {
                prSlideShowItemView.getmBinding().toiAdView.onPause();
            }
        }
    }

    /**
     * Wires the pager to mShowCaseItems: view recycling, position reporting, the page factory and
     * page-change handling. It is called once items are first available and returns early with the
     * retry view when there are none.
     */
    private void populateShowCase() {
        if (checkForErrors()) {
            return;
        }

        checkForPageHold();

        mBinding.pagerShowcase
                .setOnViewDestroyedListener(new CustomViewPager.OnViewDestroyedListener() {

                    @Override
                    public void onViewDestroyed(ViewGroup container, int position, Object object) {
                        if (object instanceof PRSlideShowItemView) {
                            PRSlideShowItemView page = (PRSlideShowItemView) object;
                            page.getmBinding().tgivShowcaseImage.clearImage();
                            if (page.getmBinding().toiAdView != null) {
                                page.getmBinding().toiAdView.onDestroy();
                            }
                            recycleBin.addScrapView(page, position, 1);
                        }

                    }
                });

        mBinding.pagerShowcase
                .setOnGetViewPositionListener(new CustomViewPager.OnGetViewPositionListener() {

                    @Override
                    public int onGetViewPosition(Object object) {

                        if (object instanceof PRSlideShowItemView) {
                            Object tag = ((View) object).getTag();
                            if (null != tag && tag instanceof Integer) {
                                return ((Integer) tag).intValue();
                            }
                        } else if (object instanceof ShowCaseLoadingView) {
                        }
                        // position no longer valid, let the pager recreate the page
                        return PagerAdapter.POSITION_NONE;
                    }
                });

        mBinding.pagerShowcase.setAdapterParams(mShowCaseItems.size(),
                new CustomViewPager.OnGetViewCalledListner() {

                    @Override
                    public View onGetViewCalled(int position, ViewGroup container) {
                        ShowCaseItem showCaseItem = mShowCaseItems.get(position);

                        if (mPhotoItem != null) {
                            showCaseItem.setContentStatus(mPhotoItem.getContentStatus());
                        }

                        mPRSlideShowItemView = null;

                        if ("photosfullscreen".equalsIgnoreCase(showCaseItem.getTemplate())) {
                            mPRSlideShowItemView = new ShowCaseCtnInlineView(ShowCaseActivity.this);
                            ((ShowCaseCtnInlineView) mPRSlideShowItemView).setPageData(showCaseItem);
                        } else if ("dfpmrec"
                                .equalsIgnoreCase(showCaseItem.getTemplate())) {
                            mPRSlideShowItemView = new DFPDetailAdView(ShowCaseActivity.this, "ShowCaseDetail");
                            ((DFPDetailAdView) mPRSlideShowItemView).setPageData(showCaseItem);
                        } else if (showCaseItem.isShowCaseLoading()) {
                            ArrayList<Integer> countList = getCurrentPageCount(position);
                            mPRSlideShowItemView = new ShowCaseLoadingView(ShowCaseActivity.this,
                                    position, countList, showCaseItem);
                        } else {
                            mPRSlideShowItemView = (View) recycleBin.getScrapView(position, 1);

                            if (mPRSlideShowItemView == null) {
                                mPRSlideShowItemView = new PRSlideShowItemView(ShowCaseActivity.this, mBinding.pagerShowcase);
                            }

                            // With only one item, auto-play is turned off. The flag is a field, so
                            // it stays off for the rest of this screen.
                            if (mShowCaseItems.size() == 1) {
                                mAutoPlayDisabled = true;
                            }

                            ((PRSlideShowItemView) mPRSlideShowItemView)
                                    .setAutoPlayDisabled(mAutoPlayDisabled);

                            ((PRSlideShowItemView) mPRSlideShowItemView)
                                    .setBookmarkVisible(mBookmarkVisible);
                            ((PRSlideShowItemView) mPRSlideShowItemView)
                                    .setShareVisible(mShareVisible);
                            ((PRSlideShowItemView) mPRSlideShowItemView)
                                    .setPhotoCountVisible(mPhotosCountVisible);

                            ((PRSlideShowItemView) mPRSlideShowItemView).setPageData(position,
                                    getCurrentPageCount(position),
                                    mShowCaseItems.get(position));
                        }

                        mPagerPosition = position;
                        mPRSlideShowItemView.setTag(Integer.valueOf(position));
                        mPRSlideShowItemView.setTag(R.string.key_view_adapter_position, position);

                        // Until setOnFront has run once, freshly built pages get onFront
                        // themselves, true only for initialPosition.
                        if (!isOnFrontCalled
                                && mPRSlideShowItemView instanceof OnPagerFrontView) {
                            ((OnPagerFrontView) mPRSlideShowItemView).onFront(position == initialPosition);
                        }
                        if (position == mCurrentPagerPosition) {
                            setFrontValue(mPRSlideShowItemView, true);
                        }

                        return mPRSlideShowItemView;
                    }
                });
        // The page-change listener is added below, after this call, so it gets no callback for the
        // starting position.
        mBinding.pagerShowcase.setCurrentItem(mCurrentPagerPosition);

        // Apply the selection state to the initially shown page
        onPageSelectedVirtual(mCurrentPagerPosition);

        mBinding.pagerShowcase.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    onPageDragging();
                }

                // Marks a change as user-driven when dragging starts, or when settling or idle
                // directly follows a drag; previousState must be updated last for this check to
                // work.
                if (state == ViewPager.SCROLL_STATE_DRAGGING
                        || (previousState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_SETTLING)
                        || (previousState == ViewPager.SCROLL_STATE_DRAGGING
                        && state == ViewPager.SCROLL_STATE_IDLE)) {
                    onPageScrollStateChangedVirtual(state);
                    isDraggingForGA = true;
                }
                previousState = state;
            }

            @Override
            public void onPageSelected(int position) {
                // Analytics run before isDraggingForGA is reset so they can tell a swipe from
                // auto-play.
                setGtmEvents();
                checkForPageHold();
                onPageSelectedVirtual(position);
                isDraggingForGA = false;

                // Next page is requested when the most recently built page is five from the end.
                // Example: 20 items gives a threshold of 15. isAddTempView prevents a duplicate
                // request while one is pending.
                final int thresoldShowcaseSize = mShowCaseItems.size() - 5;
                if (isValidPaginationData() && mCurrentPage < mTotalPages
                        && mPagerPosition == thresoldShowcaseSize && !isAddTempView) {
                    addShowCaseLoader();
                    loadFeedData(mFeedUrl, false, mCurrentPage + 1);
                }
                // After the album's last page is loaded, the next album is requested when the
                // second-to-last position has been built.
                if (mSlideShowLinks != null && mShowCaseItems != null
                        && mSlideShowLinks.size() > mCurrentAlbumIndex + 1) {
                    final int maxSlideSize = mShowCaseItems.size() - 2;
                    if (isValidPaginationData()) {
                        if (mCurrentPage == mTotalPages && mPagerPosition == maxSlideSize
                                && !isAddTempView) {
                            addShowCaseLoader();
                            loadExtraFeedData();
                        }
                    }
                }
                setOnFront(position);

                DFPAdBooster.getInstance().doPrefetchIfRequired();
            }

        });

        callGA();
    }

    /**
     * Asks the current photo slide, if any, to refresh its ad; called from onResume.
     */
    private void refreshFooterAds() {
        int position = mBinding.pagerShowcase.getCurrentItem();
        View currentView = mBinding.pagerShowcase.findViewWithTag(position);
        if (currentView instanceof PRSlideShowItemView) {
            ((PRSlideShowItemView) currentView).refreshAd();
        }
    }

    /**
     * Removes the placeholder at mLoadingItemPos, clamped to the last index. Because fetched items
     * are appended after the placeholder, it stays at its recorded index. The item is only removed
     * if it really is a loading marker, so a repeat call does nothing.
     */
    private void removeShowCaseLoader() {
        if (mShowCaseItems != null && !mShowCaseItems.isEmpty()) {
            if (mLoadingItemPos != -1) {
                int pos =
                        mLoadingItemPos < mShowCaseItems.size() ? mLoadingItemPos
                                : mShowCaseItems.size() - 1;
                ShowCaseItem showCaseItem = mShowCaseItems.get(pos);
                if (showCaseItem.isShowCaseLoading()) {
                    mShowCaseItems.remove(showCaseItem);
                    recycleBin.scrapActiveViews();
                    mBinding.pagerShowcase.setAdapterCount(mShowCaseItems.size());
                    isAddTempView = false;
                }
            }
        }
    }

    /**
     * Builds a screen path of the form [status/]photo<section>/<headline>/<id>/<sectionGtm><via>.
     * Example: status "prime", section "news", headline "H", id "12", gtm "g" after a swipe gives
     * "prime/photonews/H/12/g/swipe".
     */
    private void sendSeldeLixEvent(ShowCaseItem showCaseItem, String feedUrl) {
        HashMap<String, Object> params = AnalyticsUtils.transformNewsEvent(showCaseItem);
        params.put(SeldeLixKeysConstants.KEY_FEED_URL, feedUrl);
        String section = showCaseItem.getSection();
        String headline = showCaseItem.getHeadLine();
        String id = showCaseItem.getId();
        String sectionGtm = showCaseItem.getSectionGtmStr();
        String via = isDraggingForGA ? "/swipe" : "/auto-play";
        String screenUri =
                (TextUtils.isEmpty(showCaseItem.getContentStatus()) ? ""
                        : showCaseItem.getContentStatus() + "/") + "photo"
                        + section + "/" + headline + "/" + id + "/" + sectionGtm + via;
        params.put(SeldeLixKeysConstants.KEY_SCREEN_URI, screenUri);

        SeldeLixEventData seldeLixEventData = new SeldeLixEventData("screen_view", false);
        seldeLixEventData.setProperties(params);

        analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenUri)
                .setFeedUrl(feedUrl).build());
    }

    /**
     * Only photo slide views take the front flag; other views and null are ignored.
     */
    private void setFrontValue(View view, boolean isFront) {
        if (view != null && view instanceof PRSlideShowItemView) {
            ((PRSlideShowItemView) view).setFront(isFront);
        }
    }

    /**
     * Tells the page at the given position it is in front and its two neighbours they are not. It
     * records the position for later onFront(false) calls, and finding a front-capable view stops
     * the factory's own onFront calls.
     */
    private void setOnFront(int initialPosition) {
        if (mBinding != null && mBinding.pagerShowcase != null) {
            View view = mBinding.pagerShowcase.findViewWithTag(initialPosition);
            if (view != null && view instanceof OnPagerFrontView) {
                ((OnPagerFrontView) view).onFront(true);
                isOnFrontCalled = true;
            }

            view = mBinding.pagerShowcase.findViewWithTag(initialPosition - 1);
            if (view != null && view instanceof OnPagerFrontView) {
                ((OnPagerFrontView) view).onFront(false);
            }

            view = mBinding.pagerShowcase.findViewWithTag(initialPosition + 1);
            if (view != null && view instanceof OnPagerFrontView) {
                ((OnPagerFrontView) view).onFront(false);
            }
        }
        this.initialPosition = initialPosition;
    }

    /**
     * Configures the pager once: a 150 offset, an end-swipe that leaves the screen, and the
     * showcase page transformer.
     */
    private void setPager() {
        if (mBinding.pagerShowcase != null) {
            mBinding.pagerShowcase.setOffset(150);
            mBinding.pagerShowcase.setOnSwipeOutListener(new OnSwipeOutListener() {

                @Override
                public void onSwipeOutAtStart() {

                }

                @Override
                public void onSwipeOutAtEnd() {
                    // Deep-link launches go through onBackPressed so it can open the home screen;
                    // others finish with a direction-based animation.
                    if (isFromDeepLink) {
                        onBackPressed();
                    } else {
                        finishActivityWithTransition();
                    }

                }
            });
                mBinding.pagerShowcase.setPageTransformer(true, new
                        ShowcasePageTransformer());
        }

    }

    /**
     * Set total pages count via paginated response
     *
     * @param businessObject
     */
    private void setTotalPages(BusinessObject businessObject) {
        // Takes the page total only from a ShowCaseItems response carrying pagination; otherwise
        // the previous value, possibly -1, stays.
        if ((businessObject instanceof ShowCaseItems) && ((ShowCaseItems) businessObject).getPagination() != null) {
            mTotalPages = ((ShowCaseItems) businessObject).getPagination().getTotalPages();
        }
    }

    /**
     * Inflates the subscription blocker into the main layout and sets it up for the photo item.
     * When the plug stops being visible, auto-play on the current and next slides is refreshed and
     * the current slide is put in front.
     */
    private void showPrimeContentBlockedPlug() {
        View.inflate(mContext, getBlockerLayoutId(), mBinding.rlCoordinatorMain);
        mPrimePlug = findViewById(R.id.ll_prime_container);
        mPrimePlug.setViewType(getBlockerViewType());
        mPrimePlug.findViewById(R.id.view_gradient).setVisibility(View.GONE);
        mPrimePlug.setListItem(mPhotoItem);
        mPrimePlug.registerVisibilityListener(visibleFlag -> {
            if (visibleFlag != View.VISIBLE) {
                int position = mBinding.pagerShowcase.getCurrentItem();
                View currentView = mBinding.pagerShowcase.findViewWithTag(position);
                View nextView = mBinding.pagerShowcase.findViewWithTag(position + 1);

                if (currentView != null && currentView instanceof PRSlideShowItemView) {
                    PRSlideShowItemView currentSlideShowView = (PRSlideShowItemView) currentView;
                    currentSlideShowView.updateAutoPlayViews();
                    currentSlideShowView.setFront(true);
                }

                if (nextView != null && nextView instanceof PRSlideShowItemView) {
                    PRSlideShowItemView nextSlideShowView = (PRSlideShowItemView) nextView;
                    nextSlideShowView.updateAutoPlayViews();
                }
            }
        });
    }

    private void showPrimeUnavailableError() {
        MessageHelper.showContentNotAvailableError(mContext, findViewById(android.R.id.content));
    }

    private void startProgressBar() {
        if (mBinding.includedPhotoLoading.llPhotoLoading != null) {
            mBinding.pagerShowcase.setVisibility(View.GONE);
            mBinding.includedPhotoLoading.llPhotoLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pushes the response-level ad item onto every item; a null response or list is ignored.
     */
    private void updateAdDetailItem(ShowCaseItems showCaseItems) {
        if ((showCaseItems != null) && (showCaseItems.getArrListShowCaseItems() != null)) {
            for (ShowCaseItem item : showCaseItems.getArrListShowCaseItems()) {
                item.setDetailAdItem(showCaseItems.getDetailAdItem());
            }
        }
    }

    /**
     * Appends one album's item count, creating the list on first use. A count of -1 is appended
     * as-is when no pagination total was received.
     */
    private void updatePagerCounterList(int count) {
        if (mCounterList == null) {
            mCounterList = new ArrayList<Integer>();
        }
        mCounterList.add(count);
    }

    /**
     * Copies the opened photo item's section string onto each fetched item, so mPhotoItem must be
     * non-null here.
     */
    private void updateSourceForItems(ArrayList<ShowCaseItem> items) {
        for (ShowCaseItem item : items) {
            item.setSectionGtmStr(mPhotoItem.getSectionGtmStr());
        }
    }

    /**
     * Runs on connectivity changes and returns unless the network is available, items exist and
     * the last built page is the final item. It then requests the next page while pages remain, or
     * the next album once the last page is reached.
     */
    protected void checkForOffline() {
        if (!NetworkUtil.hasInternetAccess(this)) {
            return;
        }

        if (mShowCaseItems == null || !NetworkUtil.hasInternetAccess(mContext)) {
            return;
        }

        if (mPagerPosition != mShowCaseItems.size() - 1) {
            return;
        }

        if (isValidPaginationData() && mCurrentPage < mTotalPages) {
            loadFeedData(mFeedUrl, false, mCurrentPage + 1);
        }

        if (isValidPaginationData() && mCurrentPage == mTotalPages) {
            loadExtraFeedData();
        }
    }

    /**
     * Gate for prime content: a disabled feature shows an unavailable message, and a
     * non-subscriber sees the blocker plug; other content passes untouched.
     */
    public void checkForPrime() {
        if (!isContentPrime()) {
            return;
        }

        if (!FeatureManager.Feature.PRIME.isEnabled()) {
            showPrimeUnavailableError();
            return;
        }

        if (!TOIPrimeUtil.getInstance().isPrimeUser()) {
            showPrimeContentBlockedPlug();
        }
    }

    /**
     * Layout for the blocker plug, chosen from the same template string as getBlockerViewType, so
     * the two must be changed together.
     */
    public int getBlockerLayoutId() {
        int layoutId;
        String template = Utils.getTemplateForTOIPlusPlug(false);
        if (template.equalsIgnoreCase("A")) {
            layoutId = R.layout.pr_show_promotion_view_type_a;
        } else if (template.equalsIgnoreCase("B")) {
            layoutId = R.layout.pr_show_promotion_view_type_b;
        } else if (template.equalsIgnoreCase("C")) {
            layoutId = R.layout.pr_show_promotion_view_type_c;
        } else {
            layoutId = R.layout.pr_detail_plug;
        }
        return layoutId;
    }

    @Override
    public ImageLoaderCallbacks getLoader() {
        return imageLoader;
    }

    /**
     * Broadcasts ACTION_UPDATE_AD locally with show=false to any receiver registered in this
     * process.
     */
    public void hideFooterAd() {
        Intent intent = new Intent(ACTION_UPDATE_AD);
        intent.putExtra("show", false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public boolean isTimerEnabled() {
        return isTimerEnabled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on the resolver created in onCreate.
        mPrimeActionResultResolver.onActivityResultAction(mContext, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first. After that, recommended launches and schemes that do not lead
        // home finish the screen, and deep links that do lead home start the navigation activity.
        super.onBackPressed();
        if (isFromRecommended) {
            finish();
        } else if (!DeeplinkBackPressManager.isLaunchHome(mScheme)) {
            finish();
        } else if (isFromDeepLink) {
            Intent intent = new Intent(this, NavigationFragmentActivity.class);
            startActivity(intent);
        }

        // The page last marked front is told it no longer is, so its timers or media can stop.
        if (mBinding != null && mBinding.pagerShowcase != null) {
            OnPagerFrontView view = (OnPagerFrontView) mBinding.pagerShowcase
                    .findViewWithTag(initialPosition);
            if (view != null) {
                view.onFront(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relayouts the pager's child at index 1 after a 300 ms delay, once the new configuration
        // has been applied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = mBinding.pagerShowcase.getChildAt(1);
                if (view != null) {
                    view.requestLayout();
                }
            }
        }, 300);

        // Landscape hides the footer ad and portrait shows it, through the ACTION_UPDATE_AD
        // broadcast.
        int orientaion = newConfig.orientation;
        if (orientaion == Configuration.ORIENTATION_LANDSCAPE) {
            hideFooterAd();
        } else if (orientaion == Configuration.ORIENTATION_PORTRAIT) {
            showFooterAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection happens before the superclass onCreate, so injected fields such as analytics
        // are set before any setup below uses them.
        TOIApplication.getInstance().applicationInjector().inject(this);

        super.onCreate(savedInstanceState);

        mPrimeActionResultResolver = new PrimeActionResultResolver();

        // Window features must be requested before setContentView, which is why this comes before
        // the binding is inflated.
        supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);

        imageLoader = new ImageLoaderCallbacks(Glide.with(this));

        Constants.IS_PHOTO_TAPPED = false;

        // The recycle bin must exist before openAlbum, because the pager's view callbacks use it.
        initRecycleBin();
        initNetworkStateReciever();

        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_showcase);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(ContextCompat.getColor(mContext, R.color.statusbar_dark));
        }

        // initViews reads the intent extras that openAlbum depends on, such as the slideshow
        // links, so it must run first.
        initViews();

        openAlbum();

        // Runs after openAlbum so the photo item and list that isContentPrime reads are already
        // set.
        checkForPrime();

        mBinding.cubeContainer.setVisibility(View.VISIBLE);
        mBinding.cubeContainer.setLifecycle(getLifecycle());
        mBinding.cubeContainer.showCube();

        // Task id passed to the inline-ad insertion and released in doCleanUpOnDestroy; it
        // combines this instance's hash with the current section.
        mPrefetchColombiaTaskId = hashCode() + "_ShowCasePage_" + TOIApplication.getInstance().getCurrentSection();
    }

    @Override
    protected void onDestroy() {
        // Drops the items held under extraHash, then unregisters the network receiver; a failed
        // unregister is caught.
        super.onDestroy();
        ShowPageExtraManager.getInstance().removeExtraHolder(extraHash);
        try {
            if (networkStateReceiver != null) {
                unregisterReceiver(networkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        doCleanUpOnDestroy();
    }

    protected void onNetworkStateChanged() {
        checkForOffline();
    }

    /**
     * Applies selection to the page at position: the current slide refreshes its views and becomes
     * front, and its neighbours are set back.
     */
    public void onPageSelectedVirtual(int position) {
        callGA();

        View currentView = mBinding.pagerShowcase.findViewWithTag(position);
        View previousView = mBinding.pagerShowcase.findViewWithTag(position - 1);
        View nextView = mBinding.pagerShowcase.findViewWithTag(position + 1);
        if (currentView != null && currentView instanceof PRSlideShowItemView) {
            PRSlideShowItemView prSlideShowItemView =
                    (PRSlideShowItemView) currentView;
            prSlideShowItemView.refreshViews();
        }
        setFrontValue(currentView, true);
        setFrontValue(previousView, false);
        setFrontValue(nextView, false);

    }

    @Override
    protected void onPause() {
        // Passing the dragging state pauses the current slide's timer; isPaused is set afterwards.
        super.onPause();
        onPageScrollStateChangedVirtual(ViewPager.SCROLL_STATE_DRAGGING);
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passing the settling state resumes the timer paused in onPause.
        onPageScrollStateChangedVirtual(ViewPager.SCROLL_STATE_SETTLING);

        refreshFooterAds();


    }

    @Override
    protected void onStop() {
        // Clears the front state of the last front page when the screen is no longer visible.
        super.onStop();
        if (mBinding != null && mBinding.pagerShowcase != null) {
            OnPagerFrontView view = (OnPagerFrontView) mBinding.pagerShowcase.findViewWithTag(initialPosition);
            if (view != null) {
                view.onFront(false);
            }
        }
    }

    @Override
    protected void setActivityTransition() {
    }

    @Override
    protected void setExitTransition() {
        // Exit uses no enter animation and the up-out animation for the leaving screen.
        overridePendingTransition(0, R.anim.transition_up_out_alpha);
    }

    /**
     * Lets a page report its analytics only if it is the currently selected item, so offscreen
     * pages built early do not log views.
     */
    public void setGtmCall(int position, ShowCaseItem showCaseItem) {
        if (mBinding.pagerShowcase.getCurrentItem() == position) {
            setGtmEvents(showCaseItem);
        }
    }

    public void setGtmEvents() {
        setGtmEvents(null);
    }

    /**
     * Sends the content-read and screen-view analytics for a page. The item comes from the current
     * view's feed object first and from the argument second; with neither, nothing is sent.
     */
    public void setGtmEvents(ShowCaseItem showCaseItem) {

        ShowCaseItem showCaseItem1;
        BusinessObject feedBO = getCurrentViewFeed();

        callGA();

        if (feedBO == null && showCaseItem == null) {
            return;
        }

        try {
            if (feedBO != null) {
                showCaseItem1 = (ShowCaseItem) feedBO;
            } else {
                showCaseItem1 = showCaseItem;
            }
            String contentStatus =
                    TextUtils.isEmpty(showCaseItem1.getContentStatus()) ? "" : showCaseItem1
                            .getContentStatus() + "/";
            // Photo URL built by substituting the item id into the master-feed photo template; it
            // is also passed as the feed URL to the screen event.
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>",
                    showCaseItem1.getId());

            // The label ends with the 1-based index within the album, taken for mPagerPosition,
            // the most recently built page, which can differ from the selected one.
            TOICokeUtil.pushCokeEvent(mContext, "ContentRead", mAnalyticsString,
                    showCaseItem1.getWebUrl(),
                    showCaseItem1.getTemplate() + "/" + showCaseItem1.getHeadLine() + "/"
                            + String.valueOf(getCurrentPageCount(mPagerPosition).get(0)),
                    url);

            sendSeldeLixEvent(showCaseItem1, url);

            ToiAppsFlyerUtils.sendAppsFlyerEvent("Slideshow", "section", showCaseItem1.getSection());

            // Same drag flag as the screen event, so both report the same "/swipe" or "/auto-play"
            // suffix.
            String via = isDraggingForGA ? "/swipe" : "/auto-play";
            // These dimensions read the resolved item, from feedBO or the argument.
            CustomDimensionPair dimen35 = new CustomDimensionPair(35,
                    showCaseItem1.getHeadLine());
            CustomDimensionPair dimen36 = new CustomDimensionPair(36,
                    showCaseItem1.getWebUrl());

            AnalyticsManager.getInstance().updateAnalytics(
                    contentStatus + "photo" + showCaseItem1.getSection() + "/"
                            + showCaseItem1.getHeadLine() + "/" + showCaseItem1.getId() + "/"
                            + showCaseItem1.getSectionGtmStr() + via, false, dimen35, dimen36);

            UserStoryManager.addUserStory("photo_viewed");

            DMPUtils.pushDmpBrowsingEventDetail(showCaseItem1.getSection());
            WidgetsVisiblityManager.addPageCount(mContext, "photo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setOrientation() {
        // Follows the user's orientation preference; onConfigurationChanged handles the footer ad
        // when the orientation changes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    public void setTimerEnabled(boolean timerEnabled) {
        isTimerEnabled = timerEnabled;
    }

    public void showFooterAd() {
        Intent intent = new Intent(ACTION_UPDATE_AD);
        intent.putExtra("show", true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Fetches one feed page. For page 1 (not pagination) it resets the album counters and builds
     * the pager. For later pages it appends to the list and removes the placeholder.
     */
    private void loadFeedData(boolean tobeRefresh, boolean isForPagination, String feedUrl) {

        Log.d(TAG, "loadFeedData: isTobeRefresh" + tobeRefresh + " isForPagination " + isForPagination + " feedUrl " + feedUrl);

        // A first load without passed items starts from an empty list and shows the pager so the
        // retry view can appear in it.
        if (mShowCaseItems == null) {
            mShowCaseItems = new ArrayList<ShowCaseItems.ShowCaseItem>();
            mBinding.pagerShowcase.setVisibility(View.VISIBLE);
        }
        GetParamBuilder paramBuilder = new GetParamBuilder(feedUrl, new OnDataProcessed() {

            @Override
            public void onDataProcessed(Response response) {
                hideProgressBar();
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    ShowCaseItems showCaseItems = (ShowCaseItems) feedResponse.getBusinessObj();

                    updateAdDetailItem(showCaseItems); // Update AdDetailItem into showcaseitems
                    // array
                    if (showCaseItems != null && showCaseItems.getArrListShowCaseItems() != null) {
                        mDetailAdItem = showCaseItems.getDetailAdItem();
                        // Only the first response sets the page total; later pages of the same
                        // album keep it.
                        if (mTotalPages == -1) {
                            setTotalPages(showCaseItems);
                        }
                        updateSourceForItems(showCaseItems.getArrListShowCaseItems());
                        if (showCaseItems.getPagination() != null) {
                            mCurrentPage = showCaseItems.getPagination().getCountPage();
                            // Without pagination data the total keeps its previous value.
                            mTotalShowCaseItems = showCaseItems.getPagination().getTotalItems();
                        }
                        // Ads are filtered before inline ads are inserted and the batch is
                        // appended.
                        filterOutDFPMrecAds(showCaseItems.getArrListShowCaseItems());
                        mShowCaseItems.addAll(Utils.getUpdatedItemsAfterAddingInlineAds(
                                showCaseItems.getArrListShowCaseItems(),
                                mDetailAdItem, mBinding.pagerShowcase != null, mPrefetchColombiaTaskId, ShowCaseActivity.this));

                        // For later pages the placeholder added by addShowCaseLoader is removed
                        // only after the count grew, so the pager never shows an empty tail.
                        if (isForPagination) {
                            recycleBin.scrapActiveViews();
                            mBinding.pagerShowcase.setAdapterCount(mShowCaseItems.size());
                            removeShowCaseLoader();
                        }
                    }

                } else {
                    // On failure the placeholder is removed, which allows another request to be
                    // triggered.
                    removeShowCaseLoader();
                }
                // On the first load, success or failure, the counters are reset to this album's
                // total and populateShowCase builds the pager. An empty list then shows the retry
                // view.
                if (!isForPagination) {
                    if (mCounterList != null)
                        mCounterList.clear();
                    updatePagerCounterList(mTotalShowCaseItems);
                    populateShowCase();
                }
            }
        }).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(hashCode())
                .isToBeRefreshed(tobeRefresh);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    @Override
    protected int getActivityTheme() {
        // Always uses the night-mode theme for this screen.
        return R.style.NightModeTheme;
    }


}
