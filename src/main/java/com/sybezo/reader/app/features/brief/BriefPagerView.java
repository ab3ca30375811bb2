/*
 * Shows one section's short news items as a vertical swipe pager, with a strip of footer sections
 * that can switch the feed, pull to refresh, timed background refresh, paging, a deep-linked item
 * and analytics. initView registers the network receiver, starts the first feed request through
 * requestData and, after 500 ms, the deep-link request. A valid first page flows through
 * onFirstPageLoadSuccess, getSupportedBriefItems and createPagerViews into mBriefItemsList, which
 * the pager adapter reads directly. Later fetches go through requestNewData and either replace
 * that list or append to it. onFront and onListVisibilityChanged switch analytics, prefetching and
 * the refresh timer on and off, and onDetachedFromWindow undoes the registrations.
 */
package com.sybezo.reader.app.features.brief;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.library.basemodels.Response;
import com.library.controls.custompager.transform.VerticalDepthPageTransformer;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.BriefPagerViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.PrefetchManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.dfp.DFPAdBooster;
import com.sybezo.reader.app.features.brief.views.BriefBaseItemView;
import com.sybezo.reader.app.features.brief.views.BriefSectionTabView;
import com.sybezo.reader.app.features.ctnpersonalisation.debug.FeedCompareWorker;
import com.sybezo.reader.app.features.news.CoachMarkNewsViewVertical;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.gartevo.tracking.EventTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A page view that one section owns; the host drives it through onFront, onListVisibilityChanged
 * and onPagerViewDestroyed. It also listens for its own timer expiry (refresh), swipe refresh and
 * prefetch status changes.
 */
