/*
 * A WorkManager job that hands the news-item refresh to StickyNotificationUtil with false as the
 * flag and reports success.
 */
package com.sybezo.reader.app.features.notification.sticky.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;

public class PeriodicStickyNotificationDataWorker extends Worker {
    public PeriodicStickyNotificationDataWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("sticky_notification_tag", "In doing work");
        // This runs on WorkManager's background thread, and any outcome of the refresh still
        // returns success.
        StickyNotificationUtil.refreshNewsItems(getApplicationContext(),false);
        return ListenableWorker.Result.success();
    }

}
