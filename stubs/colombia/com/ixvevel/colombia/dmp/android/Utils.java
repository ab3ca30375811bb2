// Stand-in for the ad network's DMP core (not in the tree, no registry serves it): the helpers its tasks call.
// The DMP servers are the ad network's; no address is built in: the root-config address is the setting
// "rootConfigUrl" of the "ColombiaDMPPref" preferences, and the token / SSO sync addresses come from the
// root config the network answers (DmpConfigManager). Without them the tasks send nothing.
package com.ixvevel.colombia.dmp.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class Utils {
    static final String PREFS = "ColombiaDMPPref";

    private Utils() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    static String getPreferences(Context context, String file, String key) {
        Object value = prefs(context, file).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    static void setPreferences(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    static void setPreferences(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    /** The device's advertising id (kept once read), or "" when Play services can't give it. */
    static String getAAID(Context context) {
        String aaid = getPreferences(context, PREFS, "aaid");
        if (aaid != null) {
            return aaid;
        }
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (info != null && info.getId() != null) {
                setPreferences(context, PREFS, "aaid", info.getId());
                return info.getId();
            }
        } catch (Exception e) {
            // No Play services (or called on the main thread): no id.
        }
        return "";
    }

    static boolean checkNetworkAvailibility(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    static String getRootConfigUrl(Context context) {
        return getPreferences(context, PREFS, "rootConfigUrl");
    }

    static String getTokenSyncUrl() {
        return DmpConfigManager.getString("tokenSyncUrl");
    }

    static String getSsoSyncUrl() {
        return DmpConfigManager.getString("ssoSyncUrl");
    }

    /** Expired when never fetched, or when the config's "ttl" seconds (a day by default) have passed. */
    static boolean isRootConfigExpired(Context context) {
        Object ts = prefs(context, PREFS).getAll().get("configTs");
        if (!(ts instanceof Long)) {
            return true;
        }
        long ttl = DmpConfigManager.getLong("ttl", 24 * 60 * 60);
        return System.currentTimeMillis() / 1000 - (Long) ts > ttl;
    }

    /** The PCR stays blocked while the config says so ("pcr" false). */
    static boolean isPcrBlocked(Context context) {
        return !DmpConfigManager.getBoolean("pcr", true);
    }
}
