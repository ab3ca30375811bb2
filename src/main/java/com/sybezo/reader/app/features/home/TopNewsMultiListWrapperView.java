/*
 * Builds the home top-stories list: it fetches the section feed, turns each news item into a row,
 * then appends per-section widgets once the user scrolls far enough to trigger load-more.
 * populateListView drives row building through prepareAdapterParams and builds the adapter the
 * first time. setWidgetData later adds section widgets, and asynchronous loads insert mixed
 * widgets at computed positions. mArrListAdapterParam, mCollection and mixedWidgetItems are shared
 * state, rebuilt on full reloads. A background refresh (requestNewData) stores newer stories in
 * topCachedObject and either swaps them in or shows a reload banner.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.OnLoadMoreListener;
import com.obbenor.recyclerview.OnPullToRefreshListener;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ViewTemplate;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.list.PrimePlugView;
import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.PrefetchManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.managers.WidgetsVisiblityManager;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.GoToBriefsView;
import com.sybezo.reader.app.common.views.LocationRowItemView;
import com.sybezo.reader.app.common.views.SetBriefsAsHomeView;
import com.sybezo.reader.app.common.views.ShortcutRowItemView;
import com.sybezo.reader.app.features.budget.BudgetWidgetView;
import com.sybezo.reader.app.features.cube.view.CubeView;
import com.sybezo.reader.app.features.detail.prime.views.PRNudgeView;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;
import com.sybezo.reader.app.features.election.ElectionParliamentWidgetView;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetData;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetListCallback;
import com.sybezo.reader.app.features.mixedwidget.TopNewsWidgetManager;
import com.sybezo.reader.app.features.nps.NetPromoterScoreView;
import com.sybezo.reader.app.features.personalisehome.ManageHomeScreen;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.DummyBusinessObject;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Purpose of this class is to intercept the top stories feed and populate it on the list and add section
 * widgets for the remaining section in the home section
 */

@SuppressWarnings("ALL")
public class TopNewsMultiListWrapperView extends MultiListWrapperView implements BaseFeedLoaderView.ViewHolderStateListener {
    /**
     * Created on the first mixed widget and reused after that; its callback inserts each loaded
     * widget into mArrListAdapterParam.
     */
    private TopNewsWidgetManager mWidgetManager;
    /**
     * One entry per mixed section widget, in the order they were requested; used to reset failed
     * widgets and to check whether every widget has finished.
     */
    private ArrayList<NewsItems.NewsItem> mixedWidgetItems = new ArrayList<>();
    /**
     * Ensures the section-widgets analytics page is reported once per list build; cleared on
     * domain change and on setNewData.
     */
    private boolean isSectionWidgetGAReported;
    private Context mContext;
    /**
     * Reload banner, inflated lazily from a ViewStub the first time newer stories are found while
     * the user is scrolled down.
     */
    private View ll_TopNewStories;
    private ViewGroup mListContainer;
    /**
     * Guards section widgets so they are requested once per list build; reset whenever the list is
     * rebuilt, which also lets load-more be enabled again.
     */
    public boolean isOtherSectionLoaded;
    private String subsection;
    /**
     * Newest feed object from a background refresh, held until it replaces the visible list.
     */
    private BusinessObject topCachedObject = null;
    private String cachedUrl;
    private BudgetWidgetView mbudgetWidgetView;
    /**
     * Set only when the budget top widget row is added; onFront uses its presence to decide
     * whether to redraw the list.
     */
    protected AdapterParams mTopWidgetAdapterParam;
    private Class<?> mModelClass;


    public TopNewsMultiListWrapperView(FragmentActivity activity) {
        super(activity);
    }

    /**
     * mContext must be set before initMultiListView, which builds the list view with it. The
     * adapter-param and collection lists are created here so later population can append to them.
     */
    public TopNewsMultiListWrapperView(FragmentActivity mContext, Sections.Section section,
                                       Class<?> modelClass, IRefreshListener iRefreshListener) {
        super(mContext, section, modelClass);
        setSection(section);
        this.mContext = mContext;
        this.iRefreshListener = iRefreshListener;
        mPrefetchManager = new PrefetchManager();
        HomeWidgetGAEventManager.getInstance().resetGAEvents();
        setColombiaAdManager();
        String url = section.getDefaulturl();
        // Replaces the "<top_cityid>" placeholder in the default URL with the city mapping value
        // before it is stored as mUrl.
        url = MasterFeedManager.getUrl(url, "<top_cityid>",
                CityMappingDataManager.getInstance().getWidgetMappingValue("<top_cityid>"));
        this.mUrl = url;

        this.mModelClass = modelClass;
        mListContainer = viewReference.findViewById(R.id.list_container);
        initMultiListView();
        mArrListAdapterParam = new ArrayList<AdapterParams>();
        mCollection = new ArrayList<>();
        setCurrentSectionPath(mSection);
    }

    /**
     * Inflates the cube ViewStub and shows the cube bound to the parent lifecycle. A ViewStub can
     * only be inflated once, so this must be called at most once per view.
     */
    public void enableCube(Lifecycle parentLifecycle) {
        ViewStub viewStub = viewReference.findViewById(R.id.cubeContainer);
        View cubeContainer = viewStub.inflate();
        cubeContainer.setVisibility(View.VISIBLE);
        CubeView multiListCube = cubeContainer.findViewById(R.id.multiListCube);
        if (multiListCube != null) {
            multiListCube.setLifecycle(parentLifecycle);
            multiListCube.showCube();
            multiListCube.setVisibility(View.VISIBLE);
        }
    }

    public void showCube() {
    }

