/*
 * Reads and writes the SDK's private preference file, and treats a null context as nothing to do:
 * saving is skipped and reading returns the default.
 */
package in.slike.player.analytics.lite.utils;

import android.content.Context;

/**
 * The analytics SDK's own shared preferences.
 */
public final class PrefsUtils {
    private static final String PREFS_NAME = "slike_analytics_prefs";

    private PrefsUtils() {
    }

    public static void saveLongPreference(Context context, String key, long value) {
        if (context != null) {
            // apply() updates memory at once and writes to disk in the background, so no result or
            // error comes back.
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
        }
    }

    public static String getStringPreference(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
