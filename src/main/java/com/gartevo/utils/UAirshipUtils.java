/*
 * Reads the tag set and removes one tag, both by forwarding to AirshipHelper.
 */
package com.gartevo.utils;

import com.gartevo.airship.AirshipHelper;

import java.util.Set;

/**
 * Reads the device tags and removes one.
 */
public class UAirshipUtils {

    public static Set<String> getTags() {
        return AirshipHelper.getTags();
    }

    public static void removeTag(String tag) {
        AirshipHelper.removeTagArray(tag);
    }
}
