/*
 * Reports a do-not-disturb state, meaning the system allows notifications but the app's push
 * setting is off. The static method and the Companion give the same answer.
 */
package com.sybezo.reader.analytics;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.gartevo.util.PushUtil;

public final class AnalyticsUtil {

    public static final Companion Companion = new Companion();

    public static final boolean isNotificationDnd(Context context) {
        return Companion.isNotificationDnd(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isNotificationDnd(Context context) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled() && !PushUtil.isPushEnabled();
        }
    }
}