public class BriefPagerView extends BaseView implements OnPagerFrontView, SwipeRefreshLayout.OnRefreshListener, TimerListener,
        PrefetchManager.OnPrefetchStatusChange {

    /**
     * Preference key. Once hideCoachMark has written true under it, showCoachMarkIfRequired no
     * longer shows the swipe hint.
     */
    private static final String KEY_BRIEF_COACH_MARK_SHOWN = "brief_coach_mark";

    /**
     * Set from outside before the view comes to front. setSource reads it once and clears it, so
     * only the next onFront(true) reports the source as "Banner".
     */
    public static boolean sGoToBriefsClicked = false;

    private final Sections.Section mSection;

    /**
     * How many items before the end of the list the pager must reach to ask for the next page.
     * With 20 items loaded, the trigger position is 17.
     */
    private static final int PAGINATION_OFFSET = 3;

    /**
     * Request types select the progress UI in setProgress and branch the handling in requestData
     * and onFirstPageLoadSuccess. REFRESH_DATA shows no progress, and SECTION_CHANGE falls to the
     * default branch with no progress either.
     */
    private static final int REQUEST_TYPE_FIRST_LOAD = 0;
    private static final int REQUEST_TYPE_PAGINATION = 1;
    private static final int REQUEST_TYPE_REFRESH_DATA = 2;
    private static final int REQUEST_TYPE_RETRY = 3;
    private static final int REQUEST_TYPE_PULL_TO_REFRESH = 4;
    private static final int REQUEST_TYPE_SECTION_CHANGE = 5;

    /**
     * Cache lifetime for full feed loads through requestData. Refresh, paging and deep-link
     * requests use mNewCacheTimeMins instead.
     */
    private static final int mCacheTimeMins = Constants.YEAR_CACHE_TIME_MIN;

    /**
     * Minutes used both as the auto-refresh timer period (3 * 60 * 1000 = 180000 ms) and as the
     * cache time of refresh, paging and deep-link requests.
     */
    private static final int mNewCacheTimeMins = 3;

    /**
     * Analytics source segment. setSource sets it to "Home", "Banner" or "Notification", and
     * getSource may override "Notification" per item.
     */
    private String mSource = "Home";
    private Handler mHandler;
    /**
     * mFirstPageResponse is the feed currently shown and the baseline that refreshes are compared
     * against. mNewResponse holds a newer fetch until setNewData applies it.
     */
    private FeedResponse mFirstPageResponse, mNewResponse;
    /**
     * The filtered items of the last applied feed, without the deep-linked item. It is saved to
     * and compared with BriefStateManager to decide whether the old pager position can be
     * restored.
     */
    private ArrayList<NewsItems.NewsItem> mBriefsLastLoaded;

    private final String mScreenTitle;
    private DetailAdItem mListAdItem;
    private ArrayList<Sections.Section> mFooterSections;

    /**
     * The list the pager adapter shows. It is kept as one instance and changed in place (clear,
     * addAll, add at 0) so the adapter built over it in setAdapterParams sees every change.
     */
    private final ArrayList<NewsItems.NewsItem> mBriefItemsList = new ArrayList<>();
    private String gaUserTimingCategory = "Home_Tabs";
    /**
     * Last network state applied by onNetworkStateChanged. INITIALIZE makes the first broadcast
     * always apply.
     */
    private NetworkState networkState = NetworkState.INITIALIZE;

    private BriefPagerViewBinding mBinding;
    /**
     * Current and total page numbers from the feed's pagination block. Both stay -1 until
     * onPaginationLoadSuccess records them, and isValidPaginationData checks for that sentinel.
     */
    private int mCounter = -1;
    private int mTotalPages = -1;
    /**
     * Index of the item currently shown. onPageSelected updates it only after its own checks, so
     * canPaginate compares the new position against the previous one to detect forward swipes.
     */
    private int mPagerPosition = 0;

    /**
     * Timestamp of the shown feed. It is used as the start of the refresh timer, so
     * onListVisibilityChanged schedules nothing until a first page has loaded.
     */
    private String lastFetchTime;
    /**
     * Makes sure onFirstPageLoadSuccess schedules the timer only once. Later schedules come from
     * onListVisibilityChanged.
     */
    private boolean timerStarted = false;
    private boolean isViewInFront;
    /**
     * Becomes true on the first onFront(true) and never resets. makePrefetchingCall waits for it,
     * so prefetching starts only after the user has seen this page.
     */
    private boolean viewAlreadyCameToFront = false;

    private Snackbar snackbar;


    /**
     * True while a paging request is in flight. setProgress sets and clears it, and canPaginate
     * checks it so that only one next-page request runs at a time.
     */
    private boolean isPaginating;
    private BriefSectionTabView mBriefSectionTabView;
    private BriefSectionTabView.ThisViewHolder mBriefSectionTabViewViewHolder;


    /**
     * The item to open from outside (setToDeepLinkItem). mDeepLinkedItem is the full item fetched
     * for it, and mDeepLinkItemLoading keeps the pager hidden until that fetch returns.
     */
    private NewsItems.NewsItem mToDeepLinkItem;
    private boolean mDeepLinkItemLoading = false;
    private NewsItems.NewsItem mDeepLinkedItem;
    private DetailAdItem detailAdItem;
    /**
     * Task id for inline ads, built from the section title and this object's hash. For a title
     * "Top" it becomes "Top_" followed by the hash, and for an empty title it starts with
     * "_Brief_". The same id is used for prefetch, reset and destroy.
     */
    private final String mColombiaTaskId;

    private final PrefetchManager mPrefetchManager;
    private PrefetchManager.OnPrefetchStatusChange onPrefetchStatusChangeListener;

    /**
     * Screen paths recorded by updateAnalytics while the view is not in front.
     * sendAnalyticsOnFront sends them all and then empties the queue.
     */
    private ArrayList<AnalyticsManager.AnalyticGtmVariable> screenViewQueue;

    @IntDef({REQUEST_TYPE_FIRST_LOAD, REQUEST_TYPE_PAGINATION, REQUEST_TYPE_REFRESH_DATA, REQUEST_TYPE_RETRY, REQUEST_TYPE_PULL_TO_REFRESH, REQUEST_TYPE_SECTION_CHANGE})
    @interface REQUEST_TYPE {
    }

    // Callback To Invoke on  event of Network Switch

    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    private String mDefaultUrl;

    /**
     * The section's default URL becomes the first feed URL. onSectionClicked later swaps
     * mDefaultUrl, while mSection keeps the root section used for refreshBriefRootFeed, analytics
     * and names.
     */
    public BriefPagerView(Context context, Sections.Section section) {
        super(context);
        this.screenViewQueue = new ArrayList<>();
        this.mSection = section;
        this.mScreenTitle = section.getName();
        mDefaultUrl = mSection.getDefaulturl();
        this.mPrefetchManager = new PrefetchManager();
        String taskIdPrefix = TextUtils.isEmpty(mScreenTitle) ? "_Brief" : mScreenTitle;
        this.mColombiaTaskId = taskIdPrefix + "_" + hashCode();
        initUI();
    }

    private boolean isFromL2Clicked = false;

    /**
     * On the "Brief_Refresh_Action" broadcast, clears deep-link, selected-item and ad state and
     * reloads the current feed with forced refresh. REFRESH_DATA keeps the reload silent.
     */
    private BroadcastReceiver briefRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reset();
            requestData(REQUEST_TYPE_REFRESH_DATA, mDefaultUrl, true);
        }
    };

    private void addContentConsumedIfRequired(NewsItems newsroot) {
        Sections.Section selectedSection = BriefStateManager.getInstance().getSelectedSection(mFooterSections);
        if (selectedSection == null || mFooterSections.indexOf(selectedSection) == 0) {
            NewsItems.NewsItem contentConsumedItem = new NewsItems.NewsItem();
            contentConsumedItem.setTemplate("contentconsumed");
            contentConsumedItem.setId("112233");
            newsroot.getArrlistItem().add(contentConsumedItem);
        }
    }

    /**
     * Only asks the adapter to redraw from the current list. Nothing happens before an adapter
     * exists.
     */
    private void addOfflineViewToList() {
        if (customVerticalViewPagerAdapter==null)
            return;

        customVerticalViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Next-page check for a newly selected position. It needs no request in flight, pagination
     * numbers recorded, more pages left, a forward swipe, and the position to be exactly
     * PAGINATION_OFFSET from the end. Because of the equality test, jumping past that index does
     * not trigger a load.
     */
    private boolean canPaginate(int position) {
        return !isPaginating && isValidPaginationData() && mTotalPages > mCounter && position > mPagerPosition
                && position == mBriefItemsList.size() - PAGINATION_OFFSET;
    }

    /**
     * The offline full-screen view is hidden first in both cases. Going offline relies on the
     * snackbar instead.
     */
    private void checkForOffline(boolean networkAvailable) {
        hideOfflineFullScreenView();
        if (!networkAvailable) {
            onNetworkSwitchToOffline();
        } else {
            onNetworkSwitchToOnline();
        }
    }

    /**
     * Share is made INVISIBLE rather than GONE, so the footer layout does not shift. It is hidden
     * for ad and placeholder templates and for items with neither share nor web URL. Positions
     * outside the list are ignored.
     */
    private void checkShareVisibility(int position){
        if (mBriefItemsList == null || mBriefSectionTabView == null || position>=mBriefItemsList.size())
            return;

        if (!isImmovableBrief(mBriefItemsList.get(position)) && hasSharableContent(mBriefItemsList.get(position))){
            mBriefSectionTabView.setShareIconVisibility(View.VISIBLE);
        }else{
            mBriefSectionTabView.setShareIconVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called after every first page load and every applied refresh. It re-registers the page
     * listener and resets the adapter, which also restores the saved position in
     * setLastSelectedBrief. The pager stays hidden while a deep-linked item is still loading, and
     * that request's callback shows it.
     */
    private void createPagerViews() {
        mBinding.swiperefresh.setEnabled(true);
        makePrefetchingCall();
        if (!mDeepLinkItemLoading) {
            mBinding.viewPager.setVisibility(View.VISIBLE);
        }
        mBinding.viewPager.setPageTransformer(true, new VerticalDepthPageTransformer());
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    // Shown only when the last page is already loaded, the user is on the last
                    // item and the feed has more than one page. An existing visible snackbar is
                    // left alone so repeated scroll callbacks do not restack it.
                    if (isValidPaginationData() && mCounter >= mTotalPages) {
                        if (position == mBriefItemsList.size() - 1 && mTotalPages > 1) {
                            if (snackbar == null || (snackbar != null && !snackbar.isShownOrQueued())) {
                                showSnackBar("No more stories to load");
                            }
                        }
                    }
                } catch (Exception e) {
                    ToiCrashlyticsUtil.logException(e);
                }
            }

            @Override
            public void onPageSelected(int position) {

                hideSnackBar();
                hideCoachMark();
                // Ad items are never stored as the selected brief, so a saved position always
                // points to real content.
                if (isBriefSelectable(mBriefItemsList.get(position))) {
                    BriefStateManager.getInstance().setSelectedBrief(mBriefItemsList.get(position));
                }
                BriefVideoHelper.getInstance().resetReplayCount();
                BriefDBHelper.logBriefRead(mContext, mBriefItemsList.get(position));
                BriefUtils.setBriefsAccessedByUser(mContext);
                // Pull to refresh is only enabled on the first item, so a downward swipe elsewhere
                // moves the pager instead.
                mBinding.swiperefresh.setEnabled(position == 0);
                updateAnalytics(position);
                // If the trigger position was passed while a page is already loading, reaching the
                // last item shows a wait message instead of a second request.
                if (canPaginate(position)) {
                    onPaginationCall();
                } else if (isPaginating && isValidPaginationData() && mCounter < mTotalPages && position == mBriefItemsList.size() - 1) {
                    showSnackBar("Page loading, please wait...");
                }
                // Updated only after canPaginate has compared the new position against the
                // previous one.
                mPagerPosition = position;

                updateOnFront(position);
                tryPrefetchingInlineAds();
                DFPAdBooster.getInstance().doPrefetchIfRequired();
                checkShareVisibility(position);
                notifySectionFooter();

            }
        });
        setAdapterParams();
        checkShareVisibility(0);

    }

    private void filterPlusPlug(ArrayList<NewsItems.NewsItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if ("plus_blocker".equals(list.get(i).getTemplate())) {
                if (!FeatureManager.Feature.PRIME.isEnabled()) {
                    list.remove(i);
                } else {
                    boolean isInValidUser = isInValidUser();
                    if (isInValidUser) {
                        list.remove(i);
                    }
                }

            }
        }
    }

    /**
     * Looks up the section of the item currently shown. It returns null when mPagerPosition is
     * past the list or the item has no section id. This feeds the footer when the feed has no
     * footer sections.
     */
    private Sections.Section getNewsSection() {
        NewsItems.NewsItem newsItem = mBriefItemsList.size() > mPagerPosition ? mBriefItemsList.get(mPagerPosition) : null;
        if (newsItem != null && !TextUtils.isEmpty(newsItem.getSectionId())) {
            return SectionManager.getInstance().getSectionDetails(newsItem.getSectionId());
        }
        return null;
    }

    /**
     * A "Notification" source applies only to the deep-linked item itself. Any other position is
     * reported as "Home".
     */
    private String getSource(int position) {
        if ("Notification".equals(mSource)
                && null != mToDeepLinkItem && mBriefItemsList.size() > position
                && !mBriefItemsList.get(position).getId().equals(mToDeepLinkItem.getId())) {
            return "Home";
        }
        return mSource;
    }

    /**
     * Filters the given list in place and returns the same list. Unsupported templates go first,
     * then both ad templates for ad-free or EU users, then plus_blocker items by feature and user
     * status. Each remaining item gets the section name and the listing ad. The i-- after each
     * removal keeps the loop from skipping the element that slides into index i. Callers pass a
     * clone when the response's own list must stay intact.
     */
    private ArrayList<NewsItems.NewsItem> getSupportedBriefItems(ArrayList<NewsItems.NewsItem> arrlistItem) {
        if (isEmptyList(arrlistItem))
            return arrlistItem;

        for (int i = 0; i < arrlistItem.size(); i++) {
            if (!isSupportedTemplate(arrlistItem.get(i).getTemplate())) {
                arrlistItem.remove(i);
                i--;
            }
        }

        if (Utils.isAdFreeUser() || TOIApplication.getInstance().isEU()) {
            for (int i = 0; i < arrlistItem.size(); i++) {
                if (!TextUtils.isEmpty(arrlistItem.get(i).getTemplate())) {
                    if (arrlistItem.get(i).getTemplate().equalsIgnoreCase("brieflistAd") ||
                            arrlistItem.get(i).getTemplate().equalsIgnoreCase("brieflistInline")) {
                        arrlistItem.remove(i);
                        i--;
                    }
                }

            }

        }
        filterPlusPlug(arrlistItem);
        putCustomDataToListItem(arrlistItem);
        return arrlistItem;


    }

    /**
     * An item can be shared if it has either a share URL or a web URL. onShareMenuClicked passes
     * both to ShareUtil.
     */
    private boolean hasSharableContent(NewsItems.NewsItem item) {
        return !TextUtils.isEmpty(item.getShareUrl())
                || !TextUtils.isEmpty(item.getWebUrl());

    }

    /**
     * Hiding also records the coach mark as shown, so the first page swipe dismisses it for good.
     */
    private void hideCoachMark() {
        coachMarkNewsView.setVisibility(View.GONE);
        TOISharedPreferenceUtil.writeToPrefrences(mContext, KEY_BRIEF_COACH_MARK_SHOWN, true);
    }

    private void hideNewStoriesSnackBar() {
        mBinding.includedTwo.llSnackBarDataReaload.setVisibility(View.GONE);
    }

    private void hideOfflineFullScreenView() {
        if (mBinding.includedOne.llOfflineView != null) {
            mBinding.includedOne.llOfflineView.setVisibility(View.GONE);
        }

    }

    private void hideSnackBar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    private void initNetworkStateReceiver() {
        // Set up the network change listener
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(networkStateReceiver, filter);
    }

    /**
     * Inflates the layout and attaches it to this view, then wires the new-stories bar (dismiss or
     * apply), the error view's retry and the refresh broadcast. briefRefreshReceiver is registered
     * here and unregistered in onDetachedFromWindow.
     */
    private void initUI() {
        mBinding = DataBindingUtil.inflate(mInflater,
                R.layout.brief_pager_view,
                this,
                true);
        mBinding.swiperefresh.setOnRefreshListener(this);
        coachMarkNewsView = mBinding.coachMarkVertical;
        coachMarkNewsView.updateTitleHeading(getResources().getString(R.string.swipe_up_brief));

        mBinding.includedTwo.tvDismiss.setOnClickListener(view -> hideNewStoriesSnackBar());

        mBinding.includedTwo.tvReload.setOnClickListener(v -> setNewData());

        mBinding.includedThree.llSomethingWentWrong.setOnClickListener(v -> requestData(REQUEST_TYPE_RETRY, mDefaultUrl, true));

        if (mContext instanceof ToolBarActivity) {
            ((ToolBarActivity) mContext).setFooterAdView(null);
        }
        tryPrefetchingInlineAds();
        mContext.registerReceiver(briefRefreshReceiver, new IntentFilter("Brief_Refresh_Action"));
    }

    /**
     * Selectable means not one of the two ad templates.
     */
    private boolean isBriefSelectable(NewsItems.NewsItem newsItem) {
        return !"brieflistInline".equalsIgnoreCase(newsItem.getTemplate()) && !"brieflistAd".equalsIgnoreCase(newsItem.getTemplate());
    }


    /**
     * Reports a change when both responses are valid and their filtered lists differ in size or in
     * membership. Cloned lists are filtered, so neither response's own list loses items. Order is
     * ignored: the same items in a new order count as unchanged.
     */
    private boolean isDataRefreshed(FeedResponse oldResponse, FeedResponse newResponse) {
        boolean refreshToBeDone = false;
        if (isValidFeedResponse(oldResponse) && isValidFeedResponse(newResponse)) {
            ArrayList<NewsItems.NewsItem> oldData = getSupportedBriefItems((ArrayList<NewsItems.NewsItem>) ((NewsItems)oldResponse.getBusinessObj()).getArrlistItem().clone());
            ArrayList<NewsItems.NewsItem> newData = getSupportedBriefItems((ArrayList<NewsItems.NewsItem>) ((NewsItems) newResponse.getBusinessObj()).getArrlistItem().clone());
            Log.d("BriefUpdate", "old-->>new"+ FeedCompareWorker.getDifference(oldData,newData));
            Log.d("BriefUpdate", "new-->>old"+ FeedCompareWorker.getDifference(newData,oldData));
            if (oldData != null && newData != null && (oldData.size() != newData.size() || !(newData.containsAll(oldData) && oldData.containsAll(newData)))) {
                refreshToBeDone = true;
            }

        }

        Log.d("BriefUpdate", "isToBeRefreshed : " + refreshToBeDone);

        return refreshToBeDone;

    }

    private boolean isEmptyList(ArrayList<NewsItems.NewsItem> arrlistItem) {
        return arrlistItem == null || arrlistItem.size() == 0;
    }

    /**
     * Ad, set-as-home, content-consumed and plus-blocker items keep their index when read items
     * are moved to the end, and never offer sharing.
     */
    private boolean isImmovableBrief(NewsItems.NewsItem newsItem) {
        return "brieflistInline".equalsIgnoreCase(newsItem.getTemplate()) ||
                "brieflistAd".equalsIgnoreCase(newsItem.getTemplate()) ||
                "setashome".equalsIgnoreCase(newsItem.getTemplate()) ||
                "contentconsumed".equalsIgnoreCase(newsItem.getTemplate()) ||
                "plus_blocker".equalsIgnoreCase(newsItem.getTemplate());
    }

    /**
     * True for any prime status other than "-1" and "0". filterPlusPlug uses this to drop
     * plus_blocker items.
     */
    private boolean isInValidUser() {
        TOIPrimeUtil mPrimeUtil = TOIPrimeUtil.getInstance();
        String currentStatus = mPrimeUtil.getCurrentStatus();

        return !"-1".equals(currentStatus) && !"0".equals(currentStatus);
    }

    /**
     * By Java precedence, the setashome test is one && group: it passes only while the app does
     * not already open briefs by default and that feature is enabled. brieflistInline passes only
     * when inline ads are enabled. Everything else must match the fixed names, ignoring case.
     */
    private boolean isSupportedTemplate(String template) {
        return !TextUtils.isEmpty(template) && (
                template.equalsIgnoreCase("briefs") ||
                        template.equalsIgnoreCase("movie reviews") ||
                        template.equalsIgnoreCase("news") ||
                        template.equalsIgnoreCase("brieflistAd") ||
                        template.equalsIgnoreCase("html") ||
                        template.equalsIgnoreCase("photo") ||
                        template.equalsIgnoreCase("photostory") ||
                        template.equalsIgnoreCase("video") ||
                        template.equalsIgnoreCase("htmlview") ||
                        template.equalsIgnoreCase("txt") ||
                        template.equalsIgnoreCase("contentconsumed") ||
                        template.equalsIgnoreCase("plus_blocker") ||
                        template.equalsIgnoreCase("setashome") && !BriefUtils.hasBriefSetAsDefault(mContext) && BriefUtils.isBriefAsDefaultEnabled()
                        || (template.equalsIgnoreCase("brieflistInline") && CtnPrefetchHelper.isBriefsInlineEnabled())

        );
    }

    /**
     * A first load with a section saved in BriefStateManager immediately switches to that section
     * after the root feed arrives. The auto-refresh timer is not started for such a load.
     */
    private boolean isToLoadSavedSection(int requestType) {
        return requestType == REQUEST_TYPE_FIRST_LOAD &&
                BriefStateManager.getInstance().hasSelectedSection(mFooterSections);
    }

    /**
     * Valid means succeeded, parsed to a business object, and at least one item in the raw list
     * before filtering.
     */
    private boolean isValidFeedResponse(FeedResponse response) {
        return response != null && response.hasSucceeded() && response.getBusinessObj()!=null && !isEmptyList(((NewsItems)response.getBusinessObj()).getArrlistItem());
    }

    private boolean isValidPaginationData() {
        return mCounter != -1 && mTotalPages != -1;
    }

    /**
     * Prefetch of the shown feed's items waits until the page has been in front once. Passing
     * false marks this as the normal, not forced, call.
     */
    private void makePrefetchingCall() {
        if (viewAlreadyCameToFront && isValidFeedResponse(mFirstPageResponse) && mSection != null) {
            mPrefetchManager.setSectionName(mSection.getName());
            mPrefetchManager.initializePrefetchingCall(mFirstPageResponse.getBusinessObj(), false);
        }
    }

    /**
     * Example: [A, ad, B, home, C] with A read. Removal gives {1: ad, 3: home} and [A, B, C].
     * Sorting gives [B, C, A]. Reinsertion gives [B, ad, C, home, A].
     */
    private void moveReadBriefsToEnd(ArrayList<NewsItems.NewsItem> arrList) {
        HashMap<Integer, NewsItems.NewsItem> map = removeImmovableBriefs(arrList);
        sortBriefsForReadStatus(arrList);
        reInsertImmovableBriefs(arrList, map);
    }

    private void onFeedResponseNoNetwork(FeedResponse response, boolean mLogicallyFirstReq) {
        if (mBriefItemsList == null && !mLogicallyFirstReq) {
            showOfflineFullScreenView();
            showSnackBar(mContext.getString(R.string.no_connection_snackbar));
        } else {
            hideOfflineFullScreenView();
            MessageHelper.showFeedErrorMsg(response, mContext, mBinding.getRoot());
        }
    }

    /**
     * Applies a full feed. It rebuilds the footer strip, stores the listing ad and timestamp, and
     * replaces mBriefItemsList with the filtered items. A fetched deep-linked item is pulled out
     * of the list and put first. Read items move to the end only on pull to refresh. The pager is
     * then rebuilt.
     */
    private void onFirstPageLoadSuccess(FeedResponse firstPageResponse, int requestType) {
        mFirstPageResponse = firstPageResponse;
        NewsItems newsItems = ((NewsItems) firstPageResponse.getBusinessObj());
        addSectionCarousel(newsItems);
        mListAdItem = newsItems.getListItemAds();
        lastFetchTime = firstPageResponse.getTimeStamp();
        showCoachMarkIfRequired();
        detailAdItem = newsItems.getListItemAds();

        mBriefItemsList.clear();
        mBriefsLastLoaded = getSupportedBriefItems(newsItems.getArrlistItem());

        mBriefItemsList.addAll(mBriefsLastLoaded);
        // The deep-linked brief is removed from the visible list, then inserted at the head of
        // mBriefItemsList.
        if (mDeepLinkedItem != null) {
            removeNotificationBriefIfExists(mDeepLinkedItem);
            mBriefItemsList.add(0, mDeepLinkedItem);
        }
        if (requestType == REQUEST_TYPE_PULL_TO_REFRESH) {
            moveReadBriefsToEnd(mBriefItemsList);
        }
        createPagerViews();
        if (isFromL2Clicked) {
            updateAnalytics(0);
        }
        // Cached data may be stale, so a refresh timer starts from its timestamp. It runs once per
        // view and not when a saved section is about to replace this feed.
        if (mFirstPageResponse != null && mFirstPageResponse.isDataFromCache() && !timerStarted &&
                !isToLoadSavedSection(requestType)) {
            timerStarted = true;

            TimerManager.getInstance().schedule(lastFetchTime,
                    mNewCacheTimeMins * 60 * 1000L,
                    this);
            Log.d("AutoRefresh", "RegisterListener--> " + mSection.getDefaultname() +
                    " Expiry Time: " + mNewCacheTimeMins);
        }

    }

    /**
     * Acts only on transitions: the first broadcast, off to on, and on to off. A repeated offline
     * broadcast only redraws the list. A repeated online broadcast does nothing.
     */
    private void onNetworkStateChanged() {
        boolean networkAvail = NetworkUtil.hasInternetAccess(mContext);
        if (networkState == NetworkState.INITIALIZE)
            checkForOffline(networkAvail);

        else if (networkAvail && networkState == NetworkState.OFF)
            checkForOffline(networkAvail);

        else if (!networkAvail && networkState == NetworkState.ON)
            checkForOffline(networkAvail);

        // for state in network i.e ON,OFF, and network is off still
        else if (!networkAvail && networkState == NetworkState.OFF) {
            addOfflineViewToList();
        }
    }

    private void onNetworkSwitchToOffline() {
        networkState = NetworkState.OFF;
        addOfflineViewToList();
        showSnackBar(mContext.getString(R.string.no_connection_snackbar));
        // The prefetch listener exists only after setPrefetchListener. It is told the section
        // title with a count of 0.
        if (onPrefetchStatusChangeListener != null) {
            onPrefetchStatusChangeListener.onStateChange(PrefetchManager.PrefetchStatus.PREFETCH_NO_INTERNET, mScreenTitle, 0);
        }

    }

    private void onNetworkSwitchToOnline() {
        networkState = NetworkState.ON;
        hideOfflineFullScreenView();
        hideSnackBar();
        removeOfflineViewFromList();

        if (onPrefetchStatusChangeListener != null) {
            onPrefetchStatusChangeListener.onStateChange(PrefetchManager.PrefetchStatus.PREFETCH_INTERNET_ON, mScreenTitle, 0);
        }


    }

    /**
     * With nothing shown yet, the new feed is applied at once. Otherwise it is applied only if
     * isDataRefreshed finds a change: immediately on the first item, or through the new-stories
     * bar so the user's place is not lost.
     */
    private void onNewDataLoadSuccess(FeedResponse newData) {
        mNewResponse = newData;
        if (mFirstPageResponse == null) {
            setNewData();
        } else if (isDataRefreshed(mFirstPageResponse, mNewResponse)) {
            if (mPagerPosition == 0) {
                setNewData();
            } else {    // show new stories snack bar
                showNewStoriesButton();
            }
        }
    }

    /**
     * Records the page numbers from this response for the next canPaginate check. Only supported
     * items are appended, and the adapter is notified; an all-filtered page adds nothing but still
     * advances mCounter.
     */
    private void onPaginationLoadSuccess(FeedResponse response) {
        NewsItems items = ((NewsItems) response.getBusinessObj());
        if (items != null && items.getPagination() != null) {
            mTotalPages = items.getPagination().getTotalPages();
            mCounter = items.getPagination().getCountPage();
        }
        ArrayList<NewsItems.NewsItem> supportedItems = getSupportedBriefItems(items.getArrlistItem());
        if (!isEmptyList(supportedItems)) {

            mBriefItemsList.addAll(supportedItems);
            paginationNotify();
        }
    }

    /**
     * Switches the feed to a footer section. Pending callbacks for the old URL's task id are
     * dropped, and the new section is marked loading, which also makes requestNewData discard
     * refresh results meanwhile. A user click (loadSetAsSection false) also clears the saved item
     * and deep-link data. The request fires after 500 ms with no progress UI beyond the section's
     * loading state.
     */
    private void onSectionClicked(final Sections.Section section, boolean loadSetAsSection) {
        for (Sections.Section newsSection : mFooterSections) {
            newsSection.setLoading(false);
        }
        FeedManager.getInstance().removeCallBacks(mDefaultUrl.hashCode());
        mDefaultUrl = section.getDefaulturl();
        section.setLoading(true);
        mBriefSectionTabView.getBriefsSectionAdapter().notifyDataSetChanged();
        if (!loadSetAsSection) {
            BriefStateManager.getInstance().resetLastSelectedBrief();
            //reseting deepLinkedData
            resetDeepLinkData();
            isFromL2Clicked = true;
        } else
            isFromL2Clicked = false;
        BriefStateManager.getInstance().setSelectedSection(section);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData(REQUEST_TYPE_SECTION_CHANGE, section.getDefaulturl(), false);
            }
        }, 500);
        mBriefSectionTabViewViewHolder.mBinding.rvHorizontalSections.smoothScrollToPosition(mFooterSections.indexOf(section));
        BriefVideoHelper.getInstance().clearExistingBufferedPosition();


    }

    /**
     * Clears the loading mark on the saved section so the footer stops showing progress after a
     * failed feed.
     */
    private void onSectionFailedResponse(FeedResponse response) {

        if (BriefStateManager.getInstance().hasSelectedSection(mFooterSections)) {
            BriefStateManager.getInstance().getSelectedSection(mFooterSections).setLoading(false);

        }

        if (mBriefSectionTabView != null && mBriefSectionTabView.getBriefsSectionAdapter() != null) {
            mBriefSectionTabView.getBriefsSectionAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Moves the selection mark to the saved section and clears its loading state. mFooterSections
     * must be non-empty with a saved section here, since getSelectedSection's result is used
     * without a null check.
     */
    private void onSectionSuccessResponse(FeedResponse response) {

        for (Sections.Section newsSection : mFooterSections) {
            newsSection.setSelection(false);
        }
        BriefStateManager.getInstance().getSelectedSection(mFooterSections).setSelection(true);
        BriefStateManager.getInstance().getSelectedSection(mFooterSections).setLoading(false);
        // The count passed is the full size, so every footer section is included in this notify.
        mBriefSectionTabView.getBriefsSectionAdapter().notifyItemRangeChanged(0, mFooterSections.size());
    }

    /**
     * The first appended page may arrive before any adapter exists. In that case the adapter is
     * created over mBriefItemsList instead of notified.
     */
    private void paginationNotify() {
        if (customVerticalViewPagerAdapter == null) {
            setAdapterParams();
        } else {
            customVerticalViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stamps each item with the root section's name and the current listing ad. This runs inside
     * getSupportedBriefItems, so mListAdItem must be set before filtering, as
     * onFirstPageLoadSuccess does.
     */
    private void putCustomDataToListItem(ArrayList<NewsItems.NewsItem> arrlistItem) {
        if (arrlistItem != null && !arrlistItem.isEmpty()) {
            for (NewsItems.NewsItem item : arrlistItem) {
                if (item != null) {
                    if (mSection != null) {
                        item.setSectionName(mSection.getName());
                    }
                    item.setListingAdItem(mListAdItem);
                }
            }
        }
    }

    /**
     * Timer-driven refresh of the current feed's first page. It is skipped until a first page has
     * been shown, because onNewDataLoadSuccess compares against it.
     */
    private void refreshData() {
        if (mFirstPageResponse == null || mSection == null) {
            return;
        }
        requestNewData(REQUEST_TYPE_REFRESH_DATA, mDefaultUrl, 1, true);
    }

    /**
     * Requests the root section feed with forced refresh only when a different footer section is
     * shown. Its callback drops the result because the URL does not match mDefaultUrl.
     */
    private void refreshBriefRootFeed() {
        if (!(TextUtils.isEmpty(mSection.getDefaulturl()) || mSection.getDefaulturl().equals(mDefaultUrl))) {
            requestNewData(REQUEST_TYPE_REFRESH_DATA, mSection.getDefaulturl(), 1, true);
        }

    }

    /**
     * Keys are inserted in ascending order so that each index refers to the final list. Earlier
     * insertions have already restored the items before it, as in the moveReadBriefsToEnd example.
     */
    private void reInsertImmovableBriefs(ArrayList<NewsItems.NewsItem> movableArr, HashMap<Integer, NewsItems.NewsItem> immovableDataMap) {

        SortedSet<Integer> keySet = new TreeSet<>();
        keySet.addAll(immovableDataMap.keySet());

        for (Integer key : keySet) {
            movableArr.add(key, immovableDataMap.get(key));
        }

    }

    /**
     * Keys are positions in the original list (iposIndex). aposIndex tracks the same element's
     * index in the shrinking list, so get(aposIndex) returns the item the iterator just produced
     * before it is removed.
     */
    private HashMap<Integer, NewsItems.NewsItem> removeImmovableBriefs(ArrayList<NewsItems.NewsItem> arrList) {
        HashMap<Integer, NewsItems.NewsItem> immovableDataMap = new HashMap<>();
        Iterator<NewsItems.NewsItem> itemsIterator = arrList.iterator();

        int aposIndex = 0;
        int iposIndex = 0;

        ArrayList<NewsItems.NewsItem> tempList = (ArrayList<NewsItems.NewsItem>) arrList.clone();

        while (itemsIterator.hasNext()) {

            NewsItems.NewsItem newsItem = itemsIterator.next();
            if (isImmovableBrief(newsItem)) {
                immovableDataMap.put(iposIndex, arrList.get(aposIndex));
                itemsIterator.remove();
            } else
                aposIndex++;

            iposIndex++;

        }

        return immovableDataMap;

    }

    private void removeInducedTemplates(ArrayList<NewsItems.NewsItem> arrList) {
        if (arrList==null)
            return;

        Iterator<NewsItems.NewsItem> dataIterator = arrList.iterator();
        while (dataIterator.hasNext()) {
            NewsItems.NewsItem newsItem = dataIterator.next();
            if ("contentconsumed".equalsIgnoreCase(newsItem.getTemplate())) {
                dataIterator.remove();
            }

        }

    }

    /**
     * Removes the deep-linked item if the feed also contains it, matched by the list's equals
     * check, so it appears only once, at the head.
     */
    private void removeNotificationBriefIfExists(NewsItems.NewsItem deepLinkedItem) {
        if (mBriefItemsList != null) {
            mBriefItemsList.remove(deepLinkedItem);
        }
    }

    private void removeOfflineViewFromList() {

        if (customVerticalViewPagerAdapter == null) {
            return;
        }
        if (customVerticalViewPagerAdapter != null) {
            customVerticalViewPagerAdapter.notifyDataSetChanged();
        } else {
            mBinding.listProgressBar.setVisibility(View.VISIBLE);
            refreshData();
        }
    }

    private void removePrefetchListener() {
        if (mPrefetchManager != null) {
            mPrefetchManager.setOnPrefetchStatusChangeListener(null);
        }
    }

    /**
     * Full feed load for a URL, with the URL's hash as the request task id so onSectionClicked and
     * onDetachedFromWindow can cancel it. On an invalid response, the error UI is shown only when
     * nothing is displayed yet: the error view for non-network failures, the offline path for no
     * network, and a retry snackbar for an empty success while in front.
     */
    private void requestData(final @REQUEST_TYPE int requestType, final String url, final boolean shouldRefresh) {
        setProgress(requestType, true);

        final FeedParams.GetParamBuilder builder;
        builder = new FeedParams.GetParamBuilder(url,
                response -> {
                    // Marks that a first-page attempt finished, whatever its result. onFront uses
                    // this to offer retry when the shown feed is still invalid.
                    isFirstPageLoaded = true;
                    if (!mDeepLinkItemLoading) {
                        setProgress(requestType, false);
                    }
                    FeedResponse newsdata = (FeedResponse) response;
                    if (isValidFeedResponse(newsdata)) {
                        if (requestType == REQUEST_TYPE_SECTION_CHANGE) {
                            onSectionSuccessResponse(newsdata);
                        }
                        onFirstPageLoadSuccess(newsdata, requestType);

                        // A saved section is restored only after the root feed has built the
                        // footer list, because the click needs mFooterSections.
                        if (isToLoadSavedSection(requestType)) {
                            onSectionClicked(BriefStateManager.getInstance().getSelectedSection(mFooterSections), true);
                        }
                    } else {
                        onSectionFailedResponse(newsdata);
                        if (mBriefItemsList.isEmpty()) {
                            if (!newsdata.hasSucceeded()) {
                                if (newsdata.getStatusCode() != FeedResponse.NEWORK_UNAVAILABLE) {
                                    mBinding.includedThree.llSomethingWentWrong.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.includedThree.llSomethingWentWrong.setVisibility(View.GONE);
                                    onFeedResponseNoNetwork(newsdata, false);
                                }
                            } else if (isViewInFront && newsdata.getBusinessObj() != null && isEmptyList(((NewsItems) newsdata.getBusinessObj()).getArrlistItem())) {
                                showRetrySnackBar();
                            }
                        }

                    }
                })
                .setModelClassForJson(NewsItems.class)
                .setActivityTaskId(url.hashCode()).isToBeRefreshed(shouldRefresh)
                .setCachingTimeInMins(mCacheTimeMins);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Fetches the full deep-linked item by id with forced refresh. If the pager already shows a
     * feed, the item is inserted at the head now. Otherwise it is held in mDeepLinkedItem for
     * onFirstPageLoadSuccess to insert. Either way progress is hidden and the pager shown, even
     * when the fetch fails.
     */
    private void requestDeepLinkedBrief() {
        if (mToDeepLinkItem == null) {
            return;
        }
        mDeepLinkItemLoading = true;

        String url = MasterFeedManager.getUrl(MasterFeedConstants.BRIEF_ITEM_URL, "<msid>", mToDeepLinkItem.getId());
        final FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url,
                response -> {
                    FeedResponse newsdata = (FeedResponse) response;
                    mDeepLinkItemLoading = false;
                    if (isValidFeedResponse(newsdata)) {
                        mDeepLinkedItem = ((NewsItems) newsdata.getBusinessObj()).getArrlistItem().get(0);
                        if (!mBriefItemsList.isEmpty() && customVerticalViewPagerAdapter != null) {
                            removeNotificationBriefIfExists(mDeepLinkedItem);
                            mBriefItemsList.add(0, mDeepLinkedItem);
                            updateAnalytics(0);
                            customVerticalViewPagerAdapter.notifyDataSetChanged();
                        }
                    }
                    setProgress(REQUEST_TYPE_FIRST_LOAD, false);
                    mBinding.viewPager.setVisibility(View.VISIBLE);
                })
                .setModelClassForJson(NewsItems.class)
                .setActivityTaskId(this.hashCode()).isToBeRefreshed(true)
                .setCachingTimeInMins(mNewCacheTimeMins);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Background fetch used for refresh (page 1) and paging (page above 1). A result is used only
     * if no footer section is loading and the URL is still mDefaultUrl, so replies for a feed the
     * user left are dropped. User timing starts here and stops only on a valid current-feed reply.
     */
    private void requestNewData(final @REQUEST_TYPE int requestType, final String url, int page, final boolean shouldRefresh) {
        Log.d("BriefUpdate", "requesting new data : "+ url);
        final boolean mIsPaginateCall = page != 1;
        setProgress(requestType, true);
        AnalyticsManager.getInstance().startUserTiming(gaUserTimingCategory, mSection.getName(), mSection.getId(), mContext);
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        FeedResponse newsdata = (FeedResponse) response;
                        setProgress(requestType, false);
                        Sections.Section selectedSelection = BriefStateManager.getInstance().getSelectedSection(mFooterSections);
                        if (selectedSelection == null || !selectedSelection.isLoading()) {
                            if (url.equals(mDefaultUrl)) {
                                if (isValidFeedResponse(newsdata)) {
                                    TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "BRIEF_FEED_CALL_TIME",
                                            new Date().getTime());
                                    AnalyticsManager.getInstance().stopUserTiming(gaUserTimingCategory,
                                            mSection.getName(), NetworkUtil.getNetworkClass(mContext), mSection.getId());
                                    Log.d("AutoRefresh", "new Data from server --> " + mSection.getDefaultname());
                                    if (mIsPaginateCall) {
                                        onPaginationLoadSuccess(newsdata);
                                    } else {
                                        onNewDataLoadSuccess(newsdata);

                                    }
                                }
                                // Timings are discarded once a network reply arrives for the
                                // current feed, so a stopped or abandoned timing does not linger.
                                if (!newsdata.isDataFromCache()) {
                                    AnalyticsManager.getInstance().removeUserTimings(gaUserTimingCategory,
                                            mSection.getName(), mSection.getId());
                                }
                            } else {
                                Log.d("BriefUpdate", "not for current section so not updating");
                            }
                        } else {
                            Log.d("BriefUpdate", "not for current section so not updating");
                        }

                    }
                })
                .setModelClassForJson(NewsItems.class)
                .setActivityTaskId(this.hashCode()).setCachingTimeInMins(mNewCacheTimeMins)
                .isToBeRefreshed(shouldRefresh);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Ad state is reset only outside the EU, where inline ads are not filtered out.
     */
    private void reset() {
        resetDeepLinkData();
        BriefStateManager.getInstance().resetLastSelectedBrief();
        if (!TOIApplication.getInstance().isEU()) {
            TOIColombiaAdManager.getInstance().reset(mColombiaTaskId);
        }
    }

    private void resetDeepLinkData() {
        mDeepLinkedItem = null;
        mToDeepLinkItem = null;
    }

    /**
     * Sends the screen paths queued while in the background, then reports the currently shown item
     * again. Example: section "Top", headline "X", id "123", source Home and position 4 give
     * "/home/briefs/Top/X/123/Home/4".
     */
    private void sendAnalyticsOnFront() {
        if (isViewInFront) {
            if (screenViewQueue!=null && !screenViewQueue.isEmpty()){
                for (AnalyticsManager.AnalyticGtmVariable screenViewItem:screenViewQueue){
                    if (screenViewItem!=null && !TextUtils.isEmpty(screenViewItem.getScreenNAme())){
                        AnalyticsManager.getInstance().updateAnalytics(screenViewItem.getScreenNAme(), true);
                    }
                }
                screenViewQueue.clear();
            }
        }


        if (mBinding.viewPager != null && mBriefItemsList != null && !mBriefItemsList.isEmpty() &&
                mPagerPosition >= 0 && mPagerPosition < mBriefItemsList.size()) {
            NewsItems.NewsItem newsItem = mBriefItemsList.get(mPagerPosition);
            Sections.Section selectedSection = BriefStateManager.getInstance().getSelectedSection(mFooterSections);
            if (newsItem != null) {
                String sectionName =
                        new StringBuilder().append("/home/briefs/")
                                .append(selectedSection == null ? "" : selectedSection.getDefaultname() + "/")
                                .append(newsItem.getHeadLine()).append("/")
                                .append(newsItem.getId()).append("/")
                                .append(getSource(mPagerPosition)).append("/")
                                .append(mPagerPosition).toString();

                AnalyticsManager.getInstance().updateAnalytics(sectionName, true);

            }
        }
    }

    private boolean isFirstPageLoaded;
    private CustomVerticalViewPagerAdapter customVerticalViewPagerAdapter;
    private CoachMarkNewsViewVertical coachMarkNewsView;

    /**
     * The adapter is created once over mBriefItemsList and reused; onRefresh clears it to force a
     * new one. Pages are tagged with their position, so after layout the views at tags 0 and 1 are
     * told they are loaded and the first is brought to front, but only while this page is in
     * front.
     */
    private void setAdapterParams() {

        if (customVerticalViewPagerAdapter == null) {
            customVerticalViewPagerAdapter = new CustomVerticalViewPagerAdapter(mContext, mBriefItemsList, mColombiaTaskId, detailAdItem);
        }
        mBinding.viewPager.setAdapter(customVerticalViewPagerAdapter);

        mBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {

                if (isViewInFront) {
                    BriefBaseItemView view = (BriefBaseItemView) (mBinding.viewPager.findViewWithTag(0));
                    if (view != null) {
                        view.onViewLoaded(true);
                        view.onFront(true);
                    }
                    view = (BriefBaseItemView) (mBinding.viewPager.findViewWithTag(1));
                    if (view != null) {
                        view.onViewLoaded(true);
                    }
                }

            }
        });
        setLastSelectedBrief();
        // Stores the filtered feed so a later build can check with isResponseChangedFromCached
        // whether the saved position still applies.
        BriefStateManager.getInstance().saveBriefLastSeenResponse(mDefaultUrl, mBriefsLastLoaded);

    }

    /**
     * With a deep link pending, the pager stays at the head where the linked item goes.
     */
    private void setLastSelectedBrief() {
        if (mToDeepLinkItem != null)
            return;
        int lastSelectedItemIndex = 0;
        // The saved position is restored only if the feed is unchanged since it was saved. If the
        // brief is gone, the first item is used.
        if (BriefStateManager.getInstance().hasSelectedBrief() &&
                !BriefStateManager.getInstance().isResponseChangedFromCached(mDefaultUrl, mBriefsLastLoaded)) {
            // indexOf gives -1 if the saved brief is no longer in the list, and Math.max turns
            // that into 0.
            lastSelectedItemIndex = Math.max(0, mBriefItemsList.indexOf(BriefStateManager.getInstance().getSelectedBrief()));
        }

        mBinding.viewPager.setCurrentItem(lastSelectedItemIndex);
        mPagerPosition = lastSelectedItemIndex;

    }

    /**
     * Applies mNewResponse from a cloned, filtered list with read items moved to the end. The
     * saved position and deep link are cleared so the new feed starts at the top. It becomes the
     * new comparison baseline, and mNewResponse is cleared. An empty or invalid new response
     * changes nothing except hiding the bar.
     */
    private void setNewData() {
        BriefStateManager.getInstance().resetLastSelectedBrief();

        hideNewStoriesSnackBar();
        if (isValidFeedResponse(mNewResponse)) {
            ArrayList<NewsItems.NewsItem> newsItems = getSupportedBriefItems((ArrayList<NewsItems.NewsItem>) (((NewsItems)mNewResponse.getBusinessObj()).getArrlistItem().clone()));
            if (!isEmptyList(newsItems)) {
                mBriefsLastLoaded = newsItems;

                mBriefItemsList.clear();
                mBriefItemsList.addAll(newsItems);
                moveReadBriefsToEnd(mBriefItemsList);

                createPagerViews();
                lastFetchTime = mNewResponse.getTimeStamp();
                mFirstPageResponse = mNewResponse;
                mNewResponse = null;
                resetDeepLinkData();
            }
        }
    }

    /**
     * Each request type has its own progress UI. Pagination also sets isPaginating, which
     * canPaginate depends on. Retry hides the error view when it starts, and pull to refresh
     * drives the swipe spinner.
     */
    private void setProgress(final @REQUEST_TYPE int requestType, boolean showProgress) {
        switch (requestType) {
            case REQUEST_TYPE_FIRST_LOAD:
                mBinding.listProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                break;
            case REQUEST_TYPE_PAGINATION:
                if (showProgress) {
                    isPaginating = true;
                } else {
                    isPaginating = false;
                }
                mBinding.paginationProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                break;
            case REQUEST_TYPE_REFRESH_DATA:
                break;
            case REQUEST_TYPE_RETRY:
                mBinding.listProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                if (showProgress)
                    mBinding.includedThree.llSomethingWentWrong.setVisibility(View.GONE);
                break;
            case REQUEST_TYPE_PULL_TO_REFRESH:
                mBinding.swiperefresh.setRefreshing(showProgress);
                mBinding.listProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    private void setSource(boolean goToBriefs) {
        // If goToBriefs is true then analytics source will be 'Banner' or 'Notification', otherwise Home
        if (goToBriefs) {
            if (sGoToBriefsClicked) {
                mSource = "Banner";
                sGoToBriefsClicked = false;
            } else if (mToDeepLinkItem != null) {
                mSource = "Notification";
            }
        } else {
            mSource = "Home";
        }
    }

    /**
     * Shown after each first page load until the first page change writes the preference in
     * hideCoachMark.
     */
    private void showCoachMarkIfRequired() {
        boolean coachMarkShown = TOISharedPreferenceUtil.getBoolPrefrences(mContext, KEY_BRIEF_COACH_MARK_SHOWN, false);
        if (!coachMarkShown) {
            coachMarkNewsView.setVisibility(VISIBLE);
            coachMarkNewsView.startAnimation();
        }
    }

    private void showNewStoriesButton() {
        mBinding.includedTwo.llSnackBarDataReaload.setVisibility(VISIBLE);
    }

    private void showOfflineFullScreenView() {
        if (mBinding.includedOne.llOfflineView != null) {
            mBinding.includedOne.llOfflineView.setVisibility(VISIBLE);
        }
    }

    /**
     * The snackbar is posted 200 ms later on mHandler. onFront(false) clears that handler, so a
     * retry prompt is not shown after leaving. Its action repeats the full load with forced
     * refresh.
     */
    private void showRetrySnackBar() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(() -> MessageHelper.showSnackbar(((Activity) (mContext)).findViewById(android.R.id.content),
                "Something went wrong, please try again later",
                "RETRY",
                0,
                view -> requestData(REQUEST_TYPE_RETRY, mDefaultUrl, true)), 200);

    }

    /**
     * Keeps at most one tracked snackbar: the previous one is dismissed first. The new one is
     * attached to the activity's content view, so mContext must be an Activity.
     */
    private void showSnackBar(String message) {
        hideSnackBar();
        snackbar = MessageHelper.showSnackbar(((Activity) (mContext)).findViewById(android.R.id.content), message, 0);
    }

    /**
     * No message for 0. Otherwise "1 story downloaded" or, for example, "5 stories downloaded".
     */
    private void showSnackBarWithSAction(int newElementCounter, View contentView) {
        if (newElementCounter == 0) return;

        MessageHelper.showLongSnackbar(contentView,
                newElementCounter == 1 ? newElementCounter + " story downloaded" : newElementCounter + " stories downloaded");

    }

    /**
     * Read items keep their relative order and go after all unread ones. Example: [A read, B, C
     * read, D] becomes [B, D, A, C].
     */
    private void sortBriefsForReadStatus(ArrayList<NewsItems.NewsItem> arrList) {


        ArrayList<NewsItems.NewsItem> tempArr = new ArrayList<>();

        Iterator<NewsItems.NewsItem> newsItemIterator = arrList.iterator();
        while (newsItemIterator.hasNext()) {
            NewsItems.NewsItem item = newsItemIterator.next();
            if (BriefDBHelper.isBriefRead(mContext, item)) {
                tempArr.add(item);
                newsItemIterator.remove();
            }
        }

        arrList.addAll(tempArr);


    }

    private void tryPrefetchingInlineAds() {
        if (mContext instanceof Activity) {
            CtnPrefetchHelper.tryPrefetchGlobalInlineAdsIfNeeded(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_BRIEF_LIST, mColombiaTaskId, (Activity) mContext);
        }

    }

    /**
     * Counts every call as a brief_viewed event, even when no path is sent. A path is not sent for
     * positions past the list or for list-ad items. Paths built while the view is not in front are
     * queued for sendAnalyticsOnFront.
     */
    private void updateAnalytics(int position) {

        EventTracker.trackEvent("brief_viewed");

        try {
            if (mBriefItemsList == null) {
                return;
            }
            if (position >= mBriefItemsList.size()) {
                return;
            }
            ListItem listItem = mBriefItemsList.get(position);
            if (listItem == null || listItem.getTemplate() == null || listItem.getTemplate().equalsIgnoreCase("brieflistAd"))
                return;

            Sections.Section selectedSection = BriefStateManager.getInstance().getSelectedSection(mFooterSections);
            String analyticsString =
                    new StringBuilder().append("/home/briefs/")
                            .append(selectedSection == null ? "" : selectedSection.getDefaultname() + "/")
                            .append(listItem.getHeadLine()).append("/")
                            .append(listItem.getId()).append("/")
                            .append(getSource(position)).append("/")
                            .append(mPagerPosition).toString();
            if (isViewInFront){
                AnalyticsManager.getInstance().updateAnalytics(analyticsString, true);
            }else{
                screenViewQueue.add(new AnalyticsManager.AnalyticGtmVariable(analyticsString,null));
            }

        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Pages are found by their position tags. Both neighbours are told they are off front, and the
     * selected page follows this view's own front state, so a hidden section never plays its
     * current item.
     */
    private void updateOnFront(int position) {
        if (mBinding != null) {
            if (mBinding.viewPager != null) {
                View view = mBinding.viewPager.findViewWithTag(position);

                View viewPrevious = mBinding.viewPager.findViewWithTag(position - 1);
                View viewNext = mBinding.viewPager.findViewWithTag(position + 1);
                if (viewPrevious != null && viewPrevious instanceof OnPagerFrontView)
                    ((OnPagerFrontView) viewPrevious).onFront(false);
                if (viewNext != null && viewNext instanceof OnPagerFrontView)
                    ((OnPagerFrontView) viewNext).onFront(false);
                if (view != null && view instanceof OnPagerFrontView)
                    ((OnPagerFrontView) view).onFront(isViewInFront);
            }
        }
    }


    /**
     * Rebuilds the footer strip on every first page load. Footer sections are replaced only when
     * the response carries them, and the first one is marked selected and pointed at the root
     * section's URL through a shallow list copy, so the shared section objects change. When the
     * feed has no footer sections, the strip is bound to the current item's section instead.
     */
    protected void addSectionCarousel(NewsItems response) {
        // defaulting section
        mBinding.containerSections.removeAllViews();
        if (response.getSectionItems() != null) {
            mFooterSections = response.getSectionItems();
        }

        if (response.getSectionItems() != null && !response.getSectionItems
                ().isEmpty()) {
            ArrayList<Sections.Section> clonedSections = (ArrayList<Sections.Section>) response.getSectionItems().clone();

            clonedSections.get(0).setSelection(true);
            clonedSections.get(0).setDefaulturl(mSection.getDefaulturl());
        }

        if (mBriefSectionTabView == null) {
            mBriefSectionTabView = new BriefSectionTabView(mContext);
        }
        mBriefSectionTabView.setSectionItemClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Sections.Section section = (Sections.Section) v.getTag();


                // Clicking the section already shown does nothing.
                if (section != null && !section.equals(BriefStateManager.getInstance().getSelectedSection(mFooterSections))) {
                    onSectionClicked(section, false);
                }
            }
        });
        mBriefSectionTabView.setShareClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPagerPosition is the index of the brief currently shown.
                if (hasSharableContent(mBriefItemsList.get(mPagerPosition))){
                    onShareMenuClicked(mBriefItemsList.get(mPagerPosition));
                }else{
                    showSnackBar("Share not available!");
                }
            }
        });
        if (mBriefSectionTabViewViewHolder == null) {
            mBriefSectionTabViewViewHolder = mBriefSectionTabView.onCreateHolder(mBinding.containerSections, 0);
        }
        mBinding.containerSections.addView(mBriefSectionTabViewViewHolder.itemView);
        mBriefSectionTabView.onBindViewHolder(mBriefSectionTabViewViewHolder, mFooterSections==null ? getNewsSection(): mFooterSections, false);


    }

    /**
     * Entry point after construction. The root feed starts at once without forced refresh. The
     * deep-link fetch follows 500 ms later and sets mDeepLinkItemLoading, which keeps the pager
     * hidden if the feed arrives after it.
     */
    public void initView() {
        initNetworkStateReceiver();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDeepLinkedBrief();
            }
        }, 500);

        requestData(REQUEST_TYPE_FIRST_LOAD, mDefaultUrl, false);

    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        return onPrefetchStatusChangeListener != null;
    }

    /**
     * Forced prefetch ignores whether the page has been in front. Without a valid feed it asks the
     * user to wait instead.
     */
    public void makeForcePrefetchingCall() {
        if (isValidFeedResponse(mFirstPageResponse)&& mSection!=null) {
            mPrefetchManager.setSectionName(mSection.getName());
            mPrefetchManager.initializePrefetchingCall(mFirstPageResponse.getBusinessObj(), true);
        }else{
            showSnackBar(getContext().getString(R.string.wait_msg_brief));
        }
    }

    /**
     * Only needed without footer sections: the strip then shows the current item's section, which
     * changes with each page.
     */
    void notifySectionFooter() {
        if (mFooterSections == null) {
            mBriefSectionTabView.onBindViewHolder(mBriefSectionTabViewViewHolder, getNewsSection(), false);
        }
    }

    /**
     * Undoes the work of initView and initUI. It drops pending callbacks for the current URL, asks
     * for a root feed refresh if another section is shown, and releases the prefetch listener,
     * refresh timer and ad task. Receiver unregistration is wrapped because it throws if the
     * receiver was never registered.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (networkStateReceiver != null) {
                mContext.unregisterReceiver(networkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FeedManager.getInstance().removeCallBacks(mDefaultUrl.hashCode());
        refreshBriefRootFeed();
        removePrefetchListener();
        TimerManager.getInstance().unRegister(this);
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);

        try {
            if (briefRefreshReceiver != null) {
                mContext.unregisterReceiver(briefRefreshReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the host brings this section forward or away. Leaving clears deep-link data, and
     * the source is recomputed. isViewInFront is set before updateOnFront so the current page gets
     * the right state. Coming forward offers retry for a failed first load, starts prefetch and
     * sends queued analytics. Leaving cancels delayed snackbars.
     */
    @Override
    public void onFront(boolean isOnFront) {
        if (mContext instanceof ToolBarActivity) {
            ((ToolBarActivity) mContext).changeBriefFooterVisibility(isOnFront);
        }

        if (!isOnFront) {
            resetDeepLinkData();
        }
        setSource(isOnFront);

        BriefBaseItemView view = (BriefBaseItemView) mBinding.viewPager.findViewWithTag(0);
        if (view != null) {
            view.onViewLoaded(isOnFront);
        }

        view = (BriefBaseItemView) mBinding.viewPager.findViewWithTag(1);
        if (view != null) {
            view.onViewLoaded(isOnFront);
        }

        isViewInFront = isOnFront;
        updateOnFront(mPagerPosition);

        Log.d("BRIEF","isOnFront - "+isOnFront);
        if (isViewInFront) {

            if (isFirstPageLoaded && !isValidFeedResponse(mFirstPageResponse)) {
                showRetrySnackBar();
            }
            if (mContext instanceof ToolBarActivity) {
                ((ToolBarActivity) mContext).setFooterAdView(null);
            }
            if (onPrefetchStatusChangeListener != null) {
                onPrefetchStatusChangeListener.onStateChange(PrefetchManager.PrefetchStatus.PREFETCH, mScreenTitle, 0);
            }
            viewAlreadyCameToFront = true;
            makePrefetchingCall();
            sendAnalyticsOnFront();
            DFPAdBooster.getInstance().prefetchNextProbableSectionAds(mSection);
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

        }
    }

    /**
     * The refresh timer runs only while the list is visible. It is rescheduled from the shown
     * feed's timestamp, so the remaining time counts from that fetch.
     */
    @Override
    protected void onListVisibilityChanged(boolean isPageVisible) {
        if (isPageVisible) {
            if (!TextUtils.isEmpty(lastFetchTime)) {
                TimerManager.getInstance().schedule(lastFetchTime,
                        mNewCacheTimeMins * 60 * 1000L,
                        this);
            }
            if (mSection != null) {
                Log.d("AutoRefresh"+mSection.getDefaultname(), "onVisibilityChanged --- "  + " Visible - " + mSection.getDefaultname() + " Expiry Time: " + mNewCacheTimeMins);
            }
        } else {
            TimerManager.getInstance().unRegister(this);
            if (mSection != null) {
                Log.d("AutoRefresh"+mSection.getDefaultname(), "onVisibilityChanged --- "  + " Gone - " + mSection.getDefaultname());
            }

        }
    }

    @Override
    public void onPagerViewDestroyed() {
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
    }

    /**
     * Requests the page after mCounter: if mCounter is 2, page 3. It forces a network fetch only
     * when the first page itself came from the network.
     */
    protected void onPaginationCall() {
        int modifiedPageCount = mCounter + 1;
        boolean refreshData = mFirstPageResponse != null && !mFirstPageResponse.isDataFromCache();
        requestNewData(REQUEST_TYPE_PAGINATION,
                URLUtil.getPaginationUrl(mDefaultUrl, modifiedPageCount),
                modifiedPageCount,
                refreshData);

    }

    /**
     * Only when online is the adapter dropped, so a new one is built for the refreshed feed.
     * Offline, the existing adapter and list stay in place if the request fails.
     */
    @Override
    public void onRefresh() {

        hideNewStoriesSnackBar();
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("pull_to_refresh",
                "/home/" + mSection.getName(), "None");
        if (NetworkUtil.hasInternetAccess(mContext)) {
            customVerticalViewPagerAdapter = null;
        }
        Log.d("ADAPTERNULL", "520");
        reset();
        requestData(REQUEST_TYPE_PULL_TO_REFRESH, mDefaultUrl, true);
    }

    /**
     * Shares the headline with both URLs, then sends a GA event whose label is "briefs/", the
     * saved section's name (or null), template, headline, id and current position.
     */
    public void onShareMenuClicked(NewsItems.NewsItem newsItem) {
        String title = newsItem.getHeadLine();
        String shareUrl = newsItem.getShareUrl();
        String msidUrl = URLUtil.formFeedUrl(newsItem);
        String shortTitle = "";
        ShareUtil.share(mContext, title, shareUrl, newsItem.getWebUrl(), "list", msidUrl, shortTitle);

        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent
                ("Share",  "briefs-bottom-plug", "briefs/"+(!BriefStateManager.getInstance().hasSelectedSection(mFooterSections) ? null: BriefStateManager.getInstance().getSelectedSection(mFooterSections).getName())
                        +"/"+newsItem.getTemplate()+"/"+ newsItem.getHeadLine()+"/" + newsItem.getId() + "/" + mPagerPosition);

    }

    /**
     * Reacts only to PREFETCHED, reporting how many items were downloaded. Other statuses are
     * ignored.
     */
    @Override
    public void onStateChange(PrefetchManager.PrefetchStatus status, String sectionName, int perCount) {
        switch (status) {
            case PREFETCHED:
                showSnackBarWithSAction(perCount, ((Activity) (mContext)).findViewById(android.R.id.content));
                break;
        }
    }

    /**
     * Fires after mNewCacheTimeMins from the last fetch time and starts a silent refresh of the
     * current feed's first page.
     */
    @Override
    public void onTimeExpired(final CustomTimer customTimer) {
        refreshData();
    }

    @Override
    public void onCancel(CustomTimer customTimer) {

    }

    /**
     * Makes this view its own prefetch listener. That enables isPrefetchAvailableOnSection and the
     * network-state status updates, until onDetachedFromWindow clears the listener.
     */
    public void setPrefetchListener() {

        onPrefetchStatusChangeListener = this;
        if (mPrefetchManager != null) {
            mPrefetchManager.setOnPrefetchStatusChangeListener(this);

        }
    }


    private enum NetworkState {
        INITIALIZE,
        ON,
        OFF
    }

    /**
     * Must be set before initView, which fetches the item 500 ms later. setLastSelectedBrief keeps
     * the pager at the head while it is set.
     */
    public void setToDeepLinkItem(NewsItems.NewsItem vdoItem) {
        mToDeepLinkItem = vdoItem;
    }

}
