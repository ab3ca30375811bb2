/*
 * Turns a share button press on a notification into the system share sheet. dispatch hands the
 * intent to one shared ShareHandler, which accepts only the share action and reads the
 * PushShareData from the "data" extra. It then dismisses the notification by its id and starts a
 * chooser for a plain-text send.
 */
package com.seldelix.library.notifications.actions;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.seldelix.gatewayimpl.R;
import com.seldelix.library.notifications.entities.PushShareData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper for the notification share action
 */

public final class ShareActionHelper {

    /**
     * The single instance; the private constructor prevents any other.
     */
    public static final ShareHandler shareHandler = new ShareHandler();

    public static final void dispatch(Context context, Intent intent) {
        shareHandler.handleIntent(context, intent);
    }

    public static final class ShareHandler {
        private ShareHandler() {}

        private final void cancelNotification(Context context, int notificationId) {
            NotificationManagerCompat.from(context).cancel(notificationId);
        }

        public final void handleIntent(Context context, Intent intent) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            String action = intent.getAction();
            // Checks the hash and then equals; a null or any other action is ignored.
            if (action != null && action.hashCode() == 749188694 && action.equals("com.seldelix.library.NOTIFICATION_ACTION_SHARE")) {
                shareData(context, (PushShareData) intent.getParcelableExtra("data"));
            }
        }

        /**
         * Null share data, as when the extra is missing, does nothing. The shared text joins the
         * two fields, so text "Read this" and url "u" give "Read this with Url u".
         */
        private final void shareData(Context context, PushShareData pushShareData) {
            if (pushShareData != null) {
                // The notification is cancelled before the chooser opens, so it is gone whether or
                // not the user finishes sharing.
                shareHandler.cancelNotification(context, pushShareData.getNotificationId());
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
                // context such as a receiver.
                Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", pushShareData.getShareText() + " with Url " + pushShareData.getShareUrl()), context.getString(R.string.text_share)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intrinsics.checkExpressionValueIsNotNull(chooser, "Intent.createChooser(sha…t.FLAG_ACTIVITY_NEW_TASK)");
                context.startActivity(chooser);
            }
        }
    }
}
