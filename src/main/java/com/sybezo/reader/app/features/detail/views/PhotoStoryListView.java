/*
 * Shows a photo story as a single vertical list: a top header slot, headline, optional credits,
 * one row per photo, comment/share, and an optional next-story link. setNewsItem is the entry
 * point. It injects dependencies, binds views and creates the adapter, then either uses the item
 * it was given as the feed or loads one, and onFeedLoaded builds the rows. A header ad is
 * requested while the rows are built. A successful partner ad, or a Colombia backfill after a
 * partner failure, replaces the top placeholder row through addHeaderToList. Analytics events fire
 * each time the page comes to the front.
 */
package com.sybezo.reader.app.features.detail.views;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.AdLogger;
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
import com.sybezo.reader.app.features.detail.prime.PRNewsNextStoryView;
import com.sybezo.reader.app.features.news.NewsDetailNextStoryView;
import com.sybezo.reader.app.features.photostory.PhotoStoryHeadlineView;
import com.sybezo.reader.app.features.photostory.PhotoStoryItemView;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

import java.util.ArrayList;

import javax.inject.Inject;

public class PhotoStoryListView extends ActionBarDetailPageView<ShowCaseItems.HeadItems> implements MixedPartnersAdListener, OnCTNAdProcessListener {
    @Inject
    Analytics analytics;

    /* Common UI Variable */
    protected RecyclerView mNewsListView;
    protected AppBarLayout mAppBarLayout;
    private ViewGroup llRetryContainer;
    private ProgressBar progressbarNewsDetialView;

    /**
     * Adapter over mArrListAdapterParam; rows are changed by editing that list and then notifying
     * the adapter.
     */
    protected FilterableAdapter mMultiItemRowAdapter;
    /**
     * Scratch holder reused for each row as it is built; it holds no lasting state between calls.
     */
    protected AdapterParams mAdapterParam;
    /**
     * Backing row list shared by bindAdapter, addHeaderToList and removeDuplicateHeader, and
     * replaced by downloadImages before a rebuild.
     */
    protected ArrayList<AdapterParams> mArrListAdapterParam;
    /**
     * Story shown at the end of the list; when it is null, no divider or next-story row is added.
     */
    protected ListItem mNextItem;
    /**
     * Last header ad that went into the list, kept so it can be destroyed when a newer header
     * arrives or the view is detached.
     */
    private PublisherAdView mHeaderPublisherAd;

    public PhotoStoryListView(FragmentActivity context, ViewPager pager) {
        super(context, pager);
    }

    /**
     * Clears old header rows and the placeholder, then puts the new header at index 0. Destroying
     * the previous DFP ad here runs before onPartnerAdSuccess stores the new one, so only the
     * newest ad stays alive.
     */
    private void addHeaderToList(AdapterParams adaptorParam) {
        removeDuplicateHeader();
        mArrListAdapterParam.add(0, adaptorParam);
        mMultiItemRowAdapter.notifyDatahasChanged();
        AdHelper.destroyDFPAd(mHeaderPublisherAd);
    }

    /**
     * When the item handed in is already a HeadItems, it is used as the feed directly and nothing
     * is fetched; any other item type goes through loadFeedData.
     */
    private void checkForFeed() {
        if (mListItem instanceof ShowCaseItems.HeadItems) {
            setDetailItem((ShowCaseItems.HeadItems) mListItem);
            onFeedLoaded((ShowCaseItems.HeadItems) mListItem);
        } else {
            CheckForOfflineUrlExist();
        }
    }

    protected void addToolbarView(int resId) {
        View view = RelativeLayout.inflate(mContext, resId, null);
        // Clearing the app bar first keeps a rebuild, such as after downloadImages, from stacking
        // a second toolbar.
        mAppBarLayout.removeAllViews();
        mAppBarLayout.addView(view);
        setToolBarId(R.id.toolbar);
    }

    private void CheckForOfflineUrlExist() {
        // Passes 6 when the item has no update time and 4 otherwise; nothing else in this method
        // depends on the value.
        int flurryId = TextUtils.isEmpty(mListItem.getUpdateTime()) ? 6 : 4;
        loadFeedData(flurryId);
    }