    public void hideCube() {
    }

    /**
     * When the screen comes back to the front with the budget widget present, the adapter is
     * redrawn so that top widget updates.
     */
    @Override
    public void onFront(boolean front) {
        super.onFront(front);
        if (front) {
            if (mMultiItemRowAdapter != null && mTopWidgetAdapterParam != null) {
                mMultiItemRowAdapter.notifyDatahasChanged();
            }
        }
    }

    /**
     * Widgets that failed while offline go back to INITIALIZED after the device comes online, so
     * they count as pending again.
     */
    @Override
    protected void onNetworkSwitchToOnline() {
        super.onNetworkSwitchToOnline();
        /*Reset failed section widgets*/
        resetFailedSectionWidgets();
    }

    /**
     * Load-more, which is what triggers section widgets, is enabled only after the network state
     * leaves INITIALIZE and while widgets have not been requested yet.
     */
    @Override
    protected void onNetworkStateChanged() {
        super.onNetworkStateChanged();
        if (MultiListWrapperView.NetworkState.INITIALIZE != netwokState && !isOtherSectionLoaded) {
            mMultiItemListView.enableLoadMore();
        }
    }

    /**
     * The reload banner is hidden because a pull-to-refresh reloads the list anyway.
     */
    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        if (ll_TopNewStories != null)
            ll_TopNewStories.setVisibility(View.GONE);
    }

    /**
     * Rows drawn by a HorizontalRowListView are tagged "top-stories-widget" for analytics; every
     * other row is tagged "top-stories".
     */
    @Override
    protected String getGASuffix(NewsItems.NewsItem newsItem, final BaseItemView baseItemView) {
        if (baseItemView instanceof HorizontalRowListView)
            return "top-stories-widget";

        return "top-stories";
    }

    /**
     * Every entry in mixedWidgetItems carries MixedWidgetData, since populateMixedSectionWidget
     * sets it before adding the item.
     */
    private void resetFailedSectionWidgets() {
        if (mixedWidgetItems == null)
            return;

        for (NewsItems.NewsItem mixedNewsItem : mixedWidgetItems) {
            MixedWidgetData mixedWidgetData = mixedNewsItem.getMixedWidgetData();
            if (mixedWidgetData.getState() == MixedWidgetData.State.FAILED)
                mixedWidgetData.setState(MixedWidgetData.State.INITIALIZED);
        }
    }

    /**
     * Builds the list view. A crash reported by the list is logged and the home page is reopened.
     * When scrolling stops, evaluateGaForPrimePlug runs, using the prime plug index recorded in
     * prepareAdapterParams.
     */
    private void initMultiListView() {
        this.mMultiItemListView = new MultiItemListView(mContext);
        this.mMultiItemListView.setOnCrashObservedListener(new MultiItemListView.OnCrashObservedListener() {
            @Override
            public void onCrashObserved(Exception e) {
                ToiCrashlyticsUtil.logException(e);
                ActivityLaunchHelper.openHomePage(mContext);
            }
        });
        this.mMultiItemListView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    evaluateGaForPrimePlug();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * A page-monitored holder that does not want the cube triggers hideCube when it appears;
     * detaching any page-monitored holder triggers showCube.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseFeedLoaderView.PageMonitorable
                && !((BaseFeedLoaderView.PageMonitorable) holder).isToShowCube())
            hideCube();

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {

        if (holder instanceof BaseFeedLoaderView.PageMonitorable) {
            showCube();
        }
    }

    /**
     * Called once from populateListView when no adapter exists. It wires load-more and
     * pull-to-refresh, adds the header ad, binds the shared param list, and replaces the
     * container's content with the populated list view.
     */
    private void initMultiListAdapter() {
        this.mMultiItemRowAdapter = buildAdapter();
        this.mMultiItemListView
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void loadMoreData(int loadMoreItemPosition) {
                        // section widgets are loaded once the list asks for more at position 2
                        if (loadMoreItemPosition == 2) {
                            // isOtherSectionLoaded keeps repeated load-more callbacks at position
                            // 2 from adding the widgets twice.
                            if (!isOtherSectionLoaded) {
                                loadSectionWidgets();
                            }
                        }
                    }
                });
        this.mMultiItemListView.setOnPullToRefreshListener(new OnPullToRefreshListener() {
            @Override
            public void onPulltoRefreshCalled() {
                onPullToRefresh();
            }
        });
        addHeaderAd();
        this.mMultiItemRowAdapter.setAdapterParams(this.mArrListAdapterParam);
        this.mMultiItemListView.setAdapter(this.mMultiItemRowAdapter);
        if (mListContainer != null) {
            mListContainer.removeAllViews();
            mListContainer.addView(mMultiItemListView.getPopulatedView());
        }
        initRecyclerPool();
    }

    /**
     * The flag is set before the asynchronous fetch starts, so a second load-more that arrives
     * before the sections return cannot request them again.
     */
    private void loadSectionWidgets() {
        isOtherSectionLoaded = true;
        SectionManager.getInstance().getAllSections(new SectionManager.OnAllSectionsFetched() {
            @Override
            public void onAllSectionFetched(Sections sections) {
                setWidgetData(sections);
            }
        });
    }

    /**
     * Picks and orders the section widgets. With the remote-config flag "Manage_Home" on, the
     * user's saved list decides the order. With it off, the pipe-separated HOME_SECTION_ARRAY
     * does. Photo-01 and MoreApp-01 become internal widgets appended at once. Every other section
     * becomes a mixed widget that is inserted later.
     */
    private void setWidgetData(Sections sections) {
        List<String> checkedList;
        String homeSection = MasterFeedConstants.HOME_SECTION_ARRAY;
        checkedList = Arrays.asList(homeSection.split("\\|"));

        List<String> internalSectionIds = new ArrayList<>();
        internalSectionIds.add("Photo-01");
        internalSectionIds.add("MoreApp-01");

        ArrayList<Sections.Section> sectionList = new ArrayList<>();
        sectionList.addAll(sections.getArrListHomeSection());
        sectionList.addAll(sections.getArrlistItem());
        ArrayList<Sections.Section> orderedList = new ArrayList<>();
        ArrayList<String> savedSectionIds = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(mContext, "WIDGET_SECTIONS");

        // With Manage_Home on but nothing saved, orderedList stays empty and no section widgets
        // are added.
        if (FirebaseRemoteConfig.getInstance().getBoolean("Manage_Home")) {
            if (savedSectionIds != null) {
                for (int i = 0; i < savedSectionIds.size(); i++) {
                    // Only saved entries containing "true" are kept; Utils.splitData yields the id
                    // that is matched, ignoring case, against the known sections.
                    if (savedSectionIds.get(i) != null && savedSectionIds.get(i).contains("true")) {
                        Sections.Section section = getSection(Utils.splitData(savedSectionIds.get(i)), sectionList);
                        if (section != null) {
                            orderedList.add(section);
                        }
                    }
                }
                // The More Apps section is appended after the user's choices, only if it is not
                // already present and HOME_SECTION_ARRAY lists its id.
                Sections.Section moreAppSection = SectionManager.getMoreAppSection();
                if (moreAppSection != null && !orderedList.contains(moreAppSection))
                    if (checkedList.contains(moreAppSection.getSectionId()))
                        orderedList.add(moreAppSection);

            }
            for (Sections.Section section : orderedList) {
                if (internalSectionIds.contains(section.getSectionId())) {
                    populateInternalWidget(section);
                } else {
                    populateMixedSectionWidget(section, orderedList);
                }
            }
        } else {
            // Follows the id order of HOME_SECTION_ARRAY. For example, "City-01|Photo-01" gives a
            // city mixed widget followed by the photo widget. The break takes the first match, and
            // home sections are searched before ordinary ones.
            for (String sectionId : checkedList) {
                for (Sections.Section section : sectionList) {
                    if (section.getSectionId().equals(sectionId)) {
                        if (internalSectionIds.contains(section.getSectionId())) {
                            populateInternalWidget(section);
                        } else {
                            populateMixedSectionWidget(section, sectionList);
                        }
                        break;
                    }
                }
            }
        }

        // Shown once: the preference is cleared right after the snackbar, whose MANAGE action
        // opens the manage-home screen.
        if (TOISharedPreferenceUtil.getBoolPrefrences(mContext, "IS_NEW_SECTION_ADDED", false)) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ManageHomeScreen.class);
                    mContext.startActivity(intent);

                }
            };
            MessageHelper.showSnackbar(this.getView(), "We have added new sections to section widgets.", "MANAGE", 0, onClickListener);
            TOISharedPreferenceUtil.writeToPrefrences(mContext, "IS_NEW_SECTION_ADDED", false);
        }
        // Internal widgets were appended synchronously above, so the adapter is refreshed to show
        // them.
        mMultiItemRowAdapter.notifyDatahasChanged();
    }

    /**
     * Returns the first section whose id matches, ignoring case, or null when nothing matches or
     * sectionId is null.
     */
    private Sections.Section getSection(String sectionId, ArrayList<Sections.Section> list) {
        for (int i = 0; i < list.size(); i++) {
            Sections.Section section = list.get(i);
            if (sectionId != null) {
                if (section.getSectionId().equalsIgnoreCase(sectionId)) {
                    return section;
                }
            }
        }
        return null;
    }

    /**
     * Only the two internal ids get a row, each with its own home template; any other id adds
     * nothing.
     */
    private void populateInternalWidget(Sections.Section section) {
        section.setSectionGtmStr("top-stories");

        if (section.getSectionId().equalsIgnoreCase("Photo-01")) {
            mAdapterParam = new AdapterParams(section, mTemplateUtil.getTopNewsSectionWidgetView("home_photo", section));
            mArrListAdapterParam.add(mAdapterParam);
        } else if (section.getSectionId().equalsIgnoreCase("MoreApp-01")) {
            mAdapterParam = new AdapterParams(section, mTemplateUtil.getTopNewsSectionWidgetView("home_more_app", section));
            mArrListAdapterParam.add(mAdapterParam);
        }
    }

    /**
     * Builds a placeholder item for one section and asks the widget manager to load its content.
     * The row itself is added later in the callback, at the position getTopnewsWidgetPosition
     * computes. Prime users skip sections marked "hideToPrime".
     */
    private void populateMixedSectionWidget(Sections.Section currentSection, ArrayList<Sections.Section> orderedList) {
        // Adds the Mixed Widget section from managehome screen
        boolean isPrimeUser = TOIPrimeUtil.getInstance().isPrimeUser();
        if (isPrimeUser && "hideToPrime".equalsIgnoreCase(currentSection.getContentStatus()))
            return;

        NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
        newsItem.setId(currentSection.getSectionId());
        newsItem.setHeadLine(currentSection.getName());
        newsItem.setContentStatus(currentSection.getContentStatus());
        newsItem.setTemplate("topnewsmixedwidget");
        newsItem.setSectionName(mScreenTitle);
        MixedWidgetData mixedWidgetData = new MixedWidgetData();
        mixedWidgetData.setDefaultUrl(currentSection.getWidgetUrl());
        mixedWidgetData.setNavMode(MixedWidgetData.NavMode.DROPDOWN);
        mixedWidgetData.setPersistUserChoice(true);
        mixedWidgetData.setSyncWithNavigation(true);
        mixedWidgetData.setSectionL1(currentSection);

        // For the city section, the saved city (if any) replaces the headline, widget URL and
        // level-one section.
        if ("City-01".equalsIgnoreCase(currentSection.getSectionId())) {
            Sections.Section citySaveSection = CityGeoUtil.getSaveCitySection(this.mContext);
            if (citySaveSection != null) {
                newsItem.setHeadLine(citySaveSection.getName());
                mixedWidgetData.setDefaultUrl(citySaveSection.getWidgetUrl());
                mixedWidgetData.setSectionL1(citySaveSection);
            }
        }
        newsItem.setMixedWidgetData(mixedWidgetData);
        this.mixedWidgetItems.add(newsItem);

        newsItem.setSectionGtmStr("section-widgets");
        newsItem.setNewsCollection((ArrayList) mCollection);
        // The callback is created with the first call's orderedList and reused for every later
        // widget, so positions are computed against that list.
        if (null == this.mWidgetManager) {
            this.mWidgetManager = new TopNewsWidgetManager(this.mContext, new MixedWidgetListCallback() {
                @Override
                public void onMixedWidgetListLoaded(ArrayList<NewsItems.NewsItem> newList, ArrayList<NewsItems.NewsItem> oldList, NewsItems.NewsItem item) {
                    BaseItemView itemView = getItemView(
                            ViewTemplate.fromValue(item.getTemplate()), item.getViewType(), item.getContentStatus());

                    // Items whose template gives no item view are dropped without a row.
                    if (itemView == null)
                        return;

                    mAdapterParam = new AdapterParams(item, itemView);
                    mAdapterParam.setNumCols(1);
                    int widgetPosition = mWidgetManager.getTopnewsWidgetPosition(mArrListAdapterParam, item, orderedList);
                    mArrListAdapterParam.add(widgetPosition, mAdapterParam);
                    TopNewsMultiListWrapperView.this.onMixedWidgetListLoaded(newList, oldList, item);

                }

                @Override
                public void onMixedWidgetListUpdated(NewsItems.NewsItem item) {

                }

                @Override
                public void onMixedWidgetListLoadingFailed(NewsItems.NewsItem failedItem, FeedResponse response, boolean refreshRequested) {

                }
            });
        }
        // With no saved city there is nothing to fetch, so the widget is marked LOADED and the
        // callback is fired directly with empty lists. Both the network load and the load-more
        // spinner are skipped.
        if ("City-01".equalsIgnoreCase(newsItem.getId()) && !CityGeoUtil.isCitySaved(mContext)) {
            newsItem.getMixedWidgetData().setState(MixedWidgetData.State.LOADED);
            if (mWidgetManager != null && mWidgetManager.getCallBack() != null) {
                mWidgetManager.getCallBack().onMixedWidgetListLoaded(new ArrayList<NewsItems.NewsItem>(), new ArrayList<NewsItems.NewsItem>(), newsItem);
                return;
            }
        }
        this.mWidgetManager.loadDefaultItemsIfRequired(newsItem); // top stories will have a single NewsItem representing the entire widget data

        showLoadMoreView();
    }

    /**
     * Appends rows for the feed to mArrListAdapterParam: an optional budget widget first, then one
     * row per listable item, then at most one engagement row picked by WidgetsVisiblityManager. It
     * also starts prefetching for the current feed.
     */
    protected void prepareAdapterParams(final ArrayList<NewsItems.NewsItem> arrlistItem) {
        if (mArrListAdapterParam == null)
            mArrListAdapterParam = new ArrayList<>();

        if (null != mBusinessObject) {
            mPrefetchManager.setSectionName(mScreenTitle);
            mPrefetchManager.initializePrefetchingCall(mBusinessObject, false);
        }

        if (MasterFeedConstants.isHomeTopWidgetEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The budget widget needs internet access and either no saved skip time or enough time
            // since the skip. For example, a skip time of T, a scheduled interval of 3,600,000 and
            // a current time of T + 4,000,000 give 4,000,000 > 3,600,000, so it is shown. A
            // missing interval defaults to 0.
            if (NetworkUtil.hasInternetAccess(mContext) && (!TOISharedPreferenceUtil
                    .prefrencesContains(mContext, "WIDGET_SKIP_TIME_LONG") || (((new Date().getTime()) -
                    TOISharedPreferenceUtil
                            .getLongPrefrences(mContext, "WIDGET_SKIP_TIME_LONG", new Date().getTime()) >
                    (TOISharedPreferenceUtil
                            .getLongPrefrences(mContext, "BUDGET_NEXT_SCHEDULED_TIME_LONG", Long
                                    .parseLong("0"))))))) {
                 if (mbudgetWidgetView== null) {
                     mbudgetWidgetView = new BudgetWidgetView(mContext);
                 }
                mAdapterParam = new AdapterParams(mBusinessObject,mbudgetWidgetView);

                mTopWidgetAdapterParam = mAdapterParam;
                mArrListAdapterParam.add(mAdapterParam);
            }
        }

        // Items rejected by isToList, including duplicates already in the list, are skipped. The
        // count index still advances, so mPrimeIndex and mPrimeNudgeIndex are positions in the
        // feed list, not in the adapter.
        for (int count = 0; count < arrlistItem.size(); count++) {
            NewsItems.NewsItem newsItem = arrlistItem.get(count);
            if (!isToList(newsItem, mBusinessObject))
                continue;
            newsItem.setFromCache(mBusinessObject.isFromCache());

            BaseItemView mDefaultView = getItemView(ViewTemplate.fromValue(newsItem.getTemplate()), newsItem.getViewType(), newsItem.getContentStatus());
            if (mDefaultView instanceof PrimePlugView) {
                mPrimeIndex = count;
                gaForPrimePlug = (PrimePlugView) mDefaultView;
            } else if (mDefaultView instanceof PRNudgeView) {
                mPrimeNudgeIndex = count;
                gaForPrimeNudge = (PRNudgeView) mDefaultView;
            }

            if (mDefaultView != null) {
                newsItem.setSectionName(mScreenTitle);
                newsItem.setNewsCollection((ArrayList) mCollection);
                newsItem.setSectionGtmStr(getGASuffix(newsItem, mDefaultView));

                // An item shows a separator when the item after it qualifies. The last item never
                // does.
                if (count != arrlistItem.size() - 1 && isToShowSeparatorAboveItem(arrlistItem.get(count + 1)))
                    newsItem.setToShowSeparator(true);
                else
                    newsItem.setToShowSeparator(false);

                if (null != mBusinessObject && ((NewsItems) mBusinessObject).getListItemAds() != null) {
                    newsItem.setListingAdItem(((NewsItems) mBusinessObject).getListItemAds());
                }
                mAdapterParam = new AdapterParams(arrlistItem.get(count), mDefaultView);
                mAdapterParam.setNumCols(1);
                mArrListAdapterParam.add(mAdapterParam);
                // Election widgets report view-holder attach and detach back to this view, which
                // toggles the cube.
                if (mDefaultView instanceof ElectionParliamentWidgetView) {
                    ((ElectionParliamentWidgetView) mDefaultView).setViewHolderStateListener(this);
                }
            }
        }

        String widgetFlag = (WidgetsVisiblityManager.getWidget(mContext));
        addWidgetView(widgetFlag);
    }

    /**
     * A non-null secName clears the list before rebuilding. requestData passes null and relies on
     * its own clearing for a domain change. After the rows are added, the adapter is built once or
     * just refreshed.
     */
    protected void populateListView(BusinessObject bo, String secName) {
        mBusinessObject = bo;
        // Items are expanded, filtered and adjusted for unavailable entries before any row is
        // built.
        ArrayList<NewsItems.NewsItem> arrlistItem = expandItems((NewsItems) bo).getArrlistItem();
        arrlistItem = filterList(arrlistItem);
        modifyForUnavailableItems(arrlistItem);

        if (secName != null) {
            mCollection.clear();
            mArrListAdapterParam.clear();
        }

        prepareAdapterParams(arrlistItem);
        mCollection.addAll(arrlistItem);
        if (mMultiItemRowAdapter == null) {
            try {
                initMultiListAdapter();
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
                ActivityLaunchHelper.openHomePage(mContext);
                return;
            }
        } else {
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        // Re-running the network-state check enables load-more once data is present.
        onNetworkStateChanged(); // To make changes into network state changed
    }

    private String getSessionName() {
        if (this.mSection != null && !TextUtils.isEmpty(this.mSection.getName())) {
            return this.mSection.getName();
        }
        return "";
    }

    /**
     * Loads the main feed. On failure with no adapter yet and a status other than
     * network-unavailable, the "something went wrong" layout is shown, inflated on first use.
     * Other failures go to offline handling. On success the list is populated, and the first
     * response's timestamp starts the refresh timer.
     */
    @Override
    protected void requestData(final String url, final boolean domainChange, boolean videoAction) {
        if (this.ll_somethingWentWrong != null) {
            this.ll_somethingWentWrong.setVisibility(View.GONE);
        }
        showProgressBar();
        AnalyticsManager.getInstance().startUserTiming("App_Launch",
                "topnewsfeed", "", mContext);

        String page = "/home/"
                + this.getSection().toString().toLowerCase();

        AnalyticsManager.getInstance().startUserTiming("Home_Tabs", page, getSection().getId(), mContext);

        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response request) {
                isRequestDataCompleted = true;
                FeedResponse response = (FeedResponse) request;
                logResponseIfRequired(response);
                // Timings are removed rather than stopped on failure, so failed loads are not
                // reported as load times.
                if (!response.hasSucceeded() || !isBOValid(response.getBusinessObj())) {
                    AnalyticsManager.getInstance().removeUserTimings("App_Launch",
                            "topnewsfeed", "");
                    AnalyticsManager.getInstance().removeUserTimings("Home_Tabs",
                            "TOP NEWS", getSection().getId());
                    MessageHelper.showFeedErrorMsg(response, mContext, viewReference);

                    if (null == mMultiItemRowAdapter && response.getStatusCode() != FeedResponse.NEWORK_UNAVAILABLE) {
                        if (ll_somethingWentWrong != null)
                            ll_somethingWentWrong.setVisibility(View.VISIBLE);
                        else {
                            inflateFeedFailLayout();
                            ll_somethingWentWrong.setVisibility(View.VISIBLE);
                        }
                    } else {
                        onFeedResponseNoNetwork(response, false);

                    }

                    hideProgressBar();
                    if (mMultiItemListView != null) {
                        mMultiItemListView.onRefreshCompleted();
                    }
                    hideProgressBar();
                    return;
                }

                setListMode(response.getBusinessObj());
                // Only network responses stop the launch and tab timings; cached responses discard
                // them.
                if (!response.isDataFromCache()) {
                    AnalyticsManager.getInstance().stopUserTiming(
                            "App_Launch",
                            "topnewsfeed", NetworkUtil.getNetworkClass(mContext), "");
                    AnalyticsManager.getInstance().stopUserTiming(
                            "Home_Tabs", page,
                            NetworkUtil.getNetworkClass(mContext), getSection().getId());
                } else {
                    AnalyticsManager.getInstance().removeUserTimings("App_Launch",
                            "topnewsfeed", "");
                    AnalyticsManager.getInstance().removeUserTimings("Home_Tabs",
                            page, getSection().getId());
                }
                // A domain change resets all list state, including the adapter, so
                // populateListView builds a fresh adapter and section widgets can load again.
                if (domainChange) {
                    mCollection.clear();
                    mArrListAdapterParam.clear();
                    mMultiItemRowAdapter = null;
                    isOtherSectionLoaded = false;
                    isSectionWidgetGAReported = false;
                    mixedWidgetItems.clear();
                }
                populateListView(response.getBusinessObj(), null);
                if (domainChange && mMultiItemListView != null) {
                    mMultiItemListView.onRefreshCompleted();
                }

                final NewsItems listingItems = (NewsItems) response.getBusinessObj();
                // The timer is scheduled once, with this view as its target, from the first
                // fetch's timestamp and the value 180000.
                if (lastFetchTime == null) {
                    lastFetchTime = response.getTimeStamp();
                    // Load timer where the difference is from this time
                    TimerManager.getInstance().schedule(lastFetchTime, 180000, TopNewsMultiListWrapperView.this);
                }

                hideProgressBar();
            }
        }).setModelClassForJson(mModelClass)
                .setActivityTaskId(hashCode()).isToBeRefreshed(domainChange)
                .setCachingTimeInMins(TimeUnit.MINUTES.toMinutes(365 * 24 * 60));
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) builder).build());
    }


    /**
     * Background check for newer top stories, allowed only after the first requestData has
     * completed. The request uses mUrl, and the url argument is only stored in cachedUrl. Cached
     * responses are ignored. A null oldNewsItem swaps in the new data at once; otherwise it is
     * held until the story list is found to have changed.
     */
    @Override
    protected void requestNewData(final String url, final NewsItems oldNewsItem) {
        if (!isRequestDataCompleted)
            return;

        AnalyticsManager.getInstance().startUserTiming("App_Launch",
                "topnewsfeed", "", mContext);
        AnalyticsManager.getInstance().startUserTiming("Home_Tabs",
                "TOP NEWS", getSection().getId(), mContext);
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(mUrl, new FeedManager.OnDataProcessed() {

            @Override
            public void onDataProcessed(Response request) {
                FeedResponse response = (FeedResponse) request;
                logResponseIfRequired(response);
                if (!response.hasSucceeded() || !isBOValid(response.getBusinessObj())) {
                    AnalyticsManager.getInstance().removeUserTimings("App_Launch",
                            "topnewsfeed", "");
                    AnalyticsManager.getInstance().removeUserTimings("Home_Tabs",
                            "TOP NEWS", getSection().getId());
                    hideProgressBar();
                    return;
                }
                if (!response.isDataFromCache()) {
                    AnalyticsManager.getInstance().stopUserTiming(
                            "App_Launch",
                            "topnewsfeed",
                            NetworkUtil.getNetworkClass(mContext), "");

                    AnalyticsManager.getInstance().stopUserTiming(
                            "Home_Tabs", "TOP NEWS",
                            NetworkUtil.getNetworkClass(mContext), getSection().getId());
                } else {
                    AnalyticsManager.getInstance().removeUserTimings("App_Launch",
                            "topnewsfeed", "");
                    AnalyticsManager.getInstance().removeUserTimings("Home_Tabs",
                            "TOP NEWS", getSection().getId());
                    hideProgressBar();
                    //Data is from cache , so no need to refresh the data
                    return;
                }
                final NewsItems listingItems = (NewsItems) response.getBusinessObj();

                if (oldNewsItem == null) {
                    topCachedObject = response.getBusinessObj();
                    setNewData();
                } else {
                    if (isNewsListRefreshed(oldNewsItem.getArrlistItem(), listingItems.getArrlistItem())) {
                        topCachedObject = response.getBusinessObj();
                        cachedUrl = url;
                        ShowNewTopStoriesButton();
                    }
                }
                hideProgressBar();
            }
        }).setModelClassForJson(mModelClass).setActivityTaskId(hashCode()).setCachingTimeInMins(3);
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) builder).build());
    }

    /**
     * Trims a section widget's items in place to at most SEC_WIDGET_ITEMS_DISPLAY listable ones,
     * dropping stories already in the top list. For example, with a limit of 4 and items 1–10
     * where item 2 is already shown, items 1, 3, 4 and 5 are kept.
     */
    @Override
    protected void dedupSectionWidgetForTopNewsItems(ArrayList<NewsItems.NewsItem> arrNewsItemList) {
        ArrayList<NewsItems.NewsItem> finalList = new ArrayList<>();
        for (int count = 0; count < arrNewsItemList.size() && finalList.size() < MasterFeedConstants.SEC_WIDGET_ITEMS_DISPLAY; count++) {
            NewsItems.NewsItem newsItem = arrNewsItemList.get(count);
            if (isToList(newsItem, null)) {
                finalList.add(newsItem);
            }
        }
        arrNewsItemList.clear();
        arrNewsItemList.addAll(finalList);
    }

    /**
     * Calls onSectionsLoadingCompleted only when every widget, in order, is FAILED or LOADED. The
     * walk stops at the first pending widget or missing data. An empty list never calls it. For
     * example, [LOADED, FAILED, LOADED] completes at index 2, while [LOADED, INITIALIZED, LOADED]
     * stops at index 1.
     */
    private void checkAllSectionWidgetsCompleted() {
        for (int index = 0; index < mixedWidgetItems.size(); index++) {
            NewsItems.NewsItem newsItem = mixedWidgetItems.get(index);
            MixedWidgetData mixedWidgetData = newsItem.getMixedWidgetData();
            if (mixedWidgetData == null)
                break;
            if (mixedWidgetData.getState() == MixedWidgetData.State.FAILED
                    || mixedWidgetData.getState() == MixedWidgetData.State.LOADED) {
                if (index == mixedWidgetItems.size() - 1) {
                    onSectionsLoadingCompleted();
                }
            } else {
                break;
            }
        }
    }

    @Override
    public void onMixedWidgetListLoadingFailed(NewsItems.NewsItem failedNewsItem, FeedResponse response, boolean refreshRequested) {
        super.onMixedWidgetListLoadingFailed(failedNewsItem, response, refreshRequested);
        // An offline failure only hides the load-more spinner, on the UI thread, and returns
        // before the completion check.
        if (response != null && response.getStatusCode() == FeedResponse.NEWORK_UNAVAILABLE) {
            postOnUI(new Runnable() {
                @Override
                public void run() {
                    hideLoadMoreView();
                }
            });
            return;
        }
        if (refreshRequested) {
            // A failure during a user-requested refresh shows a snackbar. Its Retry action puts
            // all FAILED widgets back to INITIALIZED so they count as pending again.
            MessageHelper.showSnackbar(mListContainer,
                    (failedNewsItem.getMixedWidgetData().getCurrentSection().getDefaultname() + getResources().getString(R.string.top_mixed_widget_fail_message)),
                    "Retry", 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (NewsItems.NewsItem mixedItem : mixedWidgetItems) {
                                MixedWidgetData mixedWidgetData = mixedItem.getMixedWidgetData();
                                if (mixedWidgetData.getState() == MixedWidgetData.State.FAILED)
                                    mixedWidgetData.setState(MixedWidgetData.State.INITIALIZED);
                            }
                        }
                    });
        }
        checkAllSectionWidgetsCompleted();
    }

    /**
     * Starts listening for network changes before the first feed request, so the state is known
     * when the response arrives.
     */
    @Override
    public void initView() {
        initNetworkStateReciever();
        requestData(this.mUrl, false, false);
    }

    /**
     * Inflates the offline layout, whose button opens saved stories when the context is a
     * BaseActivity.
     */
    @Override
    protected void initOfflineView() {
        ViewStub vsOfflineView = findViewById(R.id.vs_offline_view_layout);
        vsOfflineView.setLayoutResource(R.layout.offline_view_layout);
        View view = vsOfflineView.inflate();
        viewOfflineBackgroundfull = view.findViewById(R.id.ll_offline_view);
        TextView tv_open_saved_stories = view.findViewById(R.id.tv_open_saved_stories);

        tv_open_saved_stories.findViewById(R.id.tv_open_saved_stories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof BaseActivity) {
                    ActivityLaunchHelper.callSavedStoriesFragment(mContext);
                }
            }
        });
    }

    /**
     * Only the insertion at the end of the list reports section-widget analytics, once per build,
     * and checks whether all widgets are done.
     */
    @Override
    protected void onMixedWidgetInsertionComplete(int position, boolean isInsertedAtEnd) {
        super.onMixedWidgetInsertionComplete(position, isInsertedAtEnd);
        hideLoadMoreView();
        if (isInsertedAtEnd) {
            if (!isSectionWidgetGAReported) {
                updateSectionWidgetAnalytics();
                isSectionWidgetGAReported = true;
            }
            checkAllSectionWidgetsCompleted();
        }
    }

    private void updateSectionWidgetAnalytics() {
        AnalyticsManager.getInstance().updateAnalytics("/home/section-widgets", true);
    }

    /**
     * Collects the default items of every loaded widget and hands them to the prefetch manager in
     * one call. MixedWidgetData is used as a NewsItems here.
     */
    private void onSectionsLoadingCompleted() {
        ArrayList<NewsItems.NewsItem> sectionItems = new ArrayList<>();
        for (NewsItems.NewsItem mixedNewsItem : mixedWidgetItems) {
            NewsItems newsItemWidget = mixedNewsItem.getMixedWidgetData();
            if (null != newsItemWidget) {
                if (newsItemWidget.hasDefaultItems()) {
                    sectionItems.addAll(newsItemWidget.getArrlistItem());
                }
            }
        }
        mPrefetchManager.makePrefetchingCallForTopNewsOtherSections(sectionItems);
    }

    @Override
    public Sections.Section getSection() {
        return this.mSection;
    }

    @Override
    public View getView() {
        return this.viewReference;
    }

    /**
     * Any value other than "noview" (ignoring case) resets the widget counter. The switch itself
     * is case-sensitive, so an unmatched value adds no row.
     */
    private void addWidgetView(String widgetView) {
        if (!"noview".equalsIgnoreCase(widgetView)) {
            WidgetsVisiblityManager.resetCounter(mContext);
        }
        switch (widgetView) {
            case "ratethisapp":
                AddRatingRow();
                break;
            case "location":
                addLocationRow();
                break;
            case "nps":
                AddNps();
                break;
            case "shortcutHome":
                addShortCutRow();
                break;
            case "setashome":
                addBriefSetAsDefault();
                break;
        }
    }

    /**
     * A full-span rating row. Closing it refreshes the whole adapter.
     */
    private void AddRatingRow() {

        RateTheAppRecyclerViewFlat itemView = new RateTheAppRecyclerViewFlat(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                mMultiItemRowAdapter.notifyDataSetChanged();
            }
        });

        mAdapterParam = new AdapterParams(new DummyBusinessObject(), itemView);
        mAdapterParam.setFullSpan(true);
        mArrListAdapterParam.add(mAdapterParam);
    }

    private void AddNps() {
        NetPromoterScoreView nps = new NetPromoterScoreView(mContext);
        mAdapterParam = new AdapterParams(new DummyBusinessObject(), nps);
        mArrListAdapterParam.add(mAdapterParam);
    }

    /**
     * The location and shortcut rows pass 1 as their data object, where the other engagement rows
     * pass a DummyBusinessObject.
     */
    private void addLocationRow() {

        LocationRowItemView locationRow = new LocationRowItemView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null) {
                    mMultiItemRowAdapter.notifyDatahasChanged();
                }
            }
        });
        mAdapterParam = new AdapterParams(1, locationRow);
        mArrListAdapterParam.add(mAdapterParam);

    }

    private void addShortCutRow() {

        ShortcutRowItemView shortcutRowItemView = new ShortcutRowItemView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                if (mMultiItemRowAdapter != null) {
                    mMultiItemRowAdapter.notifyDatahasChanged();
                }
            }
        });

        mAdapterParam = new AdapterParams(1, shortcutRowItemView);
        mArrListAdapterParam.add(mAdapterParam);
    }

    private void addBriefReadNow() {
        GoToBriefsView goToBriefsView = new GoToBriefsView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                mMultiItemRowAdapter.notifyDataSetChanged();
            }
        });
        mAdapterParam = new AdapterParams(new DummyBusinessObject(), goToBriefsView);
        mAdapterParam.setFullSpan(true);
        mArrListAdapterParam.add(mAdapterParam);
    }

    private void addBriefSetAsDefault() {
        SetBriefsAsHomeView setBriefsAsHomeView = new SetBriefsAsHomeView(mContext, new RateTheAppRecyclerViewFlat.OnCrossClicked() {
            @Override
            public void OnCrossClicked() {
                mMultiItemRowAdapter.notifyDataSetChanged();
            }
        });
        mAdapterParam = new AdapterParams(new DummyBusinessObject(), setBriefsAsHomeView);
        mAdapterParam.setFullSpan(true);
        mArrListAdapterParam.add(mAdapterParam);
    }

    /**
     * Mixed widgets inserted into the top list are tagged "section-widgets" after the default
     * tagging.
     */
    @Override
    protected void setGtmForMixedWidget(NewsItems.NewsItem item) {
        super.setGtmForMixedWidget(item);
        item.setSectionGtmStr("section-widgets");
    }

    /**
     * Ad-template items are always passed on. Any other item already bound to a row, compared with
     * equals, is rejected before the base class filtering runs.
     */
    @Override
    public boolean isToList(NewsItems.NewsItem newsItem, BusinessObject businessObject) {
        if (!"newslistdAd".equalsIgnoreCase(newsItem.getTemplate())) {
            for (AdapterParams adapterParam : mArrListAdapterParam) {
                if (adapterParam.getDataObject().equals(newsItem)) {
                    return false;
                }
            }
        }

        return super.isToList(newsItem, businessObject);
    }

    /**
     * Fully resets the list, including section-widget and analytics flags, and rebuilds it from
     * topCachedObject. subsection is null, so populateListView does not clear again.
     */
    @Override
    protected void setNewData() {
        mCollection.clear();
        mArrListAdapterParam.clear();
        mMultiItemRowAdapter = null;
        isOtherSectionLoaded = false;
        subsection = null;
        isSectionWidgetGAReported = false;
        HideNewTopStoriesButton();
        if (topCachedObject != null)
            populateListView(topCachedObject, subsection);
    }

    /**
     * If the list is at the top, or no item is visible (-1), the new stories replace the list at
     * once; otherwise the reload banner is shown.
     */
    private void ShowNewTopStoriesButton() {
        if (ll_TopNewStories == null) {
            initNewStoriesView();
        }

        if (mMultiItemListView.getFirstVisibleItemPosition() == 0 || mMultiItemListView.getFirstVisibleItemPosition() == -1) {
            setNewData();
        } else if (ll_TopNewStories != null) {
            ll_TopNewStories.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the banner once; its reload action clears the list state and rebuilds it from
     * topCachedObject.
     */
    private void initNewStoriesView() {
        ViewStub viewStub = viewReference.findViewById(R.id.snackbar_new_stories);
        View view = viewStub.inflate();
        ll_TopNewStories = view.findViewById(R.id.ll_snackBar);

        TextView tv_action = ll_TopNewStories.findViewById(R.id.tv_action);
        tv_action.setText(R.string.reload);
        TextView tv_message = ll_TopNewStories.findViewById(R.id.tv_message);
        tv_message.setText(R.string.new_stories_available);
        ll_TopNewStories.findViewById(R.id.tv_action).setVisibility(View.VISIBLE);
        ll_TopNewStories.findViewById(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCollection.clear();
                mArrListAdapterParam.clear();
                mMultiItemRowAdapter = null;
                isOtherSectionLoaded = false;
                subsection = null;
                HideNewTopStoriesButton();
                if (topCachedObject != null)
                    populateListView(topCachedObject, subsection);
            }
        });
    }

    /**
     * Null-safe because the banner exists only after newer stories have been found once.
     */
    private void HideNewTopStoriesButton() {
        if (ll_TopNewStories != null)
            ll_TopNewStories.setVisibility(View.GONE);
    }
}
