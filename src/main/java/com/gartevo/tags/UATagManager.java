/*
 * Static forwards to AirshipHelper for checking, adding and removing one tag, and for whether user
 * notifications are off.
 */
package com.gartevo.tags;

import com.gartevo.airship.AirshipHelper;

/**
 * Device tag checks and edits used at app start.
 */
public class UATagManager {

    public static boolean isTagAdded(String tag) {
        return AirshipHelper.hasTag(tag);
    }

    public static void addTag(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static void removeTag(String tag) {
        AirshipHelper.removeTagArray(tag);
    }

    public static boolean isPushDisabled() {
        // Negates AirshipHelper.isUserNotificationsEnabled; PushUtil instead reads the push
        // manager's own isPushEnabled flag.
        return !AirshipHelper.isUserNotificationsEnabled();
    }
}
