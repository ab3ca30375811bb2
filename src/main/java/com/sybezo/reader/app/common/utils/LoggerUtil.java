/*
 * Sends debug and info lines to Logcat and, when asked, also to the crash reporter's log with the
 * tag in front.
 */
package com.sybezo.reader.app.common.utils;

import android.util.Log;

import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;

/**
 * Thin wrapper over android.util.Log used by the app.
 */
public class LoggerUtil {

    public static void d(String tag, String message) {
        d(tag, message, false);
    }

    /**
     * @param logToCrashlytics also keep the line in the crash reporter's log
     */
    public static void d(String tag, String message, boolean logToCrashlytics) {
        // String.valueOf turns a null message into the text "null" instead of handing null to Log.
        Log.d(tag, String.valueOf(message));
        if (logToCrashlytics) {
            ToiCrashlyticsUtil.logMessage(tag + ": " + message);
        }
    }

    /**
     * Same as d with logToCrashlytics, but at info level.
     */
    public static void i(String tag, String message, boolean logToCrashlytics) {
        Log.i(tag, String.valueOf(message));
        if (logToCrashlytics) {
            ToiCrashlyticsUtil.logMessage(tag + ": " + message);
        }
    }
}
