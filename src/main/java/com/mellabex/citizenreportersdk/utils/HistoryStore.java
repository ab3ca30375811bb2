/*
 * Static accessors for one string key in a private preferences file: getHistory and getHistoryJson
 * perform the same read, and saveHistory overwrites the whole value.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the local history of sent reports as one JSON text {"history":[...]}, newest first.
 * Null until the first report is saved.
 */
public final class HistoryStore {

    private static final String PREF_NAME = "citizen_reporter_history";
    private static final String KEY_HISTORY = "history";

    private HistoryStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getHistory(Context context) {
        return prefs(context).getString(KEY_HISTORY, null);
    }

    public static String getHistoryJson(Context context) {
        return getHistory(context);
    }

    public static void saveHistory(String historyJson, Context context) {
        // apply() writes to disk later but updates the in-memory value at once, so a getHistory
        // right after sees the new text; a null historyJson removes the key.
        prefs(context).edit().putString(KEY_HISTORY, historyJson).apply();
    }
}
