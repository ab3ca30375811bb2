// Stand-in for the ad network's core: the SDK's logger, handing on to android.util.Log.
package com.ixvevel.colombia.android.internal;

public final class Log {
    /** The SDK's own (internal) log level; the app's settings keep it at NONE. */
    public enum INTERNAL_LOG_LEVEL {
        NONE
    }

    private Log() {
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        android.util.Log.e(tag, String.valueOf(msg), t);
    }

    public static void b(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg, Throwable t) {
        android.util.Log.i(tag, String.valueOf(msg), t);
    }
}
