// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the notification factory
// (decompiled name) that turns a push into a notification. The app extends it; this base makes a plain
// notification from the push's title and alert (none for a push without an alert) and gives the settings the
// app's notification code reads.
package com.urbanairship.push.t;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class f_2 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    private final Context context;

    public f_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getSmallIconId() {
        return context.getApplicationInfo().icon;
    }

    public int getLargeIcon() {
        return 0;
    }

    public int getColor() {
        return 0;
    }

    public Uri getSound() {
        return null;
    }

    public String getNotificationChannel() {
        return null;
    }

    public int getNotificationDefaultOptions() {
        return Notification.DEFAULT_ALL;
    }

    public int getNextId(PushMessage message) {
        return NEXT_ID.incrementAndGet();
    }

    public Notification createNotification(PushMessage message, int notificationId) {
        if (message.g() == null || message.g().isEmpty()) {
            return null;
        }
        String channel = getNotificationChannel() != null ? getNotificationChannel() : "com.urbanairship.default";
        return new NotificationCompat.Builder(context, channel)
                .extend(new g_2(context, message).a(getColor()).b(getLargeIcon()).c(getSmallIconId()))
                .build();
    }
}
