/*
 * Static pass-through that logs the given name as a custom event through
 * AirshipHelper.logCustomEvent.
 */
package com.gartevo.events;

import com.gartevo.airship.AirshipHelper;

/**
 * Sends a named custom event to the push SDK's analytics.
 */
public class UrbanEventUtil {

    public static void trackEvent(String eventName) {
        AirshipHelper.logCustomEvent(eventName);
    }
}
