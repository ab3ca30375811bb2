/*
 * Static helpers: createError wraps a code and message in a new StatusInfo on every call, and
 * clear empties the nativesso_login_errors preferences file, which is separate from the session
 * and user files.
 */
package com.login.nativesso.utils;

import android.content.Context;

import com.login.nativesso.model.StatusInfo;

/**
 * Builds the StatusInfo failures; clear drops the login errors kept in the SDK's preferences.
 */
public class LoginErrors {

    private static final String PREFS = "nativesso_login_errors";

    public static StatusInfo createError(int code, String message) {
        return new StatusInfo(code, message);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
