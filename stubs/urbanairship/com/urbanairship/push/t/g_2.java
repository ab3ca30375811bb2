// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the basic notification extender
// (decompiled name): title (the push's, else the app's name), alert text as content and big text, auto-cancel,
// and the accent colour a(color), large icon b(resource) and small icon c(resource) it is given.
package com.urbanairship.push.t;

import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

public class g_2 implements NotificationCompat.Extender {
    private final Context context;
    private final PushMessage message;
    private int accentColor;
    private int largeIcon;
    private int smallIcon;

    public g_2(Context context, PushMessage message) {
        this.context = context;
        this.message = message;
        this.smallIcon = context.getApplicationInfo().icon;
    }

    public g_2 a(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    public g_2 b(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public g_2 c(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        String title = message.z();
        if (title == null || title.isEmpty()) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        builder.setContentTitle(title)
                .setContentText(message.g())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.g()))
                .setAutoCancel(true)
                .setColor(accentColor)
                .setSmallIcon(smallIcon);
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        return builder;
    }
}
