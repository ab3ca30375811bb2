/*
 * Static access to one private preferences file: every string getter alias ends in getString,
 * every string setter alias ends in putString, and putBoolean and setBooleanPref store booleans.
 * Writes use apply(), so the in-memory value changes immediately while the disk write happens
 * later.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences file. Missing strings read as "", so callers can compare the
 * result without a null check. The several names of the string getter and setter are the names the
 * SDK's screens call; they all read and write the same file.
 */
public final class PreferenceUtils {

    private static final String PREF_NAME = "citizen_reporter_prefs";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // The "" default covers a missing key; the null check keeps the "" result even if the
        // stored value comes back null.
        String value = prefs(context).getString(key, "");
        return value == null ? "" : value;
    }

    /**
     * Storing null removes the key, after which getString reads "".
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Booleans share the file with strings, and reading a boolean key through getString throws
     * ClassCastException, so such keys have to be read with getBoolean, as getLocationPermission
     * does.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The "location_permission" flag as the text "true" or "false".
     */
    public static String getLocationPermission(Context context) {
        // A missing key reads as false and gives "false", so callers compare against the text
        // "true", not a boolean.
        return String.valueOf(prefs(context).getBoolean("location_permission", false));
    }

    /**
     * getValue through getStoredValue are identical reads, so a change to getString changes every
     * one of them.
     */
    public static String getValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getPrefString(Context context, String key) {
        return getString(context, key);
    }

    public static String getPrefValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getPreference(Context context, String key) {
        return getString(context, key);
    }

    public static String getPreferenceValue(Context context, String key) {
        return getString(context, key);
    }

    public static String getStoredValue(Context context, String key) {
        return getString(context, key);
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setPrefValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setPreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void savePreferenceValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
