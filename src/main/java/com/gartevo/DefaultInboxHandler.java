/*
 * Notification factory subclass whose only change is the channel id. "customChannel" is the same
 * string PushNotificationHelper.getNotificationChannelId returns.
 */
package com.gartevo;

import android.content.Context;

import com.urbanairship.push.t.f_2;

/**
 * Notification factory used when the config names none: the plain notification, posted on the
 * "customChannel" channel that AirshipHelper.onAirshipReady creates.
 */
public class DefaultInboxHandler extends f_2 {

    public DefaultInboxHandler(Context context) {
        super(context);
    }

    @Override
    public String getNotificationChannel() {
        return "customChannel";
    }
}
