// Stand-in for the ad network's DMP core: keeps the root config the network answered (saved in the DMP
// preferences, read back by resetConfig) and the PCR states the tasks store.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class DmpConfigManager {

    enum PcrFlag {
        USER_EXIST("1"), BLOCKED("2");

        private final String responseVal;

        PcrFlag(String responseVal) {
            this.responseVal = responseVal;
        }

        String getResponseVal() {
            return responseVal;
        }
    }

    private static JSONObject config = new JSONObject();

    private DmpConfigManager() {
    }

    static synchronized void saveConfig(Context context, JSONObject json) {
        Utils.setPreferences(context, Utils.PREFS, "config", json.toString());
        config = json;
    }

    static synchronized void resetConfig(Context context) {
        String saved = Utils.getPreferences(context, Utils.PREFS, "config");
        try {
            config = saved == null ? new JSONObject() : new JSONObject(saved);
        } catch (JSONException e) {
            config = new JSONObject();
        }
    }

    static synchronized String getString(String key) {
        return config.has(key) ? config.optString(key) : null;
    }

    static synchronized long getLong(String key, long fallback) {
        return config.optLong(key, fallback);
    }

    static synchronized boolean getBoolean(String key, boolean fallback) {
        return config.optBoolean(key, fallback);
    }
}
