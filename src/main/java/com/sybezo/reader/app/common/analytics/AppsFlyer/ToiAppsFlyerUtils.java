/*
 * Gates in-app events on two static flags. Nothing is emitted until init has run, and nothing
 * while initSplash last reported an EU continent; otherwise each event is written to the debug
 * log.
 */
package com.sybezo.reader.app.common.analytics.AppsFlyer;

import android.util.Log;

/**
 * In-app events for install attribution. The attribution SDK is not part of this build, so the
 * events are only logged; outside the EU they would be sent once init has run.
 */
public class ToiAppsFlyerUtils {
    private static final String TAG = "ToiAppsFlyerUtils";
    private static boolean isStarted;
    private static boolean isEU;

    public static void init() {
        isStarted = true;
    }

    /**
     * Called from the splash once the continent is known; EU users are not tracked.
     */
    public static void initSplash(boolean isSavedContinentEU) {
        isEU = isSavedContinentEU;
    }

    public static void sendAppsFlyerEvent(String eventName) {
        sendAppsFlyerEvent(eventName, null, null);
    }

    public static void sendAppsFlyerEvent(String eventName, String key, String value) {
        if (!isStarted || isEU) {
            return;
        }
        // Without a key only the name is logged. With name "open", key "src" and value "push", the
        // line reads open [src: push].
        Log.d(TAG, eventName + (key != null ? " [" + key + ": " + value + "]" : ""));
    }
}
