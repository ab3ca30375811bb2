/*
 * Shows photo galleries as one vertical list that keeps growing as the user scrolls. The activity
 * takes an ordered list of gallery links from its intent, finds the one matching the passed news
 * item, and fetches that gallery's feed page by page. Each successful response becomes rows in
 * mArrListAdapterParam (next-gallery divider, album header, photos, inline ads), which one
 * FilterableAdapter renders. The inner scroll listener asks for the next page, or for page 1 of
 * the next link once an album's last page is in. A loader row or a reload row sits at the end
 * while a request is pending or has failed, and the listener's isLoading flag keeps requests from
 * overlapping.
 */
package com.sybezo.reader.app.features.photos.vertical;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.BaseRecyclerView;
import com.obbenor.recyclerview.TOILinearLayoutManager;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.LoaderProvider;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.list.LoadMoreView;
import com.sybezo.reader.app.common.list.ReloadPaginationView;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.ImageUtils;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.BaseMrecAdView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.prefetch.ColombiaAdPrefetchManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.dfp.views.ListCtnInlineAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpMrecAdView;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;
import com.sybezo.reader.app.features.news.CoachMarkNewsViewVertical;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.videos.DeailOnBackPressEnum;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;
import com.sybezo.reader.model.ShowCaseItems.ShowCaseItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Acts as toolbar listener, image-loader provider, bind listener for rows, reload-row click
 * handler and photo-row interactor, so the row views it creates call straight back into this
 * activity.
 */
public class ShowCaseVerticalActivity extends ToolBarActivity implements DetailActionBarActions.BaseActionBarAction, LoaderProvider, OnBindViewListener, ReloadPaginationView.OnReloadPaginationClick, ShowCaseVerticalItemView.ViewInteractor {
    public static final String EXTRA_ACTION_BAR_NAME = "ActionBarName";
    public static final String EXTRA_KEY_SOURCE = "source";
    public static final String EXTRA_ONBACKPRESS = "onbackpress";
    private static final String TAG = "ShowCaseVActivity";
    protected CoachMarkNewsViewVertical coachMarkNewsView;
    private DeailOnBackPressEnum deailOnBackPressEnum;
    /**
     * Shared between every caching call so that ImageUtils can keep track across calls; it is
     * created once in init and never replaced.
     */
    private Set<String> fakeDownloadImageSet;
    private ImageLoaderCallbacks imageLoader;
    /**
     * Per-album running count of photos numbered so far, indexed by mCurrentAlbumIndex; the next
     * page continues numbering from here.
     */
    private int[] itemsLoadedTillAlbum;
    /**
     * Per-album total item count, taken from the pagination of that album's first page. Like the
     * other per-album arrays, it is sized in openAlbum to the number of links.
     */
    private int[] itemsPerAlbum;
    private ViewGroup llRetryContainer;
    private LoadMoreView loadMoreView;
    private int mActivityTaskId;
    private String mAnalyticsString;
    /**
     * Rows of the list in display order, shared with mMultiItemRowAdapter after the first
     * successful load. The last entry may be a LoadMoreView or ReloadPaginationView placeholder,
     * which the helpers below add and remove from the end.
     */
    private ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Index into mSlideShowLinks of the album being paged; set in openAlbum and advanced by the
     * scroll listener.
     */
    private int mCurrentAlbumIndex;
    private DetailAdItem mDetailAdItem;
    private Handler mHandler;
    /**
     * Items of the most recent page only, before inline ads are merged in.
     */
    private ArrayList<ShowCaseItem> mLocalShowCaseItems;
    private FilterableAdapter mMultiItemRowAdapter;
    private String mPrefetchColombiaTaskId;
    /**
     * Every item loaded so far across all albums, inline ad items included. Its emptiness is how
     * the code tells a first load from a later one.
     */
    private ArrayList<ShowCaseItem> mShowCaseItems;
    private ArrayList<String> mSlideShowLinks;
    private String mSourcePath;
    protected DetailActionBarView mToolBar;
    private ShowCaseScrollListener onScrollListener;
    /**
     * Per-album total page count, recorded when that album's page 1 arrives.
     */
    private int[] pagesPerAlbum;
    private PRDetailPlug primeDetailPlug;
    private ProgressBar progressBar;
    private ReloadPaginationView reloadPaginationView;
    private BaseRecyclerView rvShowcaseList;
    /**
     * Counts onBindView calls between footer-ad refreshes; see checkRefreshFooter.
     */
    private int scrollCounter;
    private ShowCaseAlbumHeaderView showCaseAlbumHeaderView;
    private ShowCaseNextGalleryView showCaseNextGalleryView;
    private ShowCaseVerticalItemView showCaseVerticalItemView;
    private String SECTION_GTM = "";
    private NewsItems.NewsItem currentItem;
    private String mDomain = "p";
    /**
     * -1 means unknown. It is reset to -1 whenever a new album starts, so the next response sets
     * it again, and onRetry reads -1 as "the failed request was a first page".
     */
    private int mTotalPages = -1;
    /**
     * Page number reported by the last successful response's pagination; -1 until one arrives.
     */
    private int mCurrentPage = -1;
    private int mLoadingItemPos = -1;
    private int mTotalShowCaseItems = -1;
    /**
     * checkRefreshFooter refreshes only once the counter exceeds this value. Starting from 0,
     * calls one to five raise it to 5 and the sixth call resets it and refreshes, so the footer ad
     * is reloaded on every sixth bind.
     */
    private final int SCROLL_COUNTER_LIMIT = 4;
    /**
     * Resize parameters appended to every precache thumbnail URL; built in init from the screen
     * width.
     */
    private String URL_SUFFIX;

