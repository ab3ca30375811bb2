/*
 * Only writes a debug log line with the SOCIALTYPE value, or an empty value when the key is
 * absent; nothing is stored or sent.
 */
package com.login.nativesso.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Notes a new session in the log (the SDK's own tracking).
 */
public class SsoTracker {

    public static void track(Context context, JSONObject deviceInfo) {
        Log.d("SsoTracker", "session " + deviceInfo.optString("SOCIALTYPE"));
    }
}
