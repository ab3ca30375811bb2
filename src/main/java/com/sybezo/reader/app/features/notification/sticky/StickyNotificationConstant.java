/*
 * Shared constants for sticky notifications: intent action strings, the fixed notification id that
 * StickyNotificationUtil posts and cancels, and preference keys such as the enabled flag.
 */
package com.sybezo.reader.app.features.notification.sticky;

public interface StickyNotificationConstant {

    boolean UNDER_DEV = false;

    String ACTION_STOP_STICKY_NOTIFICATIONS = "ACTION_STOP_STICKY_NOTIFICATIONS";
    String ACTION_REFRESH_NOTIFICATION = "ACTION_REFRESH_NOTIFICATION";

    int DEFAULT_STICKY_NOTIFICATION_ID = 1857;

    String KEY_STICKY_NOTIFICATION_ENABLED = "KEY_STICKY_NOTIFICATION_ENABLED";
    String KEY_STICKY_NEWS_ITEMS = "KEY_STICKY_NEWS_ITEMS";

}