    /**
     * Drives pagination from scroll events. isLoading stays true from the moment a request starts
     * until removeFooterLoader clears it, and it is set again while a reload row is shown. This
     * keeps repeated scroll events from firing duplicate requests.
     */
    private class ShowCaseScrollListener extends RecyclerView.OnScrollListener {
        protected boolean isLoading;
        protected int lastVisibleItem;
        protected int mPageCount = 2;
        protected int totalItemCount;
        protected int visibleThreshold = 1;

        protected void onLoadMore(int page) {
        }

        public void setLoading(boolean isLoading) {
            this.isLoading = isLoading;
        }

        public void onPageLoaded() {
            this.mPageCount++;
        }

        /**
         * A downward scroll (dy > 0) counts as the swipe the coach mark asks for, so the mark is
         * recorded and hidden.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                ShowCaseVerticalActivity.this.updateCoachMarkCount();
                ShowCaseVerticalActivity.this.hideCoachMarkWithOutAnimation();
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                this.totalItemCount = layoutManager.getItemCount();
                this.lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!this.isLoading) {
                    // Fetches the next page when the album has more pages, the last visible row is
                    // within 5 of the end, and the album index is still in range. For example,
                    // with 30 rows a request fires once row 25 is visible.
                    if (ShowCaseVerticalActivity.this.mCurrentPage < ShowCaseVerticalActivity.this.mTotalPages && this.lastVisibleItem >= this.totalItemCount - 5 && ShowCaseVerticalActivity.this.mCurrentAlbumIndex < ShowCaseVerticalActivity.this.mSlideShowLinks.size()) {
                        loadNextPage(false);
                    } else if (ShowCaseVerticalActivity.this.mCurrentPage == ShowCaseVerticalActivity.this.mTotalPages && this.lastVisibleItem >= this.totalItemCount - 2) {
                        ShowCaseVerticalActivity.this.mCurrentAlbumIndex = ShowCaseVerticalActivity.this.mCurrentAlbumIndex + 1;
                        if (ShowCaseVerticalActivity.this.mCurrentAlbumIndex < ShowCaseVerticalActivity.this.mSlideShowLinks.size()) {
                            loadNextAlbum(false);
                        }
                    }
                }
            }
        }

        /**
         * Sets the loading flag first, so scrolls during the request start nothing else. It then
         * appends the loader row and asks for mCurrentPage + 1 of the current album's link.
         */
        public void loadNextPage(boolean refreshCache) {
            this.isLoading = true;
            ShowCaseVerticalActivity.this.addFooterLoader();
            ShowCaseVerticalActivity.this.loadFeedData(ShowCaseVerticalActivity.this.mSlideShowLinks.get(ShowCaseVerticalActivity.this.mCurrentAlbumIndex), refreshCache, ShowCaseVerticalActivity.this.mCurrentPage + 1);
        }

        /**
         * Clears mTotalPages before requesting page 1 of the link at mCurrentAlbumIndex, so the
         * new album's totals are read from its first response.
         */
        public void loadNextAlbum(boolean refreshCache) {
            this.isLoading = true;
            ShowCaseVerticalActivity.this.addFooterLoader();
            ShowCaseVerticalActivity.this.mTotalPages = -1;
            ShowCaseVerticalActivity.this.loadFeedData(ShowCaseVerticalActivity.this.mSlideShowLinks.get(ShowCaseVerticalActivity.this.mCurrentAlbumIndex), refreshCache, 1);
        }
    }

    protected int getActivityTheme() {
        return R.style.NightModeTheme;
    }

    protected void onDestroy() {
        super.onDestroy();
        doCleanUpOnDestroy();
    }

