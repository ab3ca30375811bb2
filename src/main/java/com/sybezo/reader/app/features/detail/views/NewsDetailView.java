/*
 * Renders one news story as a two-column grid RecyclerView of typed rows inside a ViewPager page,
 * and drives the ads, inline video and analytics around it. setNewsItem resets the page and loads
 * the story feed. onFeedLoaded hands the story HTML to a background parse in bindDetails, and
 * setAdapter turns the parsed tags into an ordered list of AdapterParams rows: alerts, headline,
 * body parts, share row, separator and next story. That list, mArrListAdapterParam, is the shared
 * state of the page. Header, native, MREC, recommended and you-may-like results arrive later
 * through callbacks, which find anchor rows by view class and then insert rows or swap them in
 * place. Visibility changes reported through onViewInFront and onViewInFrontAfterDataFetch start
 * and stop read timing, video playback and analytics, and detach or activity destroy releases the
 * ad views.
 */
package com.sybezo.reader.app.features.detail.views;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ads.interstitial.InterstitialAdManager;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.library.asynctask.TaskManager;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.TOIGridLayoutManager;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.g.VideoPlaybackCallbacks;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.adapters.RecyclerOnLoadMoreListener;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AnalyticsUtils;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.analytics.seldelix.SeldeLixKeysConstants;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.list.LoadMoreView;
import com.sybezo.reader.app.common.managers.ActivityLauncher;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.WidgetsVisiblityManager;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.ColombiaBottomView;
import com.sybezo.reader.app.common.views.CustomWebViewContainer;
import com.sybezo.reader.app.common.views.LocationRowItemView;
import com.sybezo.reader.app.common.views.ShortcutRowItemView;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.HtmlStringParamParser;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.AdLogger;
import com.sybezo.reader.app.features.ads.colombia.ColombiaAroundTheWebView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.BaseColombiaHeaderFooterAdView;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.MRecRelatedStoriesView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.NewsDetailCTNMrecView;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.app.features.ads.dfp.views.NewsDetailDFPMrecView;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.comment.models.CommentSourceInfo;
import com.sybezo.reader.app.features.comment.views.LatestCommentItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailIMGView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailIframeView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailQuoteView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailReadMoreView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTableViewNew;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTextView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTwitterView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailVideoView;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.app.features.detail.interfaces.ItemClickListener;
import com.sybezo.reader.app.features.detail.interfaces.SOURCE_GROUP;
import com.sybezo.reader.app.features.detail.interfaces.TopPagerInterface;
import com.sybezo.reader.app.features.detail.manager.DepthGAManager;
import com.sybezo.reader.app.features.detail.model.ColombiaHeadlineObject;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.detail.prime.PRNewsDetailView;
import com.sybezo.reader.app.features.detail.prime.PRNewsNextStoryView;
import com.sybezo.reader.app.features.detail.prime.htmlviews.FacebookView;
import com.sybezo.reader.app.features.detail.prime.htmlviews.InstaView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsDetailTopPagerView;
import com.sybezo.reader.app.features.detail.prime.views.PRNewsPDFPPTView;
import com.sybezo.reader.app.features.home.FeedBasedMixedSliderView;
import com.sybezo.reader.app.features.news.NewsDetailNextStoryView;
import com.sybezo.reader.app.features.news.NewsDetailSeparatorView;
import com.sybezo.reader.app.features.nps.NetPromoterDetailScoreView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.videos.exoplayer.VideoActions;
import com.sybezo.reader.app.features.videos.views.FocusedVideoPlayRecylerview;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.SeldeLixEventData;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.StoryFeedItems;
import com.sybezo.reader.model.VideoMenuItems;
import com.gartevo.events.UrbanEventUtil;
import com.video.controls.video.videoad.TOIVideoPlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Detail page bound to a StoryFeedItem. Besides drawing the story, it is the listener for DFP
 * header ads, CTN ad results, speakable actions, recycler video focus, video row clicks and video
 * events. Most ad and video callbacks therefore come back into this class and edit the same row
 * list that setAdapter built.
 */
public class NewsDetailView extends SpeakableDetailPageView<StoryFeedItems.StoryFeedItem> implements MixedPartnersAdListener, OnCTNAdProcessListener, DetailActionBarActions.Speakable, VideoPlaybackCallbacks, ItemClickListener, VideoActions.VideoEventListener {
    private static final String TAG = "NewsDetailView";
    /**
     * Set when the list comes to rest after a scroll and cleared each time the page comes to
     * front. Depth analytics are sent on leaving only if the reader scrolled during that visit.
     */
    private boolean isPageScrolled;
    /**
     * Filled by the application injector in setNewsItem. sendSeldeLixEvent dereferences it, so it
     * stays null until a story has been set on this view.
     */
    Analytics analytics;
    protected NewsDetailIMGView mNewsDetailIMGView;
    /**
     * Holds every inline IMG tag from the last bind, in body order, and is handed to the shared
     * image view so that view knows the full set of inline images. It is cleared at the start of
     * each setAdapter.
     */
    protected ArrayList<NewsDetailBaseTagItem> mImagesInline;
    protected NewsDetailTextView mNewsDetailTextView;
    protected FocusedVideoPlayRecylerview mRecyclerView;
    protected RecyclerOnLoadMoreListener mRecyclerOnLoadMoreListener;
    protected DepthGAManager mDepthGAManager;
    /**
     * Running word total of the body paragraphs bound so far. Each paragraph records the total
     * that comes before it, and the final total seeds DepthGAManager.
     */
    protected int previousWordCount;
    /**
     * Zero-based index of the next body text paragraph. Only OTHER tags advance it, so images and
     * embeds do not count.
     */
    protected int articlePos;
    protected TopPagerInterface mNewsDetailTopPagerView;
    protected ListItem mNextItem;
    /**
     * Handle of an open TOICokeUtil read event, or -1 when none is open. onViewInFront stops the
     * event and resets the handle to -1 when the page leaves the front.
     */
    private int mReadId = -1;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Time in milliseconds when the page last came to front after data fetch. A value of 0 means
     * no visit is being timed, which makes the time-spent event fire at most once per visit.
     */
    private long startTime = 0;
    private ProgressBar progressbarNewsDetialView;
    private CustomWebViewContainer customWebViewContainer;
    /**
     * DFP header ad view whose request is still in flight. Both the success and the failure
     * callback clear it.
     */
    private PublisherAdView publisherAdViewInRequest;
    /**
     * Header ad that has already been placed in the list. It is kept so it can be destroyed on
     * teardown, or when a newer header for the same story replaces it.
     */
    private PublisherAdView mHeaderPublisherAd;
    private ViewGroup llRetryContainer;
    private View mWebViewNestedScrollView;
    private boolean isColombiaAdRequested;
    protected AppBarLayout mAppBarLayout;
    private ColombiaAdManager mColombiaAdManager;
    protected FilterableAdapter mMultiItemRowAdapter;
    protected ArrayList<AdapterParams> mArrListAdapterParam;
    protected AdapterParams mAdapterParam;
    /**
     * Column count of the grid. The span lookup divides 2 by a row's column count and the item
     * decoration compares against this value, so both assume two columns.
     */
    private int totalSpanCount = 2;
    /**
     * Horizontal gutter in pixels. The item decoration computes it from 16dp on first use, and -1
     * means it has not been computed yet.
     */
    private int spacing = -1;
    protected VideoActions videoActions;

    /**
     * Views are looked up right after super returns, so the superclass must already have inflated
     * the layout by then. Otherwise initUIViews dereferences a null recycler view.
     */
    public NewsDetailView(FragmentActivity activity, ViewPager vp) {
        super(activity, vp);
        initUIViews();
    }

