/*
 * Shows one section of a news feed as a scrollable view. It fetches the section feed through
 * FeedManager and renders it as a multi-row recycler list, a single HTML page or a list of
 * sub-sections, depending on what the parsed NewsItems contain. requestData loads page one and
 * hands it to onFirstRequestSuccess, which sets listMode and calls populateView. requestNewData
 * serves both timer-driven refreshes, compared against the old data in handleDataUpdate, and later
 * pages, which are appended. mArrListAdapterParam is the shared row list the adapter renders;
 * header ad, offline, load-more and ad rows are spliced into it, and mCollection mirrors its news
 * items. Window, front and lifecycle callbacks start and stop the refresh timer, pause, resume or
 * destroy ads, and unregister receivers.
 */
package com.sybezo.reader.app.common.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.managers.UserBehaviorManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.OnLoadMoreListener;
import com.obbenor.recyclerview.OnPullToRefreshListener;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.interfaces.OverflowMenuListener;
import com.sybezo.reader.app.common.managers.PrefetchManager;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.BaseMrecAdView;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.common.views.SectionBubbleView;
import com.sybezo.reader.app.common.views.SectionListItem;
import com.sybezo.reader.app.common.views.TOISearchView;
import com.sybezo.reader.app.common.webkit.webview.HTMLItemView;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.ColombiaAllAdRequestView;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.BaseColombiaHeaderFooterAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.app.features.ads.dfp.DFPAdBooster;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.ImpressionManager;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpMrecAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.app.features.ctnpersonalisation.list.ListDataHelper;
import com.sybezo.reader.app.features.detail.prime.GaForPrimePlug;
import com.sybezo.reader.app.features.detail.prime.views.PRNudgeView;
import com.sybezo.reader.app.features.detail.views.DummyView;
import com.sybezo.reader.app.features.home.logging.FirebaseMessageLogger;
import com.sybezo.reader.app.features.home.logging.ResponseLogger;
import com.sybezo.reader.app.features.home.logging.imp.list.ListResponseLogFilter;
import com.sybezo.reader.app.features.home.logging.imp.list.ListResponseLogFormatter;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetListCallback;
import com.sybezo.reader.app.features.news.NewsItemView;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Pagination;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiListWrapperView extends BaseView implements OnPagerFrontView, MixedWidgetListCallback, TimerListener, MixedPartnersAdListener, LifecycleObserver, OnCTNAdProcessListener, PrefetchManager.OnPrefetchStatusChange {
    /**
     * Cap applied in initRecyclerPool to the shared recycled-view pool entry keyed by
     * NewsItemView.class.hashCode().
     */
    private static final int DEFAULT_POOL_COUNT = 20;
    protected static String TAG = "MultiListWrapperView";
    /**
     * Listeners told of LOADING and LOADED through updateAndNotifyState. They are added and
     * removed only through registerListStateCallback and unRegisterListStateCallback, which both
     * ignore null.
     */
    protected final ArrayList<MultiListCallback> multiListCallbackArrayList = new ArrayList();
    protected FragmentActivity mContext;
    protected ViewGroup mListContainer;
    protected ViewGroup mSectionsContainer;
    protected ViewGroup mListTabContainer;
    protected ViewGroup mCityContainer;
    protected ProgressBar list_progressBar;
    protected ImageView img_NoDataFound;
    protected TextView tvNoDataFound;
    protected TextView tvNoDataFound2;
    protected TextView tv_oops;
    protected TextView tv_try_again;
    protected TextView tv_textResponse;
    protected View dummy_view_select_photos;
    protected Class<?> mModelClass;
    // ArrayList of Adapter params
    protected ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Flat list of the news items currently shown. setAdapterParams hands this same list to every
     * item through setNewsCollection, and updateCollection refills it in place, so those
     * references stay current.
     */
    protected List<BusinessObject> mCollection;

    /**
     * Scratch reference to the most recently built row. Several methods overwrite it, so it does
     * not point to any particular row for long.
     */
    protected AdapterParams mAdapterParam;
    /**
     * A null adapter means the list has not been built. populateListView then builds a fresh
     * adapter, and onDefaultRequestFailed and onFeedResponseNoNetwork use null to choose
     * full-screen error or offline views over an inline message.
     */
    protected FilterableAdapter mMultiItemRowAdapter;
    protected LinearLayout ll_somethingWentWrong;
    protected IRefreshListener iRefreshListener;
    /**
     * Ad unit configuration copied from the feed's getListItemAds in addHeaderAd. While it is
     * null, addFooterAd clears the activity footer instead of requesting one.
     */
    protected DetailAdItem detailAdItem;
    protected PrefetchManager mPrefetchManager;
    protected OverflowMenuListener bookMarkListener;
    protected String mUrl, mScreenTitle;
    protected MultiItemListView mMultiItemListView;
    protected LinearLayout ll_NoDataFound;
    protected View viewReference = null;
    /**
     * Last connectivity seen by onNetworkStateChanged. It starts as INITIALIZE so the first check
     * always runs, and onNetworkSwitchToOffline and onNetworkSwitchToOnline set it to OFF or ON.
     */
    protected NetworkState netwokState = NetworkState.INITIALIZE;
    protected BusinessObject mBusinessObject;

    protected GaForPrimePlug gaForPrimePlug;
    protected GaForPrimePlug gaForPrimeNudge;

    protected Sections.Section mSection;

    protected TemplateUtil mTemplateUtil;

    /**
     * Gate for updatePaginationCall; when false, pagination screen views are neither sent nor
     * queued.
     */
    protected boolean isToReportGA = true;

    protected View viewOfflineBackgroundfull;
    /**
     * Item views implementing ListStateCallback, collected as getItemView creates them. Only
     * onPullToRefresh clears the list, so it keeps growing as rows are built.
     */
    protected ArrayList<ListStateCallback> listStateCallbackArrayList = new ArrayList<>();
    /**
     * Chosen by setListMode from the feed. populateView and onNetworkStateChanged branch on it,
     * and it stays UNDEFINED until a feed has been bound.
     */
    protected LIST_MODE listMode = LIST_MODE.UNDEFINED;
    /**
     * Newest refresh response waiting to be shown. setNewData and the new-stories reload button
     * bind it.
     */
    protected FeedResponse cachedResponse;
    /**
     * Timestamp of the response on screen. The auto-refresh timer is scheduled from it, with
     * mNewCacheTimeMins as the period.
     */
    protected String lastFetchTime = null;
    private View ll_NewStories;
    protected boolean isAdDataLoaded = false;
    /**
     * Answers the local broadcast "Call.Snackbar", registered in the three-argument constructor,
     * by offering to turn off video autoplay.
     */
    BroadcastReceiver snackbarReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            callSnackbar();
        }
    };
    /**
     * How many seconds the new-stories banner stays visible. The constructor replaces this default
     * of 3 with the remote config value "new_stories_seconds".
     */
    private long mNewStoriesTimes = 3l;
    private String currentSectionPath = "";
    /**
     * Caching time for the default first-page request: 1440 * 365 = 525,600 minutes.
     * mNewCacheTimeMins (3) is used for auto-refresh and pagination requests and as the timer
     * period of 3 * 60 * 1000 = 180,000 ms.
     */
    private int mCacheTimeMins = 1440 * 365;
    private int mNewCacheTimeMins = 3;
    /**
     * Page count from the first feed that carries pagination; -1 until then. isToLoadNextPage
     * never lets page 1 or higher pass while it is -1.
     */
    private int mTotalPages = -1;
    private String gaUserTimingCategory = "Home_Tabs";
    private boolean showFullScreenOffline = false;
    protected boolean isRequestDataCompleted;
    /**
     * Reacts to connectivity broadcasts. It is registered in initNetworkStateReciever and
     * unregistered in onDetachedFromWindow.
     */
    protected BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    private STATE mListState = STATE.LOADING;
    /**
     * Key used to reset and destroy this view's ads in TOIColombiaAdManager and to build ad
     * request ids. The single-argument constructor sets it to the hash code; setColombiaAdManager
     * replaces it with title plus hash code.
     */
    protected String mColombiaTaskId;
    private String GASuffix;
    private boolean timerStarted = false;
    private PublisherAdView mPublisherHeaderAd;
    /**
     * First-page response currently bound. isFirstPageFresh reads it to decide whether pagination
     * requests force a network refresh.
     */
    private FeedResponse mFirstPageResponse;
    /**
     * Keeps the list to a single load-more row. showLoadMoreView sets it and hideLoadMoreView
     * clears it.
     */
    private boolean isLoadMoreShowing = false;
    private String readSavedStoriesText;
    /**
     * Index of the prime plug row within the page list it was built from, or -1.
     * evaluateGaForPrimePlug compares it with the visible adapter positions.
     */
    protected int mPrimeIndex = -1;
    protected int mPrimeNudgeIndex = -1;
    /**
     * Non-null only after setPrefetchListener, which stores this view.
     * isPrefetchAvailableOnSection and the prefetch status callbacks depend on it.
     */
    protected PrefetchManager.OnPrefetchStatusChange onPrefetchStatusChangeListener;
    private String backgroundPaginationUrl;
    private boolean isPrimePlugAlreadyInViewPort = false;
    private boolean isPrimeNudgeAlreadyInViewPort;
    private boolean cacheCall;
    /**
     * Pagination screen views recorded while the view is not in front. sendQueuedAnalytics sends
     * and clears them on the next onFront.
     */
    private ArrayList<AnalyticsManager.AnalyticGtmVariable> screenViewQueue = new ArrayList<>();
    private TOISearchView mSearchView;
    /**
     * Ad refresh state machine: DEFAULT, then MODIFIABLE once addHeaderAd runs, then REFRESHABLE
     * once the view is in front. onFront refreshes ads only in REFRESHABLE.
     */
    private AdLoaderUtils.AD_REFRESHABLE_STATE mAdRefreshableState = AdLoaderUtils.AD_REFRESHABLE_STATE.DEFAULT;
    private ResponseLogger responseLogger = new ResponseLogger(new ListResponseLogFilter(), new ListResponseLogFormatter(), new FirebaseMessageLogger());
    private boolean isToLogUserTimings;
    /**
     * Set by onFront or setOnFront. offlineManagerCall starts prefetching only after this is true.
     */
    private boolean viewAlreadyCameToFront;
    /**
     * Updated on every onFront call. It gates footer ads, ad refreshability and whether pagination
     * analytics are sent now or queued.
     */
    private boolean isViewOnFront;
    private Snackbar snackbar;

    /**
     * Sets only the context and a task id, without inflating the layout, so every view field stays
     * null on this path.
     */
    public MultiListWrapperView(FragmentActivity context) {
        super(context);
        mColombiaTaskId = String.valueOf(hashCode());
        mContext = context;
    }

    /**
     * The order matters: setSection must run before setColombiaAdManager so the task id includes
     * the screen title and TemplateUtil gets the section. The layout must be inflated before
     * initMulitiListView and the other lookups. TemplateUtil receives whatever iRefreshListener
     * holds at this point.
     */
    public MultiListWrapperView(FragmentActivity context, Sections.Section section, Class<?> modelClass) {
        super(context);
        // Unregistered together with networkStateReceiver in onDetachedFromWindow.
        LocalBroadcastManager.getInstance(context).registerReceiver(snackbarReceiver, new IntentFilter("Call.Snackbar"));
        if (section != null) {
            setSection(section);
        }
        this.mContext = context;
        if (mContext != null && mContext.getLifecycle() != null) {
            // Makes onViewDestroyed run on the activity's ON_DESTROY event; onViewDestroyed
            // removes the observer again.
            mContext.getLifecycle().addObserver(this);
        }
        readSavedStoriesText = getResources().getString(R.string.read_saved_stories);
        setColombiaAdManager();
        this.mModelClass = modelClass;
        viewReference = mInflater.inflate(R.layout.view_wrapper_multi_list, this, true);
        mListContainer = viewReference.findViewById(R.id.list_container);
        mSectionsContainer = viewReference.findViewById(R.id.container_sections);
        mListTabContainer = viewReference.findViewById(R.id.list_tab);
        mCityContainer = viewReference.findViewById(R.id.container_city);
        list_progressBar = viewReference.findViewById(R.id.list_progressBar);
        dummy_view_select_photos = viewReference.findViewById(R.id.dummy_view_select_photos);
        initMulitiListView();
        setRecyclerViewDecoration();
        mCollection = new ArrayList<>();
        mPrefetchManager = new PrefetchManager();
        setCurrentSectionPath(mSection);
        // The remote value is read as seconds; showNewStoriesButton multiplies it by 1000 for the
        // hide delay.
        mNewStoriesTimes = FirebaseRemoteConfig.getInstance().getLong("new_stories_seconds");
    }

    /**
     * Puts a loaded header ad row at the top, or just below the offline row. Stale header rows,
     * including the DummyView placeholder from addHeaderAd, are removed first, so at most one
     * header shows. Then the previous header ad is destroyed; onPartnerAdSuccess stores the new
     * one only after this call.
     */
    private void addHeaderToList(AdapterParams params) {
        if (mArrListAdapterParam == null || mArrListAdapterParam.isEmpty())
            return;
        removeDuplicateHeader();
        // If the list held nothing but header rows, removing them leaves it empty and no header is
        // inserted.
        if (mArrListAdapterParam.isEmpty()) return;
        // Example: [Offline, Dummy, News] becomes [Offline, News] after removal, so the index is 1
        // and the result is [Offline, Header, News].
        int index = mArrListAdapterParam.get(0).getItemView() instanceof OfflineItemView ? 1 : 0;
        mArrListAdapterParam.add(index, params);
        mMultiItemRowAdapter.notifyItemRangeHasChanged(index, index + 1);
        AdHelper.destroyDFPAd(mPublisherHeaderAd);
    }

    /**
     * Puts the offline row at index 0 only when row 0 is not already one and the list has rows.
     * The prefetch listener hears PREFETCH_NO_INTERNET in every case. The row's data object is the
     * string "offline_view", which removeOfflineViewFromList matches.
     */
    private void addOfflineViewToList() {
        if (mArrListAdapterParam != null && !mArrListAdapterParam.isEmpty()
                && !(mArrListAdapterParam.get(0).getItemView() instanceof OfflineItemView)) {
            mAdapterParam = new AdapterParams("offline_view", new OfflineItemView(mContext));
            mAdapterParam.setNumCols(1);
            mArrListAdapterParam.add(0, mAdapterParam);
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        if (onPrefetchStatusChangeListener != null) {
            onPrefetchStatusChangeListener.onStateChange(PrefetchManager.PrefetchStatus.PREFETCH_NO_INTERNET, mScreenTitle, 0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("onWindowFocusChanged", "" + hasWindowFocus);
    }

    /**
     * Offers a DISABLE action that writes false to the AUTO_PLAY_VIDEO preference asynchronously.
     */
    private void callSnackbar() {
        MessageHelper.showSnackbar(getSnackBarAnchorView(), "Videos autoplay by default", "DISABLE", Snackbar.LENGTH_LONG,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "AUTO_PLAY_VIDEO", false);
                    }
                });
    }

    /**
     * Returns false, hiding the item, only when the user is a prime user and the content status
     * equals "hideToPrime" ignoring case. A null item or null status keeps the item.
     */
    private boolean checkForHideToPrimeCSFlag(@Nullable NewsItems.NewsItem newsItem) {
        if (newsItem == null || newsItem.getContentStatus() == null) return true;
        return (!TOIPrimeUtil.getInstance().isPrimeUser()
                || !"hideToPrime".equalsIgnoreCase(newsItem.getContentStatus()));
    }

    /**
     * Releases the header ad, every ad under this task id and each MRec row's ads. onViewDestroyed
     * calls it, whereas detaching from the window only pauses ads.
     */
    private void destroyAds() {
        if (mSection != null) {
            Log.d("LifeCycle", "onViewDestroyed for section:" + mSection.getName());
        }
        if (mPublisherHeaderAd != null) {
            if (mSection != null) {
                Log.d("AdManagerHeader", "Header Ad Destroyed for section:" + mSection.getName());
            }
            AdHelper.destroyDFPAd(mPublisherHeaderAd);
            mPublisherHeaderAd = null;
        }
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
        destroyDfpMRecAds();
    }

    /**
     * Walks all rows and asks every BaseMrecAdView to destroy its ads; null rows or views are
     * skipped.
     */
    private void destroyDfpMRecAds() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {
                if ((mArrListAdapterParam.get(index) != null) && (mArrListAdapterParam.get(index).getItemView() != null)) {
                    if ((mArrListAdapterParam.get(index).getItemView()) instanceof BaseMrecAdView) {
                        BaseMrecAdView view = (BaseMrecAdView) (mArrListAdapterParam.get(index).getItemView());
                        view.destroyMrecAds();
                    }
                }
            }
        }
    }

    /**
     * Fires the nudge analytics once each time the nudge enters the visible range. Example: nudge
     * index 5 with 0..4 visible clears the flag; scrolling to 3..8 fires once, and further scrolls
     * within that range do not fire again.
     */
    private void fireNudgeGA(int last, int first) {
        if (mPrimeNudgeIndex != -1 && first <= mPrimeNudgeIndex && mPrimeNudgeIndex <= last) {
            if (!isPrimeNudgeAlreadyInViewPort) {
                isPrimeNudgeAlreadyInViewPort = true;
                if (gaForPrimeNudge != null) {
                    gaForPrimeNudge.fireGa();
                }
            }
        } else {
            isPrimeNudgeAlreadyInViewPort = false;
        }
    }

    /**
     * Same once-per-entry rule for the prime plug row. onFront clears isPrimePlugAlreadyInViewPort
     * so the event can fire again on each return to front.
     */
    private void firePrimeBlockerGA(int last, int first) {
        if (mPrimeIndex != -1 && first <= mPrimeIndex && mPrimeIndex <= last) {
            if (!isPrimePlugAlreadyInViewPort) {
                isPrimePlugAlreadyInViewPort = true;
                if (gaForPrimePlug != null) {
                    gaForPrimePlug.fireGa();
                }
            }
        } else {
            isPrimePlugAlreadyInViewPort = false;
        }
    }

    /**
     * Finds the row of the ad placeholder whose NewsItem position string equals the given id,
     * ignoring case. onCTNAdSuccess passes the ad request id, which must match the position string
     * set in setAdapterParams. Returns NO_POSITION when nothing matches or no adapter or rows
     * exist.
     */
    private int getColombiaAdPosition(String position) {
        if (mMultiItemRowAdapter != null && mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {
                AdapterParams params = mArrListAdapterParam.get(index);
                if (params != null)
                    if ((params.getItemView() instanceof ColombiaAllAdRequestView) || (params.getItemView() instanceof BaseColombiaListView)) {
                        // Casts without a type check, so every row with these ad views must carry
                        // a NewsItem as its data.
                        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) params.getDataObject();
                        if (newsItem != null && !TextUtils.isEmpty(newsItem.getPosition()) && newsItem.getPosition().equalsIgnoreCase(position)) {
                            return index;
                        }
                    }
            }
            return Constants.NO_POSITION;
        } else {
            return Constants.NO_POSITION;
        }
    }

    /**
     * Returns null, meaning nothing extra, when the item has no default items or no template. A
     * "mixedwidgetslider" becomes one synthetic "mixedetimesslider" item holding all its defaults,
     * so they render as a single slider row; any other template contributes its defaults as
     * separate rows.
     */
    private ArrayList<NewsItems.NewsItem> getExpandableItemsForTemplate(NewsItems.NewsItem newsItem) {
        if (newsItem.getDefaultItems() == null || TextUtils.isEmpty(newsItem.getTemplate())) return null;
        switch (newsItem.getTemplate()) {
            case "mixedwidgetslider":
                ArrayList<NewsItems.NewsItem> sliderItems = new ArrayList<>();
                NewsItems.NewsItem etSlider = new NewsItems.NewsItem();
                etSlider.setTemplate("mixedetimesslider");
                etSlider.setItems(newsItem.getDefaultItems());
                sliderItems.add(etSlider);
                return sliderItems;
            default:
                return newsItem.getDefaultItems();
        }
    }

    /**
     * The row's data object is the string "Load More", which getLoaderPosition searches for.
     */
    public static AdapterParams getLoadMoreAdapterParam(Context context) {
        LoadMoreView loadMore = new LoadMoreView(context);
        AdapterParams loadMoreParams = new AdapterParams("Load More", loadMore);
        loadMoreParams.setNumCols(1);
        return loadMoreParams;
    }

    /**
     * Key for ImpressionManager sessions; it is empty when there is no section or the name is
     * empty.
     */
    @NonNull
    private String getSessionName() {
        if (mSection != null && !TextUtils.isEmpty(mSection.getName())) {
            return mSection.getName();
        }
        return "";
    }

    /**
     * Called for a non-pagination refresh. A null oldData leaves nothing to compare, so the
     * response is bound at once. Otherwise the response is bound only if, for the current
     * listMode, news ids, section lists or the default section changed. The MULTI_ITEM branch may
     * show the new-stories banner instead.
     */
    private void handleDataUpdate(FeedResponse response, NewsItems oldData, NewsItems businessObject) {
        // Dereferences mModelClass, so a null model class throws NullPointerException here before
        // any state changes.
        mModelClass.getClass();
        boolean isManualRefresh = (oldData == null);

        if (isManualRefresh) {
            cachedResponse = response;
            setNewData();
        } else {

            // Update new data only if onscreen data is refreshed with actual network call
            if (listMode == LIST_MODE.MULTI_ITEM) {
                if (isNewsListRefreshed(oldData.getArrlistItem(), businessObject.getArrlistItem())) {
                    cachedResponse = response;
                    updateViewForNewData();
                }
            } else if (listMode == LIST_MODE.SECTION_LISTING) {
                if (isSectionsRefreshed(oldData.getSectionItems(), businessObject.getSectionItems())) {
                    cachedResponse = response;
                    setNewData();
                }
            } else if (listMode == LIST_MODE.SINGLE_ITEM) {
                if (isDefaultSectionRefreshed(oldData, businessObject)) {
                    cachedResponse = response;
                    setNewData();
                }
            }

            // Update or add Section Carousel if list is refreshed with new data
            if (listMode == LIST_MODE.MULTI_ITEM
                    || (listMode == LIST_MODE.SINGLE_ITEM && isSectionsRefreshed(oldData.getSectionItems(), businessObject.getSectionItems()))) {
                cachedResponse = response;
                addSectionCarouselIfRequired(businessObject);
            }
        }
    }

    /**
     * False for a null item or empty template; otherwise an exact, case-sensitive lookup in
     * templates.
     */
    private boolean hasTemplateIn(@Nullable NewsItems.NewsItem newsItem, @NonNull List<String> templates) {
        if (newsItem == null) return false;
        String template = newsItem.getTemplate();
        if (TextUtils.isEmpty(template)) return false;
        return templates.contains(template);
    }

    private void hideNewStoriesButton() {
        if (ll_NewStories != null) ViewAnimationUtils2.hide(ll_NewStories);
    }

    /**
     * A ViewStub can be inflated only once, since it leaves the hierarchy afterwards.
     * showNoDataFound therefore calls this only while ll_NoDataFound is null.
     */
    private void inflateNoDataLayout() {
        Log.d(TAG, "inflateNoDataLayout: ");
        ViewStub viewStub = findViewById(R.id.vs_no_data);
        viewStub.setLayoutResource(R.layout.no_data_layout);
        View inflated = viewStub.inflate();
        ll_NoDataFound = inflated.findViewById(R.id.ll_NoDataFound);
        img_NoDataFound = inflated.findViewById(R.id.img_NoDataFound);
        tvNoDataFound = inflated.findViewById(R.id.tvNoDataFound);
        tvNoDataFound2 = inflated.findViewById(R.id.tvNoDataFound2);
    }

    /**
     * Creates a new list view with an empty row list and a null adapter, so the next
     * populateListView builds the adapter from scratch. Crashes the list reports are logged and
     * send the user to the home page. Each time scrolling stops, the prime analytics check runs.
     */
    private void initMulitiListView() {
        mMultiItemListView = new MultiItemListView(mContext);
        mArrListAdapterParam = new ArrayList<>();
        mMultiItemRowAdapter = null;
        mMultiItemListView.setOnCrashObservedListener(new MultiItemListView.OnCrashObservedListener() {
            @Override
            public void onCrashObserved(Exception e) {
                ToiCrashlyticsUtil.logException(e);
                ActivityLaunchHelper.openHomePage(mContext);
            }


        });
        mMultiItemListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    evaluateGaForPrimePlug();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Builds the adapter and wires pagination and pull-to-refresh. addHeaderAd runs before the
     * rows are handed to the adapter, so the header placeholder sits at index 0 from the start.
     * The list's view is then moved into mListContainer, and the shared recycled-view pool is
     * attached.
     */
    private void initMultiListAdapter(BusinessObject businessObject) {
        mMultiItemRowAdapter = buildAdapter();

        mMultiItemListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMoreData(int currentPage) {
                Log.d("PAGINATION", " TotalPages:" + mTotalPages);
                // Example: with mTotalPages 5, page 5 is requested from
                // URLUtil.getPaginationUrl(mUrl, 5), while page 6 turns load-more off for good.
                if (isToLoadNextPage(currentPage))
                    onPagination(URLUtil.getPaginationUrl(mUrl, currentPage), currentPage);
                else
                    mMultiItemListView.disableLoadMore();
            }
        });


        mMultiItemListView.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onPulltoRefreshCalled() {
                onPullToRefresh();
            }
        });

        addHeaderAd();
        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mMultiItemListView.setAdapter(mMultiItemRowAdapter);
        if (mListContainer != null) {
            try {
                mListContainer.removeAllViews();

                // A view can have only one parent, so the list view is detached from any earlier
                // container before addView.
                if (mMultiItemListView != null && mMultiItemListView.getPopulatedView() != null && mMultiItemListView.getPopulatedView().getParent() != null) {
                    ((ViewGroup) mMultiItemListView.getPopulatedView().getParent()).removeView(mMultiItemListView.getPopulatedView());
                }

                showListContainer(true);
                mListContainer.addView(mMultiItemListView.getPopulatedView());
            } catch (Exception e) {
                initMulitiListView();
                populateListView(businessObject);
                ToiCrashlyticsUtil.logException(e);
            }
        }
        initRecyclerPool();
    }

    /**
     * Inflates the new-stories banner stub once; ll_NewStories then points at the inner
     * ll_snackBar layout.
     */
    private void initNewStoriesView() {
        ViewStub snackBarStub = viewReference.findViewById(R.id.snackbar_new_stories);
        ll_NewStories = snackBarStub.inflate();
        ll_NewStories = ll_NewStories.findViewById(R.id.ll_snackBar);
        TextView tv_action = ll_NewStories.findViewById(R.id.tv_action);
        tv_action.setText(R.string.reload);
        TextView tv_message = ll_NewStories.findViewById(R.id.tv_message);
        tv_message.setText(R.string.new_stories_available);

        ll_NewStories.findViewById(R.id.tv_action).setVisibility(VISIBLE);
        ll_NewStories.findViewById(R.id.tv_action).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload empties the rows and nulls the adapter, so populateListView rebuilds the
                // whole list from cachedResponse. resetAds makes the ad slots request fresh ads.
                mCollection.clear();
                mArrListAdapterParam.clear();
                mMultiItemRowAdapter = null;
                lastFetchTime = cachedResponse.getTimeStamp();
                mFirstPageResponse = cachedResponse;
                mMultiItemListView.resetList();
                hideNewStoriesButton();
                resetAds();
                if (cachedResponse != null) {
                    populateListView(cachedResponse.getBusinessObj());
                }
            }
        });
    }

    /**
     * Note the result is true when the old and new default sections differ.
     */
    private boolean isDefaultSectionRefreshed(NewsItems oldData, NewsItems newData) {

        // Both null gives false and only the new one present gives true. Otherwise the result
        // depends on Section.equals, not on identity.
        Sections.Section oldDefaultSection = oldData.getDefaultSection();
        Sections.Section newDefaultSection = newData.getDefaultSection();

        if (oldDefaultSection == null) return newDefaultSection != null;

        return !oldDefaultSection.equals(newDefaultSection);
    }

    /**
     * Templates treated as featured when modifyForUnavailableItems moves an item to the top; the
     * comparison is exact.
     */
    private boolean isFeaturedContent(@Nullable NewsItems.NewsItem newsItem) {
        List<String> templates = Arrays.asList("news", "video", "ls",
                "livetv", "html", "htmlview");
        return hasTemplateIn(newsItem, templates);
    }

    /**
     * Pagination requests force a network refresh only when page one came from the network. After
     * a cached page one, later pages are requested without forcing.
     */
    private boolean isFirstPageFresh() {
        return mFirstPageResponse != null && !mFirstPageResponse.isDataFromCache();
    }

    /**
     * Requests the header ad only for list feeds without section items, and only when ad
     * configuration exists. The keyword comes from the "secion_name" preference, and the request
     * id is the task id plus the header unit plus "_1". This view is the listener, so the result
     * arrives in onPartnerAdSuccess or onPartnerAdFailed.
     */
    private void loadHeaderAd() {
        if (isToLoadHeaderAd() && (mBusinessObject != null && mBusinessObject instanceof NewsItems)) {
            NewsItems newsItems = (NewsItems) mBusinessObject;
            if (newsItems.getSectionItems() == null && detailAdItem != null) {
                String sectionName = TOISharedPreferenceUtil.getStringPrefrences(mContext, "secion_name");
                String sectionWithSponsor = "";
                if (mSection != null) {
                    Log.d("AdManagerHeader", "Call made for Section:" + mSection.getName());
                    sectionWithSponsor = (TextUtils.isEmpty(mSection.getName())) ? "" : mSection.getName();
                }
                DFPAdController.getInstance().requestAd(new com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest.AdRequestBuilder(new PublisherAdView(TOIApplication.getAppContext()),
                        detailAdItem.getHeader(), 1)
                        .setContentUrl(detailAdItem.getSecurl())
                        .setKeyword(sectionName)
                        .setCtnAdCode(detailAdItem.getCtnHeader())
                        .setAdListener((MixedPartnersAdListener) this)
                        .setActivity(mContext)
                        .setAdSizeFromFeed(detailAdItem.getHeaderSizes())
                        .setFanAdCode(detailAdItem.getFanHeader())
                        .setLogTitle(mScreenTitle)
                        .setRequestId(mColombiaTaskId + "_" + detailAdItem.getHeader() + "_1")
                        .setViewInFront(isViewOnFront)
                        .setTaksId(hashCode())
                        .setLogTitle("HEADER " + sectionWithSponsor)
                        .build());
            }
        }
    }

    /**
     * Starts a non-forced prefetch only when a prefetch listener is set, a feed is bound and a
     * section exists.
     */
    private void makeOfflineCall() {
        if (isPrefetchAvailableOnSection() && mBusinessObject != null && getSection() != null) {
            mPrefetchManager.setSectionName(getSection().getName());
            mPrefetchManager.initializePrefetchingCall(mBusinessObject, false);
        }
    }

    /**
     * Only for the section with id "City-02": removes the first sub-section whose id equals the
     * saved city section, at most one entry. Nothing changes when no city is saved.
     */
    private void modifycrousalList(ArrayList<Sections.Section> subSectionList) {
        Sections.Section citySec = CityGeoUtil.getSaveCitySection(mContext);
        if (citySec == null) return;
        for (int i = 0; i < subSectionList.size(); i++) {
            if ("City-02".equalsIgnoreCase(mSection.getSectionId())) {
                if (citySec.getSectionId().equalsIgnoreCase(subSectionList.get(i).getSectionId())) {
                    subSectionList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Adds the load-more row at once, sends the request 10 ms later and stops any fling at 100 ms,
     * so the list does not scroll past the new spinner.
     */
    private void onPagination(final String url, final int pageNumberToBeLoaded) {
        // Load More Data.
        Log.d("PAGINATION", "MultiListWrapperViewV2 OnPagination " + url);
        showLoadMoreView();
        postDelayed(() -> onPaginationCall(url, pageNumberToBeLoaded), 10);
        postDelayed(() -> mMultiItemListView.getRecyclerView().stopScroll(), 100);
    }

    private void pauseAds() {
        if (mPublisherHeaderAd != null) {
            mPublisherHeaderAd.pause();
            if (mSection != null) {
                Log.d("AdManagerHeader", "Header Ad Paused for section:" + mSection.getName());
            }
        }
        pauseDfpMRecAds();
    }

    /**
     * Pauses the publisher ad in every ListDfpMrecAdView row, passing the row's data object so the
     * view can find its ad.
     */
    private void pauseDfpMRecAds() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {
                if ((mArrListAdapterParam.get(index) != null) && (mArrListAdapterParam.get(index).getItemView() != null)) {
                    if ((mArrListAdapterParam.get(index).getItemView()) instanceof ListDfpMrecAdView) {
                        ListDfpMrecAdView view = (ListDfpMrecAdView) (mArrListAdapterParam.get(index).getItemView());
                        view.pausePublisherAd(mArrListAdapterParam.get(index).getDataObject());
                    }
                }
            }
        }
    }

    /**
     * Only NewsItems with section items are handled; anything else returns without touching the
     * screen. Pull-to-refresh is turned off, and a plain FilterableAdapter rather than
     * buildAdapter is used, with one SectionListItem row per section; each row gets the whole
     * section list.
     */
    private void populateSectionListing(BusinessObject businessObject) {
        if (!(businessObject instanceof NewsItems)) {
            return;
        }

        mBusinessObject = businessObject;
        ArrayList<Sections.Section> sections = ((NewsItems) businessObject).getSectionItems();

        if (sections == null) {
            return;
        }

        mMultiItemListView.setPullToRefreshEnabled(Boolean.FALSE);

        mMultiItemRowAdapter = new FilterableAdapter();
        mArrListAdapterParam = new ArrayList<>();

        prepareSectionAdapterParams(sections);

        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mMultiItemListView.setAdapter(mMultiItemRowAdapter);

        mListContainer.removeAllViews();

        if (mMultiItemListView != null && mMultiItemListView.getPopulatedView() != null && mMultiItemListView.getPopulatedView().getParent() != null) {
            ((ViewGroup) mMultiItemListView.getPopulatedView().getParent()).removeView(mMultiItemListView.getPopulatedView());
        }
        showListContainer(true);
        mListContainer.addView(mMultiItemListView.getPopulatedView());

        addHeaderAd();
    }

    /**
     * The local mSection shadows the field and holds the feed's default section. It supplies only
     * the heading, while the page loads from mUrl. The carousel is added and the container cleared
     * even when that section is null.
     */
    private void populateSingleItem(BusinessObject businessObject) {
        mBusinessObject = businessObject;
        Sections.Section mSection = ((NewsItems) mBusinessObject).getDefaultSection();
        addSectionCarouselIfRequired((NewsItems) mBusinessObject);
        mListContainer.removeAllViews();
        if (mSection == null) {
            return;
        }

        HTMLItemView htmlItemView = new HTMLItemView(mContext);
        htmlItemView.setUrlAndHeading(mUrl, mSection.getName());
        mListContainer.addView(htmlItemView);

        addHeaderAd();
    }

    /**
     * Removes at most one row of each kind: the first ListHeaderAdView, the first header or footer
     * ad row, and the first DummyView. Example: [Dummy, Header, News] becomes [Dummy, News] and
     * then [News].
     */
    private void removeDuplicateHeader() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {
                if (mArrListAdapterParam.get(index).getItemView() instanceof ListHeaderAdView) {
                    mArrListAdapterParam.remove(index);
                    break;
                }
            }
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {
                if (mArrListAdapterParam.get(index).getItemView() instanceof BaseColombiaHeaderFooterAdView) {
                    mArrListAdapterParam.remove(index);
                    break;
                }
            }
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {
                if (mArrListAdapterParam.get(index).getItemView() instanceof DummyView) {
                    mArrListAdapterParam.remove(index);
                    break;
                }
            }
        }
    }

    /**
     * If row 0 is the "offline_view" placeholder, it is removed and the adapter told. Otherwise
     * nothing was marked offline, so the progress bar is shown and a refresh is attempted through
     * refreshData.
     */
    private void removeOfflineViewFromList() {
        if (mArrListAdapterParam == null) return;
        if (!mArrListAdapterParam.isEmpty() && mArrListAdapterParam.get(0) != null
                && mArrListAdapterParam.get(0).getDataObject() != null
                && mArrListAdapterParam.get(0).getDataObject().toString() != null
                && (mArrListAdapterParam.get(0).getDataObject().toString().equals("offline_view"))) {
            mArrListAdapterParam.remove(0);
            mMultiItemRowAdapter.notifyDatahasChanged();
        } else {
            showProgressBar();
            refreshData();
        }
    }

    private void removePrefetchListener() {
        if (mPrefetchManager != null) {
            mPrefetchManager.setOnPrefetchStatusChangeListener(null);
        }
    }

    /**
     * Resets this task's ads and flags TemplateUtil to reset its MRec and SRec list ads, so
     * rebuilt rows request new ads.
     */
    private void resetAds() {
        resetColombia();
        if (mTemplateUtil != null) {
            mTemplateUtil.setResetDfpMrecListAd(true);
            mTemplateUtil.setResetDfpSrecListAd(true);
        }
    }

    private void resetColombia() {
        TOIColombiaAdManager.getInstance().reset(mColombiaTaskId);
    }

    private void resumeAds() {
        if (mPublisherHeaderAd != null) {
            mPublisherHeaderAd.resume();
            if (mSection != null) {
                Log.d("AdManagerHeader", "Header Ad Resumed for section:" + mSection.getName());
            }
        }
        resumeDfpMRecAds();
    }

    private void resumeDfpMRecAds() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int index = 0; index < mArrListAdapterParam.size(); ++index) {

                if ((mArrListAdapterParam.get(index) != null) && (mArrListAdapterParam.get(index).getItemView() != null)) {
                    if ((mArrListAdapterParam.get(index).getItemView()) instanceof ListDfpMrecAdView) {
                        ListDfpMrecAdView view = (ListDfpMrecAdView) (mArrListAdapterParam.get(index).getItemView());
                        view.resumePublisherAd(mArrListAdapterParam.get(index).getDataObject());
                    }
                }
            }
        }
    }

    /**
     * Runs only while in front; screen names that are empty are skipped, and the queue is cleared
     * afterwards.
     */
    private void sendQueuedAnalytics() {
        if (isViewOnFront && screenViewQueue != null && !screenViewQueue.isEmpty()) {
            for (AnalyticsManager.AnalyticGtmVariable analyticGtmVariable : screenViewQueue) {
                if (analyticGtmVariable != null && !TextUtils.isEmpty(analyticGtmVariable.getScreenNAme()))
                    AnalyticsManager.getInstance().updateAnalytics(analyticGtmVariable.getScreenNAme(), false);
            }
            screenViewQueue.clear();
        }
    }

    /**
     * Moves DEFAULT to MODIFIABLE, and on to REFRESHABLE at once if the view is in front. Once
     * REFRESHABLE, the state stays there.
     */
    private void setAdStateToModifiable() {
        if (mAdRefreshableState != AdLoaderUtils.AD_REFRESHABLE_STATE.REFRESHABLE) {
            mAdRefreshableState = AdLoaderUtils.AD_REFRESHABLE_STATE.MODIFIABLE;
            updateRefreshableState();
        }
    }

    /**
     * The last item always gets a separator; any other item gets one only if
     * isToShowSeparatorAboveItem accepts the item after it. Example: three items where the third
     * is "photo" leave the second without a separator and the third with one. position indexes
     * newsItemList.
     */
    private void setBottomSeparatorVisibility(int position, NewsItems.NewsItem newsItem, List<? extends BusinessObject> newsItemList) {

        if (newsItemList == null) {
            return;
        }

        if (position == newsItemList.size() - 1) {
            ((NewsItems.NewsItem) newsItemList.get(position)).setToShowSeparator(true);
        } else {
            if (isToShowSeparatorAboveItem((NewsItems.NewsItem) newsItemList.get(position + 1))) {
                ((NewsItems.NewsItem) newsItemList.get(position)).setToShowSeparator(true);
            } else {
                ((NewsItems.NewsItem) newsItemList.get(position)).setToShowSeparator(false);
            }
        }
    }

    /**
     * Stores the feed's total page count; feeds that are not NewsItems, or have no pagination,
     * leave mTotalPages as it was.
     */
    private void setTotalPages(BusinessObject bo) {

        if (!(bo instanceof NewsItems)) {
            return;
        }

        NewsItems newsItems = (NewsItems) bo;
        if (newsItems.getPagination() != null) {
            mTotalPages = newsItems.getPagination().getTotalPages();
        }
    }

    /**
     * Example: 1 gives "1 story downloaded", 4 gives "4 stories downloaded", and 0 shows nothing.
     */
    private void showSnackBarWithSAction(int newcount, View anchorView) {
        if (newcount == 0) {
            return;
        }
        String message = null;
        if (newcount == 1) {
            message = newcount + " story downloaded";
        } else {
            message = newcount + " stories downloaded";
        }
        MessageHelper.showLongSnackbar(anchorView, message);
    }


    private void updateAndNotifyState(STATE state) {

        // Stored before the listener check, so getListState stays accurate when nobody is
        // registered.
        mListState = state;

        if (multiListCallbackArrayList == null || multiListCallbackArrayList.size() <= 0) {
            return;
        }

        for (MultiListCallback callback : multiListCallbackArrayList) {
            if (callback != null) {
                callback.onListStateChanged(state);
            }
        }
    }

    private void updatePaginationBackground() {
        if (!TextUtils.isEmpty(backgroundPaginationUrl)) {
            updatePaginationCall(backgroundPaginationUrl);
            backgroundPaginationUrl = null;
        }
    }

    /**
     * Promotes MODIFIABLE to REFRESHABLE only while in front; any other state is left alone.
     */
    private void updateRefreshableState() {
        if (isViewOnFront && mAdRefreshableState == AdLoaderUtils.AD_REFRESHABLE_STATE.MODIFIABLE) {
            mAdRefreshableState = AdLoaderUtils.AD_REFRESHABLE_STATE.REFRESHABLE;
        }
    }

    /**
     * If the list is empty or the first row is visible, the new data replaces the rows at once.
     * Otherwise the new-stories banner is shown, and the rows change only when the user taps
     * reload.
     */
    private void updateViewForNewData() {
        if (!isToShowNewsStories())
            setNewData();
        else
            showNewStoriesButton();
    }

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    /**
     * Runs only when ad data has been processed and the view is in front. A null detailAdItem
     * clears the footer. Otherwise a footer request is built from the feed's footer units and
     * sizes under this view's task id, and the activity is cast to ToolBarActivity.
     */
    public void addFooterAd() {
        if (isAdDataLoaded && isViewOnFront) {
            if (mContext instanceof BaseActivity) {
                if (detailAdItem == null) {
                    ((ToolBarActivity) mContext).setFooterAdView(null);
                    return;
                }

                Log.d(TAG, "addFooterAd: " + mScreenTitle);
                ((ToolBarActivity) mContext).setFooterAdView(new FooterAdRequestItem.Builder(detailAdItem.getFooter())
                        .setFanAdUnitId(detailAdItem.getFanFooter())
                        .setCtnAdUnitId(detailAdItem.getCtnFooter())
                        .setColombiaTaskId(mColombiaTaskId)
                        .setFooterAdSizeFromFeed(detailAdItem.getFooterSizes())
                        .setContentUrl(detailAdItem.getSecurl())
                        .setScreenTitle(mScreenTitle)
                        .setViewInFront(isViewOnFront)
                        .build());
            }
        }
    }

    /**
     * Reserves the header slot with a DummyView row at index 0 unless one is already there;
     * addHeaderToList later replaces it with the real ad. detailAdItem is refreshed only when the
     * feed carries ads. isAdDataLoaded is set even when it carries none, so addFooterAd can then
     * clear or set the footer.
     */
    protected void addHeaderAd() {
        setAdStateToModifiable();
        DummyBusinessObject areaPosition = null;
        AdapterParams param = null;

        if (isToLoadHeaderAd() && (mArrListAdapterParam.size() == 0 || !(mArrListAdapterParam.get(0).getItemView() instanceof DummyView))) {
            areaPosition = new DummyBusinessObject();
            param = new AdapterParams(areaPosition, new DummyView(mContext));
            mArrListAdapterParam.add(0, param);
        }

        if (mBusinessObject instanceof NewsItems && ((NewsItems) mBusinessObject).getListItemAds() != null) {
            // If the feed contains Ads
            detailAdItem = ((NewsItems) mBusinessObject).getListItemAds();
            loadHeaderAd();
        }
        isAdDataLoaded = true;
        addFooterAd();
    }

    /**
     * Works on a clone of the section list, so the removals here do not touch the feed's list. The
     * saved city may be dropped for "City-02", and then the first entry always goes. Example: [A,
     * B, C] shows B and C. The bubble view is bound by hand with a holder of view type 0 outside
     * any recycler.
     */
    protected void addSectionCarouselIfRequired(NewsItems businessObj) {
        if (businessObj.getSectionItems() != null) {
            mSectionsContainer.removeAllViews();
            Sections sections = new Sections();
            ArrayList<Sections.Section> list = (ArrayList<Sections.Section>) businessObj.getSectionItems().clone();
            modifycrousalList(list);
            if (!list.isEmpty()) list.remove(0);
            sections.setArrListSection(list);
            SectionBubbleView sectionBubbleView = new SectionBubbleView(mContext, mSection);
            RecyclerView.ViewHolder tempViewHolder = sectionBubbleView.onCreateHolder(mSectionsContainer, 0);
            mSectionsContainer.addView(tempViewHolder.itemView);
            ((BaseItemView) sectionBubbleView).onBindViewHolder(tempViewHolder, sections, false);
        }
    }

    /**
     * listMode has to be set before populateView, which branches on it; a response without a
     * business object leaves the screen unchanged.
     */
    protected void bindFirstResponse(FeedResponse response, boolean isToBeRefreshed, boolean isToVisuallyRefresh) {
        Log.d(TAG, "bindFirstResponse: ");
        setListMode(response.getBusinessObj());
        if (response.getBusinessObj() != null)
            populateView(response.getBusinessObj(), isToBeRefreshed, false);
    }

    /**
     * Subclasses may return a different adapter; populateSectionListing does not use this.
     */
    protected FilterableAdapter buildAdapter() {
        return new CTNMultiListRecyclerAdapter();
    }

    /**
     * setActivityTaskId(hashCode()) ties the request to this view, so onDetachedFromWindow can
     * drop its pending callbacks with removeCallBacks(hashCode()).
     */
    protected FeedParams.GetParamBuilder buildRequest(String url, int pageNo, FeedManager.OnDataProcessed onDataProcessed) {
        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url, onDataProcessed);
        paramBuilder.setModelClassForJson(mModelClass).setActivityTaskId(hashCode());
        return paramBuilder;
    }

    /**
     * Hook that onNetworkStateChanged runs after its own handling.
     */
    protected void checkForOffline() {
        //Override for offline check.
    }

    /**
     * Checks connectivity again rather than using the argument. Nothing happens until the row list
     * exists.
     */
    protected void checkForOffline(boolean isNetworkOn) {
        if (mArrListAdapterParam == null) return;
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            onNetworkSwitchToOffline();
        } else {
            onNetworkSwitchToOnline();
        }
    }

    /**
     * Empties the news and row lists and nulls the adapter, so the next populateListView builds a
     * new adapter; the ads are reset as well.
     */
    protected void clearMultiList() {
        if (mCollection != null)
            mCollection.clear();
        if (mArrListAdapterParam != null)
            mArrListAdapterParam.clear();
        mMultiItemRowAdapter = null;
        resetAds();
    }

    protected void dedupSectionWidgetForTopNewsItems(ArrayList<NewsItems.NewsItem> newsItems) {
    }

    /**
     * Reads the first and last visible positions and lets the plug and nudge checks decide whether
     * their rows just came into view.
     */
    protected void evaluateGaForPrimePlug() {
        if (mMultiItemListView == null) return;
        LinearLayoutManager manager = mMultiItemListView.getLayoutManager();
        if (manager == null) return;
        int lastItemPositon = manager.findLastVisibleItemPosition();
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        firePrimeBlockerGA(lastItemPositon, firstItemPosition);
        fireNudgeGA(lastItemPositon, firstItemPosition);
    }

    /**
     * Returns the input unchanged when it has no items. Otherwise a clone gets a list where each
     * item is followed by its expansion. Example: [A (mixedwidgetslider with d1, d2), B] becomes
     * [A, slider(d1, d2), B], and [A (other template with d1, d2)] becomes [A, d1, d2]. If cloning
     * fails, null is returned and prepareAdapterParams stops.
     */
    protected NewsItems expandItems(NewsItems newsItems) {
        if (newsItems == null || newsItems.getArrlistItem() == null || newsItems.getArrlistItem().isEmpty())
            return newsItems;
        NewsItems clonedNewsItems;
        try {
            clonedNewsItems = (NewsItems) newsItems.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            clonedNewsItems = null;
        }
        ArrayList<NewsItems.NewsItem> expandedItems = new ArrayList<>();
        for (NewsItems.NewsItem newsItem : newsItems.getArrlistItem()) {
            expandedItems.add(newsItem);
            ArrayList<NewsItems.NewsItem> expandedItemsForTemplate = getExpandableItemsForTemplate(newsItem);
            if (expandedItemsForTemplate != null) expandedItems.addAll(expandedItemsForTemplate);
        }
        if (clonedNewsItems != null) clonedNewsItems.setArrListNewsItem(expandedItems);
        return clonedNewsItems;
    }

    /**
     * While the election widget flag is set, the input list itself comes back, so later in-place
     * reordering changes the feed's own list. Otherwise it returns a new list without items whose
     * template maps to null or to "allstatetable".
     */
    protected ArrayList<NewsItems.NewsItem> filterList(ArrayList<NewsItems.NewsItem> arrlistItem) {

        if (MasterFeedConstants.isElectionHomeWidgetEnabled)
            return arrlistItem;

        ArrayList<NewsItems.NewsItem> filteredArray = new ArrayList<>();

        for (int i = 0; i < arrlistItem.size(); i++) {
            String template = ViewTemplate.fromValue(arrlistItem.get(i).getTemplate());
            if (template != null && !template.equals("allstatetable")) {
                filteredArray.add(arrlistItem.get(i));
            }
        }
        return filteredArray;
    }

    public ArrayList<AdapterParams> getArrListAdapterParam() {
        return mArrListAdapterParam;
    }

    /**
     * Checks run in order: a horizontal row view uses the application's analytic text, then
     * section id "Trending-01" gives "trending", then any section under "City-01" gives "local",
     * and everything else gives "listing".
     */
    protected String getGASuffix(NewsItems.NewsItem newsItem, BaseItemView view) {
        if (view instanceof HorizontalRowListView) {
            return TOIApplication.getInstance().getAnalyticText();
        }

        if (mSection != null && !TextUtils.isEmpty(mSection.getSectionId())
                && mSection.getSectionId().equalsIgnoreCase("Trending-01")) {
            return "trending";
        }

        if (mSection != null && Utils.isAChildOfParentSection(mSection, "City-01")) {
            return "local";
        }

        return "listing";
    }

    /**
     * Returns the index of the first row whose NewsItem id equals the item's id, or -1. Rows
     * without ids never match.
     */
    protected int getItemPosition(NewsItems.NewsItem item) {

        if (mArrListAdapterParam == null && TextUtils.isEmpty(item.getId()))
            return -1;

        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            if (mArrListAdapterParam.get(i).getDataObject() instanceof NewsItems.NewsItem) {
                NewsItems.NewsItem arrItems = (NewsItems.NewsItem) mArrListAdapterParam.get(i).getDataObject();
                if (!TextUtils.isEmpty(arrItems.getId()) && arrItems.getId().equals(item.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Every created view that implements ListStateCallback is registered, so it hears VISIBLE,
     * INVISIBLE and DETACHED_FROM_WINDOW from notifyListVisibilityChanged.
     */
    protected BaseItemView getItemView(String template, String viewType, String contentStatus) {
        BaseItemView newsItemView = mTemplateUtil.getItemViewByTemplate(template, viewType, contentStatus);
        if (newsItemView instanceof MultiListWrapperView.ListStateCallback) {
            listStateCallbackArrayList.add((MultiListWrapperView.ListStateCallback) newsItemView);
        }
        return newsItemView;
    }

    public STATE getListState() {
        return mListState;
    }

    /**
     * Finds the load-more row by its "Load More" string data object; returns -1 when there is
     * none.
     */
    protected int getLoaderPosition() {
        for (int i = 0; i < mArrListAdapterParam.size(); i++) {

            if (mArrListAdapterParam.get(i).getDataObject() instanceof String) {
                String label = mArrListAdapterParam.get(i).getDataObject().toString();
                if (!TextUtils.isEmpty(label) && label.equals("Load More")) {
                    return i;
                }
            }
        }
        return -1;
    }

    public FilterableAdapter getMultiItemRowAdapter() {
        return mMultiItemRowAdapter;
    }

    /**
     * Column span per row; the base returns 1 for all. setAdapterParams passes the current row
     * count as the position.
     */
    public int getNumColumn(int position) {
        return 1;
    }

    @Override
    public String getScreenTitle() {
        return mScreenTitle;
    }

    public Sections.Section getSection() {
        return mSection;
    }

    /**
     * Only called when mContext is a NavigationFragmentActivity, which owns the pool shared by all
     * lists in the activity.
     */
    protected RecyclerView.RecycledViewPool getSharedPool() {
        return ((NavigationFragmentActivity) mContext).getRecycledViewPool();
    }

    protected View getSnackBarAnchorView() {
        return mContext.findViewById(android.R.id.content);
    }

    public View getView() {
        return viewReference;
    }

    /**
     * Removes only the first LoadMoreView row and clears the flag so another can be added.
     * Exceptions are logged rather than thrown.
     */
    protected void hideLoadMoreView() {
        try {
            if (mArrListAdapterParam != null) {
                for (int position = 0; position < mArrListAdapterParam.size(); position++) {
                    if (mArrListAdapterParam.get(position) != null && mArrListAdapterParam.get(position).getItemView() instanceof LoadMoreView) {
                        isLoadMoreShowing = false;
                        mArrListAdapterParam.remove(position);
                        mMultiItemRowAdapter.notifyItemHasRemoved(position);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    public void hideNoDataFound() {
        Log.d(TAG, "hideNoDataFound: ");
        if (ll_NoDataFound != null) {
            ll_NoDataFound.setVisibility(GONE);
        }
    }

    public void hideOfflineFullScreenView() {
        Log.d(TAG, "hideOfflineFullScreenView: ");
        if (viewOfflineBackgroundfull != null) viewOfflineBackgroundfull.setVisibility(GONE);
        // Always shows the list container again, even when the offline view was never inflated.
        showListContainer(true);
    }

    public void hideProgressBar() {
        Log.d(TAG, "hideProgressBar: ");
        list_progressBar.setVisibility(GONE);

    }

    protected void hideRetrySnackbar() {
        if (snackbar != null) snackbar.dismiss();
    }

    /**
     * Inflates the error stub once; onShowError checks ll_somethingWentWrong before calling this.
     * The layout starts hidden, and its try-again action runs onRetry.
     */
    protected void inflateFeedFailLayout() {
        Log.d(TAG, "inflateFeedFailLayout: ");
        ViewStub viewStub = viewReference.findViewById(R.id.vs_feed_fail);
        View inflated = viewStub.inflate();
        ll_somethingWentWrong = inflated.findViewById(R.id.ll_somethingWentWrong);
        ll_somethingWentWrong.setVisibility(GONE);
        tv_try_again = inflated.findViewById(R.id.tv_try_again);
        tv_textResponse = inflated.findViewById(R.id.tv_textResponse);
        tv_oops = inflated.findViewById(R.id.tv_oops);

        FontUtil.setFonts(mContext, tv_try_again, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, tv_oops, FontUtil.FontFamily.ROBOTO_MEDIUM);
        FontUtil.setFonts(mContext, tv_textResponse, FontUtil.FontFamily.ROBOTO_MEDIUM);

        tv_try_again.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    /**
     * Registered on the activity and unregistered in onDetachedFromWindow; any broadcast ends in
     * onNetworkStateChanged.
     */
    protected void initNetworkStateReciever() {
        final IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(networkStateReceiver, intentFilter);

    }

    /**
     * Inflates the offline stub once, as showOfflineFullScreenView and setReadSavedStoriesText
     * guard. The link opens saved stories only inside a BaseActivity.
     */
    protected void initOfflineView() {
        ViewStub viewStub = findViewById(R.id.vs_offline_view_layout);
        viewStub.setLayoutResource(R.layout.offline_view_layout);
        View inflated = viewStub.inflate();

        viewOfflineBackgroundfull = inflated.findViewById(R.id.ll_offline_view);
        TextView tv_open_saved_stories = inflated.findViewById(R.id.tv_open_saved_stories);
        tv_open_saved_stories.setText(readSavedStoriesText);
        tv_open_saved_stories.findViewById(R.id.tv_open_saved_stories).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof BaseActivity) ActivityLaunchHelper.callSavedStoriesFragment(mContext);
            }
        });
    }

    /**
     * Recycling children on detach returns the rows to the pool when the list leaves the window.
     * The cast assumes the list uses a GridLayoutManager.
     */
    protected void initRecyclerPool() {
        // Local Recycler Pool.
        ((GridLayoutManager) (mMultiItemListView.getRecyclerView().getLayoutManager()))
                .setRecycleChildrenOnDetach(true);

        // Shared Recycler Pool.
        if (mContext instanceof NavigationFragmentActivity) {
            // Lists in one NavigationFragmentActivity share this pool, so rows can be reused
            // across sections.
            RecyclerView.RecycledViewPool recyclerPool = getSharedPool();
            if (recyclerPool != null) {
                mMultiItemListView.getRecyclerView().setRecycledViewPool(recyclerPool);
                recyclerPool.setMaxRecycledViews(NewsItemView.class.hashCode(), DEFAULT_POOL_COUNT);
            }
        }
    }

    /**
     * Entry point after construction: registers the network receiver, then loads page one without
     * forcing a refresh, so a cached copy may be used.
     */
    public void initView() {
        initNetworkStateReciever();
        requestData(mUrl, false, false);
    }

    /**
     * position is the row just after the mixed widget; -1 means the widget was not found, and
     * nothing is done. With carouselItems given, that many rows from position are removed first.
     * Example: widget at row 4 with three old rows gives rows 5 to 7 cleared, then new items
     * inserted from row 5. The adapter is notified on the UI thread.
     */
    public void insertItems(ArrayList<NewsItems.NewsItem> mixedWidgetItems, ArrayList<NewsItems.NewsItem> carouselItems, int position) {
        if (position == -1) return;
        if (carouselItems != null)
            mArrListAdapterParam.subList(position, position + carouselItems.size()).clear();
        dedupSectionWidgetForTopNewsItems(mixedWidgetItems);

        for (int i = 0; i < mixedWidgetItems.size(); i++) {
            NewsItems.NewsItem item = mixedWidgetItems.get(i);

            if (!isToList(item, null)) {
                continue;
            }

            // Every widget item except the last is marked to show a separator.
            item.setToShowSeparator(!(i == (mixedWidgetItems.size() - 1)));
            setGtmForMixedWidget(item);
            BaseItemView baseItemView = getItemView(ViewTemplate.fromValue(item.getTemplate()), item.getViewType(), item.getContentStatus());
            setAdapterParams(i, position + i, baseItemView, mixedWidgetItems, item);
        }
        postOnUI(new Runnable() {
            @Override
            public void run() {
                mMultiItemRowAdapter.notifyDatahasChanged();
                onMixedWidgetInsertionComplete(position, carouselItems == null);
            }
        });
        // Runs at once, not in the posted runnable, so mCollection matches the rows before the
        // adapter is notified.
        updateCollection();
    }

    /**
     * A NewsItems with default items is valid only when its list is non-empty and has no null
     * entries. A NewsItems without default items is valid only when it has subsections. Any other
     * object is invalid.
     */
    protected boolean isBOValid(BusinessObject businessObject) {
        if (businessObject instanceof NewsItems) {
            NewsItems newsItems = (NewsItems) businessObject;
            if (businessObject == null) {
                return false;
            }
            List<?> items = businessObject.getArrlistItem();
            boolean bo = false;
            if (newsItems.hasDefaultItems()) {
                if (items == null || items.size() <= 0) {
                    return bo;
                }
                for (int index=0; index<items.size(); ++index) {
                    if (items.get(index) == null)
                        return bo;
                }
                bo = true;
                return bo;
            }
            return newsItems.hasSubsections();
        }
        return false;
    }

    /**
     * True when either list is null or the sizes differ. Otherwise ids are compared position by
     * position, ignoring case, and pairs with a null id are skipped. Example: [a, b] and [a, c]
     * give true, while [a, b] and [A, b] give false.
     */
    protected boolean isNewsListRefreshed(List<NewsItems.NewsItem> oldList, List<NewsItems.NewsItem> newList) {

        if (oldList == null || newList == null || oldList.size() != newList.size()) return true;

        for (int index =0; index < oldList.size(); ++index) {
            if (oldList.get(index).getId() != null && newList.get(index).getId() != null
                    && !oldList.get(index).getId().equalsIgnoreCase(newList.get(index).getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        if (onPrefetchStatusChangeListener != null) {
            return true;
        }
        return false;
    }

    /**
     * ArrayList.equals compares element by element with Section.equals; an old null list counts as
     * refreshed only when the new list exists.
     */
    protected boolean isSectionsRefreshed (ArrayList<Sections.Section> oldList, ArrayList<Sections.Section> newList) {

        if (oldList == null) return newList != null;
        if (!oldList.equals(newList)) return true;

        return false;
    }

    /**
     * An item is listed only if it is supported in the region, available and not hidden from prime
     * users.
     */
    protected boolean isToList(NewsItems.NewsItem item, BusinessObject newsBO) {
        return Utils.isSupportedItemInRegion(item)
                && !item.isUnavailable() && checkForHideToPrimeCSFlag(item);
    }

    protected boolean isToLoadHeaderAd() {
        return true;
    }

    /**
     * Example: mTotalPages 3 allows pages 2 and 3 and stops at 4.
     */
    protected boolean isToLoadNextPage(int currentPage) {
        return mTotalPages >= currentPage;
    }

    /**
     * True only when the list has rows and the first row is no longer visible.
     */
    protected boolean isToShowNewsStories() {
        return !(mMultiItemListView.getFirstVisibleItemPosition() == -1 || mMultiItemListView.getFirstVisibleItemPosition() == 0);
    }

    /**
     * No separator goes above primeNudge, plus_blocker, mixedsliderlarge, separator, photo or
     * photostory items, or items whose viewType is "featured" ignoring case.
     */
    protected boolean isToShowSeparatorAboveItem(NewsItems.NewsItem nextItem) {
        return !("primeNudge".equals(nextItem.getTemplate())
                || "plus_blocker".equals(nextItem.getTemplate()))
                && (TextUtils.isEmpty(nextItem.getViewType()) ||
                    !"featured".equalsIgnoreCase(nextItem.getViewType()))
                && !"mixedsliderlarge".equals(nextItem.getTemplate())
                && !("separator".equals(nextItem.getTemplate())
                || "photo".equals(nextItem.getTemplate())
                || "photostory".equals(nextItem.getTemplate())
                || (nextItem != null && !TextUtils.isEmpty(nextItem.getTemplate()) && nextItem.getTemplate().equals("topnewsmixedwidget")
                    && nextItem.getTemplate().equals("relnewscarousal")
                   ));
    }

    /**
     * Logs only for the section with id "Top-01" and only while the invalid-response logging flag
     * is on.
     */
    protected void logResponseIfRequired(FeedResponse response) {
        if (MasterFeedConstants.isToLogInvalidResponse && getSection() != null && "Top-01".equalsIgnoreCase(getSection().getSectionId())) {
            responseLogger.log(response);
        }
    }

    /**
     * Forces a prefetch even without a prefetch listener; with no feed or section yet, it only
     * shows a wait message.
     */
    public void makeForceOfflineCall() {
        if (mBusinessObject != null && getSection() != null) {
            mPrefetchManager.setSectionName(getSection().getName());
            mPrefetchManager.initializePrefetchingCall(mBusinessObject, true);
        } else MessageHelper.showSnackbar(getView(), "Please wait we are preparing your news");
    }

    /**
     * Needs at least three items. If the first would be hidden by region or availability and the
     * second is an ad, the third moves to the top and becomes featured when its template allows.
     * Example: [X unavailable, Ad, N] becomes [N, X, Ad], and isToList later drops X.
     */
    protected void modifyForUnavailableItems(ArrayList<NewsItems.NewsItem> arrlistItem) {
        if (arrlistItem == null || arrlistItem.size() < 3) return;
        NewsItems.NewsItem firstItem = arrlistItem.get(0);
        NewsItems.NewsItem secondItem = arrlistItem.get(1);
        NewsItems.NewsItem thirdItem = arrlistItem.get(2);
        if (!Utils.isSupportedItemInRegion(firstItem)
                || firstItem.isUnavailable()) {
            if (ListDataHelper.isAd(secondItem)) {
                arrlistItem.remove(thirdItem);
                arrlistItem.add(0, thirdItem);
                if (isFeaturedContent(thirdItem))
                    thirdItem.setViewType("featured");
            }
        }
    }

    public void notifyListVisibilityChanged(LIST_VISIBILITY_STATE state) {
        for (ListStateCallback callback : listStateCallbackArrayList) {
            if (callback != null) {
                callback.onStateChanged(state);
            }
        }
    }

    /**
     * A countPage of -1 is logged as an exception with the section. Prefetching starts only when
     * the feed has more than one page and the view has already been in front.
     */
    protected void offlineManagerCall(NewsItems newsItems) {
        Pagination pagination = newsItems.getPagination();
        int countPage = -1;
        if (pagination != null) {
            countPage = newsItems.getPagination().getCountPage();
            if (countPage == -1) {
                ToiCrashlyticsUtil.logException(new Exception("Empty Pagination for section:" + mSection));
            }
        }
        if (viewAlreadyCameToFront && countPage > 1) {
            makeOfflineCall();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with pauseAds in onDetachedFromWindow.
        resumeAds();
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest toiColombiaPubAdRequest, ItemFailedResponse itemFailedResponse) {

    }

    /**
     * A header result replaces the header placeholder through addHeaderToList. Any other result
     * replaces the placeholder row matched by request id with a row built from the ad's template.
     * If no row matches, the ad is dropped.
     */
    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest pubAdRequest, NewsItems.NewsItem newsItem) {
        if (pubAdRequest.getAdRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD) {
            ListItem listItem = ColombiaAdHelper.getHeaderFooterItemWithTemplate(newsItem);
            if (listItem != null) {
                mAdapterParam = new AdapterParams(listItem,
                        mTemplateUtil.getItemViewByTemplate(listItem.getTemplate(), null, null));
                addHeaderToList(mAdapterParam);
            }
        } else {
            int adPosition = getColombiaAdPosition(pubAdRequest.getAdRequestId());
            if (adPosition != Constants.NO_POSITION) {
                this.mArrListAdapterParam.remove(adPosition);
                this.mArrListAdapterParam.add(adPosition, new AdapterParams<>(
                        newsItem, mTemplateUtil.getItemViewByTemplate(newsItem.getTemplate(),
                        newsItem.getViewType(), null)));
                this.mMultiItemRowAdapter.notifyItemHasChanged(adPosition);
            }
        }
    }

    @Override
    public void onCancel(CustomTimer customTimer) {
        Log.d("AutoRefresh" + mSection.getDefaultname(), "Cancled--> " + mSection.getDefaultname());
    }

    /**
     * Three cases: no network goes to the offline handling; no list yet shows the full error
     * layout; an existing list stays and only an error message appears. Exceptions are swallowed,
     * and the refresh indicator is always completed afterwards.
     */
    protected void onDefaultRequestFailed(FeedResponse response) {
        hideProgressBar();
        AnalyticsManager.getInstance().removeUserTimings("Home", getSection().getName(), getSection().getId());
        try {
            if (response != null && response.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE) {
                onFeedResponseNoNetwork(response, false);
            } else if (mMultiItemRowAdapter == null) {
                onShowError();
            } else {
                if (ll_somethingWentWrong != null)
                    ll_somethingWentWrong.setVisibility(GONE);
                MessageHelper.showFeedErrorMsg(response, mContext, viewReference);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mMultiItemListView != null)
            mMultiItemListView.onRefreshCompleted();
    }

    /**
     * Stops the timer, unregisters both receivers and the prefetch listener, pauses ads and drops
     * pending feed callbacks for this view. Ads are only paused here; onViewDestroyed destroys
     * them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        responseLogger.onDestroy();
        notifyListVisibilityChanged(LIST_VISIBILITY_STATE.DETACHED_FROM_WINDOW);
        ImpressionManager.getInstance().invalidateSession(getSessionName());
        if (networkStateReceiver != null) {
            try {
                mContext.unregisterReceiver(networkStateReceiver);
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(snackbarReceiver);
            } catch (Exception ignored) {
            }
        }
        removePrefetchListener();
        TimerManager.getInstance().unRegister(this);
        pauseAds();
        FeedManager.getInstance().removeCallBacks(hashCode());
    }

    /**
     * With no list built on a first load, shows the full-screen offline view and a retry snackbar.
     * Otherwise the existing list stays and only a message is shown.
     */
    protected void onFeedResponseNoNetwork(FeedResponse response, boolean isToBeRefreshed) {
        if (mMultiItemRowAdapter == null && !isToBeRefreshed) {
            showOfflineFullScreenView();
            showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
        } else {
            hideOfflineFullScreenView();
            MessageHelper.showFeedErrorMsg(response, mContext, viewReference);
        }
    }

    /**
     * Ends the load timing, or removes it for cached data, then binds the response. The
     * auto-refresh timer is scheduled only on the first success, from the response timestamp with
     * a 180,000 ms period at the default 3 minutes.
     */
    protected void onFirstRequestSuccess(FeedResponse response, String sectionPath, boolean isToBeRefreshed, boolean isToVisuallyRefresh) {
        onRequestSuccessful(response, 1);
        if (!response.isDataFromCache()) {
            AnalyticsManager.getInstance().stopUserTiming(gaUserTimingCategory, sectionPath, NetworkUtil.getNetworkClass(mContext), getSection().getId());
        } else {
            AnalyticsManager.getInstance().removeUserTimings(gaUserTimingCategory, sectionPath, getSection().getId());
        }
        bindFirstResponse(response, isToBeRefreshed, isToVisuallyRefresh);

        if (isToBeRefreshed) {
            if (mMultiItemListView != null) {
                mMultiItemListView.onRefreshCompleted();
            }
        }
        lastFetchTime = response.getTimeStamp();
        if (!timerStarted) {
            timerStarted = true;
            TimerManager.getInstance().schedule(lastFetchTime, mNewCacheTimeMins * 60 * 1000, MultiListWrapperView.this);
            Log.d("AutoRefresh", "RegisterListener--> " + mSection.getDefaultname() + " Expiry Time: " + mNewCacheTimeMins);
        }
    }

    @Override
    public void onFront(boolean isFront) {
        // Recorded before the early return, so leaving front is also tracked.
        this.isViewOnFront = isFront;
        if (!isFront) return;
        // Ads marked REFRESHABLE are reloaded; the header reloads through loadHeaderAd, and the
        // footer is handled by addFooterAd just below.
        if (mAdRefreshableState == AdLoaderUtils.AD_REFRESHABLE_STATE.REFRESHABLE) {
            AdLoaderUtils.refreshAds(mContext, mMultiItemRowAdapter, mColombiaTaskId, mTemplateUtil, new AdLoaderUtils.OnAdRefresh() {
                @Override
                public void onHeaderRefresh() {
                    loadHeaderAd();
                }

                @Override
                public void onFooterRefresh() {
                    // Do nothing
                }
            });
        } else {
            updateRefreshableState();
        }
        addFooterAd();
        ImpressionManager.getInstance().triggerActiveImpressionsAndInvalidate(getSessionName());
        if (onPrefetchStatusChangeListener != null) {
            onPrefetchStatusChangeListener.onStateChange(PrefetchManager.PrefetchStatus.PREFETCH, mScreenTitle, 0);
        }
        // Must be set before makeOfflineCall, so offlineManagerCall on later pages may prefetch.
        viewAlreadyCameToFront = true;
        makeOfflineCall();
        onNetworkStateChanged();
        sendQueuedAnalytics();
        DFPAdBooster.getInstance().prefetchNextProbableSectionAds(mSection);

        if (mSection != null) {
            UserBehaviorManager.updateCount(TOIApplication.getAppContext(), mSection.getSectionId());
        }
        DFPAdBooster.getInstance().doPrefetchIfRequired();

        // Re-evaluate the Visible Items and Trigger Prime GA.
        isPrimePlugAlreadyInViewPort = false;
        evaluateGaForPrimePlug();
    }

    /**
     * When shown, the timer is rescheduled from the last fetch time, if there is one. When hidden,
     * it is unregistered, so refreshes happen only while visible.
     */
    @Override
    protected void onListVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (!TextUtils.isEmpty(lastFetchTime))
                TimerManager.getInstance().schedule(lastFetchTime, mNewCacheTimeMins * 60 * 1000, MultiListWrapperView.this);
            if (mSection != null) {
                Log.d("AutoRefresh" + mSection.getDefaultname(), "onVisibilityChanged ---  Visible - " + mSection.getDefaultname() + " Expiry Time: " + mNewCacheTimeMins);
            }
            notifyListVisibilityChanged(LIST_VISIBILITY_STATE.VISIBLE);
        } else {
            TimerManager.getInstance().unRegister(MultiListWrapperView.this);
            if (mSection != null) {
                Log.d("AutoRefresh" + mSection.getDefaultname(), "onVisibilityChanged ---  Gone - " + mSection.getDefaultname());
            }
            notifyListVisibilityChanged(LIST_VISIBILITY_STATE.INVISIBLE);
        }
    }

    @Override
    public void onMixedWidgetListLoaded(final ArrayList<NewsItems.NewsItem> list, final ArrayList<NewsItems.NewsItem> relatedNewsList, NewsItems.NewsItem mixedWidgetItem) {
        int widgetPosition = getItemPosition(mixedWidgetItem);
        // Inserts the loaded items right after the widget row, or not at all when the widget is
        // not found.
        insertItems(list, relatedNewsList, widgetPosition == -1 ? -1 : widgetPosition + 1);
    }

    @Override
    public void onMixedWidgetListLoadingFailed(final NewsItems.NewsItem mixedWidgetItem, FeedResponse feedResponse, boolean isAutorefresh) {

        postOnUI(new Runnable() {
            @Override
            public void run() {
                // Redraws the widget row even on failure so it leaves its loading state;
                // auto-refresh failures stop here without a snackbar.
                mMultiItemRowAdapter.notifyItemHasChanged(getItemPosition(mixedWidgetItem));
            }
        });

        if (isAutorefresh) {
            return;
        }

        if (feedResponse != null && feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE) {
            showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));
        } else {
            showRetrySnackbar(mContext.getString(R.string.someting_went_wrong));
        }
    }

    @Override
    public void onMixedWidgetListUpdated(final NewsItems.NewsItem mixedWidgetItem) {
        postOnUI(new Runnable() {
            @Override
            public void run() {
                mMultiItemRowAdapter.notifyItemHasChanged(getItemPosition(mixedWidgetItem));
            }
        });
    }

    protected void onMixedWidgetInsertionComplete(int position, boolean isMixedWidgetInsertion) {
        // do nothing
    }

    protected void onFeedResponse(String url, FeedResponse feedResponse) {
        // do nothing
    }

    @Override
    public void onNoAdFilled(AdRequest adRequest) {
        // do nothing
    }

    /**
     * Only multi-item and not-yet-known lists react. A first check, OFF to ON and ON to OFF run
     * the full check; staying OFF adds the offline row, which is a no-op if it is already there.
     * Staying ON does nothing.
     */
    protected void onNetworkStateChanged() {
        if (listMode != LIST_MODE.MULTI_ITEM && listMode != LIST_MODE.UNDEFINED) return;

        boolean isNetwokOn = NetworkUtil.hasInternetAccess(mContext);
        if (netwokState == NetworkState.INITIALIZE) {
            checkForOffline(isNetwokOn);
        } else if (isNetwokOn && netwokState == NetworkState.OFF) {
            checkForOffline(isNetwokOn);
        } else if (!isNetwokOn && netwokState == NetworkState.ON) {
            checkForOffline(isNetwokOn);
        } else if (!isNetwokOn && netwokState == NetworkState.OFF) {
            addOfflineViewToList();
        }
        checkForOffline();
    }

    /**
     * The full-screen offline view replaces the list only when setShowFullScreenOffline(true) was
     * called; otherwise an offline row is added.
     */
    protected void onNetworkSwitchToOffline() {
        netwokState = NetworkState.OFF;
        showRetrySnackbar(mContext.getString(R.string.no_connection_snackbar));

        if (showFullScreenOffline) {
            showOfflineFullScreenView();
        } else {
            addOfflineViewToList();
        }
    }

    /**
     * Clears all offline UI; removing the offline row may also start a refresh when no such row
     * existed.
     */
    protected void onNetworkSwitchToOnline() {
        netwokState = NetworkState.ON;
        hideOfflineFullScreenView();
        hideRetrySnackbar();
        removeOfflineViewFromList();
        if (onPrefetchStatusChangeListener != null) {
            onPrefetchStatusChangeListener.onStateChange(PrefetchManager.PrefetchStatus.PREFETCH_INTERNET_ON, mScreenTitle, 0);
        }
    }

    @Override
    public void onPagerViewDestroyed() {
        onViewDestroyed();
    }

    protected void onPaginationCall(String url, int pageNo) {
        requestNewData(url, pageNo, null, isFirstPageFresh());
    }

    /**
     * Removes the spinner at once and tells the list 100 ms later that loading failed.
     */
    protected void onPaginationRequestFailed(int pageNo, FeedResponse response) {
        hideLoadMoreView();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mMultiItemListView.onLoadMoreFailed();
            }
        }, 100);
    }

    /**
     * Records the page view, ends the load-more state and appends the page's rows, in that order.
     */
    protected void onPaginationSuccess(String url, NewsItems businessObject) {
        updatePaginationCall(url);
        if (mMultiItemListView != null) {
            mMultiItemListView.onLoadMoreCompleted();
        }
        if (businessObject != null) {
            populateView(businessObject, false, true);
        }
    }

    @Override
    public void onPartnerAdFailed(AdErrorResponse adErrorResponse, @NonNull String adKey, @Nullable AdRequest adRequest) {
        if (mSection != null) {
            Log.d("AdManagerHeader", "onPartnerAdFailed for Section:" + mSection.getName() + " errorcode:" + adErrorResponse);
        }
    }

    /**
     * Stores the new ad only after addHeaderToList has destroyed the previous one.
     */
    @Override
    public void onPartnerAdSuccess(View view, @NonNull String adKey, @Nullable AdRequest adRequest) {
        if (mSection != null) {
            Log.d("AdManagerHeader", "onPartnerAdSuccess for section:" + mSection.getName());
        }
        mAdapterParam = new AdapterParams(view, new ListHeaderAdView(mContext));
        addHeaderToList(mAdapterParam);
        if (view instanceof PublisherAdView) {
            mPublisherHeaderAd = (PublisherAdView) view;
        }
    }

    /**
     * Resets ads and impressions, hides the banner, empties the list, tells item views they are
     * invisible and forgets them. The feed is then loaded with refresh and visual refresh both
     * true.
     */
    protected void onPullToRefresh() {
        resetAds();
        ImpressionManager.getInstance().invalidateSession(getSessionName());
        hideProgressBar();
        if (ll_NewStories != null) {
            ll_NewStories.setVisibility(GONE);
        }
        mMultiItemListView.resetList(); // Reset List
        notifyListVisibilityChanged(LIST_VISIBILITY_STATE.INVISIBLE);
        listStateCallbackArrayList.clear();
        requestData(mUrl, true, true);
        updatePullToRefreshGTM();
    }

    /**
     * Stamps the business object with the cache flag; prepareAdapterParams copies it to each
     * listed item.
     */
    protected void onRequestSuccessful(FeedResponse response, int pageNo) {
        if (response != null) {
            if (response.getBusinessObj() != null) {
                response.getBusinessObj().setFromCache(response.isDataFromCache());
            }
        }
    }

    /**
     * Forces a refresh of page one.
     */
    protected void onRetry() {
        requestData(mUrl, true, false);
    }

    protected void onShowError() {
        Log.d(TAG, "onShowError: ");
        if (ll_somethingWentWrong != null) {
            ll_somethingWentWrong.setVisibility(VISIBLE);
        } else {
            inflateFeedFailLayout();
            ll_somethingWentWrong.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStateChange(PrefetchManager.PrefetchStatus state, String title, int newCount) {

        switch (state) {
            case PREFETCHED:
                // Only PREFETCHED shows a message; every other status is ignored here.
                showSnackBarWithSAction(newCount, getSnackBarAnchorView());
                break;
        }
    }

    @Override
    public void onTimeExpired(CustomTimer customTimer) {
        Log.d("AutoRefresh" + mSection.getDefaultname(), "timeExpire--> " + mSection.getDefaultname());
        // Compares the refreshed data against the feed on screen through requestNewData and
        // handleDataUpdate.
        refreshData();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onViewDestroyed() {
        Log.d(TAG, "onViewDestroyed: ");
        if (mContext != null && mContext.getLifecycle() != null)
            mContext.getLifecycle().removeObserver(this);
        destroyAds();
    }

    /**
     * Appends rows for the feed, then builds the adapter if needed or just notifies it. The
     * offline row and the section carousel are re-applied afterwards.
     */
    protected void populateListView(BusinessObject businessObject) {
        mBusinessObject = businessObject;
        prepareAdapterParams(businessObject);
        if (mMultiItemRowAdapter == null) {
            initMultiListAdapter(businessObject);
        } else {
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        onNetworkStateChanged();
        if (businessObject instanceof NewsItems) {
            addSectionCarouselIfRequired((NewsItems) businessObject);
        }
    }

    /**
     * Appends the new rows after the existing ones. Example: 20 rows plus 10 new gives
     * notifyItemRangeHasChanged(20, 29).
     */
    protected void populateListViewForPagination(BusinessObject businessObject) {
        int start_position = (mArrListAdapterParam.size() > 0) ? mArrListAdapterParam.size() : 0;
        prepareAdapterParams(businessObject);
        mMultiItemRowAdapter.notifyItemRangeHasChanged(start_position, mArrListAdapterParam.size() - 1);
    }

    protected void populateRequestAutoRefresh(FeedParams.GetParamBuilder paramBuilder) {
        paramBuilder.setCachingTimeInMins(mNewCacheTimeMins);
    }

    protected void populateRequestDefault(FeedParams.GetParamBuilder paramBuilder, boolean isToBeRefreshed, boolean isToVisuallyRefresh) {
        paramBuilder.isToBeRefreshed(isToBeRefreshed).setCachingTimeInMins(mCacheTimeMins);
    }

    protected void populateRequestPagination(FeedParams.GetParamBuilder paramBuilder, int pageNo) {
        paramBuilder.setCachingTimeInMins(mNewCacheTimeMins);
    }

    /**
     * Clears the progress, error and offline views, then renders according to listMode. MULTI_ITEM
     * clears old rows only when isToBeRefreshed, and reads the page count only while it is
     * unknown. An UNDEFINED mode still reports LOADED and then shows the error layout.
     */
    protected void populateView(BusinessObject businessObject, boolean isToBeRefreshed, boolean isPagination) {
        hideProgressBar();
        showFeedFailLayout(false);
        hideOfflineFullScreenView();

        if (listMode == LIST_MODE.SINGLE_ITEM) {
            populateSingleItem(businessObject);
            updateAndNotifyState(MultiListWrapperView.STATE.LOADED);
            return;
        }

        if (listMode == LIST_MODE.SECTION_LISTING) {
            populateSectionListing(businessObject);
            updateAndNotifyState(MultiListWrapperView.STATE.LOADED);
            return;
        }
        if (listMode == LIST_MODE.MULTI_ITEM) {
            if (isToBeRefreshed) {
                clearMultiList();
            }
            if (mTotalPages == -1) {
                setTotalPages(businessObject);
            }

            if (isPagination) {
                populateListViewForPagination(businessObject);
            } else {
                populateListView(businessObject);
            }
        }
        updateAndNotifyState(MultiListWrapperView.STATE.LOADED);
        if (listMode == LIST_MODE.UNDEFINED) {
            onShowError();
        }
    }

    /**
     * View.getHandler returns null while the view is detached, so the runnable is dropped rather
     * than queued.
     */
    protected void postOnUI(Runnable runnable) {
        if (getHandler() != null && runnable != null) {
            getHandler().post(runnable);
        }
    }

    /**
     * Pipeline: expand items, filter templates, reorder around an unavailable first item, start
     * prefetch, then append a row for each listable item. count runs over all filtered items,
     * including skipped ones, and sets the row position string to count + 1. It also sets the
     * prime plug and nudge indexes.
     */
    protected void prepareAdapterParams(BusinessObject businessObject) {
        NewsItems newsItems = expandItems((NewsItems) businessObject);
        if (newsItems == null || newsItems.getArrlistItem() == null) {
            return;
        }

        final ArrayList<NewsItems.NewsItem> subNews = filterList(newsItems.getArrlistItem());
        modifyForUnavailableItems(subNews);
        if (mArrListAdapterParam == null) {
            mArrListAdapterParam = new ArrayList<>();
        }
        offlineManagerCall(newsItems);
        for (int count = 0; count < subNews.size(); count++) {
            NewsItems.NewsItem listItem = subNews.get(count);
            if (isToList(listItem, businessObject)) {
                listItem.setFromCache(businessObject.isFromCache());
                mCollection.add(listItem);
                String templateName = ViewTemplate.fromValue(listItem.getTemplate());
                BaseItemView templateItemView = getItemView(templateName, listItem.getViewType(), listItem.getContentStatus());
                if (templateItemView instanceof PrimePlugView) {
                    mPrimeIndex = count;
                    gaForPrimePlug = (PrimePlugView) templateItemView;
                } else if (templateItemView instanceof PRNudgeView) {
                    mPrimeNudgeIndex = count;
                    gaForPrimeNudge = (PRNudgeView) templateItemView;
                }
                setAdapterParams(count, templateItemView, subNews, listItem);
            }

        }
    }

    /**
     * Each row gets its own section plus the full list, the screen title and the refresh listener.
     */
    protected void prepareSectionAdapterParams(ArrayList<Sections.Section> sections) {
        for (Sections.Section sec : sections) {
            mArrListAdapterParam.add(new AdapterParams(sec,
                    new SectionListItem(mContext, mSection, sections, mScreenTitle, iRefreshListener)));
        }
    }

    protected void refreshData() {
        // Passes the feed on screen as oldData so handleDataUpdate can detect changes; nothing
        // happens until the first request has completed.
        requestNewData(mUrl, (NewsItems) mBusinessObject);
    }

    /**
     * Changes the section's default URL as well, so later requests and setSection readers see the
     * new URL. The list is reset before the forced reload.
     */
    public void refreshDataWithUpdatedUrl(String url) {
        this.mSection.setDefaulturl(url);
        this.mUrl = url;
        mMultiItemListView.resetList();
        requestData(mUrl, true, false);
    }

    public void registerListStateCallback(MultiListWrapperView.MultiListCallback multiListCallback) {
        if (multiListCallback != null) {
            multiListCallbackArrayList.add(multiListCallback);
        }
    }

    protected void requestData(final String url, final boolean isToBeRefreshed, final boolean isToVisuallyRefresh) {

        updateAndNotifyState(MultiListWrapperView.STATE.LOADING);
        Log.d(TAG, "requestData: ");
        if (ll_somethingWentWrong != null)
            ll_somethingWentWrong.setVisibility(GONE);

        showProgressBar();
        // Example: section "Sports" with no parent under a "Home" L1 gives "/home/sports"; with a
        // parent, the path is left as is.
        String sectionPath = currentSectionPath.toLowerCase();
        Sections.Section currentL1Section = TOIApplication.getInstance().getCurrentL1Section();
        // getSection() must not be null here or on later timing calls.
        if (getSection().getParentSection() == null && currentL1Section != null && "home".equalsIgnoreCase(currentL1Section.getName())) {
            sectionPath = "/home" + sectionPath;
        }

        if (isToLogUserTimings) {
            AnalyticsManager.getInstance().startUserTiming(gaUserTimingCategory, sectionPath, getSection().getId(), mContext);
        }
        final String finalSectionName = sectionPath;
        FeedParams.GetParamBuilder paramBuilder = buildRequest(url, 1, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                hideProgressBar();
                // Set on failure too, so requestNewData refreshes are allowed after any first
                // response.
                isRequestDataCompleted = true;
                FeedResponse feedResponse = (FeedResponse) response;
                logResponseIfRequired(feedResponse);
                mFirstPageResponse = feedResponse;
                onFeedResponse(url, feedResponse);
                if (feedResponse.hasSucceeded() && isBOValid(feedResponse.getBusinessObj())) {
                    onFirstRequestSuccess(feedResponse, finalSectionName, isToBeRefreshed, isToVisuallyRefresh);
                } else {
                    onDefaultRequestFailed(feedResponse);
                }
            }
        });

        populateRequestDefault(paramBuilder, isToBeRefreshed, isToVisuallyRefresh);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * A no-op until the first request has finished. After that, page one is requested with a
     * forced refresh.
     */
    protected void requestNewData(final String url, final NewsItems oldData) {
        if (!isRequestDataCompleted) {
            return;
        }
        requestNewData(url, 1, oldData, true);
    }

    protected void resetTotalPage() {
        mTotalPages = -1;
    }

    protected void setAdapterParams(int position, BaseItemView parentView, List<? extends BusinessObject> listItem, NewsItems.NewsItem newsItem) {
        setAdapterParams(position, -1, parentView, listItem, newsItem);
    }

    /**
     * Changes the 3-minute refresh and pagination value only after setCahceCallPref; otherwise it
     * changes the first-page caching time.
     */
    public void setCacheTimeMins(int mins) {
        if (cacheCall) {
            mNewCacheTimeMins = mins;
        } else {
            mCacheTimeMins = mins;
        }
    }

    public void setCahceCallPref() {
        cacheCall = true;
    }

    /**
     * Builds a new TemplateUtil each call, with a task id such as "Sports_12345", where an empty
     * title gives "_12345".
     */
    protected void setColombiaAdManager() {
        mColombiaTaskId = ((TextUtils.isEmpty(mScreenTitle)) ? "" : mScreenTitle) + "_" + hashCode();
        mTemplateUtil = new TemplateUtil(mContext, mColombiaTaskId, mSection, this, this, iRefreshListener);
        mTemplateUtil.setLogTitle(mScreenTitle);
    }

    /**
     * Recurses to the root first, so the path reads from parent to child. Example: parent "City"
     * and section "Delhi" append "/City/Delhi". It appends to the current value rather than
     * replacing it.
     */
    protected void setCurrentSectionPath(Sections.Section section) {
        if (section == null) return;
        try {
            setCurrentSectionPath(section.getParentSection());
            currentSectionPath += "/" + section.getName();
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    public void setGaUserTimingCategory(String gaUserTimingCategory) {
        this.gaUserTimingCategory = gaUserTimingCategory;
    }

    protected void setGtmForMixedWidget(NewsItems.NewsItem item) {
        // Do nothing
    }

    public void setIsToLogUserTimings(boolean isToLogUserTimings) {
        this.isToLogUserTimings = isToLogUserTimings;
    }

    protected void setItemClick(IRefreshListener iRefreshListener) {
        this.iRefreshListener = iRefreshListener;
    }

    /**
     * Non-NewsItems leave the mode unchanged. Default items outside "City-01" give MULTI_ITEM.
     * Otherwise the default section picks SINGLE_ITEM or SECTION_LISTING, and no default section
     * gives UNDEFINED.
     */
    protected void setListMode(BusinessObject businessObject) {
        if (businessObject == null || !(businessObject instanceof NewsItems)) return;
        NewsItems newsItems = (NewsItems) (businessObject);
        boolean isCitySec = mSection != null && "City-01".equalsIgnoreCase(mSection.getSectionId());
        if (newsItems.hasDefaultItems() && !isCitySec) {
            listMode = LIST_MODE.MULTI_ITEM;
        } else {
            Sections.Section section = newsItems.getDefaultSection();
            if (section != null) {
                listMode = (section.isSingleItemSupported() ? LIST_MODE.SINGLE_ITEM : LIST_MODE.SECTION_LISTING);
            } else {
                listMode = LIST_MODE.UNDEFINED;
            }
        }
    }

    /**
     * Binds cachedResponse as the new page one: the mode is re-derived, the timestamp and
     * first-page response updated, and the rows rebuilt with isToBeRefreshed true.
     */
    protected void setNewData() {
        hideNewStoriesButton();
        if (cachedResponse != null) {
            setListMode(cachedResponse.getBusinessObj());
            lastFetchTime = cachedResponse.getTimeStamp();
            mFirstPageResponse = cachedResponse;
            populateView(mFirstPageResponse.getBusinessObj(), true, false);
        }
    }

    /**
     * Lets later prefetches run and places the footer ad without the rest of onFront.
     */
    public void setOnFront() {
        viewAlreadyCameToFront = true;
        addFooterAd();
    }

    /**
     * The prefetch listener is this view; the manager reports progress back to onStateChange.
     */
    public void setPrefetchListener() {
        onPrefetchStatusChangeListener = this;
        if (mPrefetchManager != null) {
            mPrefetchManager.setOnPrefetchStatusChangeListener(this);
        }
    }

    /**
     * If the offline view is not inflated yet, inflating it now reads the new text.
     */
    public void setReadSavedStoriesText(String readSavedStoriesText) {
        this.readSavedStoriesText = readSavedStoriesText;
        TextView tv_open_saved_stories = viewReference.findViewById(R.id.tv_open_saved_stories);
        if (tv_open_saved_stories == null) {
            initOfflineView();
        } else {
            tv_open_saved_stories.setText(readSavedStoriesText);
        }
    }

    protected void setRecyclerViewDecoration() {
        // Do nothing
    }

    public void setScreenTitle(String screenTitle) {
        mScreenTitle = screenTitle;
    }

    /**
     * Takes the URL and screen title from the section, so the section must not be null.
     */
    protected void setSection(Sections.Section section) {
        mSection = section;
        mUrl = mSection.getDefaulturl();
        mScreenTitle = mSection.getName();
    }

    public void setShowFullScreenOffline(boolean showFullScreenOffline) {
        this.showFullScreenOffline = showFullScreenOffline;
    }

    public void showDummyViewOnPhotoSelection(boolean show) {
        if (dummy_view_select_photos != null) {
            dummy_view_select_photos.setVisibility(show ? VISIBLE : GONE);
        }
    }

    protected void showFeedFailLayout(boolean isVisible) {
        if (ll_somethingWentWrong != null) {
            ll_somethingWentWrong.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    protected void showListContainer(boolean isVisible) {
        if (mListContainer != null) {
            mListContainer.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Does nothing before the adapter exists or while a spinner row is showing; the spinner goes
     * at the end of the list.
     */
    protected void showLoadMoreView() {
        // Show Load More View.
        if (!isLoadMoreShowing && mMultiItemRowAdapter != null) {
            AdapterParams loadMoreParam = getLoadMoreAdapterParam(mContext);
            mArrListAdapterParam.add(loadMoreParam);
            mMultiItemRowAdapter.notifyItemHasInserted(mArrListAdapterParam.size() - 1);
            isLoadMoreShowing = true;
        }
    }

    /**
     * Each call posts its own hide, mNewStoriesTimes * 1000 ms later; with 3 seconds, that is 3000
     * ms.
     */
    protected void showNewStoriesButton() {
        if (ll_NewStories == null) {
            initNewStoriesView();
        }
        if (ll_NewStories != null) {
            ViewAnimationUtils2.show(ll_NewStories);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewAnimationUtils2.hide(ll_NewStories);
                }
            }, mNewStoriesTimes * 1000);
        }
    }

    /**
     * Inflates the layout on first use, then shows the image and the given text.
     */
    public void showNoDataFound(String text) {
        if (ll_NoDataFound == null) {
            inflateNoDataLayout();
        }
        Log.d(TAG, "showNoDataFound: ");
        ll_NoDataFound.setVisibility(VISIBLE);
        img_NoDataFound.setVisibility(VISIBLE);
        tvNoDataFound.setText(text);
        tvNoDataFound.setVisibility(VISIBLE);
    }

    /**
     * Hides the list and any no-data layout while the offline view is showing.
     */
    public void showOfflineFullScreenView() {
        Log.d(TAG, "showOfflineFullScreenView: ");
        if (viewOfflineBackgroundfull == null) initOfflineView();
        if (viewOfflineBackgroundfull != null) {
            viewOfflineBackgroundfull.setVisibility(VISIBLE);
        }
        showListContainer(false);
        if (ll_NoDataFound != null) {
            ll_NoDataFound.setVisibility(GONE);
        }
    }

    public void showProgressBar() {
        if (list_progressBar != null) {
            Log.d(TAG, "showProgressBar: ");
            list_progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Kept so hideRetrySnackbar can dismiss it once the network returns.
     */
    protected void showRetrySnackbar(String message) {
        snackbar = MessageHelper.showSnackbar(getSnackBarAnchorView(), message, Snackbar.LENGTH_LONG);
    }

    public void unRegisterListStateCallback(MultiListCallback multiListCallback) {
        if (multiListCallback != null) {
            multiListCallbackArrayList.remove(multiListCallback);
        }
    }

    /**
     * Refills mCollection from the rows in order, keeping only NewsItem data, so references handed
     * out through setNewsCollection stay in step.
     */
    void updateCollection() {
        mCollection.clear();
        for (AdapterParams p : mArrListAdapterParam) {
            if (p.getDataObject() instanceof NewsItems.NewsItem) {
                NewsItems.NewsItem newsItem = (NewsItems.NewsItem) p.getDataObject();
                mCollection.add(newsItem);
            }
        }
    }

    /**
     * Takes everything after "curpg" plus one more character. Example: "...&curpg=3" gives "3",
     * and the page view becomes "/home/sports/3" under a Home L1. L1 sections outside home get a
     * "listing" prefix, and children of home get none. The view is sent now if in front, otherwise
     * queued.
     */
    protected void updatePaginationCall(String url) {
        if (!isToReportGA) return;
        String paginationText = null;
        try {
            if (!TextUtils.isEmpty(url) && url.contains("curpg")) {

                String paginationGASuffix = currentSectionPath.toLowerCase();
                if ("home".equalsIgnoreCase(TOIApplication.getInstance().getCurrentL1Section().getName())) {
                    paginationGASuffix = "/home" + paginationGASuffix;
                } else if (!Utils.isChildOfHomeSection(TOIApplication.getInstance().getCurrentL1Section())) {
                    paginationGASuffix = "listing" + paginationGASuffix;
                }

                paginationText = paginationGASuffix.concat("/" + url.substring(url.indexOf("curpg") + 6, url.length()));
                if (isViewOnFront) {
                    AnalyticsManager.getInstance().updateAnalytics(paginationText, true);
                } else {
                    screenViewQueue.add(new AnalyticsManager.AnalyticGtmVariable(paginationText, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Children of the home section report "/home" plus the path; all other sections report
     * "listing" plus the path.
     */
    protected void updatePullToRefreshGTM() {
        String gaSuffix = Utils.isChildOfHomeSection(TOIApplication.getInstance().getCurrentSection()) ? "/home" + currentSectionPath : "listing" + currentSectionPath;
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("pull_to_refresh", gaSuffix, "None");
    }

    /**
     * Stamps the item with section name, position string id + 1, city flag, analytics suffix, ads
     * and separator, then builds a row from listItem.get(id) or the item itself. position -1
     * appends. A larger index is inserted only while it is at most the current size; otherwise the
     * row is dropped.
     */
    protected void setAdapterParams(int id, int position, BaseItemView parentView, List<? extends BusinessObject> listItem, NewsItems.NewsItem newsItem) {
        if (parentView == null) {
            return;
        }

        parentView.setBookMarkListener(bookMarkListener);

        newsItem.setSectionName(mScreenTitle);
        newsItem.setPosition(String.valueOf(id + 1));
        newsItem.setCitySectionRowItem(mSection != null ? mSection.isCitySection() : false);

        if (newsItem.getSectionGtmStr() == null) {
            newsItem.setSectionGtmStr(getGASuffix(newsItem, parentView));
        }
        if (mBusinessObject != null && ((NewsItems) mBusinessObject).getListItemAds() != null) {
            newsItem.setListingAdItem(((NewsItems) mBusinessObject).getListItemAds());
        }

        setBottomSeparatorVisibility(id, newsItem, listItem);
        newsItem.setNewsCollection((ArrayList) mCollection);

        mAdapterParam = new AdapterParams<BusinessObject>(listItem != null ? listItem.get(id) : newsItem, parentView);
        mAdapterParam.setNumCols(getNumColumn(mArrListAdapterParam.size()));
        if (position == -1) {
            mArrListAdapterParam.add(mAdapterParam);
        } else {
            if (position <= mArrListAdapterParam.size()) {
                mArrListAdapterParam.add(position, mAdapterParam);
            }
        }
    }

    /**
     * Page 1 is a refresh compared through handleDataUpdate, and any other page is pagination. The
     * spinner row is removed on every response. A failed refresh goes to
     * onAutoRefreshRequestFailed, which does nothing in the base class.
     */
    protected void requestNewData(final String url, final int pageNo, final NewsItems oldData, final boolean isToBeRefreshed) {
        Log.d(TAG, "requestNewData: " + url);
        final boolean isPaginationCall = (pageNo != 1);
        if (isToLogUserTimings) {
            AnalyticsManager.getInstance().startUserTiming(gaUserTimingCategory, getSection().getName(), getSection().getId(), mContext);
        }
        Log.d("AutoRefresh", "Request new Data--> " + mSection.getDefaultname());
        FeedParams.GetParamBuilder paramBuilder = buildRequest(url, pageNo, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                onFeedResponse(url, feedResponse);
                hideLoadMoreView();
                if (!isPaginationCall) {
                    logResponseIfRequired(feedResponse);
                }
                if (feedResponse.hasSucceeded() && isBOValid(feedResponse.getBusinessObj())) {
                    onRequestSuccessful(feedResponse, pageNo);
                    NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                    if (!feedResponse.isDataFromCache()) {
                        Log.d("AutoRefresh", "new Data from server --> " + mSection.getDefaultname());
                        AnalyticsManager.getInstance().stopUserTiming(gaUserTimingCategory, getSection().getName(), NetworkUtil.getNetworkClass(mContext), getSection().getId());
                    } else {
                        Log.d("AutoRefresh", "Data from cache --> " + mSection.getDefaultname());
                        AnalyticsManager.getInstance().removeUserTimings("Home", getSection().getName(), getSection().getId());
                    }
                    if (isPaginationCall) {
                        onPaginationSuccess(url, newsItems);
                    } else {
                        handleDataUpdate(feedResponse, oldData, newsItems);
                    }
                } else {
                    if (isPaginationCall) {
                        onPaginationRequestFailed(pageNo, feedResponse);
                    } else {
                        onAutoRefreshRequestFailed(feedResponse);
                    }
                }
                hideProgressBar();
            }
        });

        if (isPaginationCall) {
            populateRequestPagination(paramBuilder, pageNo);
        } else {
            populateRequestAutoRefresh(paramBuilder);
        }
        // A 500 ms cache load delay is set on both refresh and pagination requests.
        paramBuilder.isToBeRefreshed(isToBeRefreshed).setCacheLoadDelay(500);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    protected void onAutoRefreshRequestFailed(FeedResponse response) {
        // Do nothing
    }

    /**
     * Implemented by item views; getItemView registers them, and notifyListVisibilityChanged
     * delivers the states.
     */
    public static interface ListStateCallback {
        void onStateChanged(MultiListWrapperView.LIST_VISIBILITY_STATE listState);
    }

    /**
     * External listeners told whenever a load starts or finishes.
     */
    public static interface MultiListCallback {
        void onListStateChanged(MultiListWrapperView.STATE state);
    }

    public enum STATE {
        LOADING,
        LOADED
    }

    /**
     * MULTI_ITEM is the recycler list, SINGLE_ITEM the HTML page, SECTION_LISTING the list of
     * sub-sections, and UNDEFINED a feed that fits none of these.
     */
    public enum LIST_MODE {
        MULTI_ITEM, SINGLE_ITEM, SECTION_LISTING, UNDEFINED;
    }

    public enum LIST_VISIBILITY_STATE {
        VISIBLE, INVISIBLE, DETACHED_FROM_WINDOW;
    }

    /**
     * INITIALIZE holds only until the first onNetworkStateChanged check sets ON or OFF.
     */
    public enum NetworkState {
        INITIALIZE, ON, OFF;

    }
}
