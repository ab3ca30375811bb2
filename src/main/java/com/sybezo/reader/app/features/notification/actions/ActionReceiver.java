/*
 * Handles taps on live-notification actions by switching on the broadcast's action string. Three
 * actions log an analytics event, relaunch SplashScreenActivity in a cleared new task with the
 * message and related extras, then broadcast ACTION_CLOSE_SYSTEM_DIALOGS. One action cancels the
 * notification and broadcasts a stop request, and one restarts LiveNotificationService in the
 * foreground. The notification id comes from the extras, or from the stored "match_id" preference
 * when it is negative.
 */
package com.sybezo.reader.app.features.notification.actions;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.notification.live.LiveNotificationService;

public class ActionReceiver extends BroadcastReceiver {
    private static final String STOP_NOTIFICATION = "STOP_NOTIFICATION";

    private static final String FULL_RESULT = "FULL_RESULT";
    /**
     * NAVIGATE is also the action given to the activity intent for both FULL_RESULT and NAVIGATE
     * taps.
     */
    private static final String NAVIGATE = "NAVIGATE";
    private static final String CANCEL_NOTIFICATION = "CANCEL_NOTIFICATION";
    private static final String RESTART_SERVICE = "restart_service";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotificationManager;
        // -1 stays only when the intent has no extras; Bundle.getInt returns 0 for a missing key,
        // and 0 is not negative, so the preference fallback below does not run in that case.
        int notificationId = -1;
        String deepLinkUrl = null;

        // Built once and sent after each activity launch, so the notification shade closes over
        // the launched screen.
        Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        if (intent.getExtras() != null) {
            notificationId = intent.getExtras().getInt("NOTIFICATION_ID");
            deepLinkUrl = intent.getExtras().getString("url");
        }

        Log.d("ActionReceiver", "onReceive: " + notificationId);
        if (notificationId < 0) {
            // The same id is later passed to the service as "match_id" on restart.
            notificationId = TOISharedPreferenceUtil.getIntPrefrences(context, "match_id", -1);
        }
        if (intent.getAction() != null) {
            String action = intent.getAction();
            // An action outside the five constants matches no case and does nothing, as does a
            // null action.
            switch (action) {
                case STOP_NOTIFICATION:
                    ToiFireBaseUtils.sendFireBaseEvent("Live_Notification_Optout_clicked", prepareBundleNotification(intent.getExtras().getString("message")));
                    Intent stopIntent = new Intent(context, SplashScreenActivity.class);
                    stopIntent.setAction(STOP_NOTIFICATION);
                    // The id sent on is the resolved one, so it may be the stored match id rather
                    // than the tapped notification's.
                    if (intent.getExtras() != null) {
                        stopIntent.putExtra("is_from", intent.getExtras().getString("is_from"));
                    }
                    stopIntent.putExtra("NOTIFICATION_ID", notificationId);
                    stopIntent.putExtra("message",  intent.getExtras().getString("message"));
                    // NEW_TASK is needed to start an activity from a receiver's context;
                    // CLEAR_TASK replaces any task the app already has open.
                    stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(stopIntent);
                    context.sendBroadcast(it);
                    break;
                case FULL_RESULT:
                    ToiFireBaseUtils.sendFireBaseEvent("Live_Notification_full_result_clicked", prepareBundleNotification(intent.getExtras().getString("message")));
                    Intent fullResultIntent = new Intent(context, SplashScreenActivity.class);
                    fullResultIntent.setAction(NAVIGATE);
                    // The "wu" extra is forwarded under the key "Deeplink url"; the plain NAVIGATE
                    // case below sends no link.
                    fullResultIntent.putExtra("Deeplink url", intent.getExtras().getString("wu"));
                    fullResultIntent.putExtra("message", intent.getExtras().getString("message"));
                    fullResultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(fullResultIntent);
                    context.sendBroadcast(it);
                    break;
                case NAVIGATE:
                    ToiFireBaseUtils.sendFireBaseEvent("Live_Notification_clicked", prepareBundleNotification(intent.getExtras().getString("message")));
                    Intent navigateIntent = new Intent(context, SplashScreenActivity.class);
                    navigateIntent.setAction(NAVIGATE);
                    navigateIntent.putExtra("message", intent.getExtras().getString("message"));
                    navigateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(navigateIntent);
                    context.sendBroadcast(it);
                    break;
                case CANCEL_NOTIFICATION:
                    mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (mNotificationManager != null) {
                        // Uses the resolved id, so with no usable extra it cancels the
                        // notification stored as "match_id".
                        mNotificationManager.cancel(notificationId);
                    }
                    // Implicit broadcast to whatever listens for this action string, carrying
                    // CANCEL_NOTIFICATION set to true.
                    Intent stopLiveIntent = new Intent();
                    stopLiveIntent.setAction("com.sybezo.reader.app.stoplivenotification");
                    stopLiveIntent.putExtra(CANCEL_NOTIFICATION, true);
                    context.sendBroadcast(stopLiveIntent);
                    break;
                case RESTART_SERVICE:
                    // startForegroundService exists only from API 26, so on older versions this
                    // action does nothing. The "url" extra is null when the intent had no extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, LiveNotificationService.class).putExtra("match_id", notificationId).putExtra("url", deepLinkUrl));
                    }
                    break;


            }
        }
    }

    /**
     * Builds the analytics payload: the notification text plus the current time formatted by
     * DateUtil.getAnalyticsDate.
     */
    private Bundle prepareBundleNotification(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("notification_text", message);
        bundle.putString("time_stamp", DateUtil.getAnalyticsDate(System.currentTimeMillis()));
        return bundle;
    }
}
