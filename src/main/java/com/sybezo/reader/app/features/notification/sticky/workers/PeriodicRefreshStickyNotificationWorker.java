/*
 * A WorkManager job that rotates the sticky notification when the service is not running. It
 * cancels the current notification, then shows the next cached item and reschedules itself with
 * the configured period in minutes. A "reset_work_manager" preference flag makes a single run skip
 * this work and clear the flag.
 */
package com.sybezo.reader.app.features.notification.sticky.workers;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationController;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.notification.sticky.data.Cache;
import com.sybezo.reader.model.NewsItems;

public class PeriodicRefreshStickyNotificationWorker extends Worker {
    private int notificationId = 1857;
    private Context mContext;

    public PeriodicRefreshStickyNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        if (!StickyNotificationUtil.isStickyNotificationServiceRunning(getApplicationContext())) {
            // A set flag turns this run into a no-op that only clears the flag, so the next run
            // behaves normally.
            if (!TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "reset_work_manager", false)) {
                cancelNotification();
                refreshNotification();
            } else {
                TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "reset_work_manager", false);
            }
        }
        // Success is reported in every case, including skipped runs.
        return ListenableWorker.Result.success();
    }

    private void refreshNotification() {
        Cache.getInstance().next(new Cache.NextItemListener<NewsItems.NewsItem>() {
            @Override
            public void onNext(NewsItems.NewsItem item) {
                Log.d("sticky_notification_tag", "refreshing notification  : " + item);
                if (item != null) {
                    // The time is checked again because a cached item may have expired since Cache
                    // filtered it.
                    if (Utils.isNewsTimeNotExpired(item.getUpdateTime())) {
                        new StickyNotificationController(getApplicationContext(), item, notificationId).showNotification();
                    }
                    // The work is rescheduled even when the item was expired and not shown.
                    StickyNotificationUtil.resetWorkManger(StickyNotificationUtil.getNotificationRefreshPeriodInMinutes());
                } else {
                    cancelNotification();
                }
            }
        });

    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }
}