    public NewsDetailView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        initUIViews();
    }

    /**
     * This view has no separate ad container; its ads are added as rows in the list.
     */
    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    /**
     * Appends a net promoter score row whose cross button removes that row again. Like the other
     * widget builders, it only edits the backing list and leaves refreshing the adapter to the
     * caller.
     */
    private void AddNps() {
        NetPromoterDetailScoreView netPromoterDetailScoreView = new NetPromoterDetailScoreView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null)
                    removeGenricView(NetPromoterDetailScoreView.class);
            }
        });
        DummyBusinessObject dummyBusinessObject = new DummyBusinessObject();
        mAdapterParam = new AdapterParams(dummyBusinessObject, netPromoterDetailScoreView);
        mArrListAdapterParam.add(mAdapterParam);

    }

    /**
     * Appends a dismissible rate-the-app row. Its cross button removes the first
     * RateTheAppRecyclerViewFlat row from the list.
     */
    private void AddRatingRow() {
        RateTheAppRecyclerViewFlat rateTheAppRecyclerViewFlat = new RateTheAppRecyclerViewFlat(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                removeGenricView(RateTheAppRecyclerViewFlat.class);
            }
        });
        mAdapterParam = new AdapterParams(new DummyBusinessObject(), rateTheAppRecyclerViewFlat);
        mAdapterParam.setDismissible(true);
        mArrListAdapterParam.add(mAdapterParam);

    }



    /**
     * Appends the latest-comments row for this story. mListItem must be a NewsItems.NewsItem here,
     * or the cast throws ClassCastException.
     */
    protected void addLatestCommentView() {
        NewsItems.NewsItem mNewsItem= (NewsItems.NewsItem) mListItem;
        mAdapterParam = new AdapterParams(new CommentSourceInfo(mNewsItem, 200, "", 3), new LatestCommentItemView(mContext));
        mArrListAdapterParam.add(mAdapterParam);
    }

    private void addLoaderView() {
        mAdapterParam = new AdapterParams(new DummyBusinessObject(), new LoadMoreView(mContext));
        mArrListAdapterParam.add(mAdapterParam);
        // The refresh is posted instead of run inline because this method is reached from the
        // load-more scroll callback, and RecyclerView rejects adapter changes while it is
        // dispatching a scroll or layout.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mMultiItemRowAdapter.updateParamsListItems();
            }
        });
    }

    /**
     * Appends a location prompt row. Its cross button removes the row again, but only once the
     * adapter exists.
     */
    private void addLocationRow() {
        AdapterParams deviceUtils = new AdapterParams(new DummyBusinessObject(), new LocationRowItemView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null)
                    removeGenricView(LocationRowItemView.class);
            }
        }));
        // mAdapterParam is overwritten by every row builder, so it holds whichever row was built
        // last.
        mAdapterParam=deviceUtils;
        mArrListAdapterParam.add(deviceUtils);
    }

    /**
     * Appends a home-shortcut prompt row that removes itself through the same cross-button pattern
     * as the location row.
     */
    private void addShortCutRow() {
        AdapterParams deviceUtils = new AdapterParams(new DummyBusinessObject(), new ShortcutRowItemView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null)
                    removeGenricView(ShortcutRowItemView.class);
            }
        }));
        mAdapterParam=deviceUtils;
        mArrListAdapterParam.add(deviceUtils);
    }

    /**
     * Adds the toolbar with the top image pager left visible, that is, with no loading state.
     */
    protected void addToolbar(int defaulttoolbar) {
        addToolBar(defaulttoolbar, false);
    }

    /**
     * Builds the CTN request for the you-may-like stories. The slot id serves as both template and
     * slot, the page is 1, and the article's web URL is the referrer. The response is parsed into
     * NewsItems, the request is tied to this view's hash code as task id, and it is fetched fresh
     * instead of being served from or written to cache.
     */
    private FeedParams.CTNGetParamBuilder buildYouMayLikeRequest(String template, FeedManager.OnDataProcessed onDataProcessed) {
        FeedParams.CTNGetParamBuilder CTNGetParamBuilder = new FeedParams.CTNGetParamBuilder(template, onDataProcessed)
                .setSlotId(template)
                .setPageNo(1)
                .setRefreshParam(2)
                .setReferrer(mDetailItem.getWebUrl())
                .setCtnRequest(101);

        CTNGetParamBuilder
                .setModelClassForJson(NewsItems.class)
                .setActivityTaskId(hashCode()).isToBeCached(false).isToBeRefreshed(true);

        return CTNGetParamBuilder;
    }

    /**
     * Releases every ad this page holds: the inline DFP MREC rows, the header ad views, and all
     * CTN requests tied to mColombiaTaskId. Both detach and activity destroy call it, so it can
     * run more than once for the same page.
     */
    private void destroyAdViews() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (mArrListAdapterParam.get(i).getItemView() != null) {
                    if (mArrListAdapterParam.get(i).getItemView() instanceof NewsDetailDFPMrecView) {
                        ((NewsDetailDFPMrecView) mArrListAdapterParam.get(i).getItemView()).destroyMrecAds();
                    }
                }
            }
        }
        destroyDFPHeader();
        //Colombia
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
    }

    /**
     * Destroys the in-flight header request view. The placed header ad is destroyed and forgotten
     * only when its tag matches the current list item id; a header tagged with another id is left
     * as it is.
     */
    private void destroyDFPHeader() {
        AdHelper.destroyDFPAd(publisherAdViewInRequest);
        if (mHeaderPublisherAd != null) {
            String id = (String) mHeaderPublisherAd.getTag(R.string.detail_header_ad);
            if (!TextUtils.isEmpty(id) && id.equalsIgnoreCase(mListItem.getId())) {
                AdHelper.destroyDFPAd(mHeaderPublisherAd);
                mHeaderPublisherAd = null;
            }
        }
    }

    /**
     * Returns the index of the row that holds the CTN MREC placeholder or ad for a request id.
     * Empty placeholders match on the unique id that setAdapter gave them, and rows already filled
     * with a NewsItem match on its position string, both compared ignoring case. It returns -1
     * when the id is empty, the list is missing or no row matches.
     */
    private int getCtnMRecAdPosition(String requestId) {
        if (!TextUtils.isEmpty(requestId) && mArrListAdapterParam != null) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                AdapterParams deviceUtils = mArrListAdapterParam.get(i);
                if (deviceUtils.getItemView() instanceof NewsDetailCTNMrecView) {
                        if (deviceUtils.getBusinessObject() instanceof NewsDetailBaseTagItem) {
                            NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) deviceUtils.getBusinessObject();
                            if (newsDetailBaseTagItem!=null) {
                                String ctnMRecAdId = newsDetailBaseTagItem.getAdUniqueId();
                                if (requestId.equalsIgnoreCase(ctnMRecAdId)) {
                                    return i;
                                }
                            }
                        }
                    if (deviceUtils.getBusinessObject() instanceof NewsItems.NewsItem) {
                        NewsItems.NewsItem ctnMRecAdId = (NewsItems.NewsItem) deviceUtils.getBusinessObject();
                        if (ctnMRecAdId!=null)
                        if (requestId.equalsIgnoreCase(ctnMRecAdId.getPosition()))
                            return i;
                    }
                    }
                }
            }
        return -1;
    }

    /**
     * Finds where the you-may-like block goes: one index before the around-the-web row, which puts
     * it ahead of that row's headline. With no around-the-web row, it uses the end of the
     * adapter's list. Example: around-the-web at 12 with its headline at 11 gives 11, so the new
     * block is inserted in front of that headline.
     */
    private int getPositionForYouMayLike() {
        int position = getPositionForRecommendedColombia();
        if (position == -1) {
            return mMultiItemRowAdapter.getArrListAdpaterParams().size();
        } else {
            return position - 1;
        }
    }

    /**
     * Builds the key that pairs an inline CTN MREC placeholder with its ad response. It joins the
     * story id, the ad id and the tag's index with underscores, so story "500", ad "x7" and index
     * 9 give "500_x7_9". Without a story or ad id it falls back to the index alone, "9".
     */
    private String getUniqueAdId(NewsDetailBaseTagItem inlineAdItem, int pos) {
        if (mDetailItem != null && inlineAdItem != null && !TextUtils.isEmpty(inlineAdItem.getAdId()))
            return mDetailItem.getId() + "_" + inlineAdItem.getAdId() + "_" + pos;
        else {
            return Integer.toString(pos);
        }
    }

    /**
     * Sets up the page's views once per instance. It looks up the layout's views, sets up
     * pull-to-refresh, the two-column grid with its spacing and span rules, and the load-more
     * listener. It also creates the adapter and the row list that setAdapter refills on every
     * bind.
     */
    private void initUIViews() {
        mAppBarLayout = findViewById(R.id.app_bar_layout);
        progressbarNewsDetialView = findViewById(R.id.progressbarNewsDetialView);
        llRetryContainer = findViewById(R.id.llRetryContainer);
        customWebViewContainer = findViewById(R.id.customWebViewContainer);
        videoActions=VideoActions.getInstance();
        mWebViewNestedScrollView = findViewById(R.id.web_view_container);
        mRecyclerView = findViewById(com.library.R.id.recycler_view);
        mRecyclerView.setVideoVisibleCallbacksListener(this);
        // Autoplay follows the user's setting. The second argument is false here and on detach,
        // and itemClick sets it to true after the user taps a video.
        mRecyclerView.setAutoEnable(Utils.isAutoPlayEnabledForVideo(), false);
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        TOIGridLayoutManager mLayoutManager = new TOIGridLayoutManager(mContext, totalSpanCount);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the story only when there is connectivity. Offline, it shows a
                // snackbar and stops the spinner at once, since no load will finish to end it. In
                // both cases the stored video seek positions are cleared.
                if (NetworkUtil.hasInternetAccess(mContext)) {
                    onPullToRefresh();
                } else {
                    MessageHelper.showSnackbar(NewsDetailView.this, getResources().getString(R.string.network_unavailable));
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                VideoActions.getInstance().clearSeekPositionMap();
            }
        });

        mRecyclerView.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A row that is being removed or is not yet bound has no adapter position, so
                // there is no span to look up for it.
                int position = parent.getChildAdapterPosition(view);
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    // No adapter position yet, leave the offsets as they are
                    return;
                }

                // Gutters are added only to half-width cells, so two cards side by side get the
                // full gutter on their outer edges and half of it between them. Full-width rows
                // keep their default offsets. With spacing 48px, a left cell gets left 48 and
                // right 24, and a right cell gets left 24 and right 48.
                int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position, totalSpanCount);
                int noOfSpans = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);

                if (spacing == -1) {
                    spacing = Utils.convertDPToPixels(16f, mContext);
                }
                if (column == 0 && noOfSpans == 1) {
                    outRect.right = spacing / 2;
                    outRect.left = spacing;
                } else if (column == totalSpanCount - 1) {
                    outRect.right = spacing;
                    outRect.left = spacing / 2;
                }
            }
        });
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int i) {
                int span = 0;
                try {
                    double devideFactor = 2 / mMultiItemRowAdapter.getItem(i).getColumnCount();
                    span = (int) Math.ceil(devideFactor);
                } catch (Exception e) {

                    String adapterList = "";
                    for (int j = 0; j < mMultiItemRowAdapter.getItemCount(); j++) {
                        adapterList = adapterList + ", " + mMultiItemRowAdapter.getItem(j).getItemView();
                    }
                    String internalList = "";
                    for (int j = 0; j < mArrListAdapterParam.size(); j++) {
                        int internalElementSize = 1;
                        if (mArrListAdapterParam.get(j).getBusinessObject() != null && mArrListAdapterParam.get(j).getBusinessObject() instanceof ArrayList<?>) {
                            internalElementSize = ((ArrayList<?>) mArrListAdapterParam.get(j).getBusinessObject()).size();
                        }
                        internalList = internalList + ", " + mArrListAdapterParam.get(j).getItemView() + " size " + internalElementSize;
                    }
                    ToiCrashlyticsUtil.logMessage("Adapter list: " + adapterList);
                    ToiCrashlyticsUtil.logMessage("Internal list: " + internalList);
                    ToiCrashlyticsUtil.logException(e);
                    mContext.finish();
                    return 1;
                }
                return span;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Load-more fires as the reader nears the end of the list. It adds a loader row only when
        // recommended CTN ads can follow: outside the EU, for a user who is not ad-free, and when
        // the story's ad config has a recommended slot. Otherwise it removes the loader and stops
        // listening.
        mRecyclerOnLoadMoreListener = new RecyclerOnLoadMoreListener() {
            @Override
            protected void onLoadMore(int current_page) {
                super.onLoadMore(current_page);
                if (!TOIApplication.getInstance().isEU() && !Utils.isAdFreeUser()
                        && mDetailItem != null && mDetailItem.getDetailAdItem() != null
                        && mDetailItem.getDetailAdItem().getCtnrecommended() != null) {
                    addLoaderView();
                } else {
                    removeLoaderView();
                }
            }

            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Depth is measured only when scrolling settles, using the latest attached body
                // paragraph to tell how far into the text the reader is. setAdapter creates
                // mDepthGAManager before it attaches this listener, and detach removes the
                // listener before it nulls the manager.
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    isPageScrolled = true;
                    mDepthGAManager.evaluateTextPercentage(recyclerView, mNewsDetailTextView == null ? null : mNewsDetailTextView.getLatestAttachedTextTag());
                }
            }
        };

        // The adapter and the row list are created once here and reused across stories. setAdapter
        // clears and refills the list instead of replacing it.
        mMultiItemRowAdapter = new CTNMultiListRecyclerAdapter();
        mArrListAdapterParam = new ArrayList<>();
    }

    /**
     * A story counts as blank when its body is null, empty or only whitespace. isEmpty runs first,
     * so trim is never called on null.
     */
    private boolean isStoryBlank(StoryFeedItems.StoryFeedItem mDetail) {
        return TextUtils.isEmpty(mDetail.getStory()) || TextUtils.isEmpty(mDetail.getStory().trim());
    }

    /**
     * Requests the DFP header ad for this story. The request carries the stored section name as
     * keyword, and the header, CTN header, fan header and size settings from the detail ad config.
     * Nothing is requested when the story or its ad config is missing.
     */
    private void loadHeaderAd() {
        String section = TOISharedPreferenceUtil.getStringPrefrences(mContext, "secion_name");
        String headLine = "";
        if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
            headLine = mDetailItem.getHeadLine();
        }
        if (mDetailItem != null && mDetailItem.getDetailAdItem() != null) {
            publisherAdViewInRequest = new PublisherAdView(TOIApplication.getAppContext());
            // The list item id goes on the request view as a tag, so onPartnerAdSuccess and
            // destroyDFPHeader can tell whether an ad still belongs to the story now shown.
            publisherAdViewInRequest.setTag(R.string.detail_header_ad, mListItem.getId());
            AdRequest.AdRequestBuilder builder = new AdRequest.AdRequestBuilder(publisherAdViewInRequest, mDetailItem.getDetailAdItem().getHeader(), AdType.HEADER_AD);
            AdRequest request = builder.setKeyword(section).setContentUrl(mDetailItem.getHeadLine())
                    .setAdListener(this)
                    .setCtnAdCode(mDetailItem.getDetailAdItem().getCtnHeader())
                    .setFanAdCode(mDetailItem.getDetailAdItem().getFanHeader())
                    .setAdSizeFromFeed(mDetailItem.getDetailAdItem().getHeaderSizes())
                    .setTaksId(hashCode())
                    .setViewInFront(isViewInFront)
                    .setActivity(mContext)
                    .setLogTitle("HEADER " + headLine).build();
            DFPAdController.getInstance().requestAd(request);
        }
    }

    /**
     * Inserts the you-may-like block: a headline row, then one row per item. Each item gets its
     * zero-based position as a string, and a default section path when it has none. Nothing
     * happens for a null response, an empty item list or a missing row list.
     */
    private void loadYouMayLike(NewsItems newsItems) {

        if (newsItems == null) {
            return;
        }

        TemplateUtil templateUtil = new TemplateUtil(mContext);
        List items = newsItems.getArrlistItem();

        if (mArrListAdapterParam != null && items != null && items.size() > 0) {

            int lastInsertIndex = getPositionForYouMayLike();

            mAdapterParam = new AdapterParams(new ColombiaHeadlineObject("You may also like"), new ColombiaHeadLineView(mContext));
            // Rows are inserted one after another from the anchor index. Three items inserted at
            // index 11 put the headline at 11 and the items at 12, 13 and 14, with positions "0",
            // "1" and "2".
            mArrListAdapterParam.add(lastInsertIndex, mAdapterParam);
            lastInsertIndex++;
            int position = 0;
            for (NewsItems.NewsItem newsItem : (List<NewsItems.NewsItem>) items) {
                newsItem.inflateCMEntity();
                newsItem.setSectionGtmStr(newsItem.getSectionGtmStr() != null ? newsItem.getSectionGtmStr() : "/youmayalsolike");
                newsItem.setPosition(String.valueOf(position));
                mAdapterParam = new AdapterParams(newsItem, templateUtil.getItemViewByTemplate(newsItem.getTemplate(), newsItem.getViewType(), null));
                mArrListAdapterParam.add(lastInsertIndex, mAdapterParam);
                lastInsertIndex++;
                position++;
            }

            mMultiItemRowAdapter.updateParamsListItems();
        }
    }

    /**
     * Removes every DFP and CTN header row, so a newly arrived header replaces any earlier one
     * instead of stacking up. It removes through the iterator, which keeps removal during the walk
     * allowed.
     */
    private void removeDuplicateHeaders() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            Iterator<AdapterParams> deviceUtilsIterator = mArrListAdapterParam.iterator();
            while (deviceUtilsIterator.hasNext()) {
                AdapterParams deviceUtils = deviceUtilsIterator.next();
                if (deviceUtils.getItemView() instanceof ListHeaderAdView
                        || deviceUtils.getItemView() instanceof BaseColombiaHeaderFooterAdView) {
                    deviceUtilsIterator.remove();
                }
            }
        }
    }

    /**
     * Removes the first row whose view is an instance of the given class and returns its former
     * index. A missing row and a row at index 0 both return 0, and in both cases the adapter is
     * not refreshed. Callers read a result above 0 as "removed".
     */
    private int removeGenricView(Class<?> c) {
        int index = 0;

        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            if (c.isInstance(mArrListAdapterParam.get(i).getItemView())) {
                index = i;
                mArrListAdapterParam.remove(index);
                break;
            }
        }
        if (index > 0) {
            mMultiItemRowAdapter.updateParamsListItems();
        }

        return index;
    }

    /**
     * Ends load-more for the current bind: it clears the loading flag, detaches the listener, then
     * drops the loader row. setAdapter attaches the listener again on the next bind.
     */
    private boolean removeLoaderView() {
        mRecyclerOnLoadMoreListener.setLoading(false);
        mRecyclerView.removeOnScrollListener(mRecyclerOnLoadMoreListener);
        return removeGenricView(LoadMoreView.class) > 0;
    }

    /**
     * Requests this story's native CTN ads only once rows exist and the page is in front. Both
     * setAdapter and onViewInFrontAfterDataFetch call it, so the request goes out as soon as both
     * conditions hold.
     */
    private void requestColombiaAd() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0 && isViewInFront) {
            if (mDetailItem != null && mDetailItem.getDetailAdItem() != null) {
                TOIColombiaAdManager.getInstance().getNativeAds(ColombiaAdHelper.getArticleShowRequest(mDetailItem, this), mContext, mColombiaTaskId);
            }
        }
    }

    /**
     * Fetches the you-may-like stories from the CTN slot set in MasterFeedConstants. An empty slot
     * id skips the request, and only a successful response with a body is inserted.
     */
    private void requestYouMayLike() {
        String url = MasterFeedConstants.CTN_YOU_MAY_LIKE_SLOT_ID;
        if (TextUtils.isEmpty(url))
            return;

        FeedParams.GetParamBuilder paramBuilder = buildYouMayLikeRequest(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                    loadYouMayLike((NewsItems) feedResponse.getBusinessObj());
                }
            }
        });

        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Hides the list, the web view and the retry area and empties the app bar. The page stays
     * blank until a bind or an error view shows something again.
     */
    private void resetViewVisibility() {
        mSwipeRefreshLayout.setVisibility(GONE);
        mWebViewNestedScrollView.setVisibility(GONE);
        llRetryContainer.setVisibility(View.GONE);
        mAppBarLayout.removeAllViews();
    }

    /**
     * Always sends ArticleRead with the section. For sports, world, politics, lifestyle and city
     * stories it then sends a second, section-specific event carrying the headline. Other section
     * types, and an empty section, send nothing more.
     */
    private void sendAppsFlyerEvent() {
        ToiAppsFlyerUtils.sendAppsFlyerEvent("ArticleRead", "section", mDetailItem.getSection());
        if (!TextUtils.isEmpty(mDetailItem.getSection())) {
            String eventName = "";
            switch (Utils.getSectionType(mDetailItem.getSection())) {
                case SPORTS:
                    eventName = "SportsStoryRead";
                    break;
                case WORLD:
                    eventName = "WorldStoryRead";
                    break;
                case POLITICS_ARTICLE:
                    eventName = "PoliticsStoryRead";
                    break;
                case LIFESTYLE:
                    eventName = "LifestyleStoryRead";
                    break;
                case CITY:
                    eventName = "LocalStoryRead";
                    break;
            }

            if (!TextUtils.isEmpty(eventName)) {
                ToiAppsFlyerUtils.sendAppsFlyerEvent(eventName, "name", mDetailItem.getHeadLine());
            }
        }
    }

    /**
     * Builds the time-spent screen event. The news map from AnalyticsUtils gets the feed URL, the
     * time spent and a one-based position. The method then tracks a screen name built from the
     * story's fields, so position 0 becomes 1 in the map and "/pos1" in the name.
     */
    private void sendSeldeLixEvent(String feedUrl, String spentTime, int position) {
        HashMap<String, Object> feedMap = AnalyticsUtils.transformNewsEvent(mDetailItem);
        feedMap.put(SeldeLixKeysConstants.KEY_FEED_URL, feedUrl);
        feedMap.put(SeldeLixKeysConstants.KEY_TIME_SPENT, spentTime);
        feedMap.put(SeldeLixKeysConstants.KEY_POSITION, position + 1);
        String videoText = "";
        String status = "";
        String viewType = "";
        // The "/hasvideo" marker is added only when the story carries at least one video.
        if (mDetailItem.getVideosArray() != null
                && mDetailItem.getVideosArray().size() > 0) {
            videoText = "/hasvideo";
        }
        if (mListItem != null && !TextUtils.isEmpty(mListItem.getViewType())) {
            viewType = "/" + mListItem.getViewType();
        }
        if (!TextUtils.isEmpty(mDetailItem.getContentStatus())) {
            status = mDetailItem.getContentStatus() + "/";
        }
        String screenUri;
        // The screen URI contains a "/pos" segment only for stories opened from the top-stories,
        // trending or local lists; elsewhere the position is left out.
        if (mListItem != null && !TextUtils.isEmpty(mListItem.getSectionGtmStr())
                && ("top-stories".equalsIgnoreCase(mListItem.getSectionGtmStr())
                || "trending".equalsIgnoreCase(mListItem.getSectionGtmStr())
                || "local".equalsIgnoreCase(mListItem.getSectionGtmStr()))) {
            screenUri = (TextUtils.isEmpty(mDetailItem.getTemplate()) ? status + "News" : status + mDetailItem.getTemplate())
                    + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + mListItem.getSectionGtmStr()
                    + videoText + "/pos" + (position + 1) + viewType;
        } else {
            screenUri = (TextUtils.isEmpty(mDetailItem.getTemplate()) ? status + "News" : status + mDetailItem.getTemplate())
                    + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + mListItem.getSectionGtmStr()
                    + videoText + viewType;
        }
        feedMap.put(SeldeLixKeysConstants.KEY_SCREEN_URI, screenUri);
        SeldeLixEventData growthEvent = new SeldeLixEventData("screen_view", false);
        growthEvent.setProperties(feedMap);
        String sectionStr = "";
        if (mDetailItem.getSecinfo() != null)
            sectionStr = "/" + mDetailItem.getSecinfo().getName();
        // The tracked screen name is built differently from the URI above. It uses the raw
        // template followed by the section-info name, and it always carries the position and then
        // the source section.
        screenUri = mDetailItem.getTemplate() + sectionStr + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId()
                + videoText + "/pos" + (position + 1) + "/" + mListItem.getSectionGtmStr();
        String webUrl="";
        if (mDetailItem.getWebUrl() != null)
            webUrl = mDetailItem.getWebUrl();
        analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenUri).setWebUrl(webUrl).build());
    }

    /**
     * Replaces the app bar content with a freshly inflated toolbar layout and fills its top image
     * pager for the current story. With images, the toolbar turns transparent over a wrap-content
     * app bar. Without them, it gets the day or night action bar colour and a plain action-bar
     * height.
     */
    protected void addToolBar(int view, boolean isProgressVisible) {
        View mtollbarView = RelativeLayout.inflate(mContext, view, null);
        mAppBarLayout.removeAllViews();
        mAppBarLayout.addView(mtollbarView);
        setToolBarId(R.id.toolbar);
        mNewsDetailTopPagerView = mtollbarView.findViewById(R.id.top_pager);

        // Only a prime detail view paired with the prime pager receives inline clicks from it.
        if (mNewsDetailTopPagerView instanceof PRNewsDetailTopPagerView
                && this instanceof PRNewsDetailView) {
            ((PRNewsDetailTopPagerView) mNewsDetailTopPagerView).setOnInlineClickedListener((PRNewsDetailView) this);
        }

        // While loading, the pager is hidden; the images are still handed to it straight
        // afterwards.
        if (isProgressVisible) {
            mNewsDetailTopPagerView.setViewVisibility(View.GONE);
        } else {
            mNewsDetailTopPagerView.setViewVisibility(View.VISIBLE);
        }
        mNewsDetailTopPagerView.addPagerImages(mDetailItem, isImageDownload);
        if (mNewsDetailTopPagerView.isImageAvailable()) {
            mToolBar.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.bg_transparent));
            mAppBarLayout.getLayoutParams().height = AppBarLayout.LayoutParams.WRAP_CONTENT;
        } else {
            int currentMode = ThemeChanger.getCurrentTheme();
            int color = R.color.action_bar_color;
            if (currentMode == R.style.NightModeTheme) {
                color = R.color.action_bar_color_dark;
            }
            mToolBar.setBackgroundColor(ContextCompat.getColor(getContext(), color));
            mAppBarLayout.getLayoutParams().height = DeviceUtil
                    .getActionBarHeight(mContext);
        }
        TOIPrimeUtil.getInstance().getCurrentStatus();
    }

    /**
     * Adds at most one engagement row, chosen by a string key: "ratethisapp", "nps", "location" or
     * "shortcutHome". Any other key adds nothing. Every key except "noview", unknown keys
     * included, first resets the widget visibility counter.
     */
    protected void addWidgetView(String strWidgetType) {
        if (!strWidgetType.equals("noview")) {
            WidgetsVisiblityManager.resetCounter(mContext);
        }

        int type=-1;
        switch(strWidgetType)
        {
            case "nps":
                type= 1;
                break;
            case "ratethisapp":
                type= 0;
                break;
            case "location":
                type=2;
                break;
            case "shortcutHome":
                type=3;
                break;
        }
        switch (type)
        {
            case 0:
                AddRatingRow();
                break;
            case 1:
                AddNps();
                break;
            case 2:
                addLocationRow();
                break;
            case 3:
                addShortCutRow();
                break;
        }
    }

    /**
     * Parses the story HTML off the main thread into tag items for the listed tag names. The
     * result carries the id of the story it was parsed from. This view is rebound as the pager
     * moves, so a result whose id is empty or no longer matches the current list item is dropped
     * instead of overwriting the newer story.
     */
    protected void bindDetails() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner<ParsingItem>() {

            @Override
            public ParsingItem doBackGroundTask() {
                return new ParsingItem(HtmlStringParamParser.getHtmlView(mDetailItem.getStory(), new String[]{
                        "img",
                        "embed",
                        "ad",
                        "video",
                        "slideshow",
                        "iframe",
                        "twitter",
                        "table",
                        "readalso",
                        "quote"
                }), mDetailItem.getId());
            }

            @Override
            public void onBackGroundTaskCompleted(ParsingItem output) {
                if (!TextUtils.isEmpty(output.newsId) && output.newsId.equalsIgnoreCase(mListItem.getId())) {
                    setAdapter(output.newsDetailBaseTagItems);
                }
            }
        });
    }

    /**
     * Bookmarking is refused with a snackbar when the story is marked deleted or has no body. A
     * null detail item passes straight through to the base behaviour.
     */
    @Override
    protected void bookMarkStory() {
        if (mDetailItem == null || !"true".equalsIgnoreCase(mDetailItem.getStoryDeleted())) {
            if (mDetailItem == null || !TextUtils.isEmpty(mDetailItem.getStory())) {
                super.bookMarkStory();
            } else {
                MessageHelper.showSnackbar(this, MasterFeedConstants.BOOKMARK_NOT_APPLICABLE);
            }
        } else {
            MessageHelper.showSnackbar(this, "This Article has been deleted!");
        }
    }

    /**
     * A list item that already is a full StoryFeedItem is shown directly, without a network fetch.
     * Any other item is loaded with the given refresh parameter.
     */
    public void checkForFeed(int refreshParam) {
        if (!(mListItem instanceof StoryFeedItems.StoryFeedItem)) {
            loadFeedData(refreshParam);
        } else {
            setDetailItem((StoryFeedItems.StoryFeedItem) mListItem);
            onFeedLoaded((StoryFeedItems.StoryFeedItem) mListItem);
        }
    }

    //Video Action
    @Override
    public boolean checkVideoItem(int pos) {
        // Returns true only when the holder at that adapter position is currently bound and is a
        // video row. An off-screen position has no holder and gives false.
        return mRecyclerView.findViewHolderForAdapterPosition(pos) instanceof NewsDetailVideoView.CustomViewHolder;
    }

    @Override
    public boolean clearExistingPlayerIfAny(RecyclerView.ViewHolder mCurrentViewHolder) {
        // Delegates to the shared VideoActions instance, which owns the single player across
        // pages.
        if (videoActions.clearExistingPlayerIfAny(mCurrentViewHolder))
            return true;
        else
            return false;
    }

    @Override
    public void comment(CommentItem mCommentItem, int startActivityForResultCode) {
        // Commenting is refused with a snackbar on a story marked deleted; otherwise the base
        // behaviour runs.
        if (mDetailItem == null || !"true".equalsIgnoreCase(mDetailItem.getStoryDeleted())) {
            super.comment(mCommentItem, startActivityForResultCode);
        } else {
            MessageHelper.showSnackbar(this, "This Article has been deleted!");
        }
    }

    @Override
    protected void downloadImages() {
        // After the base download step, the current story is bound again, so every row is rebuilt
        // from mDetailItem.
        super.downloadImages();
        onFeedLoaded(mDetailItem);
    }

    @Override
    public ViewGroup getErrorContainer() {
        return llRetryContainer;
    }

    /**
     * Returns the index of the first native list ad row already in the list, or -1 when there is
     * none. onCTNAdSuccess uses it so a new native ad replaces the old one in place.
     */
    public int getExistingPositionForNativeAd() {
        int insertPosition = -1;
        if (mArrListAdapterParam != null) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                AdapterParams deviceUtils = mArrListAdapterParam.get(i);
                if (deviceUtils.getItemView() != null && deviceUtils.getItemView() instanceof BaseColombiaListView) {
                    insertPosition = i;
                    break;
                }
            }
        }
        return insertPosition;
    }

    /**
     * Finds where a new native ad goes when none exists yet. It returns the index just after the
     * first separator row; without a separator, the index of the last CTN headline row seen;
     * otherwise -1. Example: a separator at 20 gives 21.
     */
    public int getInsertPositionForNativeAd() {
        int params = -1;
        for (int i = 0; i < mArrListAdapterParam.size(); i++) {
            AdapterParams deviceUtils = mArrListAdapterParam.get(i);
            if (deviceUtils.getItemView() instanceof NewsDetailSeparatorView) {
                return i + 1;
            }
            if (deviceUtils.getItemView() instanceof ColombiaHeadLineView) {
                params = i;
            }
        }
        return params;
    }

    /**
     * Returns the index of the first around-the-web row, or -1. It is the slot that recommended
     * results replace, and the anchor for the you-may-like block.
     */
    public int getPositionForRecommendedColombia() {
        if (mArrListAdapterParam != null) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (mArrListAdapterParam.get(i).getItemView() instanceof ColombiaAroundTheWebView) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected boolean isFooterShow() {
        // The footer shows only for a loaded story that is not prime, has a non-blank body and is
        // not marked deleted. The last clause requires a non-null item, so a null item never shows
        // it.
        if ((mDetailItem == null || (!((StoryFeedItems.StoryFeedItem) mDetailItem).isPrimeItem()))
                && (mDetailItem == null || !isStoryBlank((StoryFeedItems.StoryFeedItem) mDetailItem))
                && (mDetailItem != null && !"true".equalsIgnoreCase(mDetailItem.getStoryDeleted()))) {
            return true;
        }
        return false;
    }

    @Override
    public void itemClick(NewsDetailBaseTagItem mNewsDetailBaseTagItem) {
        // A tap on an inline video is ignored while that item is already playing. With an id, the
        // tap enables user-started autoplay, focuses the tapped row and plays it under a key made
        // of the optional content status plus the template, for example "live/news" or just
        // "news". Without an id, an error snackbar shows.
        if (mNewsDetailBaseTagItem.isPlaying()) return;
        if (!TextUtils.isEmpty(mNewsDetailBaseTagItem.getId())) {
            mRecyclerView.setAutoEnable(Utils.isAutoPlayEnabledForVideo(), true);
            mRecyclerView.setRowParent(mNewsDetailBaseTagItem.getClickedPos());
            mRecyclerView.setPlayPosition(mNewsDetailBaseTagItem.getClickedPos());
            String key = TextUtils.isEmpty(mDetailItem.getContentStatus()) ? "" : mDetailItem.getContentStatus() + "/";
            boolean playStatus = videoActions.playVideoAtFocusedPosition(key + mDetailItem.getTemplate(), mRecyclerView.getPlayPosition(), mContext, mRecyclerView, true, this);
            mRecyclerView.setAddedVideo(playStatus);
        } else {
            MessageHelper.showSnackbar(this, getResources().getString(R.string.error_message));
        }
    }

    @Override
    protected void onActivityDestroyed() {
        super.onActivityDestroyed();
        // Ad views are released after the base class has handled the destroy.
        destroyAdViews();
    }

    /**
     * Refreshes the ads already in the list through AdLoaderUtils. A header refresh issues a new
     * DFP header request; footers need nothing here.
     */
    @Override
    protected void onAdRefresh() {
        TemplateUtil templateUtil = new TemplateUtil(mContext);
        if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
            templateUtil.setLogTitle(mDetailItem.getHeadLine());
        }
        AdLoaderUtils.refreshAds(mContext, mMultiItemRowAdapter, mColombiaTaskId, templateUtil, new AdLoaderUtils.OnAdRefresh() {
            @Override
            public void onHeaderRefresh() {
                loadHeaderAd();
            }

            @Override
            public void onFooterRefresh() {

            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The recycler is told about attach so it can resume its video handling.
        if (mRecyclerView != null)
            mRecyclerView.onAttached();
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest adParams, ItemFailedResponse response) {
        // When a recommended request fails, the loaded handler is still called with null so the
        // loader row is removed. A failed MREC keeps its slot, and when the story has related
        // stories, the placeholder is swapped in place for a related-stories card.
        switch (adParams.getAdRequestType()) {
            case DETAIL_RECOMMENDED_AD:
                onRecommendedColombiaLoaded(null);
                break;
            case NEWS_DETAIL_MREC_AD:
                int position = getCtnMRecAdPosition(adParams.getAdRequestId());
                if (position != -1 && mDetailItem != null && mDetailItem.getRelatedStories() != null && mDetailItem.getRelatedStories().size() > 0) {
                    AdapterParams deviceUtils = new AdapterParams(mDetailItem, new MRecRelatedStoriesView(mContext));
                    mArrListAdapterParam.set(position, deviceUtils);
                    mMultiItemRowAdapter.notifyItemHasChanged(position);
                }
                Log.d(TAG, "onCTNAdFailed: " + ColombiaAdConstants.AD_REQUEST_TYPE.NEWS_DETAIL_MREC_AD);
        }
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest adParams, NewsItems.NewsItem newsItem) {

        // Dispatches a CTN result by request type. Each branch finds its anchor row by view class,
        // then either replaces that row and notifies that single position, or inserts the new row
        // and refreshes the whole list.
        switch (adParams.getAdRequestType()) {
            case DETAIL_NATIVE_AD:
                if (newsItem != null && !TextUtils.isEmpty(newsItem.getTemplate())) {
                    TemplateUtil templateUtil = new TemplateUtil(mContext, mColombiaTaskId, this);
                    if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
                        templateUtil.setLogTitle(mDetailItem.getHeadLine());
                    }
                    AdapterParams nativeAdParam = new AdapterParams(newsItem, templateUtil.getItemViewByTemplate(newsItem.getTemplate(), newsItem.getViewType(), null));
                    // A native ad replaces an existing native row in place. If there is none, it
                    // is inserted after the separator or at the CTN headline; failing both, it is
                    // appended.
                    int position = getExistingPositionForNativeAd();
                    if (position != -1) {
                        mArrListAdapterParam.set(position, nativeAdParam);
                        mMultiItemRowAdapter.notifyItemHasChanged(position);
                    } else {
                        position = getInsertPositionForNativeAd();
                        if (position != Constants.NO_POSITION) {
                            mArrListAdapterParam.add(position, nativeAdParam);
                        } else {
                            mArrListAdapterParam.add(nativeAdParam);
                        }
                        mMultiItemRowAdapter.updateParamsListItems();
                    }
                }
                break;
            case HEADER_AD:
                ListItem listItem = ColombiaAdHelper.getHeaderFooterItemWithTemplate(newsItem);
                if (listItem != null) {
                    // Earlier headers are removed first. The CTN header is then inserted at the
                    // headline's index (0 when no headline is found), so it sits just above the
                    // headline. Afterwards the DFP header views for this story are destroyed, so
                    // the CTN header takes their place.
                    removeDuplicateHeaders();
                    int position = 0;
                    for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                        if (mArrListAdapterParam.get(i).getItemView() instanceof NewsDetailHeadlineView) {
                            position = i;
                            break;
                        }
                    }
                    TemplateUtil templateUtil = new TemplateUtil(mContext);
                    if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
                        templateUtil.setLogTitle(mDetailItem.getHeadLine());
                    }
                    mAdapterParam = new AdapterParams(listItem, templateUtil.getItemViewByTemplate(listItem.getTemplate(), null, null));
                    mArrListAdapterParam.add(position, mAdapterParam);
                    mMultiItemRowAdapter.updateParamsListItems();
                    destroyDFPHeader();
                }
                break;
            case DETAIL_RECOMMENDED_AD:
                // The recommended rows come from the paid items in the response.
                onRecommendedColombiaLoaded(newsItem.getItemResponse().getPaidItems());
                break;
            case NEWS_DETAIL_MREC_AD:
                Log.d(TAG, "onCTNAdSuccess: " + ColombiaAdConstants.AD_REQUEST_TYPE.NEWS_DETAIL_MREC_AD);
                // A filled MREC is matched to its placeholder through the item's position string.
                // It then falls into default, which does nothing more.
                int position = getCtnMRecAdPosition(newsItem.getPosition());
                if (position != -1) {
                    AdapterParams deviceUtils = new AdapterParams(newsItem, new NewsDetailCTNMrecView(mContext));
                    mArrListAdapterParam.set(position, deviceUtils);
                    mMultiItemRowAdapter.notifyItemHasChanged(position);
                }
            default:
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach stops load-more and clears the retry area. Nulling the depth manager means it is
        // rebuilt on the next bind.
        if (mRecyclerOnLoadMoreListener != null) {
            mRecyclerOnLoadMoreListener.setLoading(false);
        }
        if (mRecyclerView != null)
            mRecyclerView.removeOnScrollListener(mRecyclerOnLoadMoreListener);
        if (llRetryContainer != null) {
            llRetryContainer.removeAllViews();
        }
        mDepthGAManager = null;

        destroyAdViews();
        // Video teardown runs only for the page that is in front, since only that page can hold
        // the playing video.
        if (isViewInFront) {
            if (mRecyclerView != null) {
                mRecyclerView.onDetached();
                mRecyclerView.setAutoEnable(Utils.isAutoPlayEnabledForVideo(), false);
            }
        }
    }

    @Override
    public void onImageDownloadAction(MenuItem mShareItem) {
        if (mDetailItem == null || !"true".equalsIgnoreCase(mDetailItem.getStoryDeleted())) {
            if (mDetailItem == null || !TextUtils.isEmpty(mDetailItem.getStory())) {
                super.onImageDownloadAction(mShareItem);
            } else {
                MessageHelper.showSnackbar(this, MasterFeedConstants.IMAGE_DOWNLOAD_NOT_APPLICABLE);
            }
        } else {
            MessageHelper.showSnackbar(this, "This Article has been deleted!");
        }
    }

    @Override
    public void onPartnerAdFailed(AdErrorResponse adErrorRequest, String url, AdRequest adRequest) {
        // A failed header is only logged, and the story keeps no header row.
        AdLogger.logAdFail(AdType.HEADER_AD, mListItem.getId());
        publisherAdViewInRequest = null;
    }

    @Override
    public void onPartnerAdSuccess(View adManagerAdView, String url, AdRequest adRequest) {
        AdLogger.logAdSuccess(AdType.HEADER_AD, mListItem.getId());
        publisherAdViewInRequest = null;
        // An ad tagged for the current item, or one with no tag, is placed in the list. An ad that
        // arrives after the view has moved to another story is destroyed instead of being shown.
        String id = (String) adManagerAdView.getTag(R.string.detail_header_ad);
        if (TextUtils.isEmpty(id) || id.equalsIgnoreCase(mListItem.getId())) {
            removeDuplicateHeaders();
            // The header is inserted at the headline's index, 0 when no headline is found, so it
            // appears just above the headline.
            int position = 0;
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (mArrListAdapterParam.get(i).getItemView() instanceof NewsDetailHeadlineView) {
                    position = i;
                    break;
                }
            }

            mAdapterParam = new AdapterParams(adManagerAdView, new ListHeaderAdView(mContext));
            mArrListAdapterParam.add(position, mAdapterParam);
            mMultiItemRowAdapter.updateParamsListItems();
            // destroyDFPHeader runs before the new view is stored, so it releases the previous
            // header for this story and not the one just placed.
            destroyDFPHeader();
            if (adManagerAdView instanceof PublisherAdView) {
                mHeaderPublisherAd = (PublisherAdView) adManagerAdView;
            }
        } else if (adManagerAdView instanceof PublisherAdView) {
            AdHelper.destroyDFPAd((PublisherAdView) adManagerAdView);
        }
    }

    @Override
    public void onNoAdFilled(AdRequest adRequest) {

    }

    @Override
    protected void onPullToRefresh() {
        // Pull-to-refresh reloads the story through checkForFeed with refresh parameter 1.
        super.onPullToRefresh();
        checkForFeed(1);
    }

    /**
     * Fills the around-the-web slot. The loader is always removed first, so a null or empty list,
     * as on the failure path, only ends load-more. With items, it replaces an existing
     * around-the-web row, or appends a headline, the ad rows and a bottom row when there is none.
     */
    protected void onRecommendedColombiaLoaded(List<Item> items) {
        removeLoaderView();
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0 && items != null && items.size() > 0) {
            int position = getPositionForRecommendedColombia();
            if (position != -1) {
                mAdapterParam = new AdapterParams(items, new ColombiaAroundTheWebView(mContext));
                mArrListAdapterParam.set(position, mAdapterParam);
                mMultiItemRowAdapter.notifyItemRangeHasChanged(position, position + items.size());
            } else {
                mAdapterParam = new AdapterParams(new ColombiaHeadlineObject(MasterFeedConstants.AROUND_THE_WEB), new ColombiaHeadLineView(mContext));
                mArrListAdapterParam.add(mAdapterParam);

                mAdapterParam = new AdapterParams(items, new ColombiaAroundTheWebView(mContext));
                mArrListAdapterParam.add(mAdapterParam);

                mAdapterParam = new AdapterParams(new DummyBusinessObject(), new ColombiaBottomView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
                mMultiItemRowAdapter.updateParamsListItems();
            }
        }
    }

    //Video Action
    @Override
    public void onViewInFront(int position, boolean isFragmentInFront) {
        // When a page that was in front is leaving, depth analytics are sent only if the reader
        // scrolled. This check runs before the base class handles the change.
        if (isViewInFront && !isFragmentInFront) {
            if (mDepthGAManager != null && isPageScrolled) {
                mDepthGAManager.sendGa(mContext, mDetailItem, mSourcePath);
            }
        }

        super.onViewInFront(position, isFragmentInFront);
        // Leaving closes any open read event. Coming to front clears the scroll flag for the new
        // visit.
        if (!isFragmentInFront) {
            if (mReadId != -1) {
                TOICokeUtil.stopCokeReadEvent(mReadId);
                mReadId = -1;
            }
        } else {
            isPageScrolled = false;
        }

        // A video returning from full screen resumes from its stored seek position, but only if a
        // player view is still held.
        if (isFragmentInFront && videoActions.isFromFullScreen()) {
            if (videoActions.getmToiVideoPlayerView() != null) {
                videoActions.setFromFullScreen(false);
                videoActions.resumeVideoFromSeekPosition(mContext);
            }
        }
        // For any page other than the one tagged as the pager's initial position, coming to front
        // allows resume and attaches autoplay to the visible video. Leaving removes the video view
        // from the row that is currently playing.
        Object initialPosition = getTag(R.string.tag_key_detail_initial_position);
        if (initialPosition == null || ((Integer) initialPosition).intValue() != position) {
            if (isFragmentInFront) {
                mRecyclerView.setViewInFrontResume(true);
                if (Utils.isAutoPlayEnabledForVideo()) {
                    mRecyclerView.attachPlayerInVisiblePosition();
                }
            } else {
                if (mRecyclerView.findViewHolderForAdapterPosition(mRecyclerView.getPlayPosition()) instanceof NewsDetailVideoView.CustomViewHolder)

                    videoActions.removeVideoView((NewsDetailVideoView.CustomViewHolder) mRecyclerView.findViewHolderForAdapterPosition(mRecyclerView.getPlayPosition()));
            }
        }
    }

    //Video Action
    @Override
    public void onViewInFrontAfterDataFetch(int position, boolean isFragmentInFront) {
        super.onViewInFrontAfterDataFetch(position, isFragmentInFront);
        if (mDetailItem == null) {
            return;
        }
        // The story's feed URL is built by putting its id in place of "<msid>" in the item feed
        // template, with the story's domain. The read events use it, and so does the time-spent
        // event sent on leaving.
        String url = MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", mDetailItem.getId(), mDetailItem.getDomain());

        if (isFragmentInFront) {
            String status = "";
            String videoText = "";
            String viewType = "";
            // Timing starts here and ends in the leaving branch below.
            startTime = System.currentTimeMillis();
            if (mContext instanceof ToolBarActivity) {
                Log.d("Devon", "initUIViews: " + mAppBarLayout);
                ((ToolBarActivity) mContext).setAppBarLayout(mAppBarLayout);
            }
            //Colombia Ads
            requestColombiaAd();
            if (mDetailItem.getVideosArray() != null
                    && mDetailItem.getVideosArray().size() > 0) {
                videoText = "/HasVideo";
            }
            TOICokeUtil.pushCokeEvent(mContext, "ContentRead", TOIApplication.getInstance().getAnalyticText(), mDetailItem.getWebUrl(), mDetailItem.getTemplate() + "/" + mDetailItem.getHeadLine(), url);

            sendAppsFlyerEvent();

            if (mListItem != null && !TextUtils.isEmpty(mListItem.getViewType())) {
                viewType = "/" + mListItem.getViewType();
            }

            if (!TextUtils.isEmpty(mDetailItem.getContentStatus())) {
                status = mDetailItem.getContentStatus() + "/";
            }
            // The "/pos" segment appears only for stories opened from top-stories, trending or
            // local, and it is one-based. A story at position 2 gets "/pos3".
            if (mListItem != null && !TextUtils.isEmpty(mListItem.getSectionGtmStr())
                    && ("top-stories".equalsIgnoreCase(mListItem.getSectionGtmStr())
                    || "trending".equalsIgnoreCase(mListItem.getSectionGtmStr())
                    || "local".equalsIgnoreCase(mListItem.getSectionGtmStr()))) {
                String path = (TextUtils.isEmpty(mDetailItem.getTemplate()) ? status + "News" : status + mDetailItem.getTemplate()) + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + mListItem.getSectionGtmStr() + videoText + "/pos" + (position + 1) + viewType;
                GoogleAnalyticsManager.getInstance().updateAnalytics(path, new CustomDimensionPair[]{
                        new CustomDimensionPair(7, mDetailItem.getAgency()),
                        new CustomDimensionPair(35, mDetailItem.getHeadLine()),
                        new CustomDimensionPair(36, mDetailItem.getWebUrl())});
            } else {
                String path = (TextUtils.isEmpty(mDetailItem.getTemplate()) ? status + "News" : status + mDetailItem.getTemplate()) + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + mListItem.getSectionGtmStr() + videoText + viewType;
                GoogleAnalyticsManager.getInstance().updateAnalytics(path, new CustomDimensionPair[]{
                        new CustomDimensionPair(7, mDetailItem.getAgency()),
                        new CustomDimensionPair(35, mDetailItem.getHeadLine()),
                        new CustomDimensionPair(36, mDetailItem.getWebUrl())});
            }

            InterstitialAdManager.Companion.onArticleRead(TOIApplication.getAppContext());

            UrbanEventUtil.trackEvent("article_read");

            DMPUtils.pushDmpBrowsingEventDetail(mDetailItem.getSection());
        } else {
            // Time spent is measured from the front event to the leave event. Resetting startTime
            // to 0 ensures the SeldeLix event is sent once per visit.
            if (startTime > 0) {
                // Example: a page that came to front at 1,000,000 ms and leaves at 1,045,000 ms
                // sends "45000" as the time spent.
                long timeSpend = System.currentTimeMillis() - startTime;
                startTime = 0;
                System.out.println("submitted SeldeLix Event: " + mListItem.getHeadLine());
                sendSeldeLixEvent(url, Long.toString(timeSpend), position);
            }
        }
    }

    @Override
    public void passVideoView(TOIVideoPlayerView toiVideoPlayerView) {
        videoActions.setmToiVideoPlayerView(toiVideoPlayerView);
    }

    @Override
    public boolean playVideoAtFocusedPosition(int targetPosition) {

        Log.d("targetPosition", "inside video screen");
        // The same content-status-plus-template key as itemClick is used, but the play call passes
        // false where itemClick passes true.
        String status = TextUtils.isEmpty(mDetailItem.getContentStatus()) ? "" : mDetailItem.getContentStatus() + "/";
        boolean playStatus = videoActions.playVideoAtFocusedPosition(status + mDetailItem.getTemplate(), targetPosition, getContext(), mRecyclerView, false, this);
        return playStatus;
    }


    /**
     * Gives every parsed tag a reference to the current story. A null or empty list does nothing.
     */
    protected void preProcessEmbeds(ArrayList<NewsDetailBaseTagItem> items){
        if(items==null || items.isEmpty()){
            return;
        }
        for(NewsDetailBaseTagItem item : items){
            item.setDetailItem(mDetailItem);
        }
    }

    @Override
    public void removeVideoView(TOIVideoPlayerView toiVideoPlayerView) {
        videoActions.removeVideoView(toiVideoPlayerView);
    }

    @Override
    protected void resetValues() {
        // The base values are reset, and then the page is blanked until new content arrives.
        super.resetValues();
        resetViewVisibility();
    }

    /**
     * Rebuilds the whole row list for the current story and installs or refreshes the adapter. The
     * order is: placeholder, alerts, headline, credits, highlights, body tags, disclaimer, share,
     * mixed slider, slideshow, separator and next story. After that it requests the you-may-like
     * and CTN ads. A null detail item leaves the list untouched, apart from stopping the refresh
     * spinner.
     */
    protected void setAdapter(ArrayList<NewsDetailBaseTagItem> arrlist) {

        preProcessEmbeds(arrlist);
        mSwipeRefreshLayout.setRefreshing(false);
        if (mDetailItem != null) {
            mSourcePath = mListItem.getSectionGtmStr();
            addToolbar(R.layout.detail_top_image_view);

            // Each bind clears and refills the same list and resets the body counters, so rows and
            // positions from a previous story never carry over.
            mArrListAdapterParam.clear();
            previousWordCount = 0;
            articlePos = 0;
            if (mImagesInline != null) mImagesInline.clear();

            //Colombia Ads
            mArrListAdapterParam.add(0, new AdapterParams(new DummyBusinessObject(), new DummyView(mContext)));

            if (!TextUtils.isEmpty(mDetailItem.getMtAlert())) {
                mAdapterParam = new AdapterParams(mDetailItem.getMtAlert(), new NewsDetailAlertView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }
            if (!TextUtils.isEmpty(mDetailItem.getScAlert())) {
                mAdapterParam = new AdapterParams(mDetailItem.getScAlert(), new NewsDetailAlertView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }

            // The header ad is requested before the headline row exists. Its callback later
            // inserts it at whatever index the headline then has.
            loadHeaderAd();

            setAdStateToModifiable();

            //Add Headline View
            mAdapterParam = new AdapterParams(mDetailItem, new NewsDetailHeadlineView(mContext));
            mArrListAdapterParam.add(mAdapterParam);


            if (null != mDetailItem.getCredits() && null != mDetailItem.getCredits().getItems() && mDetailItem.getCredits().getItems().size() > 0) {
                mAdapterParam = new AdapterParams(mDetailItem.getCredits(), new NewsDetailStoryCreditView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }

            if (mDetailItem.getHighlights() != null && mDetailItem.getHighlights().size() > 0) {
                mAdapterParam = new AdapterParams(mDetailItem, new NewsDetailHighlightView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }

            ArrayList<NewsDetailBaseTagItem> ctnMRecItems = mDetailItem.getCtnMRecItems();
            // The story's MREC ad list is cleared before the loop, so binding again does not
            // register the same ad slots twice.
            if (ctnMRecItems != null) ctnMRecItems.clear();

            // Collects the display text of the body paragraphs, in order, for the story's readable
            // text.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; arrlist != null && i < arrlist.size(); i++) {
                NewsDetailBaseTagItem newsDetailBaseTagItem = arrlist.get(i);

                switch (newsDetailBaseTagItem.getTagtype()) {

                    case OTHER:
                        // Example: paragraphs of 40 and 25 words get previous lengths 0 and 40 and
                        // positions 0 and 1, and leave previousWordCount at 65.
                        newsDetailBaseTagItem.setPosition(articlePos);
                        newsDetailBaseTagItem.setPreviousParaLength(previousWordCount);
                        previousWordCount += newsDetailBaseTagItem.getWordCount();

                        // A single text view instance serves every body paragraph, and it is kept
                        // across binds.
                        if (mNewsDetailTextView == null)
                            mNewsDetailTextView = new NewsDetailTextView(mContext);

                        builder.append(newsDetailBaseTagItem.getDisplayString());

                        mAdapterParam = new AdapterParams(arrlist.get(i), mNewsDetailTextView);
                        mArrListAdapterParam.add(mAdapterParam);

                        articlePos++;

                        break;
                    case IMG:
                        // One image view instance serves every inline image. Its download flag is
                        // refreshed for each image tag.
                        if (mNewsDetailIMGView == null) {
                            mNewsDetailIMGView = new NewsDetailIMGView(mContext);
                        }

                        mNewsDetailIMGView.setImageDownload(isImageDownload);

                        if (mImagesInline == null) {
                            mImagesInline = new ArrayList<>();
                        }

                        mImagesInline.add(arrlist.get(i));

                        mAdapterParam = new AdapterParams(arrlist.get(i), mNewsDetailIMGView);
                        mArrListAdapterParam.add(mAdapterParam);

                        break;

                    case EMBED:

                        // The embed type checks are independent and compared ignoring case. An
                        // embed type not listed here adds no row.
                        if ("fb".equalsIgnoreCase(newsDetailBaseTagItem.getType())) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new FacebookView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }


                        if ("instagram".equalsIgnoreCase(newsDetailBaseTagItem.getType())) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new InstaView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }

                        if ("read_also".equalsIgnoreCase(arrlist.get(i).getType())) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailReadMoreView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }

                        if ("pptx".equalsIgnoreCase(arrlist.get(i).getType())) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new PRNewsPDFPPTView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }

                        if ("pdf".equalsIgnoreCase(arrlist.get(i).getType())) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new PRNewsPDFPPTView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }

                        if ("times-view".equalsIgnoreCase(arrlist.get(i).getType())) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailTimesView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }

                        break;
                    case TABLE:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailTableViewNew(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case QUOTE:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailQuoteView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case IFRAME:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailIframeView(mContext, mDetailItem, isImageDownload));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case VIDEO:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailVideoView(mContext, NewsDetailView.this));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case TWITTER:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailTwitterView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case SLIDESHOW:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailSlideShowView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case READALSO:
                        mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailReadMoreView(mContext));
                        mArrListAdapterParam.add(mAdapterParam);
                        break;

                    case DFP_MREC_AD:
                        // Ad rows are skipped entirely for ad-free users.
                        if (!Utils.isAdFreeUser()) {
                            mAdapterParam = new AdapterParams(arrlist.get(i), new NewsDetailDFPMrecView(mContext, mDetailItem));
                            mArrListAdapterParam.add(mAdapterParam);
                        }
                        break;
                    case CTN_MREC_AD:
                        // For users who are not ad-free, a CTN MREC placeholder row is always
                        // added. Only placeholders with an ad id get a unique id and are
                        // registered on the story for the ad request. The index used in that id is
                        // the tag's index in the parsed list, not its row index.
                        if (!Utils.isAdFreeUser()) {
                            NewsDetailBaseTagItem inlineAdItem = arrlist.get(i);
                            if (inlineAdItem != null && !TextUtils.isEmpty(inlineAdItem.getAdId())) {
                                inlineAdItem.setAdUniqueId(getUniqueAdId(inlineAdItem, i));
                                mDetailItem.addCtnMRecAdItem(inlineAdItem);
                            }
                            mAdapterParam = new AdapterParams(inlineAdItem, new NewsDetailCTNMrecView(mContext));
                            mArrListAdapterParam.add(mAdapterParam);
                        }
                        break;
                    default:

                        break;
                }
            }

            mDetailItem.setReadableStory(builder.toString());

            updateIconVisibility(mDetailItem, false);

            if (mNewsDetailIMGView != null) {
                mNewsDetailIMGView.setInlineImages(mImagesInline);
            }

            // The depth manager is sized with the story's total body word count.
            mDepthGAManager = new DepthGAManager(previousWordCount);

            if (!TextUtils.isEmpty(mDetailItem.getDisclaimer())) {
                mAdapterParam = new AdapterParams(mDetailItem, new NewsDetailDisclaimerView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }

            //Add Share Item View
            mAdapterParam = new AdapterParams(mDetailItem, new CommentShareItemView(mContext, mSourcePath));
            mArrListAdapterParam.add(mAdapterParam);


            if (!TextUtils.isEmpty(mDetailItem.getMixedsliderurl())) {
                NewsItems.NewsItem sliderNewsItem = new NewsItems.NewsItem();
                sliderNewsItem.setDefaulturl(mDetailItem.getMixedsliderurl());
                // The detail page uses the large mixed-slider layout; the slider's feed URL comes
                // from the story.
                FeedBasedMixedSliderView feedBasedMixedSliderView = new FeedBasedMixedSliderView(mContext) {
                    @Override
                    protected int getLayoutId() {
                        return R.layout.item_mixed_slider_large_in_detail;
                    }
                };
                mAdapterParam = new AdapterParams(sliderNewsItem, feedBasedMixedSliderView);
                mArrListAdapterParam.add(mAdapterParam);
            }
            if (mDetailItem.getSlideshowItem() != null) {
                mAdapterParam = new AdapterParams(mDetailItem.getSlideshowItem(), new NewsDetailSlideShowView(mContext));
                mArrListAdapterParam.add(mAdapterParam);
            }
            //Add Separator View
            mAdapterParam = new AdapterParams(new DummyBusinessObject(), new NewsDetailSeparatorView(mContext));
            // The separator is the anchor that getInsertPositionForNativeAd uses to place native
            // ads.
            mArrListAdapterParam.add(mAdapterParam);

            if (mNextItem != null) {
                // Prime next stories use the prime card, and all others use the regular one. Both
                // get the pager so they can move to the next page.
                if (mNextItem.isPrimeItem()) {
                    PRNewsNextStoryView prNewsNextStoryView = new PRNewsNextStoryView(mContext, mViewPager);
                    mAdapterParam = new AdapterParams(mNextItem, prNewsNextStoryView);
                } else {
                    NewsDetailNextStoryView newsNewsNextStoryView = new NewsDetailNextStoryView(mContext, mViewPager);
                    mAdapterParam = new AdapterParams(mNextItem, newsNewsNextStoryView);
                }
                mArrListAdapterParam.add(mAdapterParam);

            }

            // The first bind installs the adapter with this list. Later binds only notify the
            // adapter that was installed the first time.
            if (mRecyclerView.getAdapter() == null) {
                mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
                mRecyclerView.setAdapter(mMultiItemRowAdapter);
            } else {
                mMultiItemRowAdapter.notifyDatahasChanged();
            }

            // The load-more listener is attached again here because removeLoaderView and detach
            // remove it.
            mRecyclerView.addOnScrollListener(mRecyclerOnLoadMoreListener);
            mRecyclerView.scrollToPosition(0);
            // The comment action is hidden when comments are disabled or the story allows no new
            // comments.
            mToolBar.setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, (mDetailItem.isCommentDisabled() || "true".equalsIgnoreCase(mDetailItem.getNonewcomment())) ? false : true);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            setProgressVisibility(View.GONE);
            requestYouMayLike();
            requestColombiaAd();
        }
    }

    @Override
    protected void setFontSize() {
        // Changing the font size is refused with a snackbar when the story is marked deleted or
        // has no body.
        if (mDetailItem == null || !"true".equalsIgnoreCase(mDetailItem.getStoryDeleted())) {
            if (mDetailItem == null || !TextUtils.isEmpty(mDetailItem.getStory())) {
                super.setFontSize();
            } else {
                MessageHelper.showSnackbar(this, MasterFeedConstants.FONT_NOT_APPLICABLE);
            }
        } else {
            MessageHelper.showSnackbar(this, "This Article has been deleted!");
        }
    }

    @Override
    public void setFullScreenVideo(VideoMenuItems.VideoMenuItem videoItem) {
        ActivityLauncher.launchInlineVideo(mContext, videoItem, true);
    }

    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem listItem) {
        // Injection runs first so the injected fields are ready before the reset and the load. An
        // item without an update time loads with refresh parameter 6, and one with an update time
        // with 4.
        TOIApplication.getInstance().applicationInjector().inject(this);
        super.setNewsItem(listItem);
        resetValues();
        mAppBarLayout.setExpanded(true);
        setProgressVisibility(View.VISIBLE);
        checkForFeed(TextUtils.isEmpty(mListItem.getUpdateTime()) ? 6 : 4);

        return this;
    }

    /**
     * setNextItem must be called before setAdapter runs for the next-story row to be added.
     */
    public NewsDetailView setNextItem(ListItem nextItem) {
        this.mNextItem = nextItem;
        return this;
    }

    @Override
    protected void setProgressVisibility(int visibility) {
        progressbarNewsDetialView.setVisibility(visibility);
    }

    @Override
    protected void share() {
        // Sharing needs a web URL or a share URL and is refused for a story marked deleted. A null
        // detail item passes through to the base behaviour.
        if (mDetailItem == null || !"true".equalsIgnoreCase(mDetailItem.getStoryDeleted())) {
            if (mDetailItem == null || !TextUtils.isEmpty(mDetailItem.getWebUrl()) || !TextUtils.isEmpty(mDetailItem.getShareUrl())) {
                super.share();
            } else {
                MessageHelper.showSnackbar(this, MasterFeedConstants.SHARE_NOT_APPLICABLE);
            }
        } else {
            MessageHelper.showSnackbar(this, "This Article has been deleted!");
        }
    }

    /**
     * Falls back to showing the story's web page. The progress bar stays up until the page
     * finishes loading, and the default parameters are appended to the URL.
     */
    protected void showWebView(String url) {
        setProgressVisibility(View.VISIBLE);
        customWebViewContainer.getWebview().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgressVisibility(View.GONE);
            }
        });
        customWebViewContainer.getWebview().loadUrl(WebKitUtil.getAppendedUrlWithDefaultParams(url));
        mWebViewNestedScrollView.setVisibility(VISIBLE);
    }

    @Override
    protected boolean checkForErrors(StoryFeedItems.StoryFeedItem storyFeedItem) {
        // A deep-linked story flagged as an HTML view is opened in a Chrome tab, and the activity
        // finishes; true tells the caller that the result has been handled.
        if (storyFeedItem!=null && mFrom == SOURCE_GROUP.DEEPLINK && "true".equalsIgnoreCase(storyFeedItem.getHtmlview())) {
            new WebPageLoader.Builder(mContext, storyFeedItem.getWebUrl()).section(storyFeedItem.getSectionName()).build().loadWithChromeTab();
            mContext.finish();
            return true;
        } else if (storyFeedItem==null || isStoryBlank(storyFeedItem) || storyFeedItem.isUnavailable() || "true".equalsIgnoreCase(storyFeedItem.getStoryDeleted())) {
            mSwipeRefreshLayout.setRefreshing(false);
            resetViewVisibility();
            if (storyFeedItem != null) {
                if ("true".equalsIgnoreCase(storyFeedItem.getStoryDeleted())) {
                    String path = "/story deleted/" + (TextUtils.isEmpty(mDetailItem.getTemplate()) ? "News" : mDetailItem.getTemplate()) + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + mListItem.getSectionGtmStr();
                    GoogleAnalyticsManager.getInstance().updateAnalytics(path, false, new CustomDimensionPair[]{
                            new CustomDimensionPair(7, mDetailItem.getAgency()),
                            new CustomDimensionPair(35, mDetailItem.getHeadLine()),
                            new CustomDimensionPair(36, mDetailItem.getWebUrl())});
                }

                if (isStoryBlank(storyFeedItem)) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("error", "Story body not available", !TextUtils.isEmpty(mDetailItem.getWebUrl()) ? mDetailItem.getWebUrl() : mListItem.getId());
                }
                if ("true".equalsIgnoreCase(storyFeedItem.getStoryDeleted())) {
                    MessageHelper.showDeleteStoryError(mContext, getErrorContainer(), storyFeedItem.getStory());
                    return true;
                } else if (storyFeedItem.isUnavailable()) {
                    MessageHelper.showContentNotAvailableError(mContext, getErrorContainer());
                    return true;
                } else if (isStoryBlank(storyFeedItem)) {
                    // The cached detail feed is deleted, so the next load fetches this blank story
                    // again instead of reusing the cache.
                    FeedManager.getInstance().deleteInFeedDB(DetailController.getDetailURLForTemplate(mListItem));
                    if (!TextUtils.isEmpty(storyFeedItem.getWebUrl())) {
                        showWebView(storyFeedItem.getWebUrl());
                        return true;
                    }
                }
            }

            MessageHelper.showErrorMessage(mContext, getErrorContainer(), false, new IRetryListener() {
                @Override
                public void onReTry(View v) {
                    // Retry reloads the story with refresh parameter 2.
                    loadFeedData(2);
                }
            });

            return true;
        }
        return false;
    }

    @Override
    protected void onFeedLoaded(StoryFeedItems.StoryFeedItem newsItem) {
        // The base handling receives the stored mDetailItem rather than the argument; parsing and
        // binding then continue in the background.
        super.onFeedLoaded(mDetailItem);
        bindDetails();

    }

    @Override
    public void share(VideoMenuItems.VideoMenuItem videoItem) {
        // Shares a video using its own feed URL, built by putting the video id in place of
        // "<msid>" in the video feed template.
        String url = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>", videoItem.getId(), videoItem.getDomain());
        ShareUtil.share(mContext, videoItem.getHeadLine(), videoItem.getShareUrl(), null, "detail", url, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_news_detail_1;
    }

    /**
     * Pairs the parsed tag items with the id of the story they came from, so bindDetails can drop
     * results that belong to a story this view no longer shows.
     */
    public class ParsingItem {
        public ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems;
        public String newsId;

        public ParsingItem(ArrayList<NewsDetailBaseTagItem> newsDetailBaseTagItems, String newsId) {
            this.newsDetailBaseTagItems = newsDetailBaseTagItems;
            this.newsId = newsId;
        }
    }

}
