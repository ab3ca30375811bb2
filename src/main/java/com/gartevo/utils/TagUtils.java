/*
 * Static helpers that hand tags to AirshipHelper: addTag and removeTag wrap one tag as a vararg
 * array, and updateTags passes both arrays straight through.
 */
package com.gartevo.utils;

import com.gartevo.airship.AirshipHelper;

/**
 * Tag helpers: add / remove one tag, or add some and remove others in one write.
 */
public class TagUtils {

    public static void addTag(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static void removeTag(String tag) {
        AirshipHelper.removeTagArray(tag);
    }

    public static void updateTags(String[] addTags, String... removeTags) {
        AirshipHelper.updateTagArrays(addTags, removeTags);
    }
}
