/*
 * Shows a personalised top-news list whose pages come from CTN requests, built on the inherited
 * multi-list wrapper's request and populate hooks. Each request builder is tagged with the slot
 * id, page number, a request type (101 for list pages, 102 for related items) and a refresh param
 * (0 pagination, 1 default, 2 auto, 3 pull, 4 related). Responses lose ads for ad-free users, are
 * screened by ListDataHelper and have CM entities inflated. When content runs out, pagination
 * stops and a back-to-top row is appended. A static counter tracks failed default and auto
 * requests and, past a remote-configured cap, disables personalisation for a while. A local
 * broadcast naming a visible last-read item triggers a related-items fetch whose result is
 * inserted below that item.
 */
package com.sybezo.reader.app.features.ctnpersonalisation.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.ctn.CTNHelper;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.BackToTopView;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.colombia.ColombiaRelatedCarousalView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TopNewsCTN extends MultiListWrapperView implements
        RateTheAppRecyclerViewFlat.OnCrossClicked {
    public static final String TOI_CTN_SLOT_ID_WITH_NPS = String.valueOf(314725);
    public static final String TOI_CTN_SLOT_ID_DEFAULT = String.valueOf(300051);

    /**
     * Preference key for the session id; the stored value is reused by later instances until a
     * pull-to-refresh replaces it.
     */
    private static final String KEY_CTN_TOP_NEWS_SESSION_ID = "KEY_CTN_TOP_NEWS_SESSION_ID";
    /**
     * Preference flag for the "you may like" snackbar; it reads as true until the first
     * pull-to-refresh writes false.
     */
    private static final String KEY_YMAL_SNACKBAR_SHOW = "KEY_YMAL_SNACKBAR_SHOW";
    private static String TAG = "TopNewsCTN";
    /**
     * Read once when the class loads; it gates the debug-only 180-story snackbar and the fallback
     * message.
     */
    private static final boolean IS_DEBUG = TOIApplication.getAppContext().getResources().getBoolean(R.bool.is_lib_debuggable);

    /**
     * Static, so failures add up across every instance; it is reset by any non-cache success and
     * after a fallback fires.
     */
    private static int consecutiveFailCounts = 0;
    private final static int REFRESH_PARAM_AUTO_REFERESH = 2;
    private final static int REFRESH_PARAM_PULL_REFRESH = 3;
    /**
     * Values passed through setCtnRequest: 101 tags list page requests, 102 tags the related-items
     * request.
     */
    private final static int REQUEST_TYPE_AUTOREFRESHED_LIST_CTN = 101;
    private final static int REQUEST_TYPE_RELATED = 102;
    private String sessionId;

    /**
     * Active only between onAttachedToWindow and onDetachedFromWindow. It acts only when the
     * broadcast carries a NewsItem under KEY_LAST_READ, that item's row is on screen and the item
     * is flagged to show related items.
     */
    private BroadcastReceiver lastReadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NewsItem lastReadNewsItem = (NewsItem) intent.getSerializableExtra("KEY_LAST_READ");
            if (lastReadNewsItem != null) {
                if (itemVisible(lastReadNewsItem)) {
                    if (lastReadNewsItem.isShowRelated()) {
                        PersonalisationUtil.logReturnToTopEvent(lastReadNewsItem);
                        getAndInsertRelatedNews(lastReadNewsItem);
                    }
                }
            }
        }
    };
    /**
     * Remote-configured slot for the rate-the-app row, counted without separator, bundle and
     * carousel rows (see getIgnoredViewsCount).
     */
    private int mRateTheAppPosition;
    /**
     * How many leading stories isNewsListRefreshed compares; zero or less compares the whole
     * lists.
     */
    private int mTopPinnedItems;
    private int mFallbackEnableMinutes;
    /**
     * The fail counter must exceed this value, not just reach it, before fallback happens.
     */
    private int mConsecutiveFailCapping;
    private ListDataHelper mListDataHelper;
    /**
     * Keeps the 180-story debug snackbar to one showing per instance.
     */
    private boolean isStoryLimitMessageShown;
    private String mCtnSlotId;
    private boolean mRateTheAppEnabled;

    /**
     * getSessionId and initData run after super so mContext and mArrListAdapterParam exist;
     * initData must also run before data arrives, because isToList relies on mListDataHelper.
     */
    public TopNewsCTN(FragmentActivity activity) {
        super(activity);
        getSessionId();
        mMultiItemListView.getRecyclerView().setHasFixedSize(true);
        initData();
        mTemplateUtil.setOnCrossClicked(this);
    }


    /**
     * Same setup as the other constructor, but it also takes a section, a model class and a
     * refresh listener, and it does not set a fixed size on the recycler view.
     */
    public TopNewsCTN(FragmentActivity activity, Sections.Section section, Class<?> dataModelClass, IRefreshListener refreshListener) {
        super(activity, section, dataModelClass);
        setItemClick(refreshListener);
        getSessionId();
        initData();
        mTemplateUtil.setOnCrossClicked(this);
    }


    @Override
    protected void onAttachedToWindow() {
        // The snackbar is shown on every attach while the preference flag is still true.
        super.onAttachedToWindow();
        showYouMayLikeSnackBar();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(lastReadReceiver, new IntentFilter("ACTION_LAST_READ"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(lastReadReceiver);
    }

    @Override
    protected boolean isToLoadNextPage(int itemPosition) {
        return true;
    }

    @Override
    protected FeedParams.GetParamBuilder buildRequest(String feedurl, int pageOrder, FeedManager.OnDataProcessed listener) {
        // The first builder argument is the slot id with the page order appended as text, e.g.
        // slot S and page 3 give "S3". The view's hashCode is used as the activity task id.
        FeedParams.CTNGetParamBuilder builder = new FeedParams.CTNGetParamBuilder(mCtnSlotId + pageOrder, listener);
        builder.setModelClassForJson(mModelClass).setActivityTaskId(hashCode());
        builder.setPageNo(pageOrder);
        builder.setSlotId(mCtnSlotId);
        return builder;
    }

    @Override
    protected void populateRequestPagination(FeedParams.GetParamBuilder builder, int pageOrder) {
        // Pagination requests use request type 101 with refresh param 0, so checkForFallback never
        // counts their failures.
        super.populateRequestPagination(builder, pageOrder);
        FeedParams.CTNGetParamBuilder ctnBuilder = (FeedParams.CTNGetParamBuilder) builder;
        ctnBuilder.setPageNo(pageOrder);
        ctnBuilder.setCtnRequest(REQUEST_TYPE_AUTOREFRESHED_LIST_CTN);
        ctnBuilder.setRefreshParam(0);
    }

    @Override
    protected void populateRequestDefault(FeedParams.GetParamBuilder builder, boolean showProgress, boolean hitForRefereshing) {
        super.populateRequestDefault(builder, showProgress, hitForRefereshing);
        FeedParams.CTNGetParamBuilder ctnBuilder = (FeedParams.CTNGetParamBuilder) builder;
        ctnBuilder.setCtnRequest(REQUEST_TYPE_AUTOREFRESHED_LIST_CTN);
        // 3 for a pull-to-refresh, 1 otherwise; only 1 and 2 count toward the fallback cap, so
        // failed pulls are never counted.
        ctnBuilder.setRefreshParam(hitForRefereshing ?
                REFRESH_PARAM_PULL_REFRESH : 1);

    }

    @Override
    protected void populateRequestAutoRefresh(FeedParams.GetParamBuilder builder) {
        super.populateRequestAutoRefresh(builder);
        FeedParams.CTNGetParamBuilder ctnBuilder = (FeedParams.CTNGetParamBuilder) builder;
        ctnBuilder.setCtnRequest(REQUEST_TYPE_AUTOREFRESHED_LIST_CTN);
        // Auto-refresh uses refresh param 2, so its failures count toward fallback.
        ctnBuilder.setRefreshParam(REFRESH_PARAM_AUTO_REFERESH);
    }

    @Override
    protected void prepareAdapterParams(BusinessObject businessObject) {
        super.prepareAdapterParams(businessObject);


    }



    @Override
    protected boolean isToList(NewsItem item, BusinessObject businessObject) {
        // update AD Template to CTN Unit if its Colombia ad insertion
        if ("newslistdAd".equals(item.getTemplate())) {
            ColombiaAdHelper.updateColombiaAdTemplate(item);
        }
        // ListDataHelper can veto an item; only items it accepts reach the inherited check.
        if (!mListDataHelper.isToList(item, businessObject)) {
            return false;
        } else {
            return super.isToList(item, businessObject);
        }

    }

    @Override
    protected void populateListView(BusinessObject businessObject) {
        // CTN helper state is reset for each fresh population, unlike pagination, which keeps it.
        CTNHelper.reset();
        if (businessObject instanceof NewsItems) {
            inflateCmEntities((NewsItems) businessObject);
        }
        super.populateListView(businessObject);


    }

    @Override
    protected void populateListViewForPagination(BusinessObject businessObject) {
        // When the helper reports the feed exhausted, the page is dropped and the back-to-top row
        // is added instead.
        if (mListDataHelper.hasContentConsumed(businessObject)) {
            onContentConsumed();
            return;
        }
        if (businessObject instanceof NewsItems) {
            inflateCmEntities((NewsItems) businessObject);
        }
        super.populateListViewForPagination(businessObject);
        // The count covers every adapter row, not only stories, and the message appears only in
        // debug builds.
        if (mArrListAdapterParam.size() >= 180 && !isStoryLimitMessageShown && IS_DEBUG) {
            showRetrySnackbar("Reached to 180 stories");
            isStoryLimitMessageShown = true;
        }
    }

    @Override
    protected void onRequestSuccessful(FeedResponse feedResponse, int mListPageNo) {
        // The inherited handling runs first; duplicate logging applies only to NewsItems bodies.
        super.onRequestSuccessful(feedResponse, mListPageNo);
        Object bo = feedResponse.getBusinessObj();
        if (bo != null && bo instanceof NewsItems) {
            PersonalisationUtil.logDuplicatesInPage(((NewsItems) bo), mListPageNo);
        }
        // For ad-free users, ads are filtered out of the response list, which is replaced in place
        // on the response object.
        if (Utils.isAdFreeUser()) {
            NewsItems newsItem = (NewsItems) feedResponse.getBusinessObj();
            newsItem.setArrListNewsItem(ListDataHelper.filterAds(newsItem.getArrlistItem()));
        }
        // Only a fresh network success clears the static fail counter; cached data leaves it as it
        // is.
        if (!feedResponse.isDataFromCache()) {
            consecutiveFailCounts = 0;
        }
    }

    @Override
    protected void populateView(BusinessObject businessObject, boolean isFreshList, boolean isDataFromAutoRefresh) {
        // Logging errors are swallowed so analytics cannot stop the list from rendering.
        try {
            PersonalisationUtil.logPageDataEvents(businessObject);
        } catch (Exception e) {
        }
        if (businessObject instanceof NewsItems) {
            // Application-level extra ads are attached before the inherited rendering uses the
            // items.
            updateNewsItems((NewsItems) businessObject);
        }
        super.populateView(businessObject, isFreshList, isDataFromAutoRefresh);
    }

    @Override
    protected void onDefaultRequestFailed(FeedResponse feedResponse) {

        // Status 102 on the first page means the server had nothing to show, so a retry snackbar
        // explains it.
        if (feedResponse.getStatusCode() == 102) {
            showRetrySnackbar("No content available");
        }
        super.onDefaultRequestFailed(feedResponse);
        // Fallback is checked after the inherited failure handling; failures are logged as page 1.
        checkForFallback(feedResponse);
        PersonalisationUtil.logRequestFailed(1, feedResponse);

    }

    @Override
    protected void onPaginationRequestFailed(int mListPageNo, FeedResponse feedResponse) {
        super.onPaginationRequestFailed(mListPageNo, feedResponse);
        // On a later page, status 102 is taken as the end of content, so pagination stops and the
        // back-to-top row is added.
        if (feedResponse.getStatusCode() == 102) {
            onContentConsumed();
        }
        PersonalisationUtil.logRequestFailed(mListPageNo, feedResponse);
    }

    @Override
    protected void onAutoRefreshRequestFailed(FeedResponse feedResponse) {
        super.onAutoRefreshRequestFailed(feedResponse);
        PersonalisationUtil.logRequestFailed(1, feedResponse);
        checkForFallback(feedResponse);
    }

    @Override
    protected void onFeedResponse(String feedUrl, FeedResponse feedResponse) {
        super.onFeedResponse(feedUrl, feedResponse);

        // Server response is logged only for network data, not cache hits.
        if (!feedResponse.isDataFromCache()) {
            PersonalisationUtil.logServerResponded();
        }
    }

    @Override
    protected boolean isToShowNewsStories() {

        // Stories also count as shown when a "topnewscarousal" NewsItem occupies row 0 or row 1.
        boolean superValue = super.isToShowNewsStories();
        boolean hasTopCarousel = false;
        if (mArrListAdapterParam != null && !mArrListAdapterParam.isEmpty() && mArrListAdapterParam.get(0).getBusinessObject() instanceof NewsItem) {
            hasTopCarousel = ((NewsItem) mArrListAdapterParam.get(0).getBusinessObject()).getTemplate().equals("topnewscarousal");
        }
        if (!hasTopCarousel && mArrListAdapterParam != null && mArrListAdapterParam.size() > 1 && mArrListAdapterParam.get(1).getBusinessObject() instanceof NewsItem) {
            hasTopCarousel = ((NewsItem) mArrListAdapterParam.get(1).getBusinessObject()).getTemplate().equals("topnewscarousal");
        }
        return superValue || hasTopCarousel;
    }


    /**
     * Counts separator, bundle and topnewscarousal rows (case-insensitive) among the first
     * mRateTheAppPosition + 1 rows, capped at the list size. E.g. position 5 with one separator
     * and one carousel in rows 0..5 gives 2.
     */
    private int getIgnoredViewsCount() {
        int count = 0;
        for (int i = 0; i < Math.min(mArrListAdapterParam.size(), mRateTheAppPosition + 1); i++) {
            AdapterParams adapterParam = mArrListAdapterParam.get(i);
            if (adapterParam.getBusinessObject() instanceof NewsItems.NewsItem) {
                NewsItems.NewsItem newsItem = (NewsItems.NewsItem) adapterParam.getBusinessObject();
                if (newsItem.getTemplate().equalsIgnoreCase("separator") ||
                        newsItem.getTemplate().equalsIgnoreCase("bundle") ||
                        newsItem.getTemplate().equalsIgnoreCase("topnewscarousal")) {
                    count++;
                }
            }

        }
        return count;
    }


    private void inflateCmEntities(NewsItems businessObject) {
        if (businessObject.getArrlistItem() != null) {
            for (NewsItem item : businessObject.getArrlistItem()) {
                item.inflateCMEntity();
            }
        }
    }

    /**
     * Remote-config longs are narrowed to int; the slot id comes from the master feed constants,
     * not from the two public constants.
     */
    private void initData() {
        mListDataHelper = new ListDataHelper(mArrListAdapterParam);
        mConsecutiveFailCapping = (int) FirebaseRemoteConfig.getInstance().getLong("ctn_consecutive_fails_capping");
        mFallbackEnableMinutes = (int) FirebaseRemoteConfig.getInstance().getLong("ctn_fallback_enabled_minutes");
        mTopPinnedItems = (int) FirebaseRemoteConfig.getInstance().getLong("ctn_top_pinned_items");
        mRateTheAppPosition = (int) FirebaseRemoteConfig.getInstance().getLong("ctn_rate_app_position");
        mRateTheAppEnabled = FirebaseRemoteConfig.getInstance().getBoolean("ctn_rate_app_enabled");
        mCtnSlotId = MasterFeedConstants.CTN_SLOT_ID;
    }

    private boolean itemVisible(NewsItem newsItem) {
        // getItemPosition returns -1 when the item is absent, which positionVisible treats as not
        // visible.
        return positionVisible(getItemPosition(newsItem));
    }

    /**
     * A partially visible first row counts, but the item must be no lower than the last completely
     * visible row.
     */
    private boolean positionVisible(int position) {
        if (position != -1) {
            return position >= mMultiItemListView.getLayoutManager().findFirstVisibleItemPosition() &&
                    position <= mMultiItemListView.getLayoutManager().findLastCompletelyVisibleItemPosition();

        }
        return false;
    }

    private void refreshSessionId() {
        // A new random UUID is saved to preferences, so later instances pick it up.
        sessionId = UUID.randomUUID().toString();
        TOISharedPreferenceUtil.writeToPrefrences(mContext, KEY_CTN_TOP_NEWS_SESSION_ID, sessionId);
    }

    private void getSessionId() {
        // Reuses the stored id and creates one only when none is stored or it is empty.
        sessionId = TOISharedPreferenceUtil.getStringPrefrences(mContext, KEY_CTN_TOP_NEWS_SESSION_ID);
        if (TextUtils.isEmpty(sessionId)) {
            refreshSessionId();
        }
    }

    private void onContentConsumed() {

        // Disabling pagination first stops further loads before the loader is hidden and the final
        // row is appended.
        stopPagination();
        hideLoadMoreView();
        addBackToTopView();
    }

    private void stopPagination() {
        mMultiItemListView.disablePagination();
    }

    private void addBackToTopView() {
        BackToTopView backToTopView = new BackToTopView(mContext);
        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToTop();
            }
        });
        // The row is appended at the end with one column; the adapter is told about the new last
        // index, and the list scrolls there so the row is seen.
        AdapterParams backToTopParam = new AdapterParams<>("Back To Top", backToTopView);
        backToTopParam.setColumnCount(1);
        mArrListAdapterParam.add(backToTopParam);
        mMultiItemRowAdapter.notifyItemHasInserted(mArrListAdapterParam.size() - 1);
        mMultiItemListView.getRecyclerView().scrollToPosition(mArrListAdapterParam.size() - 1);
    }

    private void backToTop() {
        // If a cached response holds data other than what is shown, it is swapped in with
        // setNewData; otherwise the list just scrolls to row 0.
        if (cachedResponse != null && mBusinessObject != cachedResponse.getBusinessObj()) {
            setNewData();
        } else {
            mMultiItemListView.getRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Returns at most the first mTopPinnedItems entries as a subList view of the argument, e.g.
     * pinned 5: 8 items give the first 5, 3 items give all 3.
     */
    private List<NewsItem> trimToPinned(ArrayList<NewsItem> arrayList) {
        if (mTopPinnedItems <= 0 || arrayList.size() < mTopPinnedItems) {
            return arrayList;
        } else {
            return arrayList.subList(0, mTopPinnedItems);
        }
    }


    @Override
    protected boolean isNewsListRefreshed(List<NewsItem> oldList, List<NewsItem> refreshedList) {

        // A missing list on either side always counts as refreshed.
        if (oldList == null || refreshedList == null) {
            return true;
        }
        //Skipping Top Carousel from Compare
        if (oldList != null && !oldList.isEmpty()) {
            // The leading carousel is removed from the caller's oldList itself, so it takes no
            // part in the comparison.
            if (oldList.get(0) != null && "topnewscarousal".equals(oldList.get(0).getTemplate())) {
                oldList.remove(0);
            }
        }

        ArrayList<NewsItem> filteredOldList = ListDataHelper.filterAds(oldList);
        ArrayList<NewsItem> filteredNewList = ListDataHelper.filterAds(refreshedList);

        // Ads are stripped from both lists and both are trimmed to the pinned count before the
        // inherited comparison, so only changes among leading stories count.
        return super.isNewsListRefreshed(trimToPinned(filteredOldList), trimToPinned(filteredNewList));
    }

    private void checkForFallback(FeedResponse feedResponse) {
        if (feedResponse.getRequestFeedParam() instanceof FeedParams.CTNGetFeedParams) {
            FeedParams.CTNGetFeedParams params = (FeedParams.CTNGetFeedParams) feedResponse.getRequestFeedParam();
            // Only default (1) and auto-refresh (2) CTN requests count. E.g. with cap 3, the
            // fourth consecutive failure makes the count 4 > 3, triggers fallback and resets the
            // counter.
            if (params.refreshParam == 1 ||
                    params.refreshParam == REFRESH_PARAM_AUTO_REFERESH) {
                consecutiveFailCounts++;
                if (consecutiveFailCounts > mConsecutiveFailCapping) {
                    fallbackToTOIFeeds();
                    consecutiveFailCounts = 0;
                }
            }
        }
    }

    private void fallbackToTOIFeeds() {
        if (IS_DEBUG) {
            mListDataHelper.showUserMessage("CTN feed failed ,falling back to TOI feeds");
        }
        PersonalisationUtil.logCTNFailFallbackEnabled();
        // Personalisation is disabled for the configured minutes, then the refresh listener is
        // called with null so the host reloads its feed.
        FeatureManager.Feature.PERSONALIZATION.disable(mFallbackEnableMinutes);
        iRefreshListener.onRefresh(null);
    }



    @Override
    protected String getGASuffix(NewsItems.NewsItem section, BaseItemView item) {
        // Horizontal row widgets get their own GA suffix; every other item reports "top-stories".
        if (item instanceof HorizontalRowListView)
            return "top-stories-widget";
        return "top-stories";
    }

    @Override
    public void OnCrossClicked() {
        // A cross click redraws the whole adapter so the dismissed row's change shows.
        mMultiItemRowAdapter.notifyDataSetChanged();
    }

    /**
     * Places the rate-the-app row only when the newest page, assumed already appended, spans the
     * configured position. E.g. position 10, 2 ignored rows, 25 rows after a 15-item page:
     * 25-15-2=8 ≤ 10 and 25-2=23 > 10, so it goes in at index 12.
     */
    private void induceViews(BusinessObject businessObject) {
        int ignoredViewsize = getIgnoredViewsCount();
        if (mRateTheAppEnabled) {
            if ((mArrListAdapterParam.size() - businessObject.getArrlistItem().size()) - ignoredViewsize <= mRateTheAppPosition &&
                    mArrListAdapterParam.size() - ignoredViewsize > mRateTheAppPosition) {
                RateTheAppRecyclerViewFlat rateTheAppRecyclerViewFlat = new RateTheAppRecyclerViewFlat(
                        mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
                    @Override
                    public void OnCrossClicked() {
                        mMultiItemRowAdapter.notifyDataSetChanged();
                    }
                });
                mAdapterParam = new AdapterParams<>(new DummyBusinessObject(), rateTheAppRecyclerViewFlat);
                mAdapterParam.setFullSpan(true);
                mArrListAdapterParam.add(mRateTheAppPosition + ignoredViewsize, mAdapterParam);
            }
        }

    }

    private void showYouMayLikeSnackBar() {
        boolean shouldShow = TOISharedPreferenceUtil.getBoolPrefrences(mContext, KEY_YMAL_SNACKBAR_SHOW, true);

        if (shouldShow) {
            // Anchored to the view returned by getSnackBarAnchorView and shown for LENGTH_LONG.
            Snackbar.make(getSnackBarAnchorView(), R.string.ymal_remmendation_text, Snackbar.LENGTH_LONG).show();
        }
    }

    private void updateNewsItems(NewsItems newsItems) {
        AdCollectionItem adCollectionItem = TOIApplication.getInstance().getExtraAds();
        if (adCollectionItem != null) {
            newsItems.setListItemAds(adCollectionItem.getTopNewsCTNAds());
        }
    }

    @Override
    protected void onPullToRefresh() {
        // The session id changes before the inherited refresh runs; afterwards the snackbar flag
        // is cleared for good.
        refreshSessionId();
        super.onPullToRefresh();
        TOISharedPreferenceUtil.writeToPrefrences(mContext, KEY_YMAL_SNACKBAR_SHOW, false);
    }

    private void getAndInsertRelatedNews(final NewsItems.NewsItem source) {
        Log.i(TAG, "article to insert below " + source);
        // Reuses the list builder with page 1, so the request key is the slot id with "1"
        // appended; only a successful, non-null single NewsItem body is inserted.
        FeedParams.CTNGetParamBuilder paramBuilder = (FeedParams.CTNGetParamBuilder) buildRequest(mCtnSlotId, 1, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                    NewsItem newsItem = (NewsItem) feedResponse.getBusinessObj();
                    insertArticleRelated(source, newsItem);
                }
            }
        });
        // The default params are applied first, then the refresh param (4) and request type (102)
        // are overwritten for the related request.
        populateRequestDefault(paramBuilder, true, false);
        paramBuilder.setRefreshParam(4);
        paramBuilder.setCtnRequest(REQUEST_TYPE_RELATED);
        // The source item's CTN feed id tells the server which article the related items belong
        // to.
        paramBuilder.setColombiaItemId(source.getCtnFeedItemId());
        paramBuilder.setModelClassForJson(NewsItems.NewsItem.class);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Removes the row at the target index only if it is a related carousel; the return value tells
     * the caller whether to notify an insertion.
     */
    private boolean removePreviousArticleRelated(int positionToInser) {
        if (positionToInser < mArrListAdapterParam.size()) {
            if (mArrListAdapterParam.get(positionToInser).getView() instanceof ColombiaRelatedCarousalView) {
                mArrListAdapterParam.remove(positionToInser);
                return true;
            }
        }
        return false;
    }

    private void insertArticleRelated(NewsItems.NewsItem source, NewsItems.NewsItem articleRelated) {
        // The position is looked up again when the response arrives, since the list may have
        // changed while the request ran.
        int itemPosition = getItemPosition(source);
        if (itemPosition == -1) {
            Log.i(TAG, "itemPosition : -1 so no insertion for article related");
            return;
        }
        articleRelated.inflateCMEntity();
        articleRelated.setParentNewsItem(source);
        PersonalisationUtil.logAlsoReadImpressionEvent(articleRelated);
        // Now the index directly below the source row.
        itemPosition++;
        NewsItems.NewsItem sourceNewsItem = (NewsItems.NewsItem) mArrListAdapterParam.get(itemPosition - 1).getBusinessObject();
        // The source row's separator is hidden so it reads as one block with the related row below
        // it.
        sourceNewsItem.setToShowSeparator(false);
        boolean replacedPrevious = removePreviousArticleRelated(itemPosition);
        setAdapterParams(itemPosition - 1, itemPosition, getItemView(ViewTemplate.fromValue(articleRelated.getTemplate()),
                        articleRelated.getViewType(), articleRelated.getContentStatus()),
                null, articleRelated);
        // When an earlier carousel was replaced, the row count is unchanged, so no insertion is
        // notified.
        if (!replacedPrevious) {
            mMultiItemRowAdapter.notifyItemHasInserted(itemPosition);
        }
        // Marks rows from the source row onward as changed so the hidden separator and the new row
        // redraw.
        mMultiItemRowAdapter.notifyItemRangeHasChanged(itemPosition - 1, mArrListAdapterParam.size() - 1);


    }


}