    private void initUIViews() {
        // Injection has to come first, because the analytics field is read later in
        // onViewInFrontAfterDataFetch.
        TOIApplication.getInstance().applicationInjector().inject(this);
        // A section name from a NewsItem fills the action bar name only when none was set; an
        // empty section name leaves it unchanged.
        if (TextUtils.isEmpty(mActionBarName)) {
            if (mListItem instanceof NewsItems.NewsItem && !TextUtils.isEmpty(((NewsItems.NewsItem) mListItem).getSectionName())) {
                mActionBarName = ((NewsItems.NewsItem) mListItem).getSectionName();
            }
        }
        // These lookups need the layout from getLayoutId to be in place before setNewsItem is
        // called.
        mNewsListView = (RecyclerView) findViewById(R.id.ll_parent_photoStoryList);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        mNewsListView.setLayoutManager(new LinearLayoutManager(mContext));
        llRetryContainer = (ViewGroup) findViewById(R.id.llRetryContainer);
        progressbarNewsDetialView = (ProgressBar) findViewById(R.id.progressbarNewsDetialView);
        mMultiItemRowAdapter = new FilterableAdapter();
        mArrListAdapterParam = new ArrayList<>();
        // Runs last, because the feed path ends in bindAdapter, which needs the list, adapter and
        // row list created above.
        checkForFeed();
    }


