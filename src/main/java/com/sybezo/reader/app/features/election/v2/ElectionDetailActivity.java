/*
 * Shows an election data hub screen by chaining up to three feed requests and rendering the result
 * as a list of template-driven item views. fetchData loads the election page feed and finds the
 * first "datahub" item. getElectionDataHubData then loads that item's URL and takes the year from
 * it, and getElectionFilterData optionally loads the filter feed before setData builds the list.
 * Header and footer ads are requested once items are shown, and the header ad replaces the
 * placeholder kept at list position 0. Feed requests, the ad task and the Colombia id all use this
 * activity's hashCode, which onDestroy uses to drop pending feed callbacks.
 */
package com.sybezo.reader.app.features.election.v2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpMrecAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpSrecAdView;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarActions;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.app.features.detail.views.DummyView;
import com.sybezo.reader.app.features.election.v2.controller.ElectionTemplateUtil;
import com.sybezo.reader.app.features.election.v2.interfaces.DataHubInteractionListener;
import com.sybezo.reader.app.features.election.v2.interfaces.OnViewAutoRefresh;
import com.sybezo.reader.app.features.election.v2.maps.ElectionMapsView;
import com.sybezo.reader.app.features.election.v2.model.DataHub;
import com.sybezo.reader.app.features.election.v2.model.ElectionItems;
import com.sybezo.reader.app.features.election.v2.model.FilterItems;
import com.sybezo.reader.app.features.election.v2.views.StarCandidateSlider;
import com.sybezo.reader.app.features.election.v2.utils.DataHubConstants;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.FooterAdRequestItem;

import java.util.ArrayList;

public class ElectionDetailActivity extends BaseActivity implements DataHubInteractionListener, IRetryListener, MixedPartnersAdListener {
    /**
     * Swapped to a new layout manager and adapter on every setData call.
     */
    private RecyclerView mDataHubListView;
    private DetailActionBarView mToolbar;
    /**
     * Adapter rows in display order; index 0 is reserved for the header ad slot once setData has
     * run.
     */
    protected ArrayList<AdapterParams> mArrListAdapterParam = new ArrayList<>();

