/*
 * Refreshes widget data from a started service, through a chain of asynchronous callbacks: master
 * feed, then home sections, then the top section's news feed, then a broadcast to WidgetProvider.
 * onStartCommand copies the widget ids and the refresh flag from the intent into fields that the
 * later callbacks read. There is no stop flag, so a started chain runs until one of its callbacks
 * ends it. That end is stopSelf, reached after the broadcast or on master-feed failure.
 */
package com.sybezo.reader.app.features.widget.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.IBinder;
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

public class RemoteFetchService extends Service {

    private int[] mAppWidgetIds;
    /**
     * Assigned only on a successful NewsItems response; otherwise populateWidget passes whatever
     * it holds, which is null if it was never set.
     */
    private ArrayList<BusinessObject> mListItemsWithoutAd;
    private boolean mIsToBeRefresh;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts nothing and leaves the service running, since no path reaches
        // stopSelf.
        if (intent != null) {
            mAppWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            mIsToBeRefresh = intent.getBooleanExtra("isToBeRefresh", false);

            checkRootFeed();
        }
        // Keeps Service's default start mode. That mode is START_STICKY for current target SDKs,
        // under which a restart can deliver the null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    private void checkRootFeed() {
        // The root-feed success callback is empty, so only the master-feed callbacks move the
        // chain on.
        new RootFeedManager().getMasterFeedData(getApplicationContext(), false, new RootFeedManager.MasterFeedManagerListener() {
            @Override
            public void onRootFeedSuccess() {

            }

            @Override
            public void onMasterFeedFailure(int failureCode) {
                // Failure here does not broadcast; it only stops the service.
                showNetworkError();
                stopSelf();
            }

            @Override
            public void onMasterFeedSuccess(boolean isFromServer) {
                //fetch home section
                fetchHomeSections();
            }
        });
    }

    private void fetchHomeSections() {
        SectionManager.getInstance().getSectionsForHome(new SectionManager.OnSectionsFetched() {
            @Override
            public void onSectionFeedFail(int failureCode) {
                // A section failure still refreshes the widget: getFeedData(null) skips the
                // network and broadcasts the current list.
                showNetworkError();
                getFeedData(null);
            }

            @Override
            public void onSectionFetched(ArrayList<Sections.Section> newsfeed) {
                // Takes the first section whose id equals "Top-01", ignoring case; for ids [Home,
                // TOP-01] the second one's default URL is used, and no match leaves url null.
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
        // An empty or null URL skips the request and goes straight to the broadcast.
        if (TextUtils.isEmpty(url)) {
            populateWidget();
            return;
        }

        // The "<top_cityid>" token and its mapped widget value are passed to
        // MasterFeedManager.getUrl to build the request URL.
        String widgetCityId = CityMappingDataManager.getInstance().getWidgetMappingValue("<top_cityid>");
        String widgetUrl = MasterFeedManager.getUrl(url, "<top_cityid>", widgetCityId);
        FeedParams.FeedParamBuilder builder = new FeedParams.GetParamBuilder(widgetUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response feedResponseObj) {
                FeedResponse feedResponse = (FeedResponse) feedResponseObj;
                if (feedResponse.hasSucceeded()) {
                    if (feedResponse.getBusinessObj() != null && feedResponse.getBusinessObj() instanceof NewsItems) {
                        NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                        // A fresh list is built on each successful response; for example, 4 items
                        // where 1 has no template leave 3.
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
                // Called on both outcomes, so every request callback ends in a broadcast and
                // stopSelf.
                populateWidget();
            }
        }).setModelClassForJson(NewsItems.class)
                .setActivityTaskId(-1)
                .isToBeRefreshed(mIsToBeRefresh)
                .setCachingTimeInMins(10);

        FeedManager.getInstance().executeRequest(builder.build());
    }

    private boolean isWidgetItem(NewsItems.NewsItem newsItem) {
        // Both template and headline must be non-empty; null counts as empty.
        return !TextUtils.isEmpty(newsItem.getTemplate()) && !TextUtils.isEmpty(newsItem.getHeadLine());
    }

    private void populateWidget() {
        Intent intent = new Intent("com.sybezo.reader.widget.DATA_FETCHED");
        intent.setClass(getApplicationContext(), WidgetProvider.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
        // Storing before sending means the provider can read the new items as soon as it gets
        // DATA_FETCHED.
        WidgetDataManager.getInstance().addWidgetItems(mListItemsWithoutAd);
        sendBroadcast(intent);
        // Each path that broadcasts stops the service right after.
        stopSelf();
    }

    private void showNetworkError() {
        // The text does not depend on the failure code or on the step that failed.
        Toast t = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
