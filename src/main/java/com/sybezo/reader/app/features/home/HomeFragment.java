/*
 * Builds the home screen as a tabbed pager of news sections and runs a timed specials ticker above
 * it. The section list is fetched from SectionManager, then reshaped by saved tab preferences and
 * city choice, and any leading notification section is dropped. The pager then gets a factory that
 * builds each page lazily from its section id or template. Page selection publishes the current
 * home sub-section application-wide, which drives analytics, tells the pages whether they are in
 * front, and decides whether the ticker may show. Lifecycle order matters: onCreate reads
 * deep-link arguments, onCreateView reuses the binding, initUIFirstTime does one-time setup, and
 * onResume/onPause toggle the resumed flag that gates ticker polling and the tab-scroll receiver.
 */
package com.sybezo.reader.app.features.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ads.interstitial.InterstitialManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.basemodels.BusinessObject;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.databinding.LayoutFragHomeBinding;
import com.sybezo.reader.activities.databinding.LayoutSpecialTickerBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.HandleTemplates;
import com.sybezo.reader.app.common.fragments.BaseSearchFragment;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.list.MultiTabbedListWrapperView;
import com.sybezo.reader.app.common.list.TiledListView;
import com.sybezo.reader.app.common.managers.AppIndexingManager;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UserAdvertisingId;
import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.common.webkit.webview.HTMLItemView;
import com.sybezo.reader.app.features.brief.BriefPagerView;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.app.features.ctnpersonalisation.list.TopNewsCTN;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.livetv.ChannelVisibilityManager;
import com.sybezo.reader.app.features.livetv.LiveTVListingView;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.news.CitySelectionWrapperView;
import com.sybezo.reader.app.features.videos.list.VideoListView;
import com.sybezo.reader.home.HTMLCookieItemView;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.sybezo.reader.model.SpecialTickerItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseSearchFragment {

  /**
   * Broadcast locally every time this fragment resumes.
   */
  public static final String ACTION_HOME_RESUMED = "ACTION_HOME_RESUMED";
  /**
   * Local broadcast action this fragment listens for only while resumed; the intent carries the
   * target section id under KEY_SECTION_TAB.
   */
  public static final String ACTION_SCROLL_TO_TAB = "ACTION_SCROLL_TO_TAB";
  public static final String KEY_SECTION_TAB = "KEY_SECTION_TAB";
  /**
   * Each page view is tagged with this prefix plus its position, e.g. "home_fragment3" for the
   * fourth page; findViewWithTag builds the same string.
   */
  private static final String PREFIX_HOME_TAG = "home_fragment";
  /**
   * Keeps one page alive on each side of the current one, so setHomeSubSection can find left and
   * right neighbours by tag.
   */
  private final int OFF_SCREEN_PAGE_LIMIT = 1;
  /**
   * Becomes true once a page has been selected or the initial top page was shown; onResume only
   * replays sub-section state and analytics when it is set.
   */
  boolean comingBack = false;
  /**
   * Index into mHomeSectionList of the most recently selected page, reused by onResume.
   */
  int lastPosition;
  List<Sections.Section> mHomeSectionList = new ArrayList<>();
  /**
   * False until the first page change after the initial top page; it stops a duplicate analytics
   * report when position 0 is shown first.
   */
  boolean isTabChanged;
  LayoutFragHomeBinding mBinding;
  private String action;
  private String mDeepLinkSecId;
  private LayoutSpecialTickerBinding mTickerBinding;
  /**
   * Set true by preparePager once sections arrived; reset by initUIFirstTime.
   */
  private boolean isDataLoaded;
  /**
   * True when onCreateView found an existing binding, which makes initUIFirstTime skip setup.
   */
  private boolean isFragmentReUsed;
  /**
   * Tracks onResume/onPause; delayed ticker polls and ticker display only proceed while it is
   * true.
   */
  private boolean isResumed;
  /**
   * Whether the ticker may be fetched and shown; cleared on skip or removal and set again by
   * isScheduledAgain once the stored interval has passed.
   */
  private boolean isSpecialEnabled;
  private Handler mHandler;
  /**
   * Initial pager index, 0 unless a deep-link section is found in the list.
   */
  private int sectionPosition;
  /**
   * Set once a ticker item with a headline or story arrived; getTickerVisibility requires it.
   */
  private boolean tickerLoaded;
  /**
   * Milliseconds between ticker polls: 60 * 1000 = 60,000, one minute, until a ticker item
   * supplies its own duration in seconds.
   */
  private int defaultPollingTime = 60 * 1000;
  /**
   * Two hours in milliseconds (7,200,000); used in seconds (7,200) as the next-show interval when
   * the ticker item gives none.
   */
  private int defaultNst = 2 * 60 * 60 * 1000;

  private void addOnPagerViewDestroyListener() {
    // Runs when the pager destroys a page; the page is looked up by its position tag and, if it
    // implements OnPagerFrontView, is told it was destroyed.
    mBinding.homePager.setOnViewDestroyedListener((group, index, view) -> {
      View pview = findViewWithTag(index);
      if (pview != null && pview instanceof OnPagerFrontView) {
        OnPagerFrontView onPagerFrontView = (OnPagerFrontView) pview;
        onPagerFrontView.onPagerViewDestroyed();
      }

    });
  }


  /**
   * Registered in onResume and unregistered in onPause, so scroll requests only act while the home
   * screen is in front; a missing or empty section id is ignored.
   */
  private BroadcastReceiver scrollToSectionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String sectionId = intent.getStringExtra(KEY_SECTION_TAB);
      if (!TextUtils.isEmpty(sectionId)) {
        scrollToSectionTab(sectionId);
      }
    }
  };

  private void fetchHomeSections() {
    // Asynchronous; on success the tab list must be built before preparePager, which sizes the
    // adapter from mHomeSectionList. On failure nothing is set up and the pager gets no adapter.
    SectionManager.getInstance().getSectionsForHome(new SectionManager.OnSectionsFetched() {
      @Override
      public void onSectionFetched(ArrayList<Sections.Section> sections) {
        setTabsData(sections);
        preparePager();
      }

      @Override
      public void onSectionFeedFail(int reason) {
      }
    });
  }


  private View findViewWithTag(int position) {
    // Returns null before the binding exists; positions with no page, such as -1 or past the last
    // alive page, also yield null since no view carries that tag.
    if (mBinding != null && mBinding.homePager != null) {
      return mBinding.homePager.findViewWithTag(PREFIX_HOME_TAG + position);
    }
    return null;
  }

  private String getAnalyticsStringForSection(final Sections.Section section) {
    // Recurses up the parent chain so the root comes first; e.g. a section "Delhi" whose parent
    // "City" has no parent gives "" + "/city" + "/delhi" = "/city/delhi". A null section gives "".
    if (section == null) {
      return "";
    } else {
      return getAnalyticsStringForSection(section.getParentSection()) + "/" + section
          .getName().toLowerCase();
    }
  }

  private Sections.Section getSection(String secId) {
    // Case-insensitive search returning the first match; a null or empty id, or no match, gives
    // null. Used to resolve the deep-link section.
    for (int i = 0; i < mHomeSectionList.size(); i++) {
      Sections.Section mSection = mHomeSectionList.get(i);
      if (!TextUtils.isEmpty(secId) && mSection != null && secId.equalsIgnoreCase(mSection.getSectionId())) {
        return mSection;
      }
    }
    return null;
  }

  private int getSectionTabIndex(final String sectionId) {
    // Unlike getSection this matches case-sensitively and returns -1 when the id is absent.
    for (int i = 0; i < mHomeSectionList.size(); i++) {
      if (mHomeSectionList.get(i).getSectionId().equals(sectionId)) {
        return i;
      }
    }
    return -1;
  }

  private void getSpecialTicker() {
    // The ticker belongs only to the top section; any other current sub-section stops the fetch.
    if (!isCurrentSectionForTicker()) {
      return;
    }
    // A ticker that was skipped or removed stays off unless isScheduledAgain finds the stored
    // interval has elapsed, which re-enables it.
    if (!isSpecialEnabled && !isScheduledAgain()) {
      return;
    }
    // Forces a fresh fetch each time; success goes to setSpecialTicker, failure schedules another
    // try after the polling interval.
    FeedParams.GetParamBuilder paramBuilder = new FeedParams.GetParamBuilder(MasterFeedConstants.SPECIALS_TICKER_URL,
        response -> {
          FeedResponse feedResponse = (FeedResponse) response;
          if (feedResponse.hasSucceeded()) {
            setSpecialTicker(feedResponse.getBusinessObj());
          } else {
            nextSpecialScheduledRun();
          }
        })
        .setActivityTaskId(hashCode())
        .setModelClassForJson(SpecialTickerItem.class)
        .isToBeRefreshed(true);
    FeedManager.getInstance().executeRequest(paramBuilder.build());
  }

  private boolean getTickerVisibility() {
    // All four conditions must hold; otherwise any inflated ticker is hidden and false tells
    // setSpecialTicker to stop.
    if (!MasterFeedConstants.isSpecialTickerEnabled ||
        !isSpecialEnabled || !tickerLoaded || !isCurrentSectionForTicker()) {
      setSplTickerVisibility(false);
      return false;
    }

    // The ticker stub is inflated lazily on first use and its fonts set once; mTickerBinding stays
    // null until then, which is why other methods check it.
    if (!mBinding.vsSpecialTicker.isInflated()) {
      mBinding.vsSpecialTicker.getViewStub().inflate();
      mTickerBinding = (LayoutSpecialTickerBinding) mBinding.vsSpecialTicker.getBinding();
      FontUtil.setFonts(mContext, mTickerBinding.tvSpecialHeading, FontUtil.FontFamily.ROBOTO_BOLD);
      FontUtil.setFonts(mContext, mTickerBinding.tvSpecialStory, FontUtil.FontFamily.OPEN_SANS_REGULAR);
    }
    setSplTickerVisibility(true);
    return true;

  }

  private void initHomePagerTabs() {
    // Registered once from initUIFirstTime, before sections are fetched, so the first selection
    // after the adapter is set is seen.
    mBinding.homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Analytics for Home Pager

        TOIApplication.getInstance().setAnalyticText("/home/" + mHomeSectionList.get(position).getName().toLowerCase());
        // lastPosition already equals position here, so the videolist check further down reads the
        // newly selected section.
        lastPosition = position;
        comingBack = true;
        // Publishes the section globally and updates ticker visibility and the front/back state of
        // the pages.
        setHomeSubSection(mHomeSectionList.get(position), false);
        // Position 0 is reported only after an earlier tab change, because the first display of
        // the top page is reported when that page is built.
        if (position == 0) {
          if (isTabChanged) {
            AnalyticsManager.getInstance().updateAnalytics("/home/" + mHomeSectionList.get(position).getName().toLowerCase(), true);
          }
        } else {
          // Catches failures such as a section with no template or name, so a bad section does not
          // break page switching.
          try {
            // HTML sections report a GTM web-view event carrying the section URL instead of a page
            // view.
            if (mHomeSectionList.get(position).getTemplate().equalsIgnoreCase("html")) {
              AnalyticsManager
                  .getInstance()
                  .updateAnalyticGtmEvent("web_view_content_display",
                      mHomeSectionList.get(position).getName().toLowerCase(),
                      mHomeSectionList.get(position).getDefaulturl());
            } else if (!mHomeSectionList.get(lastPosition).getName()
                .equalsIgnoreCase("videolist")) {
              updateAnalytics(mHomeSectionList.get(position));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
        // Reset brief section counter
        Constants.BRIEF_SECTION_COUNTER = 0;
        // From now on, returning to position 0 reports analytics.
        isTabChanged = true;
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  private boolean isCurrentSectionForTicker() {
    // Only the section whose id is "Top-01", compared case-insensitively, hosts the ticker.
    Sections.Section currentHomeSection = TOIApplication.getInstance().getHomeSubSection();
    return currentHomeSection != null &&
        "Top-01".equalsIgnoreCase(currentHomeSection.getSectionId());
  }

  private boolean isFromDeepLink() {
    // True when onCreate read a non-empty "deepLinkSectionId" argument.
    return !TextUtils.isEmpty(mDeepLinkSecId);
  }

  private boolean isScheduledAgain() {
    // Compares time since the last dismissal with the stored interval; e.g. interval 7,200,000 and
    // dismissal three hours ago gives 10,800,000 > 7,200,000, so the ticker is re-enabled. With
    // nothing stored both values are 0 and any positive elapsed time passes.
    long nextScheduledTime = TOISharedPreferenceUtil.getIntPrefrences(mContext,
        "KEY_SPECIAL_NEXT_SCHEDULED_TIME", 0);
    long lastShowedTime = TOISharedPreferenceUtil.getLongPrefrences(mContext,
        "KEY_SPECIAL_LAST_SHOW_TIME", Long.parseLong("0"));
    long currentTime = System.currentTimeMillis();
    if ((currentTime - lastShowedTime) > nextScheduledTime) {
      isSpecialEnabled = true;
      return true;
    }
    return false;
  }

  private boolean isSupportedTickerItem(SpecialTickerItem item) {
    // A null item is rejected.
    if (item == null) {
      return false;
    }
    String type = item.getTemplate();
    String channelId = item.getChannelId();
    // Only live TV items ("livetv" or "ls") with a channel id are checked against channel
    // availability; every other item, including one missing a template or channel id, is accepted.
    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(channelId)) {
      switch (type) {
        case "livetv":
        case "ls":
          return ChannelVisibilityManager.getInstance().videoAvailableForChannel(channelId);
      }
    }
    return true;
  }

  private void nextSpecialScheduledRun() {
    // The handler exists only after initUIFirstTime; before that no poll is scheduled.
    if (mHandler == null) {
      return;
    }
    // One-shot delayed poll; if the fragment is paused when it fires, the chain stops until
    // onResume calls getSpecialTicker again. Pending polls are cleared in onDestroy.
    mHandler.postDelayed(() -> {
      if (isResumed) {
        getSpecialTicker();
      }
    }, defaultPollingTime);
  }

  private void preparePager() {
    // Title provider and adapter are set before the tabs are attached, so the tabs are created
    // with the final page count and titles.
    isDataLoaded = true;
    setTitleChangeListener();
    setOnPageChangeListener();
    // Posted to the tab layout's message queue so the pager position and tab attachment run after
    // the current work finishes.
    mBinding.tabs.post(() -> {
      if (mHomeSectionList != null && sectionPosition < mHomeSectionList.size()) {
        // A deep-link section found in the list overrides the initial index; otherwise
        // sectionPosition keeps its value.
        Sections.Section section = getSection(mDeepLinkSecId);
        if (section != null) {
          sectionPosition = mHomeSectionList.indexOf(section);
        }
        mBinding.homePager.setCurrentItem(sectionPosition);
      }
      mBinding.tabs.setupWithViewPager(mBinding.homePager);
    });
  }

  private void removeSpecialTicker() {
    // Disables the ticker, hides it and removes its click handler if it was inflated, and stores
    // now as the last show time, so isScheduledAgain keeps it off for the stored interval.
    isSpecialEnabled = false;
    if (mTickerBinding != null) {
      mTickerBinding.rootSplTicker.setVisibility(View.GONE);
      mTickerBinding.rootSplTicker.setOnClickListener(null);
    }
    TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "KEY_SPECIAL_LAST_SHOW_TIME", System.currentTimeMillis());
  }

  /**
   * @return saved city section
   */
  final Sections.Section replaceSavedCitySection() {
    // Replaces the first entry that is the "City-01" section or a child of it with the saved city,
    // which adopts that entry as parent if it has none. Returns the saved city even when nothing
    // was replaced, or null when none is saved.
    Sections.Section saveCitySection = CityGeoUtil.getSaveCitySection(mContext);
    if (saveCitySection != null) {
      int cityPosition = -1;
      for (int i = 0; i < mHomeSectionList.size(); i++) {
        if (!mHomeSectionList.get(i).getSectionId()
            .equalsIgnoreCase("City-01") &&
            !(mHomeSectionList.get(i).getParentSection() != null &&
                "City-01"
                    .equalsIgnoreCase(mHomeSectionList.get(i).getParentSection().getSectionId()))) {
          continue;
        }
        cityPosition = i;
        if (saveCitySection.getParentSection() == null) {
          saveCitySection.setParentSection(mHomeSectionList.get(i));
        }
        break;
      }
      if (cityPosition != -1) {
        // Removing and inserting at the same index keeps tab order and list size unchanged.
        mHomeSectionList.remove(cityPosition);
        mHomeSectionList.add(cityPosition, saveCitySection);
        //updating city id value
        CityGeoUtil.updateCity(mContext, saveCitySection);
      }
      return saveCitySection;
    }
    return saveCitySection;
  }

  /**
   * Selecting the TabLayout tab moves the linked pager; an unknown id, or a tab not created yet,
   * does nothing.
   */
  final void scrollToSectionTab(final String sectionId) {
    int index = getSectionTabIndex(sectionId);
    if (index == -1) {
      return;
    }
    TabLayout.Tab tab = mBinding.tabs.getTabAt(index);
    if (tab != null) {
      tab.select();
    }
  }

  private void setHomeSubSection(Sections.Section section, boolean onResume) {
    // Must come first: isCurrentSectionForTicker and getSpecialTicker read the section back from
    // the application.
    TOIApplication.getInstance().setHomeSubSection(section);
    setSplTickerVisibility(isCurrentSectionForTicker());
    getSpecialTicker();

    // Works from the pager's current item, not the section's list index; with an offscreen limit
    // of 1 only the pages at ±1 are alive.
    int currentIndex = mBinding.homePager.getCurrentItem();
    View curView = findViewWithTag(currentIndex);
    View leftView = findViewWithTag(currentIndex - 1);
    View rightView = findViewWithTag(currentIndex + 1);

    // Neighbours are told they are not in front before the current page is told it is.
    if (leftView != null && leftView instanceof OnPagerFrontView) {
      OnPagerFrontView view = (OnPagerFrontView) leftView;
      view.onFront(false);
    }
    if (rightView != null && rightView instanceof OnPagerFrontView) {
      OnPagerFrontView view = (OnPagerFrontView) rightView;
      view.onFront(false);
    }
    if (curView instanceof OnPagerFrontView) {
      OnPagerFrontView pagerFrontView = (OnPagerFrontView) curView;

      pagerFrontView.onFront(true);


    }
  }

  private void setOnPageChangeListener() {
    // Sets the page count and a factory that builds each page when the pager needs it. Branches
    // are tested in order: tabbed sections, then the ids "Top-01", "Briefs-01" and city sections,
    // then templates, and anything unmatched becomes an HTML page.
    mBinding.tabs.setVisibility(View.VISIBLE);
    addOnPagerViewDestroyListener();
    mBinding.homePager.setAdapterParams(mHomeSectionList.size(), (position, viewGroup) -> {
      BaseView view;
      Sections.Section section = mHomeSectionList.get(position);
      String sectionId = section.getSectionId();
      String template = section.getTemplate();
      DeviceUtil.hideKeyboard(mBinding.getRoot());
      // Tabbed sections cache for 30 minutes when they are "Trending-01" and 3 minutes otherwise.
      if (section.isTabbed()) {
        MultiTabbedListWrapperView dropDownTabsView = new MultiTabbedListWrapperView(mContext, section, NewsItems.class);
        dropDownTabsView.setPrefetchListener();
        dropDownTabsView.setIsToLogUserTimings(true);
        dropDownTabsView.setCahceCallPref();
        if (section.getSectionId().equalsIgnoreCase("Trending-01")) {
          dropDownTabsView.setCacheTimeMins(30);
        } else
          dropDownTabsView.setCacheTimeMins(3);
        dropDownTabsView.initView();
        view = dropDownTabsView;
      } else if ("Top-01".equalsIgnoreCase(sectionId)) {
        MultiListWrapperView multiListWrapperView;

        // The personalised top-news view is used only when the feature is on, the user has not
        // opted out and ad tracking is not limited; otherwise the plain top-news wrapper is used.
        if (FeatureManager.Feature.PERSONALIZATION.isEnabled() &&
            !PersonalisationUtil.isOptedOut() && !(UserAdvertisingId.getInstance().isLimitAdTrackingEnabled())) {
          multiListWrapperView = new TopNewsCTN(mContext, section, NewsItems.class,
              new IRefreshListener() {
                @Override
                public void onRefresh(BusinessObject obj) {
                  TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "FIRST_SAVERS_ICON_LAUNCH", true);
                  getActivity().invalidateOptionsMenu();
                  // Resets the adapter count after a refresh of the personalised list.
                  mBinding.homePager.setAdapterCount(mHomeSectionList.size());

                }
              });
        } else {
          multiListWrapperView = new TopNewsMultiListWrapperView(mContext,
              section, NewsItems.class, new IRefreshListener() {
            @Override
            public void onRefresh(BusinessObject obj) {
              TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, "FIRST_SAVERS_ICON_LAUNCH", true);
              getActivity().invalidateOptionsMenu();

            }
          });
        }
        multiListWrapperView.setPrefetchListener();
        // This integer tag is replaced at the end of the factory by the prefixed string tag that
        // findViewWithTag searches for.
        multiListWrapperView.setTag(position);
        multiListWrapperView.setIsToLogUserTimings(true);
        multiListWrapperView.initView();
        view = multiListWrapperView;
        // By default send analytics for top news
        if (mBinding.homePager.getCurrentItem() == sectionPosition) {
          multiListWrapperView.onFront(true);
          setHomeSubSection(mHomeSectionList.get(0), false);
          // Send analytic as well if in default selected category else analytics will come on tab change
          TOIApplication.getInstance().setAnalyticText("/home/" + mHomeSectionList.get(sectionPosition).getName().toLowerCase());
          // With a deep link, analytics are sent here only if the deep-linked id is this section;
          // without one they are always sent.
          if (isFromDeepLink()) {
            // Dont send analytics if is from Deep link && not on intended category(which should be default)
            if (isFromDeepLink() && mDeepLinkSecId != null && mDeepLinkSecId.equalsIgnoreCase(sectionId)) {
              updateAnalytics(section);
            }
          } else {
            updateAnalytics(section);
          }

          // Resets paging state so a later selection of position 0 does not report the same view
          // twice.
          lastPosition = 0;
          isTabChanged = false;
          comingBack = true;
        }

      } else if ("Briefs-01".equalsIgnoreCase(sectionId)) {
          // The deep-linked news item in the arguments is handed over once and then cleared, so a
          // rebuilt briefs page does not open it again.
          BriefPagerView briefPagerView = new BriefPagerView(mContext, section);
        if(getArguments() != null) {
          briefPagerView.setToDeepLinkItem((NewsItems.NewsItem) getArguments().getSerializable("NewsItem"));
          getArguments().putSerializable("NewsItem", null);
        }
        briefPagerView.setPrefetchListener();
        briefPagerView.initView();
        view = briefPagerView;
      } else if ((section != null
          && section.getParentSection() != null
          && section.getParentSection().getSectionId() != null
          && section.getParentSection().getSectionId().equalsIgnoreCase("City-01"))
          || "City-01".equalsIgnoreCase(sectionId)) {
        CitySelectionWrapperView citySelectionView = new CitySelectionWrapperView(mContext, section, new IRefreshListener() {
          @Override
          public void onRefresh(BusinessObject obj) {

          }

          @Override
          public void onCityRefresh(ArrayList<Sections.Section> sections, Sections.Section saveCity) {
            // On a city change the list entry is replaced with the saved city; analytics are sent
            // only after a tab change and only from the generic "City-01" page.
            Sections.Section currentSection = replaceSavedCitySection();
            if (isTabChanged) {
              if ("City-01".equalsIgnoreCase(sectionId)) {
                updateAnalytics(currentSection);
              }
            }
            // If the saved city is not this page's section, the adapter count is reset so pages
            // are rebuilt, and 100 ms later the pager scrolls to the new city's tab.
            if (!currentSection.getSectionId().equalsIgnoreCase(sectionId)) {
              mBinding.homePager.setAdapterCount(mHomeSectionList.size());
              new Handler().postDelayed(() -> scrollToSectionTab(currentSection.getSectionId()), 100);
            }

          }
        });
        citySelectionView.setPrefetchListener();
        citySelectionView.setIsToLogUserTimings(true);
        citySelectionView.setCahceCallPref();
        citySelectionView.setCacheTimeMins(3);
        citySelectionView.initView();
        view = citySelectionView;
      } else
      if (template.equalsIgnoreCase("mixed") || template.equalsIgnoreCase("prmixed")) {
        MultiListWrapperView multiListView = new MultiListWrapperView(mContext, section, NewsItems.class);
        multiListView.setPrefetchListener();
        multiListView.setIsToLogUserTimings(true);
        multiListView.setCahceCallPref();
        if (section.getSectionId().equalsIgnoreCase("Trending-01")) {
          multiListView.setCacheTimeMins(30);
        } else
          multiListView.setCacheTimeMins(3);
        multiListView.initView();
        view = multiListView;
      } else if (section.getTemplate().equalsIgnoreCase("videolist")) {
        // Video, tiled and channel listings each use a 10-minute cache.
        VideoListView videoListView = new VideoListView(mContext, section);
        videoListView.setCacheTimeMins(10);
        videoListView.setIsToLogUserTimings(true);
        videoListView.initView();
        view = videoListView;
      }else if (section.getTemplate().equalsIgnoreCase("tiledmixed")
          || section.getTemplate().equalsIgnoreCase("tiledhlmixed")) {
        TiledListView tiledListView = new TiledListView(mContext, section);
        tiledListView.setCacheTimeMins(10);
        tiledListView.setIsToLogUserTimings(true);
        tiledListView.initView();
        view = tiledListView;
      } else if (section.getTemplate().equalsIgnoreCase("channels")) {
        LiveTVListingView liveTVListingView = new LiveTVListingView(mContext, section, NewsItems.class);
        liveTVListingView.setIsToLogUserTimings(true);
        liveTVListingView.setCacheTimeMins(10);
        liveTVListingView.initView();
        view = liveTVListingView;
      } else if (section.getTemplate().equalsIgnoreCase("photohome")) {
        // Photo home shows content full-screen when offline and uses the saved-photos wording.
        MultiListWrapperView multiListView = new MultiListWrapperView(
            mContext, section, NewsItems.class);
        multiListView.setCacheTimeMins(10);
        multiListView.setReadSavedStoriesText(mContext.getString(R.string.view_saved_photos));
        multiListView.setShowFullScreenOffline(true);
        multiListView.initView();
        view = multiListView;
      } else {
        // Fallback for any other template: the section's default URL is loaded in a web view, with
        // a cookie-aware view for "htmlviewcookie".
        if (section.getTemplate().equalsIgnoreCase("htmlviewcookie")) {
          view = new HTMLCookieItemView(mContext);
          ((HTMLCookieItemView) view).setUrlAndHeading(section.getDefaulturl(), mSection.getName());
        }
        else {
          view = new HTMLItemView(mContext);
          ((HTMLItemView) view).setUrlAndHeading(section.getDefaulturl(), mSection.getName());
        }

      }
      // Gives every page the "home_fragment" + position tag used for front/back and destroy
      // notifications.
      view.setTag(PREFIX_HOME_TAG + position);
      return view;
    });
  }

  private void setSpecialTicker(BusinessObject businessObject) {
    // Non-ticker objects and unsupported items are dropped without scheduling another poll.
    if (businessObject == null || !(businessObject instanceof SpecialTickerItem)) {
      return;
    }
    SpecialTickerItem item = (SpecialTickerItem) businessObject;
    if (!isSupportedTickerItem(item)) {
      return;
    }
    // The interval arrives in whole seconds and is stored in milliseconds; e.g. "3600" stores
    // 3,600,000, and an empty value stores 7,200 * 1000. Integer.parseInt throws on a non-numeric
    // value.
    int nextShowTime = TextUtils.isEmpty(item.getNextShowTime()) ? defaultNst / 1000 : Integer.parseInt(item.getNextShowTime());
    TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext,
        "KEY_SPECIAL_NEXT_SCHEDULED_TIME", nextShowTime * 1000);
    // Status is compared case-sensitively to "true"; any other status removes the ticker.
    if (isResumed && !TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("true")) {
      if (!TextUtils.isEmpty(item.getHeadLine()) || !TextUtils.isEmpty(item.getStory())) {
        tickerLoaded = true;
        // If the ticker cannot be shown here this returns before the next poll is scheduled, so
        // polling resumes only from setHomeSubSection or onResume.
        if (!getTickerVisibility()) {
          return;
        }
        // An empty headline hides the heading line and only the story is shown.
        if (!TextUtils.isEmpty(item.getHeadLine())) {
          mTickerBinding.tvSpecialHeading.setVisibility(View.VISIBLE);
          mTickerBinding.tvSpecialHeading.setText(item.getHeadLine());
        } else {
          mTickerBinding.tvSpecialHeading.setVisibility(View.GONE);
        }
        mTickerBinding.tvSpecialStory.setText(item.getStory());
        // Tapping dispatches on the item's template; the first matching branch runs and an
        // unmatched template only sends the tap event.
        mTickerBinding.rootSplTicker.setOnClickListener(view -> {
          AnalyticsManager.getInstance().updateAnalyticGtmEvent("specials_ticker_tap", "Click", item.getHeadLine());

          if (!TextUtils.isEmpty(item.getTemplate())) {
            if (item.getTemplate().equalsIgnoreCase("livetv")
                && !TextUtils.isEmpty(item.getChannelId())) {
              HandleTemplates templates = new HandleTemplates(mContext,
                  item.getChannelId(), false, "SpecialTicker");
              templates.handleType();
            } else if (item.getTemplate().equalsIgnoreCase("htmlview")
                && !TextUtils.isEmpty(((item.getWeburl())))) {
              new WebPageLoader.Builder(getActivity(), item.getWeburl())
                  .title(item.getHeadLine())
                  .build().loadWithChromeTab();
            } else if (item.getTemplate().equalsIgnoreCase("browser")
                && !TextUtils.isEmpty(((item.getWeburl())))) {
              Intent intent = null;
              try {
                // Opening an external browser is wrapped because no activity may handle the URL.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWeburl()));
                startActivity(intent);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (item.getTemplate().equalsIgnoreCase("store")) {
              // Opens the app's store listing through the market scheme.
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mum.reader")));
            } else if (item.getTemplate().equalsIgnoreCase("news")) {
              // A minimal news item is passed to the detail screen through ShowPageExtraManager;
              // the intent carries only the holder key.
              ListItem detailItem = new NewsItems.NewsItem();
              detailItem.setDomain(item.getDomain());
              detailItem.setId(item.getId());
              detailItem.setTemplate("news");
              Intent showPageIntent = new Intent(mContext, ShowPageActivity.class);
              showPageIntent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(
                  new ExtraHolder().putExtra("NewsItem", detailItem)));
              showPageIntent.putExtra("ActionBarName", "Special ticker");
              showPageIntent.putExtra("sourse", "Special ticker");
              mContext.startActivity(showPageIntent);
            } else if (item.getWeburl() != null && item.getTemplate().equalsIgnoreCase("html")) {
              // HTML items without a domain fall back to the default domain.
              String domain = item.getDomain() != null ? item.getDomain() : MasterFeedManager.getDefaultDomainName();
              HandleTemplates currencyHandleTemplate = new HandleTemplates(mContext, item.getId(), domain, item.getTemplate(),
                  item.getWeburl(), item.getHeadLine(), null);
              currencyHandleTemplate.handleType();
            }
          }
        });
        // Skipping logs the event and removes the ticker, which starts the wait before it may show
        // again.
        mTickerBinding.ivSpecialCross.setOnClickListener(v -> {
          AnalyticsManager.getInstance().updateAnalyticGtmEvent("specials_ticker_skip",
              "Skip", item.getHeadLine());
          removeSpecialTicker();
        });
      }
      // Duration is in seconds; e.g. "30" sets the polling interval to 30,000 ms for this and
      // later polls.
      if (!TextUtils.isEmpty(item.getDuration())) {
        defaultPollingTime = Integer.parseInt(item.getDuration()) * 1000;
      }
      nextSpecialScheduledRun();
    } else {
      // Removal also stores the current time, so an inactive status holds the ticker off for the
      // stored interval.
      removeSpecialTicker();
    }
  }

  /**
   * Sets the visibility of Special Ticker if created
   *
   * @param splTickerVisible = true if to set it visible may it loaded (by conditions) or it should
   *                         be in hide state
   */
  private void setSplTickerVisibility(boolean splTickerVisible) {
    // Does nothing until the ticker stub has been inflated.
    if (mTickerBinding != null && mTickerBinding.rootSplTicker != null) {
      mTickerBinding.rootSplTicker.setVisibility(splTickerVisible ? View.VISIBLE : View.GONE);

    }
  }

  private void setTabsData(ArrayList<Sections.Section> sections) {
    // With remote config "Manage_Home" on and saved "HOME_TABS" present, the saved tabs are merged
    // with the fetched sections; without saved tabs, or with the flag off, the home city defaults
    // to "City-01" and the list is rebuilt by updateExistingUserCity.
    if (FirebaseRemoteConfig.getInstance().getBoolean("Manage_Home") == true) {
      ArrayList tabsList = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(getActivity(), "HOME_TABS");
      if (tabsList == null) {
        TOISharedPreferenceUtil.writeToPrefrences(mContext, "HOME_CITY", "City-01");
        updateExistingUserCity(sections);
      } else {
        mHomeSectionList = TOISharedPreferenceUtil.saveHomeTabs(getActivity(), tabsList, sections);
      }
    } else {
      mHomeSectionList.addAll(sections);
      TOISharedPreferenceUtil.writeToPrefrences(mContext, "HOME_CITY", "City-01");
      updateExistingUserCity(sections);
    }


    // Only a notification section at index 0 is removed; one elsewhere in the list stays.
    if (mHomeSectionList != null && mHomeSectionList.size() > 0 && mHomeSectionList.get(0).getSectionId().equals(
        "Notification-01")) {
      mHomeSectionList.remove(0);
    }

  }


  private void setTitleChangeListener() {
    // Tab titles are the section names in upper case, looked up by position.
    mBinding.homePager.setTitleChangeListner((position) -> mHomeSectionList.get(position).getName().toUpperCase());
  }


  /**
   * Post analytics for current sub section
   *
   * @param section - Section to find analytics for hierarchy section
   */
  final void updateAnalytics(final Sections.Section section) {
    // Briefs-01 is never reported from here; a null section reports just "/home".
    if (section != null && "Briefs-01".equalsIgnoreCase(section.getSectionId())) {
      return;
    }
    String analyticsString;
    // A "NAVIGATE" action from a notification adds "/live notification" once, e.g.
    // "/home/city/delhi/live notification", then action is cleared so later reports are plain.
    if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("NAVIGATE")) {
      analyticsString = "/home" + getAnalyticsStringForSection(section) + "/live notification";
      action = "";
    } else {
      analyticsString = "/home" + getAnalyticsStringForSection(section);
    }
    if (!TextUtils.isEmpty(analyticsString)) {
      AnalyticsManager.getInstance().updateAnalytics(analyticsString.toLowerCase(), true);
      DMPUtils.pushDmpBrowsingEventListing(analyticsString.toLowerCase());
    }
  }

  private void updateExistingUserCity(ArrayList<Sections.Section> sections) {
    // First saves tabs from the fetched sections; if a city is saved, it is applied and the saved
    // "HOME_TABS" are merged again with the sections so the city choice is reflected.
    mHomeSectionList = TOISharedPreferenceUtil.saveHomeTabs(getActivity(), sections, false);
    Sections.Section savedCitySection = CityGeoUtil.getSaveCitySection(mContext);
    if (savedCitySection != null) {
      CityGeoUtil.updateCity(mContext, savedCitySection);
      ArrayList prefrences = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(getActivity(), "HOME_TABS");
      mHomeSectionList = TOISharedPreferenceUtil.saveHomeTabs(getActivity(), prefrences, sections);
    }
  }

  @Override
  protected void initUIFirstTime() {
    // A reused binding keeps its pager, listener, handler and adapter, so setup runs only for a
    // freshly inflated view.
    if (isFragmentReUsed) {
      return;
    }
    isDataLoaded = false;
    mBinding.homePager.setOffscreenPageLimit(OFF_SCREEN_PAGE_LIMIT);
    mHandler = new Handler();
    isSpecialEnabled = false;
    initHomePagerTabs();
    fetchHomeSections();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Deep-link arguments default to "" so isFromDeepLink is false when they are absent.
    Bundle bundle = getArguments();
    if (bundle != null) {
      mDeepLinkSecId = bundle.getString("deepLinkSectionId", "");
      action = bundle.getString("deepLinkNotification", "");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The binding survives view recreation; its root is detached from any old parent before being
    // returned, since an Android view cannot have two parents.
    if (mBinding == null) {
      mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_frag_home, container, false);
      isFragmentReUsed = false;
    } else {
      isFragmentReUsed = true;
      View v = mBinding.getRoot();
      if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
        ((ViewGroup) v.getParent()).removeView(v);
      }
    }
    return mBinding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels pending ticker polls so none run after destruction.
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops scheduled ticker polls from fetching and stops listening for scroll requests.
    isResumed = false;
    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(scrollToSectionReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Interstitials are restricted while home is visible and released again in onStop.
    InterstitialManager.INSTANCE.setRestricted(true);
    Sections.Section section = SectionManager.getHomeSection();
    TOIApplication.getInstance().setCurrentSection(section);
    TOIApplication.getInstance().setCurrentL1Section(section);
    LocalBroadcastManager.getInstance(mContext).registerReceiver(scrollToSectionReceiver,
        new IntentFilter(ACTION_SCROLL_TO_TAB));
    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ACTION_HOME_RESUMED));
    // On return to home, the last selected page is republished and its view reported; a stale
    // lastPosition or missing name is caught rather than crashing.
    if (comingBack) {
      try {
        setHomeSubSection(mHomeSectionList.get(lastPosition), true);
        if (!mHomeSectionList.get(lastPosition).getName().equalsIgnoreCase("videolist")) {
          AnalyticsManager.getInstance().updateAnalytics("/home" + getAnalyticsStringForSection(mHomeSectionList.get(lastPosition)), false);

        }
        TOIApplication.getInstance().setAnalyticText("/home" + getAnalyticsStringForSection(mHomeSectionList.get(lastPosition)));
        DMPUtils
            .pushDmpBrowsingEventListing("/home" + getAnalyticsStringForSection(mHomeSectionList.get(lastPosition)));
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    isResumed = true;
    // Restarts the ticker poll chain, which a pause may have stopped.
    if (MasterFeedConstants.isSpecialTickerEnabled) {
      getSpecialTicker();
    }
  }

  @Override
  public void onStart() {
    // App indexing starts before the super call here and is closed in onStop.
    AppIndexingManager.getInstance(mContext.getApplicationContext())
        .setAppIndexing(mContext, "Toi.Home", "http://newsreader.example", "Daily Newsreader");
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    InterstitialManager.INSTANCE.setRestricted(false);
    AppIndexingManager.getInstance(mContext.getApplicationContext()).closeAppIndexing(mContext, "Toi.Home");
  }

  @Override
  public void setActionBar() {
    super.setActionBar();
    mActionBar.setTitle(mContext.getResources().getString(com.sybelix.R.string.app_name));
  }
}
