// Stand-in for Urban Airship (urbanairship-core, not served by the registry): hands pushes from the app's own
// messaging service to the SDK (decompiled name). a(provider, message).c(context) processes a push: the
// notification factory makes the notification, it is posted (when push and user notifications are on and the
// factory made one), and the app's receivers get the "received" broadcast. b(context) updates the channel.
package com.urbanairship.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.t.f_2;

public final class l_2 {
    private final Class<?> provider;
    private final PushMessage message;

    private l_2(Class<?> provider, PushMessage message) {
        this.provider = provider;
        this.message = message;
    }

    public static l_2 a(Class<?> provider, PushMessage message) {
        return new l_2(provider, message);
    }

    public static void b(Context context) {
        if (!UAirship.isFlying()) {
            Logger.c("Channel update requested before takeOff.");
            return;
        }
        UAirship.shared().getPushManager().updateRegistration();
    }

    public void c(Context context) {
        if (!UAirship.isFlying()) {
            Logger.c("Push received before takeOff, dropped: " + message);
            return;
        }
        PushManager pushManager = UAirship.shared().getPushManager();
        int notificationId = -1;
        if (pushManager.isPushEnabled() && pushManager.Q()) {
            f_2 factory = pushManager.getNotificationFactory();
            int id = factory.getNextId(message);
            Notification notification = factory.createNotification(message, id);
            if (notification != null) {
                if (notification.contentIntent == null) {
                    notification.contentIntent = receiverIntent(context, AirshipReceiver.ACTION_NOTIFICATION_OPENED, id, null);
                }
                if (notification.deleteIntent == null) {
                    notification.deleteIntent = receiverIntent(context, AirshipReceiver.ACTION_NOTIFICATION_DISMISSED, id, null);
                }
                NotificationManagerCompat.from(context).notify(id, notification);
                notificationId = id;
            }
        }
        Intent received = new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(AirshipReceiver.EXTRA_PUSH_MESSAGE_BUNDLE, message.t())
                .putExtra(AirshipReceiver.EXTRA_NOTIFICATION_ID, notificationId);
        context.sendBroadcast(received);
    }

    private PendingIntent receiverIntent(Context context, String action, int notificationId, String buttonId) {
        return receiverIntent(context, message, action, notificationId, buttonId);
    }

    /** A broadcast to the app's receivers about a message's notification (and button, if any). */
    public static PendingIntent receiverIntent(Context context, PushMessage message, String action, int notificationId,
                                               String buttonId) {
        Intent intent = new Intent(action)
                .setPackage(context.getPackageName())
                .putExtra(AirshipReceiver.EXTRA_PUSH_MESSAGE_BUNDLE, message.t())
                .putExtra(AirshipReceiver.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(AirshipReceiver.EXTRA_NOTIFICATION_BUTTON_ID, buttonId);
        int requestCode = (action + notificationId + buttonId).hashCode();
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
