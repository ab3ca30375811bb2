/*
 * Non-instantiable holder of two process-wide static flags and two helpers; the flags start false
 * and last only as long as the process.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;

/**
 * Flags shared between the SDK's screens, and small helpers they use.
 */
public final class NavigationState {

    /**
     * Set when the history is opened right after a submission.
     */
    public static boolean fromSubmission = false;

    /**
     * Set when back from the history should return to the screen that opened it.
     */
    public static boolean returnToPrevious = false;

    private NavigationState() {
    }

    public static boolean isConnected(Context context) {
        // Builds a fresh ConnectivityChecker on each call, so no state carries over between
        // checks.
        return new ConnectivityChecker(context).isConnected();
    }

    /**
     * The text of a field without surrounding blanks; "" for null.
     */
    public static String toTrimmedString(CharSequence text) {
        // For example, "  ab " gives "ab", and an all-blank field gives "" just as null does.
        return text == null ? "" : text.toString().trim();
    }
}