    /**
     * init must run before openAlbum, because openAlbum uses the progress bar, the link list, the
     * item list and the arrays that init and initExtras set up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_case_vertical);
        init();
        openAlbum();
        checkForPrime();
        showCubeInCurrentScreen();
        // Combines this instance's hash with the current section; onDestroy uses the same id to
        // destroy the ad requests made for this screen.
        this.mPrefetchColombiaTaskId = hashCode() + "_ShowCasePage_" + TOIApplication.getInstance().getCurrentSection();
    }

    /**
     * Applies only to prime content. If the prime feature is off, an error covers the content.
     * Otherwise a non-prime user gets the prime plug over the page, and a prime user sees the
     * gallery unchanged.
     */
    private void checkForPrime() {
        if (isContentPrime()) {
            if (!FeatureManager.Feature.PRIME.isEnabled()) {
                showPrimeUnavailableError();
            } else if (!TOIPrimeUtil.getInstance().isPrimeUser()) {
                showPrimePlug();
            }
        }
    }

    private boolean isContentPrime() {
        return this.currentItem != null && this.currentItem.isPrimeItem();
    }

    private void showPrimeUnavailableError() {
        // The error covers the whole content area.
        MessageHelper.showContentNotAvailableError(this.mContext, (ViewGroup) findViewById(android.R.id.content));
    }

    protected void onResume() {
        super.onResume();
        // Refreshes ads on every resume using the current adapter. Only the footer callback acts,
        // by rebuilding the footer ad from mDetailAdItem.
        AdLoaderUtils.refreshAds(this.mContext, this.mMultiItemRowAdapter, this.mColombiaTaskId, null, new AdLoaderUtils.OnAdRefresh() {
            public void onHeaderRefresh() {
            }

            public void onFooterRefresh() {
                ShowCaseVerticalActivity.this.addFooterAd();
            }
        });
    }

