/*
 * Adds or removes a single tag by forwarding it to AirshipHelper.addTags or
 * AirshipHelper.removeTagArray.
 */
package com.gartevo.helper;

import com.gartevo.airship.AirshipHelper;

/**
 * Adds or removes one device tag.
 */
public class UrbanHelper {

    public static void addTag(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static void removeTag(String tag) {
        AirshipHelper.removeTagArray(tag);
    }
}
