package com.bralatro.android.timesprimesdk.logging;

import android.util.Log;

/**
 * A logger that writes messages only when enabled
 *
 */

public class Logger {

    /**
     * Defaults to false, so log() writes nothing until this becomes true.
     */
    private static boolean enabled;

    private static String TAG = "VendorSDK";

    public static void log(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }
}
