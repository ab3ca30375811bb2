/*
 * Two read-only lookups through AirshipHelper, the channel id and the current tag set, fetched
 * fresh on each call.
 */
package com.gartevo.utils;

import com.gartevo.airship.AirshipHelper;

import java.util.Set;

/**
 * The channel id and the device tags, as the developer settings show them.
 */
public class UAirshipUtil {

    public static String getChannelId() {
        return AirshipHelper.getChannelId();
    }

    public static Set<String> getTags() {
        return AirshipHelper.getTags();
    }
}
