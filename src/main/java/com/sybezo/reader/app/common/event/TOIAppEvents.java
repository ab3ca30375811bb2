/*
 * Holds the broadcast action, the extra keys and the integer event codes shared by the app-event
 * sender and receiver; codes are offsets from a zero base, so master-feed refresh is 1.
 */
package com.sybezo.reader.app.common.event;

/******
 * Constants for the TOI App wide broadcast receiver
 */
public interface TOIAppEvents {

    String INTENT_ACTION_APP_EVENT = "com.sybezo.reader.app.common.event.TOIAppEventsReceiver";
    String KEY_INTENT_EXTRA_EVENT_NAME = "KEY_INTENT_EXTRA_EVENT_NAME";
    String KEY_INTENT_EXTRA_OBJECT = "KEY_INTENT_EXTRA_OBJECT";

    int KEY_BASE_EVENT = 0;
    int KEY_MASTER_FEED_REFRESHED = KEY_BASE_EVENT + 1;
    int KEY_SECTION_FEED_REFRESHED = KEY_BASE_EVENT + 2;
    int KEY_GEO_LOCATION_COUNTRY_CHANGED = KEY_BASE_EVENT + 3;
    int KEY_GEO_LOCATION_CITY_CHANGED = KEY_BASE_EVENT + 4;
}
