/*
 * Shows a news section as a list hosted inside the common_news_list layout. When the fragment
 * first builds its UI it checks whether the section is the city section with a saved city. If so,
 * it fetches the section feed, swaps mSection for the matching city sub-section and only then
 * builds the list. Otherwise it builds the list straight away. The list is a MultiListWrapperView
 * made once in setOnPageCreation and added to llListContainer. The fragment then passes resume,
 * pause and destroy events on to it.
 */
package com.sybezo.reader.app.features.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.fragments.BaseSearchFragment;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

public class MixedNewsFragment extends BaseSearchFragment {

    private ProgressBar mProgress;
    protected View view;
    private View mView;
    protected RelativeLayout rl_parent_section;
    protected MultiListWrapperView multiListWrapperViewV2;
    protected RelativeLayout llListContainer;
    protected boolean isToRequestNewData = true;

    /**
     * Returns true only when a city feed load was started, so initUIFirstTime knows the UI will be
     * built from the load callback. A saved city is used for both City-01 and CitizenReporter-01,
     * but only City-01 with a non-empty saved city id triggers the load. For example, City-01 with
     * no saved city gives templateId null and returns false.
     */
    private boolean checkForLocationSection() {
        Sections.Section savedCitySection = CityGeoUtil.getSaveCitySection(mContext);
        Sections.Section city = ("City-01".equalsIgnoreCase(mSection.getSectionId())
                || "CitizenReporter-01".equalsIgnoreCase(mSection.getSectionId())) ?
                savedCitySection : null;
        String templateId = city != null ? city.getSectionId() : null;
        if (!TextUtils.isEmpty(templateId) && "City-01".equalsIgnoreCase(mSection.getSectionId())) {
            loadSectionData(mSection.getDefaulturl(), templateId);
            return true;
        }
        return false;
    }

    /**
     * Asks FeedManager for the NewsItems feed at url, then picks as mSection the first section
     * item whose id contains tId. If the request fails or nothing matches, mSection is left as it
     * was. In every case the callback goes on to build the UI, send analytics and set the action
     * bar title.
     */
    protected void loadSectionData(String url, final String tId) {
        // Null-checked because mProgress is assigned only inside initUITask.
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        FeedParams.GetParamBuilder paramBuilder =
                new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        if (mProgress != null) {
                            mProgress.setVisibility(View.GONE);
                        }
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                            // The size is read again on each pass, and a null item list simply
                            // skips the loop.
                            for (int i = 0; newsItems.getSectionItems() != null &&
                                    i < newsItems.getSectionItems().size(); i++) {
                                if (!TextUtils.isEmpty(newsItems.getSectionItems().get(i).getSectionId()) &&
                                        newsItems.getSectionItems().get(i).getSectionId().contains(tId)) {
                                    mSection = newsItems.getSectionItems().get(i);
                                    break;
                                }
                            }

                        }
                        initUITask();
                        updateAnalyticsOnStart();
                        analyticsOnResume();
                        setActionBar();
                    }
                });
        // Tags the request with this fragment's hash code, reads it into NewsItems, asks for no
        // forced refresh and caches the result for 10 minutes.
        paramBuilder.setActivityTaskId(this.hashCode())
                .setModelClassForJson(NewsItems.class)
                .isToBeRefreshed(false).setCachingTimeInMins(10L);
        FeedManager.getInstance().executeRequest(paramBuilder.build());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            mView = inflater.inflate(R.layout.common_news_list, container, false);
        }
        return mView;
    }

    @Override
    protected void initUIFirstTime() {
        // When checkForLocationSection has started a feed load, initUITask runs later from that
        // load's callback instead of here.
        if (!checkForLocationSection()) {
            initUITask();
        }
    }

    /**
     * Looks up the layout's views, then creates the list only when the section has a default URL.
     * It can run more than once, and setOnPageCreation ignores repeat calls.
     */
    private void initUITask() {
        rl_parent_section = (RelativeLayout) mView.findViewById(R.id.rl_parent_section);
        mProgress = (ProgressBar) mView.findViewById(R.id.progressBar);
        llListContainer = (RelativeLayout) mView.findViewById(R.id.ll_parent_homelist);
        if (mSection != null && !TextUtils.isEmpty(mSection.getDefaulturl())) {
            setOnPageCreation();
        }
    }

    /**
     * Builds the screen name from analyticsText. For example, "/city" becomes "/home/city" when
     * the current section is a child of home, and "listing/city" otherwise. The same text is
     * pushed as a DMP listing event. Nothing is sent when analyticsText is empty.
     */
    protected void analyticsOnResume() {
        if(!TextUtils.isEmpty(analyticsText)) {
            if (Utils.isChildOfHomeSection(TOIApplication.getInstance().getCurrentSection())) {
                String homeSubViewText = "/home" + analyticsText;
                AnalyticsManager.getInstance().updateAnalytics(homeSubViewText, true);
            } else {
                String listingSubViewText = "listing" + analyticsText;
                AnalyticsManager.getInstance().updateAnalytics(listingSubViewText, true);
            }

            // DMP stats
            DMPUtils.pushDmpBrowsingEventListing(analyticsText);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        analyticsOnResume();
        if (multiListWrapperViewV2 != null) {
            multiListWrapperViewV2.onFront(isResumed);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (multiListWrapperViewV2 != null) {
            multiListWrapperViewV2.onFront(isResumed);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (multiListWrapperViewV2 != null) {
            multiListWrapperViewV2.onPagerViewDestroyed();
        }
    }

    /**
     * Returns early once a wrapper exists, so a second initUITask call never adds a second list.
     * The cache, timing and front-state settings are applied before initView. The wrapper then
     * becomes the only child of llListContainer, filling it in both directions.
     */
    protected void setOnPageCreation() {
        if(multiListWrapperViewV2 != null)
            return;

        multiListWrapperViewV2 = getWrapperView();
        multiListWrapperViewV2.setPrefetchListener();
        if (isToRequestNewData) {
            multiListWrapperViewV2.setCahceCallPref();
        }
        multiListWrapperViewV2.setCacheTimeMins(getCacheTimeForListing());
        multiListWrapperViewV2.setGaUserTimingCategory("List_Screens");
        multiListWrapperViewV2.setIsToLogUserTimings(true);
        multiListWrapperViewV2.setOnFront();
        multiListWrapperViewV2.initView();
        view = multiListWrapperViewV2;
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llListContainer.removeAllViews();
            llListContainer.addView(view, layoutParams);
        }
    }

    /**
     * Listing cache time in minutes, passed to the wrapper; subclasses may override it.
     */
    protected int getCacheTimeForListing() {
        return 10;
    }

    /**
     * Factory hook so subclasses can supply a different wrapper type while reusing the setup in
     * setOnPageCreation.
     */
    protected MultiListWrapperView getWrapperView() {
        return new MultiListWrapperView(mContext, mSection, NewsItems.class);
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        String title = getActionBarTitle();
        if (!TextUtils.isEmpty(title)) {
            mActionBar.setTitle(title);
        }
    }

    /**
     * Prefers the section's display name and falls back to its name. It returns "" when there is
     * no section, which setActionBar skips so the base title stays.
     */
    protected String getActionBarTitle() {
        if (mSection != null) {
                if (!TextUtils.isEmpty(mSection.getSectionDisplayName())) {
                    return mSection.getSectionDisplayName();
                } else {
                    return mSection.getName();
                }
        }
        return "";
    }


}
