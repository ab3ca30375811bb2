/*
 * Answers whether a tag is present by delegating to AirshipHelper.hasTag.
 */
package com.gartevo.helper;

import com.gartevo.airship.AirshipHelper;

/**
 * Whether a device tag is set (letter case ignored).
 */
public class TagHelper {

    public static boolean isTagAdded(String tag) {
        return AirshipHelper.hasTag(tag);
    }
}
