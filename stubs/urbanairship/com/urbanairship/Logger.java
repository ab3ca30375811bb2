// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the SDK's log, written to logcat
// under the tag UALib. Names as the app calls them: a = debug, c = warn, d = error, e = info, i = verbose.
package com.urbanairship;

import android.util.Log;

public final class Logger {
    private static final String TAG = "UALib";

    private Logger() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void c(String message) {
        Log.w(TAG, message);
    }

    public static void d(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void i(String message) {
        Log.v(TAG, message);
    }
}
