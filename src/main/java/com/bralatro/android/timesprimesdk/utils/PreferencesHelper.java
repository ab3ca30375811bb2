/*
 * Thin key-value store over one private SharedPreferences file, with getters and setters for
 * strings and ints.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences (cached offers, theme, user).
 */
public class PreferencesHelper {

    private static final String PREFS = "timesprime_sdk_prefs";
    private final SharedPreferences prefs;

    public PreferencesHelper(Context context) {
        // Uses the application context so the helper holds no activity; every instance opens the
        // same file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void writeString(String key, String value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        prefs.edit().putString(key, value).apply();
    }

    public String readString(String key) {
        // A missing key reads as "", so a stored empty string and an absent key look the same.
        // readInt behaves the same way with 0.
        return prefs.getString(key, "");
    }

    public void writeInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int readInt(String key) {
        return prefs.getInt(key, 0);
    }
}
