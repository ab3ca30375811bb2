/*
 * Broad set of static tag and push helpers. Most forward to AirshipHelper, while the notification
 * switch and tag-group edits go to the shared Airship push manager. Group edits read the current
 * group, change a copy, and write the whole set back through AirshipHelper.setTagGroup.
 */
package com.gartevo.utils;

import com.gartevo.airship.AirshipHelper;

import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Device tag helpers used by the app's UAirshipUtil.
 */
public class UATagUtils {

    public static boolean isOptedOut() {
        return AirshipHelper.isOptedOut();
    }

    public static boolean hasTag(String tag) {
        return AirshipHelper.hasTag(tag);
    }

    public static void addTags(String... tags) {
        AirshipHelper.addTags(tags);
    }

    public static void removeTags(String... tags) {
        AirshipHelper.removeTagArray(tags);
    }

    public static void removeTagList(ArrayList<String> tags) {
        // The list forms use AirshipHelper.removeTags and updateTags; the array forms use
        // removeTagArray and updateTagArrays.
        AirshipHelper.removeTags(tags);
    }

    public static void addAndRemoveTags(ArrayList<String> addTags, ArrayList<String> removeTags) {
        AirshipHelper.updateTags(addTags, removeTags);
    }

    public static void addAndRemoveTagArrays(String[] addTags, String... removeTags) {
        AirshipHelper.updateTagArrays(addTags, removeTags);
    }

    public static void setNotificationsEnabled(boolean enabled) {
        UAirship.shared().getPushManager().e0(enabled);
    }

    /** Adds the tags to the group's tags. */
    public static void addGroupTags(String group, Set<String> tags) {
        // Copied into a new HashSet so the push manager's own set is not changed. Duplicates
        // collapse, so {a, b} plus {b, c} gives {a, b, c}.
        Set<String> groupTags = new HashSet<>(UAirship.shared().getPushManager().getTagGroup(group));
        groupTags.addAll(tags);
        // The whole group is written back, not just the additions.
        AirshipHelper.setTagGroup(group, groupTags);
    }

    public static void removeGroupTag(String group, String tag) {
        Set<String> groupTags = new HashSet<>(UAirship.shared().getPushManager().getTagGroup(group));
        // Removing a tag the group does not have still writes the unchanged group back.
        groupTags.remove(tag);
        AirshipHelper.setTagGroup(group, groupTags);
    }

    public static Set<String> getTags() {
        return AirshipHelper.getTags();
    }

    public static void setTags(Set<String> tags) {
        AirshipHelper.setTags(tags);
    }
}
