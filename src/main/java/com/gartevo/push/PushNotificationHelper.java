/*
 * Returns the fixed notification channel id, and decides whether quiet time holds notifications
 * back now by comparing the current minute of the day against the stored interval.
 */
package com.gartevo.push;

import com.gartevo.airship.AirshipHelper;
import com.urbanairship.UAirship;

import java.util.Calendar;
import java.util.Date;

/**
 * The channel the app posts its notifications on, and whether the user's quiet time holds them
 * back right now.
 */
public class PushNotificationHelper {

    public static String getNotificationChannelId() {
        return "customChannel";
    }

    /**
     * True while quiet time is on (UrbanAirshipHelper.setQuietTimeEnabled) and the time of day is
     * inside the stored interval; an interval that ends before it starts runs over midnight.
     */
    public static boolean isNotificationSuppressed() {
        // A missing attribute does not equal "true", so quiet time stays off until it is enabled.
        if (!"true".equals(UAirship.shared().getPushManager().getAttribute("quiet_time_enabled"))) {
            return false;
        }
        Date[] interval = AirshipHelper.getDates();
        // With no stored interval, nothing is held back.
        if (interval == null) {
            return false;
        }
        int start = minuteOfDay(interval[0]);
        int end = minuteOfDay(interval[1]);
        int now = minuteOfDay(new Date());
        // Example: 22:00 to 07:00 is 1320 to 420. At 23:30 (1410), now >= start holds, so
        // notifications are suppressed; at 12:00 (720) neither side holds. The end minute is
        // exclusive, and an interval whose start equals its end never suppresses.
        return start <= end ? (now >= start && now < end) : (now >= start || now < end);
    }

    private static int minuteOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Uses the device's default time zone and drops the seconds.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