    public void onBackPressed() {
        // Sets a global flag from Constants before leaving.
        Constants.BOOLPHOTODESC = true;
        // With LAUNCH_HOME, the navigation activity is started with CLEAR_TOP before this activity
        // finishes, so going back lands on the home screen.
        if (this.deailOnBackPressEnum == DeailOnBackPressEnum.LAUNCH_HOME) {
            Intent intent = new Intent(this, NavigationFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void doCleanUpOnDestroy() {
        TOIColombiaAdManager.getInstance().destroy(this.mPrefetchColombiaTaskId);
        ColombiaAdPrefetchManager.getInstance().clearCache(ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_PHOTO_SHOW);
        destroyDfpMRecAds();
    }

    /**
     * Walks every row and tells each MREC ad view to release its ads. Null rows and rows without a
     * view are skipped.
     */
    private void destroyDfpMRecAds() {
        if (this.mArrListAdapterParam != null && this.mArrListAdapterParam.size() > 0) {
            for (int i = 0; i < this.mArrListAdapterParam.size(); i++) {
                if (!(this.mArrListAdapterParam.get(i) == null || this.mArrListAdapterParam.get(i).getView() == null || !(this.mArrListAdapterParam.get(i).getView() instanceof BaseMrecAdView))) {
                    ((BaseMrecAdView) this.mArrListAdapterParam.get(i).getView()).destroyMrecAds();
                }
            }
        }
    }

    private void init() {
        // Runs initViews before initExtras. The adapter and row list created in initViews are then
        // replaced by the fresh ones created here, before any load uses them.
        initViews();
        initExtras();
        this.mMultiItemRowAdapter = new FilterableAdapter();
        this.mArrListAdapterParam = new ArrayList();
        this.mShowCaseItems = new ArrayList();
        // Tagged on every feed request so that FeedManager can tie the requests to this activity.
        this.mActivityTaskId = hashCode();
        this.showCaseVerticalItemView = new ShowCaseVerticalItemView(this, this, this);
        this.showCaseAlbumHeaderView = new ShowCaseAlbumHeaderView(this);
        this.showCaseNextGalleryView = new ShowCaseNextGalleryView(this);
        this.loadMoreView = new LoadMoreView(this, Color.parseColor("#151515"));
        this.imageLoader = new ImageLoaderCallbacks(Glide.with(this));
        this.mHandler = new Handler();
        // For a screen 1080 pixels wide this gives "&width=1080&resizemode=" followed by the
        // showcase resize mode and "&quality=100".
        this.URL_SUFFIX = "&width=" + DeviceUtil.getScreenWidth(this.mContext) + "&resizemode=" + Constants.RESIZE_MODE_SHOWCASE_IMAGE + "&quality=100";
        this.fakeDownloadImageSet = new HashSet(16);
    }

    private void initExtras() {
        // The int extra is used as an index into values(), with DEFAULT's value as the fallback.
        // An index outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.deailOnBackPressEnum = DeailOnBackPressEnum.values()[getIntent().getIntExtra(EXTRA_ONBACKPRESS, DeailOnBackPressEnum.DEFAULT.getValue())];
        // openAlbum sizes the per-album arrays from this list before any null check, so the extra
        // must be present.
        this.mSlideShowLinks = (ArrayList) getIntent().getSerializableExtra("EXTRA_SHOWCASE_LINKS");
        this.mAnalyticsString = getIntent().getStringExtra("EXTRA_ANALYTICS_TEXT");
        this.currentItem = (NewsItems.NewsItem) getIntent().getSerializableExtra("EXTRA_MODEL");
        this.mSourcePath = getIntent().getStringExtra(EXTRA_KEY_SOURCE);
        if (this.currentItem != null) {
            // SECTION_GTM keeps "" when the item has no GTM section string; each photo item is
            // later stamped with it.
            this.SECTION_GTM = !TextUtils.isEmpty(this.currentItem.getSectionGtmStr()) ? this.currentItem.getSectionGtmStr() : "";
        }
    }

    private void initViews() {
        setStatusBar();
        this.rvShowcaseList = (BaseRecyclerView) findViewById(R.id.rv_showcase_vertical_list);
        this.rvShowcaseList.setLayoutManager(new TOILinearLayoutManager(this.mContext));
        this.llRetryContainer = (ViewGroup) findViewById(R.id.llRetryContainer);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar_showcase_vertical);
        this.mMultiItemRowAdapter = new FilterableAdapter();
        this.mArrListAdapterParam = new ArrayList();
        // Guarded so that the listener is attached only once.
        if (this.onScrollListener == null) {
            this.onScrollListener = new ShowCaseScrollListener();
            this.rvShowcaseList.addOnScrollListener(this.onScrollListener);
        }
        setToolBarId(R.id.toolbar, "");
    }

    /**
     * Makes the status bar opaque and black. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * setStatusBarColor take effect.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * Hides the list behind the progress bar until the first response arrives. With no
     * currentItem, nothing is requested and the progress bar stays visible.
     */
    private void openAlbum() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.rvShowcaseList.setVisibility(View.GONE);
        this.itemsPerAlbum = new int[this.mSlideShowLinks.size()];
        this.pagesPerAlbum = new int[this.mSlideShowLinks.size()];
        this.itemsLoadedTillAlbum = new int[this.mSlideShowLinks.size()];
        if (!(this.currentItem == null || this.mSlideShowLinks == null)) {
            int i = 0;
            // Rebuilds the gallery URL for the current item (domain "p" when none is set) and
            // compares it, ignoring case, with each link. The first match becomes the album index;
            // with no match, the index keeps its default of 0.
            while (i < this.mSlideShowLinks.size()) {
                String domainTmp;
                if (TextUtils.isEmpty(this.currentItem.getDomain())) {
                    domainTmp = "p";
                } else {
                    domainTmp = this.currentItem.getDomain();
                }
                if (!MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", this.currentItem.getId(), domainTmp).equalsIgnoreCase(this.mSlideShowLinks.get(i))) {
                    i++;
                } else {
                    this.mCurrentAlbumIndex = i;
                    break;
                }
            }
        }
        if (this.currentItem != null) {
            if (!TextUtils.isEmpty(this.currentItem.getDomain())) {
                this.mDomain = this.currentItem.getDomain();
            }
            // Page 1 is fetched from the rebuilt URL rather than from the list entry, so the first
            // album shown is always the current item's gallery.
            loadFeedData(MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", this.currentItem.getId(), this.mDomain), false, 1);
        }
    }

    /**
     * Requests one page of a gallery feed. The callback turns a success into rows, or a failure
     * into an error screen or a reload row. refreshCache is passed to FeedManager as
     * isToBeRefreshed, which the retry paths set to true.
     */
    private void loadFeedData(String url, boolean refreshCache, int pageNo) {
        String pageUrl = url;
        // Adds the page parameter unless the URL already carries "curpg=" with this page number.
        // For example, page 3 of a plain link goes through URLUtil.getPaginationUrl.
        if (!pageUrl.contains("curpg=" + pageNo)) {
            pageUrl = URLUtil.getPaginationUrl(pageUrl, pageNo);
        }
        final boolean isForPagination = pageNo != 1;
        final String requestUrl = pageUrl;
        FeedManager.getInstance().executeRequest(new FeedParams.GetParamBuilder(pageUrl, new FeedManager.OnDataProcessed() {
            public void onDataProcessed(Response response) {
                ShowCaseVerticalActivity.this.progressBar.setVisibility(View.GONE);
                FeedResponse feedResponse = (FeedResponse) response;
                // On failure with nothing shown, the full-screen error with retry is used. A
                // NEWORK_UNAVAILABLE status code picks the offline layout. Once items are shown,
                // the error becomes a reload row at the list's end.
                if (feedResponse == null || !feedResponse.hasSucceeded()) {
                    if (ShowCaseVerticalActivity.this.mShowCaseItems.isEmpty()) {
                        ShowCaseVerticalActivity.showErrorMessage(ShowCaseVerticalActivity.this, ShowCaseVerticalActivity.this.llRetryContainer, feedResponse != null && feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, new IRetryListener() {
                            public void onReTry(View view) {
                                ShowCaseVerticalActivity.this.progressBar.setVisibility(View.VISIBLE);
                                ShowCaseVerticalActivity.this.loadFeedData(requestUrl, true, pageNo);
                            }
                        });
                    } else {
                        ShowCaseVerticalActivity.this.onPaginationFailed(pageNo);
                    }
                    return;
                }
                // A loader row exists for any later page and for page 1 of a later album, when
                // items are already shown. The very first load has none. removeFooterLoader also
                // clears isLoading.
                if (isForPagination || !ShowCaseVerticalActivity.this.mShowCaseItems.isEmpty()) {
                    ShowCaseVerticalActivity.this.removeFooterLoader();
                }
                ShowCaseItems businessObject = (ShowCaseItems) feedResponse.getBusinessObj();
                // Precaches the first 5 images of the new page (start 0, threshold 5).
                ShowCaseVerticalActivity.this.downloadImagesForCaching(businessObject.getArrListShowCaseItems(), 0, 5);
                if (ShowCaseVerticalActivity.this.rvShowcaseList.getVisibility() != View.VISIBLE) {
                    ShowCaseVerticalActivity.this.rvShowcaseList.setVisibility(View.VISIBLE);
                }
                // Totals are read only while unknown, which means on the first page of each album.
                if (ShowCaseVerticalActivity.this.mTotalPages == -1) {
                    ShowCaseVerticalActivity.this.setTotalPages(businessObject);
                }
                // Both values are taken before the new items are added. startIndex marks where
                // this page's items begin in mShowCaseItems, so that only they get rows.
                boolean isFirstLoad = ShowCaseVerticalActivity.this.mShowCaseItems != null && ShowCaseVerticalActivity.this.mShowCaseItems.isEmpty();
                int startIndex = ShowCaseVerticalActivity.this.mShowCaseItems.size();
                // If the page number cannot be parsed, mCurrentPage keeps its previous value.
                // Without pagination data both keep their previous values.
                if (businessObject.getPagination() != null) {
                    try {
                        ShowCaseVerticalActivity.this.mCurrentPage = businessObject.getPagination().getCountPage();
                    } catch (NumberFormatException e) {
                    }
                    ShowCaseVerticalActivity.this.mTotalShowCaseItems = businessObject.getPagination().getTotalItems();
                }
                ShowCaseVerticalActivity.this.mLocalShowCaseItems = businessObject.getArrListShowCaseItems();
                // Every item on the page gets the page's DetailAdItem.
                ShowCaseVerticalActivity.this.updateAdDetailItem(businessObject);
                // loadCount resumes the album's photo numbering; page 1 resets it to 0 below.
                int loadCount = ShowCaseVerticalActivity.this.itemsLoadedTillAlbum[ShowCaseVerticalActivity.this.mCurrentAlbumIndex];
                // On page 1 the album's totals are stored. A next-gallery divider row goes in
                // first when earlier albums are already listed (startIndex > 0), then the album
                // header row. The footer ad is rebuilt from the new album's ad item.
                if (pageNo == 1) {
                    ShowCaseVerticalActivity.this.itemsPerAlbum[ShowCaseVerticalActivity.this.mCurrentAlbumIndex] = ShowCaseVerticalActivity.this.mTotalShowCaseItems;
                    ShowCaseVerticalActivity.this.pagesPerAlbum[ShowCaseVerticalActivity.this.mCurrentAlbumIndex] = ShowCaseVerticalActivity.this.mTotalPages;
                    if (startIndex > 0) {
                        ShowCaseVerticalActivity.this.mArrListAdapterParam.add(new AdapterParams(businessObject, ShowCaseVerticalActivity.this.showCaseNextGalleryView));
                    }
                    ShowCaseVerticalActivity.this.mArrListAdapterParam.add(new AdapterParams(businessObject, ShowCaseVerticalActivity.this.showCaseAlbumHeaderView));
                    ShowCaseVerticalActivity.this.mDetailAdItem = businessObject.getDetailAdItem();
                    ShowCaseVerticalActivity.this.addFooterAd();
                    loadCount = 0;
                }
                // Inline ad items are merged among this page's items, using the page's ad settings
                // and the prefetch task id.
                ShowCaseVerticalActivity.this.mShowCaseItems.addAll(Utils.getUpdatedItemsAfterAddingInlineAds(ShowCaseVerticalActivity.this.mLocalShowCaseItems, businessObject.getDetailAdItem(), true, ShowCaseVerticalActivity.this.mPrefetchColombiaTaskId, ShowCaseVerticalActivity.this));
                int size = ShowCaseVerticalActivity.this.mShowCaseItems.size();
                // The template picks the row view. Items with a null or empty template, or with
                // any other template, get no row. Photos are numbered within their album: if page
                // 1 holds photos 1 to 10, page 2 numbers its photos from 11.
                for (int position = startIndex; position < size; position++) {
                    ShowCaseItem item = ShowCaseVerticalActivity.this.mShowCaseItems.get(position);
                    if (item != null && !TextUtils.isEmpty(item.getTemplate())) {
                        switch (item.getTemplate()) {
                            case "dfpmrec":
                                ShowCaseVerticalActivity.this.mArrListAdapterParam.add(new AdapterParams(item, new ListDfpMrecAdView(ShowCaseVerticalActivity.this.mContext, ShowCaseVerticalActivity.this, "ShowCaseVertical")));
                                break;
                            case "photosfullscreen":
                                ShowCaseVerticalActivity.this.mArrListAdapterParam.add(new AdapterParams(item, new ListCtnInlineAdView(ShowCaseVerticalActivity.this.mContext, ShowCaseVerticalActivity.this)));
                                break;
                            case "photo":
                                item.setParentTotalRecords(ShowCaseVerticalActivity.this.mTotalShowCaseItems);
                                loadCount++;
                                item.setCurrentRecord("" + loadCount);
                                item.setSectionGtmStr(ShowCaseVerticalActivity.this.SECTION_GTM);
                                ShowCaseVerticalActivity.this.mArrListAdapterParam.add(new AdapterParams(item, ShowCaseVerticalActivity.this.showCaseVerticalItemView));
                                break;
                            default:
                                break;
                        }
                    }
                }

                // This stores loadCount as the album's running total, since it already includes the
                // photos of earlier pages. The next page then continues numbering from there.
                ShowCaseVerticalActivity.this.itemsLoadedTillAlbum[ShowCaseVerticalActivity.this.mCurrentAlbumIndex] = loadCount;
                // The adapter is attached once, on the first successful load. Later pages only
                // append to the shared row list and notify.
                if (ShowCaseVerticalActivity.this.rvShowcaseList.getAdapter() == null) {
                    ShowCaseVerticalActivity.this.mMultiItemRowAdapter.setAdapterParams(ShowCaseVerticalActivity.this.mArrListAdapterParam);
                    ShowCaseVerticalActivity.this.rvShowcaseList.setAdapter(ShowCaseVerticalActivity.this.mMultiItemRowAdapter);
                }
                ShowCaseVerticalActivity.this.mMultiItemRowAdapter.updateParamsListItems();
                // The coach mark is considered only after the very first page is shown.
                if (isFirstLoad) {
                    ShowCaseVerticalActivity.this.showCoachMarkIfRequired();
                }
            }
        }).setModelClassForJson(ShowCaseItems.class).setActivityTaskId(this.mActivityTaskId).isToBeRefreshed(refreshCache).build());
    }

    /**
     * Sets the page's ad settings on each of its items; a null page or null item list is ignored.
     */
    private void updateAdDetailItem(ShowCaseItems showCaseItems) {
        if (showCaseItems != null && showCaseItems.getArrListShowCaseItems() != null) {
            Iterator it = showCaseItems.getArrListShowCaseItems().iterator();
            while (it.hasNext()) {
                ((ShowCaseItem) it.next()).setDetailAdItem(showCaseItems.getDetailAdItem());
            }
        }
    }

    /**
     * Stores the total page count only when pagination is present and the total is above -1. A
     * NumberFormatException leaves mTotalPages at -1.
     */
    private void setTotalPages(BusinessObject businessObject) {
        if (businessObject instanceof ShowCaseItems) {
            if (!(businessObject == null || ((ShowCaseItems) businessObject).getPagination() == null
                    || ((ShowCaseItems) businessObject).getPagination().getTotalPages() <= -1)) {
                try {
                    this.mTotalPages = ((ShowCaseItems) businessObject).getPagination().getTotalPages();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the loading flag even when no loader row is present. The last row is removed only if
     * it is a LoadMoreView. The row list must not be empty.
     */
    private void removeFooterLoader() {
        this.onScrollListener.setLoading(false);
        if (this.mArrListAdapterParam.get(this.mArrListAdapterParam.size() - 1).getView() instanceof LoadMoreView) {
            this.mArrListAdapterParam.remove(this.mArrListAdapterParam.size() - 1);
        }
        this.mMultiItemRowAdapter.updateParamsListItems();
    }

    /**
     * Swaps the loader row for a reload row. The reload row sets isLoading again, so scrolling
     * stops requesting pages until onRetry.
     */
    public void onPaginationFailed(int page) {
        removeFooterLoader();
        addPaginationFailedView();
    }

    /**
     * Inflates the offline layout when isOfflineError is true and the feed error layout otherwise,
     * then lets MessageHelper place it in the container with the retry listener.
     */
    public static void showErrorMessage(Context context, ViewGroup llRetryContainer, boolean isOfflineError, IRetryListener retryListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MessageHelper.setErrorView(context, llRetryContainer, isOfflineError ? inflater.inflate(R.layout.offline_view_layout_transparent, null) : inflater.inflate(R.layout.showcase_vertical_feed_error_layout, null), retryListener);
    }

    /**
     * Called by photo rows through the interactor; a null item is ignored.
     */
    public void openShowCase(ShowCaseItem showCaseItem) {
        if (showCaseItem != null) {
            startActivity(prepareIntent(showCaseItem));
        }
    }

    /**
     * When items are loaded, the whole list is stored through ShowPageExtraManager and only its
     * key travels in the intent. The pager position is the item's indexOf in that list, so -1 if
     * it is absent. With nothing loaded, a one-item list goes into the intent directly, at
     * position 0.
     */
    private Intent prepareIntent(ShowCaseItem showCaseItem) {
        int position = 0;
        Intent intent = new Intent(this, ShowCaseActivity.class);

        if (this.mShowCaseItems != null && this.mShowCaseItems.size() > 0) {
            intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new ExtraHolder().putExtra("business_object", this.mShowCaseItems)));
            position = this.mShowCaseItems.indexOf(showCaseItem);
        } else {
            ArrayList<ShowCaseItem> arrList = new ArrayList();
            arrList.add(showCaseItem);
            intent.putExtra("business_object", arrList);
        }
        intent.putExtra("PagerPosition", position);
        intent.putExtra("ActionBarName", "Photo");
        intent.putExtra("isPhotoCountVisible", false);
        return intent;
    }

    public ImageLoaderCallbacks getLoader() {
        return this.imageLoader;
    }

    /**
     * Without an ad item the footer ad view is set to null. Otherwise the footer request is built
     * from the ad item's footer, CTN and FAN unit ids, its content URL, and the Colombia task id.
     */
    public void addFooterAd() {
        if (this.mContext instanceof ToolBarActivity) {
            if (this.mDetailAdItem == null) {
                ((ToolBarActivity) this.mContext).setFooterAdView(null);
            } else {
                ((ToolBarActivity) this.mContext).setFooterAdView(new FooterAdRequestItem.Builder(this.mDetailAdItem.getFooter()).setCtnAdUnitId(this.mDetailAdItem.getCtnFooter()).setFanAdUnitId(this.mDetailAdItem.getFanFooter()).setColombiaTaskId(this.mColombiaTaskId).setScreenTitle("ShowCaseVertical").setContentUrl(this.mDetailAdItem.getSecurl()).setFromPhotoShow(true).build());
            }
        }
    }

    /**
     * Registers this activity for toolbar actions. The title is set only when it is non-empty, so
     * initViews' "" leaves it unchanged.
     */
    protected void setToolBarId(int toolBarId, String title) {
        this.mToolBar = (DetailActionBarView) findViewById(toolBarId);
        this.mToolBar.registerListener(this);
        if (!TextUtils.isEmpty(title)) {
            this.mToolBar.setTitle(title);
        }
    }

    /**
     * The plug is inflated from its ViewStub once and kept in the field. A stub can be inflated
     * only once, because inflating replaces it in the layout.
     */
    private void showPrimePlug() {
        if (this.primeDetailPlug == null) {
            this.primeDetailPlug = (PRDetailPlug) ((ViewStub) findViewById(R.id.prime_plug_stub)).inflate();
            this.primeDetailPlug.setListItem(this.currentItem);
            this.primeDetailPlug.setShowTemplate("photo");
            this.primeDetailPlug.findViewById(R.id.view_gradient).setVisibility(View.GONE);
        }
    }

    /**
     * Shown only while the stored swipe count is below 1, that is, until a downward scroll has
     * been recorded. The view is inflated once and pinned to the bottom center, 70dp above the
     * bottom edge.
     */
    protected void showCoachMarkIfRequired() {
        if (TOISharedPreferenceUtil.getIntPrefrences(this.mContext, "KEY_PHOTOGALLERY_COACH_MARK_COUNT", 0) < 1) {
            if (this.coachMarkNewsView == null) {
                this.coachMarkNewsView = (CoachMarkNewsViewVertical) ((ViewStub) findViewById(R.id.coachmark_view_stub)).inflate();
                this.coachMarkNewsView.updateTitleHeading(getResources().getString(R.string.swipe_up_photostory_photogallery));
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.coachMarkNewsView.getLayoutParams();
                // The coach mark sits at the bottom center, 70dp above the bottom edge.
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams.bottomMargin = Utils.convertDPToPixels(70.0f, this.mContext);
                this.coachMarkNewsView.setLayoutParams(layoutParams);
            }
            this.coachMarkNewsView.setVisibility(View.VISIBLE);
            this.coachMarkNewsView.startAnimation();
        }
    }

    /**
     * Counts only when the coach mark was inflated in this activity. The stored value stops at 1,
     * which is enough to suppress the mark from then on.
     */
    private void updateCoachMarkCount() {
        if (this.coachMarkNewsView != null) {
            int swipeCount = TOISharedPreferenceUtil.getIntPrefrences(this.mContext, "KEY_PHOTOGALLERY_COACH_MARK_COUNT", 0);
            if (swipeCount < 1) {
                TOISharedPreferenceUtil.writeToPrefrences(this.mContext, "KEY_PHOTOGALLERY_COACH_MARK_COUNT", swipeCount + 1);
            }
        }
    }

    private void hideCoachMarkWithOutAnimation() {
        if (this.coachMarkNewsView != null && this.coachMarkNewsView.getVisibility() == View.VISIBLE) {
            this.coachMarkNewsView.hideViewWithOutAnimation();
        }
    }

    /**
     * Routes the toolbar home action through onBackPressed, so the LAUNCH_HOME handling applies
     * here too.
     */
    public void onHomeAction(MenuItem item) {
        onBackPressed();
    }

    private void addFooterLoader() {
        // Appends a loader row whose data is an empty BusinessObject; the LoadMoreView decides how
        // the row looks.
        this.mArrListAdapterParam.add(new AdapterParams(new BusinessObject() {}, this.loadMoreView));
        this.mMultiItemRowAdapter.updateParamsListItems();
    }

    /**
     * Each bind precaches one image five positions ahead of the bound position and counts toward
     * the footer-ad refresh.
     */
    public void onBindView(int position) {
        downloadImagesForCaching(this.mShowCaseItems, position + 5, 1);
        checkRefreshFooter();
    }

    private void downloadImagesForCaching(ArrayList<ShowCaseItem> showCaseItems, int position, int visibleThreshold) {
        // Builds each precache URL as the thumbnail URL for the photo id plus URL_SUFFIX; the
        // caption is not used.
        ImageUtils.downloadImagesForCaching(this, showCaseItems, this.fakeDownloadImageSet, position, visibleThreshold, new GetUrlListener() {
            public String getUrl(String photoId, String caption) {
                return URLUtil.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", photoId) + ShowCaseVerticalActivity.this.URL_SUFFIX;
            }
        });
    }

    private void checkRefreshFooter() {
        if (this.scrollCounter > SCROLL_COUNTER_LIMIT) {
            this.scrollCounter = 0;
            addFooterAd();
            Log.d(TAG, "refreshFooter after 4 items scrolled");
            return;
        }
        this.scrollCounter++;
    }

    /**
     * Removes the reload row first, because both load methods add a loader row at the end.
     * mTotalPages of -1 means the failed request was page 1 of a new album, so that album is
     * restarted; otherwise the next page is retried. Both bypass the cache.
     */
    public void onRetry() {
        removePaginationFailedView();
        if (this.mTotalPages == -1) {
            this.onScrollListener.loadNextAlbum(true);
        } else {
            this.onScrollListener.loadNextPage(true);
        }
        // After 50 ms the list scrolls to the last row, the new loader row, once the adapter has
        // been updated.
        this.mHandler.postDelayed(new Runnable() {
            public void run() {
                ShowCaseVerticalActivity.this.rvShowcaseList.scrollToPosition(ShowCaseVerticalActivity.this.mArrListAdapterParam.size() - 1);
            }
        }, 50);
    }

    /**
     * Adds the reload row only when none is present, so repeated failures do not stack rows.
     */
    private void addPaginationFailedView() {
        if (this.reloadPaginationView == null) {
            this.reloadPaginationView = new ReloadPaginationView(this.mContext);
            this.onScrollListener.setLoading(true);
            this.mArrListAdapterParam.add(new AdapterParams(new BusinessObject() {}, this.reloadPaginationView));
            this.mMultiItemRowAdapter.updateParamsListItems();
        }
    }

    /**
     * Removes the last row without checking its type, so the reload row must still be last. The
     * field is cleared so that the next failure builds a new row.
     */
    public void removePaginationFailedView() {
        int itemCount = this.mArrListAdapterParam.size() - 1;
        this.reloadPaginationView = null;
        this.mArrListAdapterParam.remove(itemCount);
        this.mMultiItemRowAdapter.updateParamsListItems();
    }
}
