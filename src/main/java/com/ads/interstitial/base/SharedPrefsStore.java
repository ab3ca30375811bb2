/*
 * Gives the ad code one process-wide SharedPreferences file. It is opened with whichever Context
 * first reaches it and cached in a static field. The typed getters return the caller's default, or
 * an empty string for strings, when no preferences object is available. Each setter writes one key
 * per edit and commits it with apply, so the value can be read back at once while the disk write
 * happens in the background.
 */
package com.ads.interstitial.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

public final class SharedPrefsStore {
    public static final class SharedPrefsAccess {
        private SharedPrefsAccess() {
        }

        /**
         * Only the first call's context opens the file; later calls return the cached instance
         * whatever context they pass.
         */
        private SharedPreferences getSharedPrefs(Context context) {
            if (SharedPrefsStore.getPrefs() == null) {
                SharedPrefsStore.setPrefs(context.getSharedPreferences(
                        "KEY_SHARED_PREF", Context.MODE_PRIVATE));
            }

            return SharedPrefsStore.getPrefs();
        }

        public final int getInt(@NotNull Context context, @NotNull String key, int defaultValue) {
            SharedPreferences sharedPrefs = getSharedPrefs(context);

            return sharedPrefs != null ? sharedPrefs.getInt(key, defaultValue) : defaultValue;
        }

        public final long getLong(@NotNull Context context, @NotNull String key, long defaultValue) {
            SharedPreferences sharedPrefs = getSharedPrefs(context);

            return sharedPrefs != null ? sharedPrefs.getLong(key, defaultValue) : defaultValue;
        }

        @NotNull
        public final String getString(@NotNull Context context, @NotNull String key) {
            String string;

            SharedPreferences sharedPrefs = getSharedPrefs(context);

            // A missing key and a stored null both come back as an empty string, never null, which
            // matches the @NotNull return.
            return sharedPrefs != null && (string = sharedPrefs.getString(key, "")) != null ? string : "";
        }

        public final void putInt(@NotNull Context context, @NotNull String key, int value) {
            SharedPreferences.Editor edit;
            SharedPreferences.Editor putInt;

            SharedPreferences sharedPrefs = getSharedPrefs(context);

            // Each put opens its own editor, so two puts in a row are two separate applies, not
            // one batch.
            if (sharedPrefs != null && (edit = sharedPrefs.edit()) != null && (putInt = edit.putInt(key, value)) != null) {
                putInt.apply();
            }
        }

        public final void putLong(@NotNull Context context, @NotNull String key, long value) {
            SharedPreferences.Editor edit;
            SharedPreferences.Editor putLong;

            SharedPreferences sharedPrefs = getSharedPrefs(context);

            if (sharedPrefs != null && (edit = sharedPrefs.edit()) != null && (putLong = edit.putLong(key, value)) != null) {
                putLong.apply();
            }
        }

        public final void putString(@NotNull Context context, @NotNull String key, @NotNull String value) {
            SharedPreferences.Editor edit;
            SharedPreferences.Editor putString;

            SharedPreferences sharedPrefs = getSharedPrefs(context);

            if (sharedPrefs != null && (edit = sharedPrefs.edit()) != null && (putString = edit.putString(key, value)) != null) {
                putString.apply();
            }
        }
    }

    /**
     * Shared by every caller through getPrefs and setPrefs; setting it to null makes the next
     * access open the file again.
     */
    private static SharedPreferences prefs = null;

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    public static void setPrefs(SharedPreferences prefs) {
        SharedPrefsStore.prefs = prefs;
    }

    /**
     * The single access point that callers such as the shown-ad counter reach as
     * SharedPrefsStore.instance.
     */
    public static final SharedPrefsAccess instance = new SharedPrefsAccess();
}
