/*
 * Returns the negation of AirshipHelper.isUserNotificationsEnabled on every call, with no caching.
 */
package com.gartevo.utils;

import com.gartevo.airship.AirshipHelper;

/**
 * Whether the user has turned the app's notifications off.
 */
public class NotificationSettingsUtil {

    public static boolean isNotificationDisabled() {
        return !AirshipHelper.isUserNotificationsEnabled();
    }
}
