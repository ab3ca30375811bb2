/*
 * Wraps Android's Log so SDK messages appear only while a static flag is on, with one method per
 * log level and several names that all log at debug level.
 */
package com.seldelix.logging;

import android.util.Log;

/**
 * Logger of the SeldeLix SDK. Every message goes to logcat under its tag, and only while the
 * process-wide debuggable flag is set (SeldeLixGatewayImpl.setDebuggingEnabled).
 */
public final class GrxLogger {
    /**
     * Public and static, so any code can turn logging on or off for the whole process at once.
     */
    public static boolean debuggable;

    private GrxLogger() {
    }

    public static void log(String tag, String message) {
        if (debuggable) {
            // String.valueOf makes a null message print as the text null.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void logDebug(String tag, String message) {
        log(tag, message);
    }

    public static void logInfo(String tag, String message) {
        if (debuggable) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void warning(String tag, String message) {
        if (debuggable) {
            Log.w(tag, String.valueOf(message));
        }
    }

    public static void logError(String tag, String message) {
        if (debuggable) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
