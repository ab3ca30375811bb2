/*
 * Forwards one tag to AirshipHelper.addTags or removeTagArray, with no checks made here.
 */
package com.gartevo.utils;

import com.gartevo.airship.AirshipHelper;

/**
 * Adds or removes one device tag.
 */
public class UATagUtil {

    public static void addTag(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static void removeTag(String tag) {
        AirshipHelper.removeTagArray(tag);
    }
}