    /**
     * National, state or constituency view; it decides which region query parameters
     * createElectionPageUrl appends.
     */
    private int dataHubViewType;
    /**
     * Region key whose leading characters give the state id and whose tail after index 3 gives the
     * constituency id.
     */
    private String regionId;
    private ElectionTemplateUtil templateUtil;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private FrameLayout errorContainer;
    /**
     * Launch origin; anything other than ELECTION_FROM_OTHERS makes the page URL be rebuilt from
     * the master template.
     */
    private int openedFrom;
    /**
     * Comes from the intent, is then overwritten by the data hub feed's first year entry, and is
     * changed by onRefresh.
     */
    private int year;
    private String electionPageUrl;
    private String listName;
    private String fromSource;
    private DetailAdItem detailAdItem;
    private String mColombiaTaskId;
    private boolean isViewInFront;
    private PublisherAdView mPublisherHeaderAd;
    private FilterableAdapter multiItemRecycleAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Result of the first feed, kept so the later callbacks can render its items after the data
     * hub and filter requests finish.
     */
    private ElectionItems electionItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_detail);
        initToolBar();

        // Same number used as the feed and ad task id, in string form for the footer ad builder.
        mColombiaTaskId = String.valueOf(hashCode());

        // Extras must be read before initViews and fetchData, because the request URL is built
        // from them.
        initExtras();
        initViews();
        fetchData(false, false, false);
    }


    private void initExtras() {
        Intent i = getIntent();
        if (i == null) {
            return;
        }

        // Missing extras fall back to a fixed default year, a national view and the "others"
        // origin.
        year = i.getIntExtra(DataHubConstants.ELECTION_YEAR, 2014);
        dataHubViewType = i.getIntExtra(DataHubConstants.ELECTION_DATAHUB_VIEW_TYPE, DataHubConstants.VIEW_TYPE_NATIONAL);
        regionId = i.getStringExtra(DataHubConstants.ELECTION_DATAHUB_REGION_ID);
        electionPageUrl = i.getStringExtra(DataHubConstants.ELECTION_PAGE_URL);
        openedFrom = i.getIntExtra(DataHubConstants.ELECTION_FROM_KEY, DataHubConstants.ELECTION_FROM_OTHERS);
        listName = i.getStringExtra(DataHubConstants.ELECTION_LIST_ITEM_NAME_KEY);
        fromSource = i.getStringExtra(DataHubConstants.ELECTION_OPEN_FROM_SOURCE_KEY);
        createElectionPageUrl();
    }

    /**
     * Either keeps the URL passed in the intent, with the view forced to national, or builds one
     * from the master template. Example for a constituency view with regionId "XY_123": the
     * template with "<year>" replaced, then "&states=XY&ecid=123". A non-empty regionId needs at
     * least two characters for the state part and at least three for the constituency part.
     */
    private void createElectionPageUrl() {
        if (openedFrom == DataHubConstants.ELECTION_FROM_OTHERS) {
            dataHubViewType = DataHubConstants.VIEW_TYPE_NATIONAL;
        } else {
            electionPageUrl = MasterFeedConstants.ELECTION_PAGE_URL;
            electionPageUrl = electionPageUrl.replace("<year>", String.valueOf(year));
            // State and constituency views both get the states parameter; only the constituency
            // view also gets ecid.
            if (dataHubViewType != DataHubConstants.VIEW_TYPE_NATIONAL) {
                String stateId = !TextUtils.isEmpty(regionId) ? regionId.substring(0, 2) : "";
                electionPageUrl += "&states=" + stateId;
            }
            if (dataHubViewType == DataHubConstants.VIEW_TYPE_CONSTITUENCY) {
                String ecId = !TextUtils.isEmpty(regionId) ? regionId.substring(3) : "";
                electionPageUrl += "&ecid=" + ecId;
            }
        }
    }

    private void initViews() {
        templateUtil = new ElectionTemplateUtil(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        mDataHubListView = findViewById(R.id.data_hub_list);
        progressBar = findViewById(R.id.progress_bar);
        errorContainer = findViewById(R.id.error_container);

        // The window is not resized when a soft keyboard opens, so the list keeps its layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);


        // Pull-to-refresh skips the progress bar and forces a network refresh; on failure
        // showError shows a snackbar and keeps the current content.
        refreshLayout.setOnRefreshListener(() -> {
            fetchData(true, false, true);
        });
    }


    private void initToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setTitle("Data Hub");
            // The listener's actions do nothing here; setData registers a working share listener
            // once a share URL is known.
            mToolbar.registerListener(new DetailActionBarActions.Sharable() {

                @Override
                public void onShareAction(MenuItem item) {

                }

                @Override
                public void onHomeAction(MenuItem item) {

                }
            });
            mToolbar.hideShareButton();
        }
    }


    /**
     * isRefresh means pull-to-refresh, which controls the progress bar and the error style;
     * isToBeRefreshed is passed to the feed layer as its refresh flag.
     */
    private void fetchData(boolean isRefresh, boolean isYearSwitched, boolean isToBeRefreshed) {

        if (!isRefresh) {
            progressBar.bringToFront();
            progressBar.setVisibility(View.VISIBLE);
        }

        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(electionPageUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response dataBusinessObject) {
                FeedResponse feedResponse = (FeedResponse) dataBusinessObject;

                Log.d("ElectionFeed", "ElectionDetailActivity, fetchData, onDataProcessed, from cache : " + feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded() : false));


                // The data hub entry is the first item whose template is "datahub" (any case) and
                // whose URL is non-empty; without one the screen shows a non-network error.
                if (feedResponse != null && feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {

                    electionItems = (ElectionItems) feedResponse.getBusinessObj();
                    ElectionItems.ElectionItem datahubItem = null;
                    if (electionItems != null && electionItems.getElectionItems() != null && electionItems.getElectionItems().size() > 0) {
                        boolean isDatahubPresent = false;
                        for (ElectionItems.ElectionItem item : electionItems.getElectionItems()) {
                            if ("datahub".equalsIgnoreCase(item.getTemplate())
                                    && !TextUtils.isEmpty(item.getUrl())) {
                                isDatahubPresent = true;
                                datahubItem = item;
                                break;
                            }
                        }

                        if (isDatahubPresent) {
                            getElectionDataHubData(datahubItem.getUrl(), isRefresh, isYearSwitched, isToBeRefreshed, datahubItem.getFilterUrl());
                        } else {
                            showError(false, isRefresh, true);
                        }
                    } else {
                        showError(false, isRefresh, true);
                    }

                } else {
                    showError(feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, isRefresh, true);
                }
            }
        }).setModelClassForJson(ElectionItems.class).setActivityTaskId(
                hashCode()).isToBeRefreshed(isToBeRefreshed);

        Log.d("ElectionFeed", "ElectionDetailActivity, fetchData, url : " + electionPageUrl);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }


    /**
     * Second stage of the chain: its only use of the response is reading the year, and then it
     * moves on to the filter stage.
     */
    private void getElectionDataHubData(String url, boolean isRefresh, boolean isYearSwitched, boolean isToBeRefreshed, String filterUrl) {

        FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response dataBusinessObject) {
                FeedResponse feedResponse = (FeedResponse) dataBusinessObject;
                Log.d("ElectionFeed", "ElectionDetailActivity, getElectionDataHubData, onDataProcessed, from cache : " + feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded() : false));

                // An empty year list or a response that is not a DataHub throws here, and the
                // catch sends it to the same error path as a failed response.
                try {
                    if (feedResponse != null && feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                        year = ((DataHub) feedResponse.getBusinessObj()).getYearData().get(0).getYear();
                        getElectionFilterData(filterUrl, isRefresh, isToBeRefreshed);
                    } else {
                        showError(feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, isRefresh, true);
                    }
                } catch (Exception e) {
                    showError(feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, isRefresh, true);
                }
            }


        }).setModelClassForJson(DataHub.class).setActivityTaskId(
                hashCode()).isToBeRefreshed(isToBeRefreshed);

        Log.d("ElectionFeed", "ElectionDetailActivity, fetchData, url : " + url);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    /**
     * Third stage: with no filter URL it renders right away. Otherwise it waits for the filter
     * feed to succeed and then renders the items stored by fetchData; the filter response itself
     * is only checked for success.
     */
    private void getElectionFilterData(String filterUrl, boolean isRefresh, boolean isToBeRefreshed) {

        if (TextUtils.isEmpty(filterUrl)) {
            // On this path the progress bar is hidden here, as in the filter callback below.
            progressBar.setVisibility(View.GONE);
            setData(electionItems.getElectionItems(), false);
            loadHeaderFooterAd(electionItems);
        } else {

            FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(filterUrl, new FeedManager.OnDataProcessed() {
                @Override
                public void onDataProcessed(Response dataBusinessObject) {
                    FeedResponse feedResponse = (FeedResponse) dataBusinessObject;
                    Log.d("ElectionFeed", "ElectionDetailActivity, getElectionFilterData, onDataProcessed, from cache : " + feedResponse.isDataFromCache() + ", success : " + (feedResponse != null ? feedResponse.hasSucceeded() : false));

                    progressBar.setVisibility(View.GONE);

                    try {
                        if (feedResponse != null && feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                            setData(electionItems.getElectionItems(), false);
                            loadHeaderFooterAd(electionItems);
                        } else {
                            showError(feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, isRefresh, true);
                        }
                    } catch (Exception e) {
                        showError(feedResponse.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE, isRefresh, true);
                    }
                }


            }).setModelClassForJson(FilterItems.class).setActivityTaskId(
                    hashCode()).isToBeRefreshed(isToBeRefreshed);

            Log.d("ElectionFeed", "ElectionDetailActivity, fetchData, Filterurl : " + filterUrl);
            FeedManager.getInstance().executeRequest(paramBuilder.build());
        }
    }

    /**
     * Ads are requested only when the first feed carries a list ad item; otherwise detailAdItem
     * keeps its earlier value.
     */
    private void loadHeaderFooterAd(ElectionItems electionItems) {
        if (electionItems.getListItemAds() != null) {
            detailAdItem = electionItems.getListItemAds();
            addHeaderAd();
            addFooterAd();
        }
    }

    /**
     * Rebuilds the whole list from scratch each time, so a refresh or a year switch replaces the
     * rows rather than merging them. It needs a non-empty list, because item 0 supplies the share
     * URL.
     */
    private void setData(ArrayList<ElectionItems.ElectionItem> electionItemArrayList, boolean isRefresh) {
        if (!TextUtils.isEmpty(electionItemArrayList.get(0).getShareUrl())) {
            // On devices below Lollipop, a share URL makes the page open in a Chrome tab and this
            // activity close, so no list is built.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                WebPageLoader webPageLoader = new WebPageLoader.Builder(mContext, electionItemArrayList.get(0).getShareUrl()).title("Data Hub").build();
                webPageLoader.loadWithChromeTab();
                finish();
                return;
            } else {
                mToolbar.showShareButton();
                mToolbar.registerListener(new DetailActionBarActions.Sharable() {
                    @Override
                    public void onShareAction(MenuItem item) {
                        ShareUtil.share(mContext, null, null,
                                electionItemArrayList.get(0).getShareUrl(), "list", null, "");
                    }

                    @Override
                    public void onHomeAction(MenuItem item) {

                    }
                });
            }
        } else {
            mToolbar.hideShareButton();
        }


        refreshLayout.setRefreshing(false);
        refreshLayout.setVisibility(View.VISIBLE);
        layoutManager = new ElectionLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mDataHubListView.setLayoutManager(layoutManager);

        multiItemRecycleAdapter = new FilterableAdapter();
        // The list is new at this point, so the check below always inserts the dummy placeholder
        // at index 0.
        mArrListAdapterParam = new ArrayList<AdapterParams>();


        // placeholder at position 0; the header ad replaces it once loaded
        if (mArrListAdapterParam.size() == 0 || !(mArrListAdapterParam.get(0).getView() instanceof DummyView)) {
            mArrListAdapterParam.add(0, new AdapterParams<DummyBusinessObject>(new DummyBusinessObject(), new DummyView(mContext)));
        }

        // Scroll tracking is only set up when at least one shown item defines a default polling
        // time.
        boolean shouldUseTimeInterval = false;

        for (ElectionItems.ElectionItem modal : electionItemArrayList) {
            if (modal != null) {
                // Items are kept only if their template is "dfpmrec" or they have a URL; the rest
                // are dropped without a view.
                if (("dfpmrec".equalsIgnoreCase(modal.getTemplate()) ||
                        !TextUtils.isEmpty(modal.getUrl()))) {

                    if(!shouldUseTimeInterval) {
                        shouldUseTimeInterval = !TextUtils.isEmpty(modal.getDefaultPollingTime());
                    }

                    // Screen context is copied onto each item so its view can issue its own
                    // region- and year-specific requests.
                    modal.setElectionYear(year);
                    modal.setDataHubViewType(dataHubViewType);
                    modal.setRegionId(regionId);
                    modal.setFromSource(fromSource);
                    modal.setListName(listName);

                    BaseItemView baseItemView = templateUtil.getItemViewByTemplate(modal.getTemplate(), "");
                    if (baseItemView != null) {
                        if (baseItemView instanceof ElectionMapsView) {
                            ((ElectionMapsView) baseItemView).setDataHubInteractionListener(this);
                        }
                        // Views that support auto refresh start with it on, and the scroll
                        // listener changes it from then on.
                        if (baseItemView instanceof OnViewAutoRefresh) {
                            ((OnViewAutoRefresh) baseItemView).autoRefreshView(true);
                        }
                        AdapterParams deviceUtils = new AdapterParams(modal, templateUtil.getItemViewByTemplate(modal.getTemplate(), ""));
                        mArrListAdapterParam.add(deviceUtils);
                    }

                }
            }
        }

        // Listeners from an earlier setData are cleared so that a rebuild does not stack duplicate
        // scroll handlers.
        mDataHubListView.clearOnScrollListeners();
        if(shouldUseTimeInterval) {
            mDataHubListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Positions persist between scroll events and start at 0. The cast below relies on
                // map and star-candidate views implementing OnViewAutoRefresh.
                int datahubPosition = 0;
                int starCandidatePosition = 0;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    OnViewAutoRefresh datahubAutoRefresh = null;
                    OnViewAutoRefresh starCandidateAutoRefresh = null;
                    int i = 0;
                    // A full scan on every scroll event; if several rows match, the last one wins.
                    for (AdapterParams deviceUtils : mArrListAdapterParam) {
                        if (deviceUtils.getView() instanceof ElectionMapsView) {
                            datahubPosition = i;
                            datahubAutoRefresh = (OnViewAutoRefresh) deviceUtils.getView();
                        }

                        if (deviceUtils.getView() instanceof StarCandidateSlider) {
                            starCandidatePosition = i;
                            starCandidateAutoRefresh = (OnViewAutoRefresh) deviceUtils.getView();
                        }

                        i++;

                    }

                    RecyclerView.ViewHolder datahubViewHolder = recyclerView.findViewHolderForAdapterPosition(datahubPosition);
                    RecyclerView.ViewHolder starCandidateViewHolder = recyclerView.findViewHolderForAdapterPosition(starCandidatePosition);

                    // Passes true when the row has no bound holder or no part of it is on screen,
                    // and false as soon as any part is visible.
                    if (datahubAutoRefresh != null) {
                        datahubAutoRefresh
                                .autoRefreshView(datahubViewHolder == null || !layoutManager.isViewPartiallyVisible(datahubViewHolder.itemView, true, true) && !layoutManager.isViewPartiallyVisible(datahubViewHolder.itemView, false, true));
                    }

                    if (starCandidateAutoRefresh != null) {
                        starCandidateAutoRefresh.autoRefreshView(
                                starCandidateViewHolder == null || !layoutManager.isViewPartiallyVisible(starCandidateViewHolder.itemView, true, true) && !layoutManager.isViewPartiallyVisible(starCandidateViewHolder.itemView, false, true)
                        );
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
        }
        multiItemRecycleAdapter.setAdapterParams(mArrListAdapterParam);
        mDataHubListView.setAdapter(multiItemRecycleAdapter);


    }

    /**
     * Pull-to-refresh failures keep the content and show a snackbar. Other failures hide the list
     * and show the full error view, with this activity as the retry listener.
     */
    private void showError(boolean isNetworkError, boolean isPullToRefresh, boolean isRetryAllowed) {
        refreshLayout.setRefreshing(false);
        if(isPullToRefresh) {
            progressBar.setVisibility(View.GONE);
            MessageHelper.showSnackbar(errorContainer, "Failed to refresh page. Try again.");
        } else {
            refreshLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            MessageHelper.showElectionErrorMessage(this, errorContainer, isNetworkError, isRetryAllowed, this);
        }
    }

    @Override
    public ViewGroup getAdContainer() {
        // Do Nothing
        return null;
    }

    private void addHeaderAd() {
        // The section name stored in shared preferences is sent as the ad keyword.
        String secionName = TOISharedPreferenceUtil.getStringPrefrences(mContext, "secion_name");
        if (detailAdItem != null) {
            // Each request creates a new PublisherAdView on the application context; the one that
            // loads comes back through onPartnerAdSuccess.
            AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder(new PublisherAdView(TOIApplication.getAppContext()), detailAdItem.getHeader(), AdType.HEADER_AD);
            requestBuilder.setContentUrl(detailAdItem.getSecurl());
            requestBuilder.setKeyword(secionName);
            requestBuilder.setCtnAdCode(detailAdItem.getCtnHeader());
            requestBuilder.setFanAdCode(detailAdItem.getFanHeader());
            requestBuilder.setAdListener(this);
            requestBuilder.setActivity(mContext);
            requestBuilder.setAdSizeFromFeed(detailAdItem.getHeaderSizes());
            requestBuilder.setTaksId(hashCode());
            requestBuilder.setLogTitle("HEADER ElectionDetail");
            DFPAdController.getInstance().requestAd(requestBuilder.build());
        }
    }

    @Override
    public void onPartnerAdSuccess(View adView, String type, AdRequest adRequest) {
        AdHelper.destroyDFPAd(mPublisherHeaderAd);
        if (adView instanceof PublisherAdView) {
            mPublisherHeaderAd = (PublisherAdView) adView;
        }
        AdapterParams deviceUtils = new AdapterParams(adView, new ListHeaderAdView(mContext));
        mArrListAdapterParam.set(0, deviceUtils);
        if (multiItemRecycleAdapter != null) {
            multiItemRecycleAdapter.notifyItemRangeHasChanged(0, 1);
        }
    }

    @Override
    public void onNoAdFilled(AdRequest adRequest) {
        // Do Nothing
    }

    @Override
    public void onPartnerAdFailed(AdErrorResponse errorResponse, String type, AdRequest adRequest) {
        // Do Nothing
    }

    /**
     * Acts only when the context is a ToolBarActivity; a null ad item clears the footer instead of
     * requesting one.
     */
    public void addFooterAd() {
        if (mContext instanceof ToolBarActivity) {
            if (detailAdItem == null) {
                ((ToolBarActivity) mContext).setFooterAdView(null);
                return;
            }
            FooterAdRequestItem.Builder builder = new FooterAdRequestItem.Builder(detailAdItem.getFooter());
            builder.setCtnAdUnitId(detailAdItem.getCtnFooter());
            builder.setColombiaTaskId(mColombiaTaskId);
            builder.setScreenTitle("ElectionDetail");
            // Tracks onResume and onPause, so the footer request reflects whether the screen is
            // currently in front.
            builder.setViewInFront(isViewInFront);
            builder.setContentUrl(detailAdItem.getSecurl());
            ((ToolBarActivity) mContext).setFooterAdView(builder.build());
        }
    }

    /**
     * Asks the template helper for the mrec and srec views by template name and releases their
     * ads; it is called from onDestroy.
     */
    private void destroyDFPMRecView() {
        if (templateUtil != null) {
            BaseItemView mrecItemView = templateUtil.getItemViewByTemplate("dfpmrec", null);
            if (mrecItemView != null && mrecItemView instanceof ListDfpMrecAdView) {
                ((ListDfpMrecAdView) mrecItemView).destroyMrecAds();
            }
            BaseItemView srecItemView = templateUtil.getItemViewByTemplate("dfpsrec", null);
            if (srecItemView != null && srecItemView instanceof ListDfpSrecAdView) {
                ((ListDfpSrecAdView) srecItemView).destroyMrecAds();
            }
        }
    }


    @Override
    public void onRefresh(int year) {
        this.year = year;
        openedFrom = DataHubConstants.ELECTION_FROM_DATAHUB;
        createElectionPageUrl();
        fetchData(false, true, false);
    }

    @Override
    public void disableParentScroll(boolean isDisable) {
        ((ElectionLinearLayoutManager)layoutManager).setCanScrollVertically(!isDisable);
        refreshLayout.setEnabled(!isDisable);
    }

    @Override
    public void onDataLoaded(boolean dataCanBeRefreshed, boolean onlyRefresh) {
        // A child reporting data that can't be refreshed gets the full error view, and onlyRefresh
        // decides whether retry is offered.
        if(!dataCanBeRefreshed) {
            showError(false, false, onlyRefresh);
        }
    }

    @Override
    public void updateToolbarTitle(String title) {
        if(TextUtils.isEmpty(title)) {
            return;
        }
        if(mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void onReTry(View view) {
        // Retry starts the whole chain again with the progress bar visible and the feed refresh
        // flag set.
        fetchData(false, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPublisherHeaderAd != null) {
            mPublisherHeaderAd.destroy();
        }
        destroyDFPMRecView();
        // Pending feed callbacks registered under this activity's hash are removed, so they can't
        // touch views after destruction.
        FeedManager.getInstance().removeCallBacks(hashCode());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isViewInFront = true;
        if (mPublisherHeaderAd != null) {
            mPublisherHeaderAd.resume();
        }

        // Lets the shared ad helper refresh list ads for this screen and re-request the header and
        // footer through the callbacks.
        AdLoaderUtils.refreshAds(mContext, multiItemRecycleAdapter, mColombiaTaskId, null, new AdLoaderUtils.OnAdRefresh() {
            @Override
            public void onHeaderRefresh() {
                addHeaderAd();
            }

            @Override
            public void onFooterRefresh() {
                addFooterAd();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isViewInFront = false;
    }
}
