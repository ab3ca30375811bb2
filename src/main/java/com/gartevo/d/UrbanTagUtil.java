/*
 * Static helpers that forward tag reads, tag additions and the notification-switch check to
 * AirshipHelper.
 */
package com.gartevo.d;

import com.gartevo.airship.AirshipHelper;

import java.util.Set;

/**
 * Tag helpers used by the app's upgrade and theme code.
 */
public class UrbanTagUtil {

    public static Set<String> getTags() {
        return AirshipHelper.getTags();
    }

    public static void addTag(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static boolean isNotificationEnabled() {
        return AirshipHelper.isUserNotificationsEnabled();
    }

    public static void addThemeTag(String themeTag) {
        // Theme tags are added like any other tag; nothing marks them as themes or removes older
        // ones.
        AirshipHelper.addTags(themeTag);
    }
}
