/*
 * Turns the sticky notification feature on or off and schedules its background work with
 * WorkManager. Enabling saves the feed URL to preferences, schedules a network-bound periodic data
 * worker, and fetches the feed immediately. A successful asynchronous fetch fills Cache and
 * schedules the periodic refresh worker. showOtherNotificationNewsItem takes the next cached item
 * and posts it through StickyNotificationController. Both periods come from Firebase Remote Config
 * in minutes. The last applied value is stored in preferences and decides whether existing work is
 * replaced or kept. Disabling cancels both workers, broadcasts the stop action, removes the
 * notification and stops the refresh service.
 */
package com.sybezo.reader.app.features.notification.sticky.controller;

import static com.sybezo.reader.app.features.notification.sticky.StickyNotificationConstant.ACTION_STOP_STICKY_NOTIFICATIONS;
import static com.sybezo.reader.app.features.notification.sticky.StickyNotificationConstant.DEFAULT_STICKY_NOTIFICATION_ID;
import static com.sybezo.reader.app.features.notification.sticky.StickyNotificationConstant.KEY_STICKY_NOTIFICATION_ENABLED;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.network.HttpManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.notification.sticky.data.Cache;
import com.sybezo.reader.app.features.notification.sticky.service.StickyNewsNotificationService;
import com.sybezo.reader.app.features.notification.sticky.service.StickyRefereshService;
import com.sybezo.reader.app.features.notification.sticky.workers.PeriodicRefreshStickyNotificationWorker;
import com.sybezo.reader.app.features.notification.sticky.workers.PeriodicStickyNotificationDataWorker;
import com.sybezo.reader.model.NewsItems;

import java.util.concurrent.TimeUnit;

public class StickyNotificationUtil {

    /**
     * Log tag, also used by StickyNotificationController.
     */
    public static final String STICKY_NOTIFICATION_TAG = "sticky_notification_tag";


    /**
     * These strings serve both as tags and as unique work names, so cancelAllWorkByTag reaches the
     * work enqueued by name below.
     */
    public static final String STICKY_NOTIFICATION_DATA_WORKER_TAG = "sticky_notification_data_worker_tag";
    public static final String STICKY_NOTIFICATION_REFRESH_WORKER_TAG = "sticky_notification_refresh_worker_tag";

