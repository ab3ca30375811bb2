/*
 * Shows a sports points table as a scrolling list of rows, with a header ad above the table.
 * setNewsItem runs initUIViews, which sets up the toolbar, list, retry area and pull-to-refresh,
 * then starts a feed load through checkForFeed. On a loaded feed, onFeedLoaded rebuilds
 * mArrListAdapterParam, pairing each table item's business object from getBusinessObject with a
 * view from getItemView, and then calls loadHeaderAd. That method keeps a placeholder row at index
 * 0 and requests a DFP header ad. onPartnerAdSuccess inserts the ad row at index 1; if the DFP ad
 * fails, the CTN backfill result is inserted there by onCTNAdSuccess instead.
 */
package com.sybezo.reader.app.features.detail.views;

import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdRequest;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.BaseColombiaHeaderFooterAdView;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailTextView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.PointsTableDetailItems;

import java.util.ArrayList;

public class PointsTableDetailView extends ActionBarDetailPageView<PointsTableDetailItems> implements MixedPartnersAdListener,OnCTNAdProcessListener {
    /**
     * Scratch holder for the row most recently built; each builder overwrites it before adding it
     * to the list.
     */
    private AdapterParams mAdapterParam;
    /**
     * Rows of the list in display order, shared by the feed and ad callbacks: index 0 may hold the
     * ad placeholder and index 1 the loaded header ad.
     */
    private ArrayList<AdapterParams> mArrListAdapterParam;
    private FilterableAdapter mMultiItemRowAdapter;
    private int mReadId = -1;
    private ViewGroup llRetryContainer;
    private ProgressBar progressbarNewsDetialView;
    private RecyclerView mNewsListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private PublisherAdView mHeaderPublisherAd;

    public PointsTableDetailView(FragmentActivity context, ViewPager mParentViewPager) {
        super(context, mParentViewPager);
    }

    /**
     * Passes the load mode straight to loadFeedData; callers use 6 or 4 on first open, 1 on
     * pull-to-refresh and 2 on retry.
     */
    private void checkForFeed(int when) {
        loadFeedData(when);
    }

    /**
     * Empty template gives a DummyBusinessObject, "sportstable" binds the NewsItem itself, "story"
     * wraps the synopsis as styled text, and any other template yields null.
     */
    private BusinessObject getBusinessObject(NewsItem item) {
        if (TextUtils.isEmpty(item.getTemplate()))
            return new DummyBusinessObject();
        NewsDetailBaseTagItem businessObj = null;
        switch (item.getTemplate()) {
            case "sportstable":
                return item;

            case "story":
                businessObj = new NewsDetailBaseTagItem();
                // Replaces all \n (newline char) with <br> to render it as newline in post news
                if (!TextUtils.isEmpty(item.getSynopsis())) {
                    // For example, a synopsis "Day 1\nDay 2" becomes "Day 1<br>Day 2" before HTML
                    // parsing, so the break survives as a line break.
                    businessObj.setCharsequence(Utils.fromHtml(item.getSynopsis().replace("\n", "<br>")));
                } else {
                    businessObj.setCharsequence(Utils.fromHtml(""));
                }
                // An empty span array means the story text carries no link targets.
                businessObj.setUrls(new URLSpan[0]);
                break;
            default:
                break;
        }
        return businessObj;
    }

    private void initUIViews() {

        // The toolbar title falls back first to the item's section name and then to "Points
        // Table".
        if (TextUtils.isEmpty(mActionBarName)
                && mListItem instanceof NewsItem
                && !TextUtils.isEmpty(((NewsItem) mListItem).getSectionName())) {
            mActionBarName = ((NewsItem) mListItem).getSectionName();
        }

        setToolBarId(R.id.toolbar,
                TextUtils.isEmpty(mActionBarName) ? "Points Table" : mActionBarName);

        // Font, comment, bookmark, image download, play and share actions are all hidden for this
        // page.
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.FONT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.BOOKMARK, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.IMAGE_DOWNLOAD, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.PLAY, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.SHARE, false);

        mNewsListView = findViewById(R.id.ll_parent_photoStoryList);
        mNewsListView.setLayoutManager(new LinearLayoutManager(mContext));
        mNewsListView.setPadding(0,0,0, (int) mContext.getResources().getDimension(R.dimen.dp16));
        llRetryContainer = findViewById(R.id.llRetryContainer);
        progressbarNewsDetialView = findViewById(R.id.progressbarNewsDetialView);
        mMultiItemRowAdapter = new FilterableAdapter();
        mArrListAdapterParam = new ArrayList<>();

        mSwipeRefreshLayout = findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without network the refresh cannot run, so a snackbar is shown and the spinner
                // is stopped by hand; otherwise it would keep spinning.
                if (NetworkUtil.hasInternetAccess(mContext)) {
                    onPullToRefresh();
                } else {
                    MessageHelper.showSnackbar(PointsTableDetailView.this, getResources().getString(R.string.network_unavailable));
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // The initial load mode depends only on whether the list item has an update time: empty
        // gives 6, otherwise 4.
        int when = TextUtils.isEmpty(mListItem.getUpdateTime()) ? 6 : 4;
        checkForFeed(when);
    }

