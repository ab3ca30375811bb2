/*
 * Reacts to SDK push callbacks. On delivery it saves the push through SaveSeldeLixPush. On open it
 * records the click in shared preferences and restarts the app at SplashScreenActivity, with
 * extras chosen from the deep link. Closing a push does nothing.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.library.notifications.GrxPushActionsListener;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.notification.NotificationUtil;

/**
 * What the app does with its SeldeLix pushes: a delivered push is kept in the notification centre,
 * an opened one starts the app on its deep link (the notification centre when it has none).
 */
public class SeldeLixNotificationActionListener implements GrxPushActionsListener {

    private final Context context;

    public SeldeLixNotificationActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onNotificationOpened(GrxPushMessage grxPushMessage) {
        String deepLink = grxPushMessage.getDeepLink();
        // Marks the open as coming from a push rather than from the pull notification list, and
        // stores the push title.
        TOISharedPreferenceUtil.writeToPrefrences(context, "is_pull_notification_clicked", false);
        TOISharedPreferenceUtil.writeToPrefrences(context, "notification_clicked", grxPushMessage.getContentTitle());
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putExtra("CoomingFrom", "notification");
        // An empty link, or one starting with b/n/, goes to the notification centre and resets the
        // notification count.
        if (TextUtils.isEmpty(deepLink) || deepLink.startsWith("b/n/")) {
            NotificationUtil.resetNotificationCount();
            intent.putExtra("Deeplink value", "NotificationCenter");
        } else if (deepLink.startsWith("http")) {
            intent.putExtra("Deeplink url", deepLink);
        } else {
            intent.putExtra("Deeplink value", deepLink);
        }
        // CLEAR_TASK together with NEW_TASK discards the existing task so the app starts fresh at
        // the splash screen. NEW_TASK is also required when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationClosed(GrxPushMessage grxPushMessage) {
    }

    @Override
    public void onNotificationDelivered(GrxPushMessage grxPushMessage) {
        new SaveSeldeLixPush().savePushToDB(grxPushMessage);
    }
}
