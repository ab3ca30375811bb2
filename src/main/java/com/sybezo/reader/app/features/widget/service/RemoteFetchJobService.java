/*
 * Refreshes home-screen widget data as a scheduled job, through a chain of asynchronous callbacks:
 * master feed, then home sections, then the top section's news feed, then a broadcast to
 * WidgetProvider. onStartJob copies the widget ids and the refresh flag from the job extras into
 * fields that the later callbacks read. Each step starts the next from its callback. A completed
 * chain calls jobFinished, either after the broadcast or on master-feed failure. A stop request
 * sets isJobStopped, which the fetch steps and the error toast check before acting.
 */
package com.sybezo.reader.app.features.widget.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.features.widget.WidgetDataManager;
import com.sybezo.reader.app.features.widget.WidgetProvider;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class RemoteFetchJobService extends JobService {
    public static final int SERVICE_DEADLINE = 10 * 1000;
    /**
     * Widget ids from the job extras, sent back unchanged in the broadcast so the provider
     * receives the same ids.
     */
    private int[] mAppWidgetIds;
    /**
     * Only assigned when a successful response carries NewsItems; on every other path
     * populateWidget hands over its current value, which is null if it was never assigned.
     */
    private ArrayList<BusinessObject> mListItemsWithoutAd;
    private boolean mIsToBeRefresh;
    /**
     * Set only by onStopJob; once true, checkRootFeed, fetchHomeSections, getFeedData for
     * non-empty URLs, and showNetworkError return without acting.
     */
    private boolean isJobStopped;
    /**
     * Kept so onJobCompleted can call jobFinished from an asynchronous callback long after
     * onStartJob has returned.
     */
    private JobParameters mParams;


    @Override
    public boolean onStartJob(JobParameters params) {
        if (params != null) {
            mParams = params;
            // getIntArray returns null when the extra is missing, and that null is then broadcast
            // as is.
            mAppWidgetIds = params.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            mIsToBeRefresh = params.getExtras().getBoolean("isToBeRefresh", false);

            checkRootFeed();
        }
        // Returning true tells the scheduler the work continues asynchronously, so the job stays
        // active until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        isJobStopped = true;
        // False asks the scheduler not to reschedule the job; requests already in flight still
        // call back, and only the later steps check the flag.
        return false;
    }

    private void checkRootFeed() {
        if (isJobStopped)
            return;
        // onRootFeedSuccess does nothing, so only the two master-feed callbacks continue or end
        // the chain.
        new RootFeedManager().getMasterFeedData(getApplicationContext(), false, new RootFeedManager.MasterFeedManagerListener() {
            @Override
            public void onRootFeedSuccess() {

            }

            @Override
            public void onMasterFeedFailure(int failureCode) {
                // On master feed failure the chain ends here: no broadcast is sent and the job is
                // finished right away.
                showNetworkError();
                onJobCompleted();
            }

            @Override
            public void onMasterFeedSuccess(boolean isFromServer) {
                //fetch home section
                fetchHomeSections();
            }
        });
    }

    private void fetchHomeSections() {
        if (isJobStopped)
            return;
        SectionManager.getInstance().getSectionsForHome(new SectionManager.OnSectionsFetched() {
            @Override
            public void onSectionFeedFail(int failureCode) {
                // A section failure does not stop the chain: getFeedData(null) goes straight to
                // populateWidget, so the widget gets the current list.
                showNetworkError();
                getFeedData(null);
            }

            @Override
            public void onSectionFetched(ArrayList<Sections.Section> newsfeed) {
                // Takes the first section whose id equals "Top-01", ignoring case; ids [World,
                // top-01, TOP-01] give the second one's default URL, and no match or a null list
                // leaves url null.
                String url = null;
                if (newsfeed != null)
                    for (int i = 0; i < newsfeed.size(); i++) {
                        if (!TextUtils.isEmpty(newsfeed.get(i).getSectionId()) && newsfeed.get(i).getSectionId().equalsIgnoreCase("Top-01")) {
                            url = newsfeed.get(i).getDefaulturl();
                            break;
                        }

                    }

                getFeedData(url);
            }

        });

    }

    private void getFeedData(String url) {
        // The empty check comes before the stop check, so a missing URL still broadcasts and
        // finishes the job even after a stop.
        if (TextUtils.isEmpty(url)) {
            populateWidget();
            return;
        }

        if (isJobStopped)
            return;

        // The "<top_cityid>" token and its mapped widget value go to MasterFeedManager.getUrl,
        // which forms the request URL.
        String widgetCityId = CityMappingDataManager.getInstance().getWidgetMappingValue("<top_cityid>");
        String widgetUrl = MasterFeedManager.getUrl(url, "<top_cityid>", widgetCityId);
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(widgetUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response feedResponseObj) {
                FeedResponse feedResponse = (FeedResponse) feedResponseObj;
                if (feedResponse.hasSucceeded()) {
                    if (feedResponse.getBusinessObj() != null && feedResponse.getBusinessObj() instanceof NewsItems) {
                        NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                        // Each successful NewsItems response replaces the list: for example, 5
                        // items where 2 lack a headline leave 3.
                        mListItemsWithoutAd = new ArrayList<>();
                        if (newsItems != null && newsItems.getArrlistItem() != null && newsItems.getArrlistItem().size() > 0) {
                            for (int i = 0; i < newsItems.getArrlistItem().size(); i++) {
                                if (isWidgetItem(newsItems.getArrlistItem().get(i)))
                                    mListItemsWithoutAd.add(newsItems.getArrlistItem().get(i));
                            }
                        }
                    }
                } else {
                    showNetworkError();
                }
                // Runs on success and on failure, so each callback from the request ends with a
                // broadcast and the job finishing.
                populateWidget();
            }
        }).setModelClassForJson(NewsItems.class)
                .setActivityTaskId(-1)
                .isToBeRefreshed(mIsToBeRefresh)
                .setCachingTimeInMins(10);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    private boolean isWidgetItem(NewsItems.NewsItem newsItem) {
        // TextUtils.isEmpty treats null as empty, so null and "" are both rejected for template
        // and headline.
        return !TextUtils.isEmpty(newsItem.getTemplate()) && !TextUtils.isEmpty(newsItem.getHeadLine());
    }

    private void populateWidget() {
        Intent intent = new Intent("com.sybezo.reader.widget.DATA_FETCHED");
        intent.setClass(getApplicationContext(), WidgetProvider.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
        // The items are stored before the broadcast, so the list is in place before the provider
        // handles DATA_FETCHED.
        WidgetDataManager.getInstance().addWidgetItems(mListItemsWithoutAd);
        sendBroadcast(intent);
        onJobCompleted();
    }

    private void showNetworkError() {
        // The same text is shown whatever failure code or step caused the call.
        if (isJobStopped)
            return;
        Toast t = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    private void onJobCompleted() {

        // mParams is null only when onStartJob received null; false means the finished job is not
        // rescheduled.
        if (mParams != null)
            jobFinished(mParams, false);
    }
}