    /**
     * Does nothing when the detail item has no ad config. The instanceof check keeps one DummyView
     * placeholder at index 0, even across repeated calls.
     */
    private void loadHeaderAd() {
        String sectionName;
        sectionName = TOISharedPreferenceUtil.getStringPrefrences(mContext, "secion_name");
        if (mDetailItem.getDetailAdItem() != null) {
            if (mArrListAdapterParam.size() == 0 || !(mArrListAdapterParam.get(0).getView() instanceof DummyView)) {
                mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), new DummyView(mContext));
                mArrListAdapterParam.add(0, mAdapterParam);
            }
            // The previous header ad is destroyed before a new PublisherAdView replaces it.
            AdHelper.destroyDFPAd(mHeaderPublisherAd);

            mHeaderPublisherAd = new PublisherAdView(TOIApplication.getAppContext());
            // Results come back to this view's MixedPartnersAdListener methods; the section
            // keyword is read from the "secion_name" preference.
            DFPAdController.getInstance().requestAd(new AdRequest.AdRequestBuilder(mHeaderPublisherAd, mDetailItem.getDetailAdItem().getHeader(), AdType.HEADER_AD)
                    .setKeyword(sectionName)
                    .setContentUrl(mDetailItem.getDetailAdItem().getSecurl())
                    .setCtnAdCode(mDetailItem.getDetailAdItem().getCtnHeader())
                    .setFanAdCode(mDetailItem.getDetailAdItem().getFanHeader())
                    .setAdSizeFromFeed(mDetailItem.getDetailAdItem().getHeaderSizes())
                    .setAdListener(this)
                    .setActivity(mContext).setTaksId(hashCode())
                    .build());
        }
    }

    @Override
    public ViewGroup getAdContainer () {
        return null;
    }

    @Override
    public ViewGroup getErrorContainer () {
        return llRetryContainer;
    }

    /**
     * Empty template gives a DummyView; "sportstableheader" is used only for the extra header row
     * that onFeedLoaded adds, and unknown templates give null.
     */
    protected BaseItemView getItemView(String template) {
        if (TextUtils.isEmpty(template))
            return new DummyView(mContext);

        BaseItemView view = null;
        switch (template) {

            case "sportstableheader":
                view = new PointsTableHeaderView(mContext);
                break;

            case "sportstable":
                view = new PointsTableView(mContext);
                break;

            case "story":
                view = new NewsDetailTextView(mContext);
                break;
        }

        return view;
    }

    @Override
    public int getLayoutId () {
        return R.layout.points_table_detail_view;
    }

    @Override
    protected void onPullToRefresh () {
        super.onPullToRefresh();
        checkForFeed(1);
    }

    @Override
    protected void downloadImages () {
        super.downloadImages();
        mArrListAdapterParam = new ArrayList<>();
        onFeedLoaded(mDetailItem);
    }

    @Override
    protected void setProgressVisibility(int isVisible) {
        progressbarNewsDetialView.setVisibility(isVisible);
    }

    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem item) {
        super.setNewsItem(item);
        initUIViews();
        return this;
    }

    @Override
    protected boolean checkForErrors(PointsTableDetailItems item) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (isInvalidDetailItem(item)) {
            // The retry message is shown only when the list has no rows yet.
            if (mArrListAdapterParam == null || mArrListAdapterParam.isEmpty()) {
                MessageHelper.showErrorMessage(mContext, getErrorContainer(), false, new IRetryListener() {
                    @Override
                    public void onReTry(View view) {
                        // Retry reloads with mode 2.
                        loadFeedData(2);
                    }
                });
            }
            return true;
        }
        return false;

    }

    @Override
    protected boolean isInvalidDetailItem(PointsTableDetailItems item) {
        // A null item or a null table list is invalid; an empty table list is still valid and
        // produces an empty list.
        return (item == null || item.getTableItems() == null);
    }

    @Override
    protected void onFeedLoaded(PointsTableDetailItems item) {
        super.onFeedLoaded(item);
        mSwipeRefreshLayout.setRefreshing(false);
        // The list is cleared and rebuilt from the rows below, then the header ad request is sent,
        // and the ad callbacks later insert at index 1.
        mArrListAdapterParam.clear();
        for (NewsItem mNewsItem : item.getTableItems()) {
            //Adding New Points Table Header as a separate row item
            if ("sportstable".equalsIgnoreCase(mNewsItem.getTemplate()) ) {
                // Each "sportstable" item gets two rows: a header row and the table itself, both
                // bound to the same NewsItem.
                BaseItemView headerItemView = getItemView("sportstableheader");
                BusinessObject headerObj = getBusinessObject(mNewsItem);
                mAdapterParam = new AdapterParams<>(headerObj, headerItemView);
                mArrListAdapterParam.add(mAdapterParam);
            }

            BaseItemView itemView = getItemView(mNewsItem.getTemplate());
            BusinessObject businessObject = getBusinessObject(mNewsItem);
            mAdapterParam = new AdapterParams<>(businessObject, itemView);
            mArrListAdapterParam.add(mAdapterParam);
        }
        loadHeaderAd();
        // The adapter receives the list after loadHeaderAd has run, so the placeholder row is
        // included.
        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mNewsListView.setAdapter(mMultiItemRowAdapter);
        mNewsListView.setVisibility(VISIBLE);

    }

    @Override
    public void onViewInFrontAfterDataFetch (int position, boolean isLoading) {
        super.onViewInFrontAfterDataFetch(position, isLoading);

        if (isLoading) {
            String subScetionVal = "";
            if (mListItem != null && !TextUtils.isEmpty(mListItem.getViewType())) {
                subScetionVal = "/" + mListItem.getViewType();
            }
            // Only "top-stories" and "trending" add a 1-based position, e.g. position 2 adds
            // "/pos3".
            if (!TextUtils.isEmpty(mDetailItem.getSectionGtmStr()) &&
                    (mDetailItem.getSectionGtmStr().equalsIgnoreCase("top-stories")
                            || mDetailItem.getSectionGtmStr().equalsIgnoreCase("trending"))) {
                AnalyticsManager.getInstance().updateAnalytics(
                        "sportstable"
                                + mDetailItem.getSection() + "/"
                                + mDetailItem.getHeadLine() + "/"
                                + mDetailItem.getId() + "/"
                                + mDetailItem.getSectionGtmStr()
                                + "/pos" + (position + 1)
                                + subScetionVal, false);
            } else {
                AnalyticsManager.getInstance().updateAnalytics(
                        "sportstable"
                                + mDetailItem.getSection() + "/"
                                + mDetailItem.getHeadLine() + "/"
                                + mDetailItem.getId() + "/"
                                + mDetailItem.getSectionGtmStr()
                                + subScetionVal, false);
            }
        }
    }

    @Override protected void onAdRefresh() {
    }

    /**
     * Releases the DFP header ad and any Colombia request tied to mColombiaTaskId when the view
     * leaves the window.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdHelper.destroyDFPAd(mHeaderPublisherAd);
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
    }

    @Override
    public void onNoAdFilled(AdRequest adRequest) {
    }

    @Override
    public void onPartnerAdFailed(AdErrorResponse adErrorResponse, String pubId, AdRequest adRequest) {
        requestCtnHeaderBackFill();
    }

    private void requestCtnHeaderBackFill() {
        // Backfill runs only when the master-feed flag is on and the detail item has an ad config;
        // it uses the CTN header code.
        if (MasterFeedConstants.isAtfBtfCtnBackFillEnabled) {
            if (null != mDetailItem && mDetailItem.getDetailAdItem() != null) {
                TOIColombiaAdRequest colombiaSingleRequest = ColombiaAdHelper.getNewColombiaSingleRequest(mDetailItem.getDetailAdItem().getCtnHeader(),
                        ColombiaAdHelper.getUserSelectedSection(),
                        ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD,
                        this);
                TOIColombiaAdManager.getInstance().getNativeAds(colombiaSingleRequest, mContext, mColombiaTaskId);
            }
        }
    }

    @Override
    public void onPartnerAdSuccess(View view, String pubId, AdRequest adRequest) {
        if (mArrListAdapterParam.size() > 1 && mArrListAdapterParam.get(1).getView() instanceof ListHeaderAdView) {
            mArrListAdapterParam.remove(1);
        }
        mAdapterParam = new AdapterParams<>(mHeaderPublisherAd, new ListHeaderAdView(mContext));
        mArrListAdapterParam.add(1, mAdapterParam);
        mMultiItemRowAdapter.notifyItemHasInserted(1);
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest colombiaAdRequest, NewsItem response) {
        switch (colombiaAdRequest.getAdRequestType()) {
            case HEADER_AD:
                if (mArrListAdapterParam.size() > 1 && mArrListAdapterParam.get(1).getView() instanceof BaseColombiaHeaderFooterAdView) {
                    mArrListAdapterParam.remove(1);
                }
                ListItem adItem = ColombiaAdHelper.getHeaderFooterItemWithTemplate(response);
                if (adItem != null) {
                    TemplateUtil templateUtil = new TemplateUtil(mContext);
                    BaseItemView ctnAdView = templateUtil.getItemViewByTemplate(adItem.getTemplate(), null, null);
                    if (null != ctnAdView) {
                        mAdapterParam = new AdapterParams<>(response, ctnAdView);
                        mArrListAdapterParam.add(1, mAdapterParam);
                        mMultiItemRowAdapter.notifyItemHasInserted(1);
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest colombiaAdRequest, ItemFailedResponse itemFailedResponse) {
    }
}
