/*
 * Static wrappers for quiet time and the device tag set. The interval, the on/off flag, and tag
 * reads and writes all go to AirshipHelper.
 */
package com.gartevo.helper;

import com.gartevo.airship.AirshipHelper;

import java.util.Date;
import java.util.Set;

/**
 * Quiet time and device tags for the settings screens.
 */
public class UrbanAirshipHelper {

    public static void setQuietTime(Date startTime, Date endTime) {
        AirshipHelper.setQuietTime(startTime, endTime);
    }

    /** Kept as the channel attribute "quiet_time_enabled"; PushNotificationHelper reads it. */
    public static void setQuietTimeEnabled(boolean enabled) {
        // The flag is stored as "true" or "false", and the reader treats anything other than
        // exactly "true" as off.
        AirshipHelper.setAttribute("quiet_time_enabled", String.valueOf(enabled));
    }

    public static Set<String> getTags() {
        return AirshipHelper.getTags();
    }

    public static void setTags(Set<String> tags) {
        AirshipHelper.setTags(tags);
    }
}
