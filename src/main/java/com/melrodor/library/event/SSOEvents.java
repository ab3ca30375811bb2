/*
 * Sends numbered app events as in-process local broadcasts that carry the event id as an int
 * extra; receivers registered for this action read it.
 */
package com.melrodor.library.event;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SSOEvents {
    private static final int BASE_EVENT_TYPE = 0x00010000;
    /**
     * Evaluates to 0x00010001, which is 65537, so it passes the positive-id check in
     * triggerAppEvent.
     */
    public static final int EVENT_NEW_USER_SAVED = BASE_EVENT_TYPE + 1;
    private static final String INTENT_ACTION_APP_EVENT = "com.sybezo.reader.app.common.event.TOIAppEventsReceiver";
    private static final String KEY_INTENT_EXTRA_EVENT_NAME = "KEY_INTENT_EXTRA_EVENT_NAME";

    private SSOEvents() {

    }

    public static void triggerAppEvent(Context context, int event) {
        // Null contexts and ids of zero or below are dropped without sending.
        if (context != null && event > 0) {
            Intent intent = new Intent(INTENT_ACTION_APP_EVENT);
            intent.putExtra(KEY_INTENT_EXTRA_EVENT_NAME, event);
            LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        }
    }
}
