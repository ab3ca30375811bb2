/*
 * Records a user tag in one of two ways: as a plain device tag, or as the only tag given to the
 * "user" group.
 */
package com.gartevo.tags;

import com.gartevo.airship.AirshipHelper;

import java.util.Collections;

/**
 * Tags that describe the user: addUserTag puts the tag on the device, updateUserTag makes it the
 * value of the "user" tag group.
 */
public class UserTagUtil {

    public static void addUserTag(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static void updateUserTag(String tag) {
        // Passes a one-element set, so the group is given just this tag.
        AirshipHelper.setTagGroup("user", Collections.singleton(tag));
    }
}
