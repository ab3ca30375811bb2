/*
 * Returns true when AirshipHelper reports user notifications off, as the negation of
 * isUserNotificationsEnabled.
 */
package com.gartevo.push;

import com.gartevo.airship.AirshipHelper;

/**
 * Whether the user has turned the app's notifications off.
 */
public class PushSettings {

    public static boolean isNotificationDisabled() {
        return !AirshipHelper.isUserNotificationsEnabled();
    }
}
