/*
 * Runs a started service that shows one cached news item at a time as an ongoing notification and
 * swaps it on every tick of a shared timer. Each tick cancels the shown notification and asks
 * Cache for the next item. The service stops, and removes its notification, when it receives the
 * "ACTION_STOP_STICKY_NOTIFICATIONS" broadcast. It also supplies the notification's icon, colour
 * and the other appearance values to NotificationController.
 */
package com.sybezo.reader.app.features.notification.sticky.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.features.notification.NotificationController;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationController;
import com.sybezo.reader.app.features.notification.sticky.controller.StickyNotificationUtil;
import com.sybezo.reader.app.features.notification.sticky.data.Cache;
import com.sybezo.reader.iconlib.GetIcon;
import com.sybezo.reader.model.NewsItems;

public class StickyNewsNotificationService extends Service implements TimerListener, NotificationController.OnNotiHandle {
    private final String TAG = "sticky_notification_tag";
    /**
     * The periodic refresh worker uses the same id, so a notification shown by either one is
     * replaced or cancelled by the other.
     */
    private int notificationId = 1857;
    private long mRefreshIntervalMillis;
    private BroadcastReceiver stopNotificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopNotifications();
        }
    };

    private void stopNotifications() {
        stopSelf();
        cancelCurrentNotification();
    }

    protected long getRefreshInterval() {
        // The period is multiplied as a long to avoid int overflow: a 900-second period gives
        // 900000 ms.
        return StickyNotificationUtil.getNotificationRefreshPeriodInSeconds() * 1000L;
    }

    private void cancelCurrentNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        mRefreshIntervalMillis = getRefreshInterval();
        registerReceivers();
    }

    private void registerReceivers() {
        registerStopNotificationsReceiver();
    }

    private void registerStopNotificationsReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_STOP_STICKY_NOTIFICATIONS");
        registerReceiver(stopNotificationsReceiver, intentFilter);
    }

    private void unregisterStopNotificationsReceiver() {
        unregisterReceiver(stopNotificationsReceiver);
    }

    public void onDestroy() {
        super.onDestroy();
        Log.d("sticky_notification_tag", "onDestroy: ");
        unregisterReceivers();
        TimerManager.getInstance().unRegister(StickyNewsNotificationService.this);
    }

    private void unregisterReceivers() {
        // onTaskRemoved and onDestroy both unregister the receiver. The second call throws because
        // the receiver is no longer registered, and the empty catch absorbs that.
        try {
            unregisterStopNotificationsReceiver();
        } catch (Exception e) {
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("sticky_notification_tag", "in on start command");
        // The start time passed to the timer is one full interval before now. With a 900000 ms
        // interval, it is the current time minus 900000.
        long startAt = System.currentTimeMillis() - mRefreshIntervalMillis;
        TimerManager.getInstance().schedule(startAt, mRefreshIntervalMillis, StickyNewsNotificationService.this);
        // START_STICKY makes the system recreate a killed service, which runs onStartCommand again
        // and reschedules the timer.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("sticky_notification_tag", "onTaskRemoved: ");
        super.onTaskRemoved(rootIntent);
        unregisterReceivers();
    }

    @Override
    public void onTimeExpired(CustomTimer timer) {
        Log.d("sticky_notification_tag", "onTimeExpired:");
        // Cancelling first means that if the cache has nothing to give, no stale notification
        // stays on screen.
        cancelCurrentNotification();
        refreshNotification();
    }

    @Override
    public void onCancel(CustomTimer timer) {

    }

    @Override
    public Uri getSound() {
        return null;
    }

    @Override
    public int getSmallIconId() {
        return GetIcon.getInstance().getIconId();
    }

    @Override
    public int getLargeIcon() {
        return 0;
    }

    @Override
    public String getNotificationChannel() {
        return null;
    }

    @Override
    public int getNotificationDefaultOptions() {
        return 0;
    }

    @Override
    public int getColor() {
        return ContextCompat.getColor(TOIApplication.getAppContext(), R.color.app_launcher_icon);
    }

    private void refreshNotification() {
        // On the first call with an empty cache, this listener runs later on Cache's restore
        // thread rather than here.
        Cache.getInstance().next(new Cache.NextItemListener<NewsItems.NewsItem>() {
            @Override
            public void onNext(NewsItems.NewsItem item) {
                Log.d("sticky_notification_tag", "creating notification  : " + item);
                if (item != null) {
                    new StickyNotificationController(getApplicationContext(), item, notificationId).showNotification();
                } else {
                    cancelCurrentNotification();
                }
            }
        });

    }
}
