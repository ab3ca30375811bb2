/*
 * Sends app events as local broadcasts through the application context, so only receivers
 * registered with LocalBroadcastManager in this process get them; the receiver reads the same
 * action and extra keys.
 */
package com.sybezo.reader.app.common.event;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sybezo.reader.TOIApplication;

import java.io.Serializable;

/******
 * Utility class to fire the TOI app events across components
 */
public class ToiAppEventsUtil {

    public static void triggerAppEvent(int eventName) {
        Intent intent = new Intent(TOIAppEvents.INTENT_ACTION_APP_EVENT);
        intent.putExtra(TOIAppEvents.KEY_INTENT_EXTRA_EVENT_NAME,eventName);
        LocalBroadcastManager.getInstance(TOIApplication.getAppContext()).sendBroadcast(intent);
    }

    /**
     * Use this overload for events whose handlers need a payload, such as the geo changes; the
     * receiver ignores a null or wrongly typed object.
     */
    public static void triggerAppEvent(int eventName, Serializable dataObject) {
        Intent intent = new Intent(TOIAppEvents.INTENT_ACTION_APP_EVENT);
        intent.putExtra(TOIAppEvents.KEY_INTENT_EXTRA_EVENT_NAME,eventName);
        intent.putExtra(TOIAppEvents.KEY_INTENT_EXTRA_OBJECT,dataObject);
        LocalBroadcastManager.getInstance(TOIApplication.getAppContext()).sendBroadcast(intent);
    }

}
