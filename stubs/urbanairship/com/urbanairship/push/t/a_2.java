// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the notification extender
// (decompiled name) that gives a notification its push's category and visibility.
package com.urbanairship.push.t;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

public class a_2 implements NotificationCompat.Extender {
    private final PushMessage message;

    public a_2(Context context, PushMessage message, int notificationId) {
        this.message = message;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        if (message.i() != null) {
            builder.setCategory(message.i());
        }
        builder.setVisibility(message.A());
        return builder;
    }
}