    /**
     * Requests a header ad only when the story carries ad details. The request is tagged with the
     * current story id so onPartnerAdSuccess can drop a result that arrives for a different story.
     * The task id is this view's hash code, and results come back to this class as the listener.
     */
    private void loadHeaderAd() {
        String sectionName = TOISharedPreferenceUtil.getStringPrefrences(mContext, "secion_name");
        String headLine = mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine()) ? mDetailItem.getHeadLine() : "";
        if (mDetailItem != null && mDetailItem.getDetailAdItem() != null) {
            PublisherAdView publisherAdView = new PublisherAdView(TOIApplication.getAppContext());
            publisherAdView.setTag(R.string.detail_header_ad, mListItem.getId());
            DFPAdController.getInstance().requestAd(new AdRequest.AdRequestBuilder(publisherAdView, mDetailItem.getDetailAdItem().getHeader(), AdType.HEADER_AD)
                    .setKeyword(sectionName)
                    .setContentUrl(mDetailItem.getDetailAdItem().getSecurl())
                    .setAdSizeFromFeed(mDetailItem.getDetailAdItem().getHeaderSizes())
                    .setCtnAdCode(mDetailItem.getDetailAdItem().getCtnHeader())
                    .setFanAdCode(mDetailItem.getDetailAdItem().getFanHeader())
                    .setAdListener(this)
                    .setActivity(mContext)
                    .setTaksId(this.hashCode())
                    .setLogTitle("HEADER "+headLine)
                    .build());
        }
    }

    /**
     * Removes at most one row of each kind: a DFP header, a Colombia header/footer, and the
     * DummyView placeholder. Each loop stops after its first match, so if a kind appears twice
     * only the first copy goes. Each removal uses a fresh pass, so shifted indexes are not a
     * problem.
     */
    private void removeDuplicateHeader() {
        if (mArrListAdapterParam != null && mArrListAdapterParam.size() > 0) {
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (mArrListAdapterParam.get(i).getView() instanceof ListHeaderAdView) {
                    mArrListAdapterParam.remove(i);
                    break;
                }
            }
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (mArrListAdapterParam.get(i).getView() instanceof BaseColombiaHeaderFooterAdView) {
                    mArrListAdapterParam.remove(i);
                    break;
                }
            }
            for (int i = 0; i < mArrListAdapterParam.size(); i++) {
                if (mArrListAdapterParam.get(i).getView() instanceof DummyView) {
                    mArrListAdapterParam.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * Called only after a partner header fails, and only when the backfill flag is on and ad
     * details exist. A success comes back through onCTNAdSuccess under the HEADER_AD type.
     */
    private void requestCtnHeaderBackFill() {
        if (MasterFeedConstants.isAtfBtfCtnBackFillEnabled && mDetailItem != null && mDetailItem.getDetailAdItem() != null) {
            TOIColombiaAdRequest request = ColombiaAdHelper.getNewColombiaSingleRequest(mDetailItem.getDetailAdItem().getCtnHeader(), ColombiaAdHelper.getUserSelectedSection(), ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD, this);
            TOIColombiaAdManager.getInstance().getNativeAds(request, mContext, mColombiaTaskId);
        }
    }

    /**
     * Builds rows in display order: headline, credits only when the list is non-empty, a
     * PhotoStoryDummyView, one row per photo, comment/share, then a divider and next story.
     * mDetailItem is read without a null check, so it must be set first. Example: 3 photos,
     * credits and a next item give 10 rows, counting the placeholder added last.
     */
    protected void bindAdapter(final ShowCaseItems.HeadItems newsItem) {

        addToolbarView(R.layout.detail_actionbar);
        String location = newsItem.getDomain() + "/f/" + newsItem.getId();
        BaseActivityHelper.setAppIndexing(mContext, location, newsItem.getWebUrl(), newsItem.getHeadLine());

        loadHeaderAd();
        // Marks ad state as changeable before rows exist, so a header that arrives early can still
        // go into the list.
        setAdStateToModifiable();
        mAdapterParam = new AdapterParams<ShowCaseItems.HeadItems>(newsItem, new PhotoStoryHeadlineView(mContext));
        mArrListAdapterParam.add(mAdapterParam);
        if (mDetailItem.getCredits() != null && mDetailItem.getCredits().getItems() != null
                && mDetailItem.getCredits().getItems().size() > 0) {
            mAdapterParam = new AdapterParams<>(mDetailItem.getCredits(), new NewsDetailStoryCreditView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
        }
        mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), new PhotoStoryDummyView(mContext));
        mArrListAdapterParam.add(mAdapterParam);

        // One item view is shared by all photo rows; each row carries only its photo index as
        // data. A hideNumbering value of "true", in any case, hides the numbers.
        PhotoStoryItemView photoStoryItemView = new PhotoStoryItemView(mContext, newsItem.getArrListShowCaseItems(), isImageDownload).setNumberHiding("true".equalsIgnoreCase(newsItem.getHideNumbering()));
        for (int i = 0; i < newsItem.getArrListShowCaseItems().size(); i++) {
            mAdapterParam = new AdapterParams<Integer>(i, photoStoryItemView);
            mArrListAdapterParam.add(mAdapterParam);
        }
        mAdapterParam = new AdapterParams<>(mDetailItem, new CommentShareItemView(mContext, mSourcePath));
        mArrListAdapterParam.add(mAdapterParam);
        if (mNextItem != null) {
            mAdapterParam = new AdapterParams<>(1, new FullwidthDividerView(mContext));
            mArrListAdapterParam.add(mAdapterParam);
            if (mNextItem.isPrimeItem()) {
                mAdapterParam = new AdapterParams<ListItem>(mNextItem, new PRNewsNextStoryView(mContext, mViewPager));
            } else {
                mAdapterParam = new AdapterParams<ListItem>(mNextItem, new NewsDetailNextStoryView(mContext, mViewPager));
            }
            mArrListAdapterParam.add(mAdapterParam);
        }
        // Placeholder at the top of the list; addHeaderToList swaps it for a real header ad once
        // one arrives.
        mArrListAdapterParam.add(0, new AdapterParams<DummyBusinessObject>(new DummyBusinessObject(), new DummyView(mContext)));

        mMultiItemRowAdapter.setAdapterParams(mArrListAdapterParam);
        mNewsListView.setAdapter(mMultiItemRowAdapter);
        mNewsListView.setVisibility(View.VISIBLE);

    }


    @Override
    protected void downloadImages() {
        super.downloadImages();
        // A new row list is required, because onFeedLoaded appends to mArrListAdapterParam;
        // without it, every row would appear twice.
        mArrListAdapterParam = new ArrayList<>();
        onFeedLoaded(mDetailItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_story_view;
    }

    @Override
    public ViewGroup getErrorContainer() {
        return llRetryContainer;
    }

    /**
     * Re-renders the ads already in the adapter through TemplateUtil, titled with the headline
     * when one exists. A header refresh sends a new DFP request, and a footer refresh does nothing
     * because this page has no footer slot.
     */
    @Override
    protected void onAdRefresh() {
        TemplateUtil templateUtil = new TemplateUtil(mContext);
        String logTitle = "";
        if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
            logTitle = mDetailItem.getHeadLine();
            templateUtil.setLogTitle(logTitle);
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

    /**
     * Only HEADER_AD results are used. The Colombia item is matched to a view template, and the
     * row is added only when both the template item and its view resolve; otherwise the result is
     * dropped.
     */
    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest pubAdRequest, NewsItems.NewsItem newsItem) {
        switch (pubAdRequest.getAdRequestType()) {
            case HEADER_AD:
                ListItem headerItem = ColombiaAdHelper.getHeaderFooterItemWithTemplate(newsItem);
                if (headerItem != null) {
                    TemplateUtil templateUtil = new TemplateUtil(mContext);
                    String logTitle = "";
                    if (mDetailItem != null && !TextUtils.isEmpty(mDetailItem.getHeadLine())) {
                        logTitle = mDetailItem.getHeadLine();
                        templateUtil.setLogTitle(logTitle);
                    }
                    BaseItemView itemView = templateUtil.getItemViewByTemplate(headerItem.getTemplate(), null, null);
                    if (itemView != null) {
                        mAdapterParam = new AdapterParams<NewsItems.NewsItem>(newsItem, itemView);
                        addHeaderToList(mAdapterParam);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest pubAdRequest, ItemFailedResponse itemFailedResponse) {

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdHelper.destroyDFPAd(mHeaderPublisherAd);
        mHeaderPublisherAd = null;
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
    }

    @Override
    public void onNoAdFilled(AdRequest request) {

    }

    @Override
    public void onPartnerAdFailed(AdErrorResponse adErrorResponse, String tag, AdRequest request) {
        // A failed partner header falls back to a Colombia header request; whether that is sent
        // depends on the checks in requestCtnHeaderBackFill.
        requestCtnHeaderBackFill();
    }

    @Override
    public void onPartnerAdSuccess(View view, String adProvider, AdRequest request) {
        AdLogger.logAdSuccess(AdType.HEADER_AD, mListItem.getId());
        // Ads that were requested for another story are discarded
        String tag = (String) view.getTag(R.string.detail_header_ad);
        // An untagged view is still accepted; only a tag that does not match the current story id,
        // compared without regard to case, causes the ad to be dropped.
        if (!TextUtils.isEmpty(tag) && !tag.equalsIgnoreCase(mListItem.getId())) {
            if (view instanceof PublisherAdView) {
                AdHelper.destroyDFPAd((PublisherAdView) view);
            }
            return;
        }
        mAdapterParam = new AdapterParams<>(view, new ListHeaderAdView(mContext));
        addHeaderToList(mAdapterParam);
        if (view instanceof PublisherAdView) {
            mHeaderPublisherAd = (PublisherAdView) view;
        }
    }

    /**
     * Holds a read-event id; -1 means none is active.
     */
    private int mReadId = -1;

    @Override
    public void onViewInFrontAfterDataFetch(int position, boolean inFront) {
        super.onViewInFrontAfterDataFetch(position, inFront);
        if (inFront) {
            String feedUrl = MasterFeedManager.getUrl(MasterFeedConstants.PHOTO_STORY_FEED, "<msid>", mDetailItem.getId(), mDetailItem.getDomain());
            TOICokeUtil.pushCokeEvent(mContext, "ContentRead", TOIApplication.getInstance().getAnalyticText(), mDetailItem.getWebUrl(), mSourcePath, feedUrl);
            String viewType = "";
            if (mListItem != null && !TextUtils.isEmpty(mListItem.getViewType())) {
                // viewType is either empty or starts with a slash, so it can be appended to the
                // paths as is.
                viewType += "/" + mListItem.getViewType();
            }
            String status = "";
            if (!TextUtils.isEmpty(mDetailItem.getContentStatus())) {
                status += mDetailItem.getContentStatus() + "/";
            }
            CustomDimensionPair cd35KeyPair = new CustomDimensionPair(35, mDetailItem.getHeadLine());
            CustomDimensionPair cd36KeyPair = new CustomDimensionPair(36, mDetailItem.getWebUrl());
            // Stories outside the top-stories and trending sections, or with no section string,
            // get no position. Those two sections add a 1-based position: with an empty status,
            // section X, headline H, id 1, section trending, position 0 and no view type, the path
            // is photostoryX/H/1/trending/pos1.
            if (TextUtils.isEmpty(mDetailItem.getSectionGtmStr()) || (!mDetailItem.getSectionGtmStr().equalsIgnoreCase("top-stories") && !mDetailItem.getSectionGtmStr().equalsIgnoreCase("trending"))) {
                // When the story has no section string, the one from the list item is used
                // instead.
                String gaPath = status + "photostory" + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + ((TextUtils.isEmpty(mDetailItem.getSectionGtmStr()) ? mListItem : mDetailItem).getSectionGtmStr()) + viewType;
                AnalyticsManager.getInstance().updateAnalytics(gaPath, false, cd35KeyPair, cd36KeyPair);
            } else {
                String gaPath = status + "photostory" + mDetailItem.getSection() + "/" + mDetailItem.getHeadLine() + "/" + mDetailItem.getId() + "/" + ((TextUtils.isEmpty(mDetailItem.getSectionGtmStr()) ? mListItem : mDetailItem).getSectionGtmStr()) + "/pos" + (position + 1) + viewType;
                AnalyticsManager.getInstance().updateAnalytics(gaPath, false, cd35KeyPair, cd36KeyPair);
            }
            String secInfo = "";
            if (mDetailItem.getSecInfo() != null) {
                secInfo = "/" + mDetailItem.getSecInfo().getName();
            }
            mDetailItem.getSectionId();
            // Unlike the page path, the screen name always includes the position and uses the
            // section-info name in place of the content status.
            String screenName = new StringBuilder().append("photostory").append(secInfo).append(mDetailItem.getSection()).append("/").
                    append(mDetailItem.getHeadLine()).append("/").append(mDetailItem.getId()).append("/pos").append(position + 1).
                    append(viewType).toString();
            String webUrl = mDetailItem.getWebUrl() != null ? mDetailItem.getWebUrl() : "";
            DMPUtils.pushDmpBrowsingEventDetail(mDetailItem.getSection());
            analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder()
                    .setWebUrl(webUrl)
                    .setFeedUrl(feedUrl)
                    .setScreenName(screenName)
                    .build());
        } else {
            if (mReadId != -1) {
                TOICokeUtil.stopCokeReadEvent(mReadId);
                mReadId = -1;
            }
        }
    }


    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem newsItem) {
        super.setNewsItem(newsItem);
        initUIViews();
        return this;
    }


    /**
     * Must be called before the feed is bound, because bindAdapter reads mNextItem only once.
     */
    public PhotoStoryListView setNextItem(ListItem nextItem) {
        this.mNextItem = nextItem;
        return this;
    }

    @Override
    protected void setProgressVisibility(int visibility) {
        progressbarNewsDetialView.setVisibility(visibility);
    }

    @Override
    protected boolean isInvalidDetailItem(ShowCaseItems.HeadItems detailItem) {
        // An empty photo list still counts as valid; only a null item or a null list is rejected.
        if (detailItem == null || detailItem.getArrListShowCaseItems() == null) {
            return true;
        }
        return false;
    }

    @Override
    protected void onFeedLoaded(ShowCaseItems.HeadItems headItems) {
        // The base handling runs first, before any rows are built from the loaded item.
        super.onFeedLoaded(headItems);
        bindAdapter(headItems);
    }

    @Override
    public ViewGroup getAdContainer() {
        // Header ads are placed as list rows by addHeaderToList rather than in a separate
        // container.
        return null;
    }
}
