/*
 * Varargs front end for reading the device tags and for adding or removing any number of them
 * through AirshipHelper.
 */
package com.gartevo.tags;

import com.gartevo.airship.AirshipHelper;

import java.util.Set;

/**
 * Reads, adds and removes device tags.
 */
public class TagManager {

    public static Set<String> getTags() {
        return AirshipHelper.getTags();
    }

    public static void addTags(String... tags) {
        AirshipHelper.addTags(tags);
    }

    public static void removeTags(String... tags) {
        // Removals go through removeTagArray, the array form, since the tags arrive as a vararg
        // array.
        AirshipHelper.removeTagArray(tags);
    }
}
