/*
 * Logs each story step as a custom event through AirshipHelper.logCustomEvent, the same call the
 * event trackers use.
 */
package com.gartevo.story;

import com.gartevo.airship.AirshipHelper;

/**
 * Records a step of the user's story (e.g. "photo_viewed") as a custom event of the push SDK.
 */
public class UserStoryManager {

    public static void addUserStory(String storyEvent) {
        AirshipHelper.logCustomEvent(storyEvent);
    }
}