    public static void disableStickyNotifications(Context context) {
        Log.d(STICKY_NOTIFICATION_TAG, "Disabling Sticky Notifications");

        // Cancels both periodic jobs first, so neither worker runs again after the notification is
        // removed below.
        WorkManager.getInstance().cancelAllWorkByTag(STICKY_NOTIFICATION_DATA_WORKER_TAG);
        WorkManager.getInstance().cancelAllWorkByTag(STICKY_NOTIFICATION_REFRESH_WORKER_TAG);

        Intent intent = new Intent(ACTION_STOP_STICKY_NOTIFICATIONS);
        context.sendBroadcast(intent);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(DEFAULT_STICKY_NOTIFICATION_ID);
        context.stopService(new Intent(context, StickyRefereshService.class));

        // Clears the reset_work_manager flag that resetWorkManger sets to true.
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(),"reset_work_manager", false);
    }

    public static void enableStickyNotifications(Context context) {
        Log.d(STICKY_NOTIFICATION_TAG, "Enabling Sticky Notifications");
        // the workers run without the master feed, so its headline feed url is kept as a preference
        if (TOIApplication.getInstance().getUrls() != null) {
            TOISharedPreferenceUtil.writeToPrefrences(context, "STICKY_NOTIFICATION_URL", TOIApplication.getInstance().getUrls().getUrlStickyNotifications());
        }
        // Schedules the data worker, then fetches now. The refresh worker is only scheduled from
        // the fetch callback, once items are cached.
        scheduleNewsItemsRefresh();
        refreshNewsItems(context, true);
    }

    public static long getDataRefreshPeriodInMinutes() {
        // FirebaseRemoteConfig.getLong returns 0 when the key has no value.
        long refreshPeriod = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationFeedRefreshTime");
        Log.d(STICKY_NOTIFICATION_TAG, "StickyNotificationFeedRefreshTime : " + refreshPeriod);
        return refreshPeriod;
    }

    public static long getNotificationRefreshPeriodInMinutes() {
        long refreshPeriod = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationRefreshTime");
        Log.d(STICKY_NOTIFICATION_TAG, "StickyNotificationRefreshTime : " + refreshPeriod);
        return refreshPeriod;
    }

    public static long getNotificationRefreshPeriodInSeconds() {
        long refreshPeriod = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationRefreshTime");
        Log.d(STICKY_NOTIFICATION_TAG, "StickyNotificationRefreshTime : " + refreshPeriod);
        // Uses the same remote key as the minutes getter, converted to seconds. For example, 15
        // minutes gives 900.
        return refreshPeriod * 60;
    }

    public static void initialize(Context context) {
        // Both the feature flag and the preference must be true. The preference defaults to true,
        // so a user who never toggled it gets sticky notifications whenever the feature is on.
        if (FeatureManager.Feature.STICKY_NOTIFICATIONS.isEnabled() &&
                isEnabledInPrefs(context)) {
            enableStickyNotifications(context);
        } else {
            disableStickyNotifications(context);
        }

    }

    public static boolean isEnabledInPrefs(Context context) {
        return TOISharedPreferenceUtil.getBoolPrefrences(context, KEY_STICKY_NOTIFICATION_ENABLED, true);
    }

    public static boolean isStickyNotificationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches running services by class name against StickyNewsNotificationService and returns
        // true on the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (StickyNewsNotificationService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void refreshNewsItems(final Context context, boolean async) {
        String url = TOISharedPreferenceUtil.getStringPrefrences(context, "STICKY_NOTIFICATION_URL");
        // Does nothing when no feed URL was ever saved, for example when enable ran while
        // getUrls() was null.
        if (TextUtils.isEmpty(url)) return;
        FeedParams.GetReqFeedParam request =
                new FeedParams.GetParamBuilder(url,
                        response -> {
                            FeedResponse feedResponse = (FeedResponse) response;
                            Log.d(STICKY_NOTIFICATION_TAG, "Response : " + feedResponse.getBusinessObj());
                            NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                            // Only a non-null parsed NewsItems fills the cache and schedules the
                            // refresh worker. An empty or failed response changes nothing.
                            if (newsItems != null) {
                                Cache.getInstance().putAll(newsItems.getArrlistItem());
                                startShowingStickyNotification(context);
                            }
                        }).isToBeRefreshed(true).setModelClassForJson(NewsItems.class).build();


        // The async path goes through FeedManager and the callback above. The sync path blocks on
        // HttpManager, reads the result straight from the FeedResponse, and only fills the cache
        // without scheduling the refresh worker. Blocking network calls must run off the Android
        // main thread.
        if (async) {
            FeedManager.getInstance().executeRequest(request);
        } else {
            FeedResponse feedResponse = new FeedResponse();
            HttpManager.getInstance(context).executeGetRequest(request, feedResponse);
            NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
            if (newsItems != null) {
                Cache.getInstance().putAll(newsItems.getArrlistItem());
            }
        }
    }

    /**
     * Replaces the refresh worker's schedule with the given period in minutes. WorkManager clamps
     * periodic intervals below 15 minutes up to 15.
     */
    public static void resetWorkManger(long NotificationPeriod) {
        Log.d(STICKY_NOTIFICATION_TAG, "refreshing notification Reset  : " + NotificationPeriod);

        WorkManager workManager = WorkManager.getInstance();

        PeriodicWorkRequest notificationRefreshWorkerRequest = new PeriodicWorkRequest.Builder(PeriodicRefreshStickyNotificationWorker.class, NotificationPeriod, TimeUnit.MINUTES)
                .addTag(STICKY_NOTIFICATION_REFRESH_WORKER_TAG)
                .build();

        // Set to true here and cleared again in disableStickyNotifications.
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(),"reset_work_manager",true);

        workManager.enqueueUniquePeriodicWork(STICKY_NOTIFICATION_REFRESH_WORKER_TAG,
                ExistingPeriodicWorkPolicy.REPLACE, notificationRefreshWorkerRequest);

    }

    public static void scheduleNewsItemsRefresh() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        WorkManager workManager = WorkManager.getInstance();

        // The data worker runs only while a network connection is available.
        PeriodicWorkRequest newsItemsRefreshWorkerRequest = new PeriodicWorkRequest.Builder(PeriodicStickyNotificationDataWorker.class, getDataRefreshPeriodInMinutes(), TimeUnit.MINUTES)
                .addTag(STICKY_NOTIFICATION_DATA_WORKER_TAG)
                .setConstraints(constraints)
                .build();

        long refreshTimeinminutes = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationFeedRefreshTime");

        // The schedule is replaced only when the remote period differs from the last stored one.
        // For example, stored 0 and remote 60 give REPLACE. The next call with 60 gives KEEP,
        // which leaves the running schedule's timing untouched.
        if (TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(), "KEY_FCM_FEED_REFRESH_TIME", 0l) != refreshTimeinminutes)
            workManager.enqueueUniquePeriodicWork(STICKY_NOTIFICATION_DATA_WORKER_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE, newsItemsRefreshWorkerRequest);
        else
            workManager.enqueueUniquePeriodicWork(STICKY_NOTIFICATION_DATA_WORKER_TAG,
                    ExistingPeriodicWorkPolicy.KEEP, newsItemsRefreshWorkerRequest);

        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_FCM_FEED_REFRESH_TIME", refreshTimeinminutes);

    }

    public static void showOtherNotificationNewsItem() {
        // Cache hands the next item to the listener. A null item posts nothing. The fixed default
        // id makes each new item replace the previous sticky notification.
        Cache.getInstance().next((Cache.NextItemListener<NewsItems.NewsItem>) newsItem -> {
            Log.d(STICKY_NOTIFICATION_TAG, "creating notification  : " + newsItem);
            if (newsItem != null) {
                StickyNotificationController notificationController =
                        new StickyNotificationController(TOIApplication.getAppContext(),
                                newsItem, DEFAULT_STICKY_NOTIFICATION_ID);
                notificationController.showNotification();
            }
        });
    }

    private static void startShowingStickyNotification(Context context) {

        startShowingStickyNotificationWithWorkManager();
    }

    public static void startShowingStickyNotificationWithWorkManager() {

        WorkManager workManager = WorkManager.getInstance();

        // The period is built in seconds, for example 30 minutes becomes 1800 seconds with
        // TimeUnit.SECONDS. The same 15-minute minimum still applies.
        PeriodicWorkRequest notificationRefreshWorkerRequest = new PeriodicWorkRequest.Builder(PeriodicRefreshStickyNotificationWorker.class, getNotificationRefreshPeriodInSeconds(), TimeUnit.SECONDS)
                .addTag(STICKY_NOTIFICATION_REFRESH_WORKER_TAG)
                .build();


        // Despite its name, this holds the raw minute value from remote config, and it is compared
        // and stored in that unit.
        long notificationRefreshTimeInSeconds = FirebaseRemoteConfig.getInstance().getLong("StickyNotificationRefreshTime");

        // There are three cases. A changed remote period records the version code and replaces the
        // work. An unchanged period replaces the work only when Utils reports a version code
        // change. Otherwise the existing schedule is kept.
        if (TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(), "KEY_FCM_REFRESH_TIME", 0l) != notificationRefreshTimeInSeconds) {

            Utils.setVersionCodeInPrefs();
            workManager.enqueueUniquePeriodicWork(STICKY_NOTIFICATION_REFRESH_WORKER_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE, notificationRefreshWorkerRequest);

        } else if (Utils.isVersionCodeChange()) {

            workManager.enqueueUniquePeriodicWork(STICKY_NOTIFICATION_REFRESH_WORKER_TAG,
                    ExistingPeriodicWorkPolicy.REPLACE, notificationRefreshWorkerRequest);
        } else {

            workManager.enqueueUniquePeriodicWork(STICKY_NOTIFICATION_REFRESH_WORKER_TAG,
                    ExistingPeriodicWorkPolicy.KEEP, notificationRefreshWorkerRequest);

        }
        // Stores the applied minute value so the next call can compare against it.
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_FCM_REFRESH_TIME", notificationRefreshTimeInSeconds);
    }

}
