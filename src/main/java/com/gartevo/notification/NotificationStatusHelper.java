/*
 * Reports the inverse of AirshipHelper.isUserNotificationsEnabled.
 */
package com.gartevo.notification;

import com.gartevo.airship.AirshipHelper;

/**
 * The app side of the notification status: true when the app's own notification switch is off
 * (reported as "APP_OFF").
 */
public class NotificationStatusHelper {

    public static boolean isAppInBackground() {
        // Whatever the method name suggests, the result reflects only the notification setting,
        // not whether the app is in the background.
        return !AirshipHelper.isUserNotificationsEnabled();
    }
}
