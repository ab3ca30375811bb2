/*
 * Singleton over one private preferences file for the session tokens and a separate file for user
 * data. saveSession copies the four token keys out of a JSON object, the getters read them back
 * with "" when they are absent, and the clear methods wipe one file each.
 */
package com.login.nativesso.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The session tokens (TGID, SSECID, TICKETID, SOCIALTYPE) and the user data kept in the SDK's
 * preferences.
 */
public class SessionStore {

    private static final String PREFS = "nativesso_session";
    private static final String USER_PREFS = "nativesso_user";
    private static SessionStore instance;

    public static synchronized SessionStore getInstance() {
        if (instance == null) instance = new SessionStore();
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getTgId(Context context) {
        return prefs(context).getString("TGID", "");
    }

    public String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * optString yields "" for a key missing from deviceInfo, so a partial JSON stores empty
     * strings over any earlier values of those keys.
     */
    public void saveSession(Context context, JSONObject deviceInfo) {
        prefs(context).edit()
                .putString("TGID", deviceInfo.optString("TGID"))
                .putString("SSECID", deviceInfo.optString("SSECID"))
                .putString("TICKETID", deviceInfo.optString("TICKETID"))
                .putString("SOCIALTYPE", deviceInfo.optString("SOCIALTYPE"))
                .apply();
    }

    public void setTgId(Context context, String tgId) {
        prefs(context).edit().putString("TGID", tgId).apply();
    }

    public void clearSession(Context context) {
        // Read before clearing, because SharedPreferences applies clear() before the puts of the
        // same editor; the result is that SSECID, TICKETID and SOCIALTYPE are removed while TGID
        // is written back.
        String tgId = getTgId(context);
        // the device id (TGID) outlives a session
        prefs(context).edit().clear().putString("TGID", tgId).apply();
    }

    public void clearUserData(Context context) {
        // Wipes only the user-data file and leaves the session tokens in the other file untouched,
        // so a full sign-out needs both clear methods.
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
