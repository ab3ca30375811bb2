/*
 * Handles a tap on the sticky notification's refresh action, on the IntentService worker thread.
 * It reads the notification id from the intent and asks the shared Cache for its next news item.
 * It then either redraws that notification with the item or removes it when the cache gives
 * nothing. After a redraw, the periodic refresh work is rescheduled with the configured period,
 * but only while the sticky notification service is not running.
 */
package com.sybezo.reader.app.features.notification.sticky.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sybezo.reader.app.features.notification.sticky.StickyNotificationConstant;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationController;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.notification.sticky.data.Cache;
import com.sybezo.reader.model.NewsItems;

/**
 * Started by the refresh button of the sticky notification: shows the next cached headline under
 * the tapped notification's id and restarts the periodic refresh from now.
 */
public class StickyRefereshService extends IntentService {

    public StickyRefereshService() {
        super("StickyRefereshService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent and a missing extra both fall back to the default sticky id, so the tap
        // always targets some notification.
        final int notificationId = intent != null
                ? intent.getIntExtra("NOTIFICATION_ID", StickyNotificationConstant.DEFAULT_STICKY_NOTIFICATION_ID)
                : StickyNotificationConstant.DEFAULT_STICKY_NOTIFICATION_ID;
        Log.d("sticky_notification_tag", "refresh tapped: " + notificationId);
        Cache.getInstance().next(new Cache.NextItemListener<NewsItems.NewsItem>() {
            @Override
            public void onNext(NewsItems.NewsItem item) {
                // A null item means the cache has nothing to show, so the else branch cancels the
                // notification under the same id rather than leaving an old headline up.
                if (item != null) {
                    new StickyNotificationController(getApplicationContext(), item, notificationId).showNotification();
                    // While the sticky notification service runs, the work schedule is left as it
                    // is.
                    if (!StickyNotificationUtil.isStickyNotificationServiceRunning(getApplicationContext())) {
                        StickyNotificationUtil.resetWorkManger(StickyNotificationUtil.getNotificationRefreshPeriodInMinutes());
                    }
                } else {
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
                }
            }
        });
    }
}
