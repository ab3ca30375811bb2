/*
 * Keeps ad settings in four SharedPreferences files held in static fields: the settings file, the
 * ads file, and two per-network dimension files. The fields are filled lazily by initPrefs or
 * getEditor, and both need NetworkUtil2.context to be set. Most getters read settingsPrefs
 * directly, so one of those two must have run first. saveConfig or saveDefaultConfig stamps
 * configTime and writes the tunables, and the getters read them back with the same defaults.
 * saveDimensions fills the per-network files that getFbDimension, getFbInt, getGoogleAdCode and
 * getPaidItemSize look up by id. Timestamps are stored in seconds, not milliseconds.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevel.colombia.android.service.ColombiaAdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    public static SharedPreferences settingsPrefs;
    public static SharedPreferences adsPrefs;
    public static SharedPreferences googlePrefs;
    public static SharedPreferences fbPrefs;
    /**
     * Default for the "sov" key in both save methods and in getSov, so an unset value reads as the
     * audio banner item type.
     */
    public static final int audioBannerType = ColombiaAdManager.ITEM_TYPE.AUDIO_BANNER.getIntVal();
    /**
     * defaultDlia and defaultDlv are the "dlia" and "dlv" values written by saveDefaultConfig and
     * the fallbacks used in saveConfig; changing them affects only saves made afterwards.
     */
    public static int defaultDlia = 0;
    public static int defaultDlv = 0;

    public static String getOptImage() {
        return settingsPrefs.getString("optImg", "");
    }

    public static boolean isOptedOut() {
        return settingsPrefs.getBoolean("optout", false);
    }

    /** The tracker URL the ad adapters call when a network fails to load; "" when not configured. */
    public static String getErrorTracker() {
        return settingsPrefs == null ? "" : settingsPrefs.getString("errorTracker", "");
    }

    /**
     * Like getErrorTracker, returns "" instead of reading when settingsPrefs has not been loaded
     * yet.
     */
    public static String getFeedUrl() {
        return settingsPrefs == null ? "" : settingsPrefs.getString("feedUrl", "");
    }

    public static String getOptUrl() {
        return settingsPrefs.getString("optUrl", "");
    }

    public static String getSaversAuds() {
        return settingsPrefs.getString("SAVERS_AUDS", "");
    }

    public static int getSov() {
        return settingsPrefs.getInt("sov", audioBannerType);
    }

    public static long getSponsoredTimestamp() {
        return settingsPrefs.getLong("sponsoredTimestamp", 00);
    }

    public static String getSa() {
        return settingsPrefs.getString("sa", "");
    }

    public static boolean isSponsored() {
        return settingsPrefs.getBoolean("sponsored", false);
    }

    public static String getVea() {
        return settingsPrefs.getString("vea", "");
    }

    public static int getMpv() {
        return settingsPrefs.getInt("mpv", 5);
    }

    /**
     * The 00 default is an octal literal equal to 0, matching what the save methods write.
     */
    public static int getMtv() {
        return settingsPrefs.getInt("mtv", 00);
    }


    public static int getOac() {
        return settingsPrefs.getInt("oac", 2);
    }

    /**
     * Both save methods write the "colombia" key, so this is true after either has run;
     * isColombiaEnabled alone cannot tell a stored 1 from its default 1.
     */
    public static boolean hasColombiaConfig() {
        return settingsPrefs.contains("colombia");
    }


    /**
     * Does nothing until NetworkUtil2.context is set. Each file is opened only once, so repeated
     * calls keep the existing instances, which getEditor also fills.
     */
    public static void initPrefs() {
        if (NetworkUtil2.context == null) return;
        if (settingsPrefs == null) {
            settingsPrefs = NetworkUtil2.context.getSharedPreferences("SettingPrefsFile", Context.MODE_PRIVATE);
        }
        if (adsPrefs == null) {
            adsPrefs = NetworkUtil2.context.getSharedPreferences("ColombiaAdsPref", Context.MODE_PRIVATE);
        }
        if (googlePrefs == null) {
            googlePrefs = NetworkUtil2.context.getSharedPreferences("GooglePrefs", Context.MODE_PRIVATE);
        }
        if (fbPrefs == null) {
            fbPrefs = NetworkUtil2.context.getSharedPreferences("FbPrefs", Context.MODE_PRIVATE);
        }
    }

    /**
     * A missing key counts as enabled, and any stored value other than 1 disables.
     */
    public static boolean isColombiaEnabled() {
        return settingsPrefs.getInt("colombia", 1) == 1;
    }

    /**
     * Expired when mediationTime was never marked (0) or when now, in seconds, has reached mark +
     * expiry. For example, a mark of 1000 with an expiry of 432000 expires at 433000. With no
     * stored expiry the sum equals the mark, so any marked time counts as expired at once.
     */
    public static boolean isMediationExpired() {
        return settingsPrefs.getLong("mediationTime", 0) == 0 ||
                System.currentTimeMillis() / 1000L >= settingsPrefs.getLong("mediationTime", 0) + getExpiry();
    }

    /**
     * Same rule as isMediationExpired, measured from the configTime stamped by saveConfig or
     * saveDefaultConfig.
     */
    public static boolean isConfigExpired() {
        return settingsPrefs.getLong("configTime", 0) == 0 ||
                System.currentTimeMillis() / 1000L >= settingsPrefs.getLong("configTime", 0) + getExpiry();
    }

    /**
     * Writes the built-in defaults and stamps configTime, so isConfigExpired stays false for the
     * next 432000 seconds. Unlike saveConfig, it also zeroes the four cache-count keys and leaves
     * the URL strings, "vea" and "SAVERS_AUDS" untouched.
     */
    public static void saveDefaultConfig() {
        getEditor("SettingPrefsFile").putLong("configTime", System.currentTimeMillis() / 1000L)
                .putLong("expiry", 5 * 24 * 3600) //5 days
                .putInt("colombia", 1)
                .putInt("maxRetry", 3)
                .putInt("maxRetryInterval", 15000)
                .putInt("mpv", 5)
                .putInt("mtv", 00)
                .putInt("dlia", defaultDlia)
                .putInt("dlv", defaultDlv)
                .putInt("it", 5000)
                .putInt("sov", audioBannerType)
                .putInt("ctaTime", 10)
                .putInt("cl", 200)
                .putString("sa", "").
                putString("ADX_EXCLUDE_AUD", "fmt").
                putString("ADX_MULTIWIDGET_EXCLUDE_AUD", "hhj").
                putString("FB_EXCLUDE_AUD", "fpo").
                putString("FB_MULTIWIDGET_EXCLUDE_AUD", "hhi")
                .putInt("ADX_CACHE_COUNT", 0)
                .putInt("ADX_MW_CACHE_COUNT", 0)
                .putInt("FB_CACHE_COUNT", 0)
                .putInt("FB_MW_CACHE_COUNT", 0)
                .putInt("oac", 2)
                .apply();

    }

    /**
     * Stores the current time in seconds, which restarts the isMediationExpired window.
     */
    public static void markMediationTime() {
        getEditor("SettingPrefsFile").putLong("mediationTime", System.currentTimeMillis() / 1000L).apply();
    }

    /**
     * In seconds; both save methods write 432000 unless the config supplies its own value.
     */
    public static long getExpiry() {
        return settingsPrefs.getLong("expiry", 0);
    }

    /**
     * Keyed by the cmDimId as a decimal string, as written by saveDimensions; returns "" when the
     * id is unknown.
     */
    public static String getFbDimension(long cmDimId) {
        return fbPrefs.getString(String.valueOf(cmDimId), "");
    }

    public static void setFlag(String key) {
        getEditor("SettingPrefsFile").putBoolean(key, true).apply();
    }

    /**
     * When aaid is null nothing is written, but DeviceInfo.INSTANCE is still refreshed from the
     * stored values, so the last saved aaid and lite stay in effect.
     */
    public static void saveAaidAndLite(String aaid, Integer lite) {
        if (aaid != null)
            getEditor("SettingPrefsFile").putString("aaid", aaid).putInt("lite", lite).apply();
        DeviceInfo.INSTANCE.setAaid(settingsPrefs.getString("aaid", null));
        DeviceInfo.INSTANCE.setLite(settingsPrefs.getInt("lite", 0));
    }

    /**
     * Rewrites every listed key, and fields missing from config get the same defaults as
     * saveDefaultConfig. The string keys read without a default fall to optString's "", so an
     * absent URL replaces any earlier one with "". The cache-count keys are not touched.
     */
    public static void saveConfig(JSONObject config) {
        getEditor("SettingPrefsFile").putLong("configTime", System.currentTimeMillis() / 1000L)
                .putLong("expiry", config.optLong("expiry", 5 * 24 * 3600))
                .putInt("colombia", config.optInt("colombia", 1))
                .putInt("maxRetry", config.optInt("maxRetry", 3))
                .putInt("maxRetryInterval", config.optInt("maxRetryInterval", 15000))
                .putInt("mpv", config.optInt("mpv", 5))
                .putInt("mtv", config.optInt("mtv", 00))
                .putInt("dlia", config.optInt("dlia", defaultDlia))
                .putInt("dlv", config.optInt("dlv", defaultDlv))
                .putInt("it", config.optInt("it", 5000))
                .putInt("sov", config.optInt("sov", audioBannerType))
                .putInt("ctaTime", config.optInt("ctaTime", 10))
                .putInt("cl", config.optInt("cl", 200))
                .putString("sa", config.optString("sa", ""))
                .putString("SAVERS_AUDS", config.optString("SAVERS_AUDS"))
                .putString("vea", config.optString("vea"))
                .putString("optImg", config.optString("optImg"))
                .putString("optUrl", config.optString("optUrl"))
                .putString("feedUrl", config.optString("feedUrl"))
                .putString("errorTracker", config.optString("errorTracker"))
                .putString("ADX_EXCLUDE_AUD", config.optString("ADX_EXCLUDE_AUD", "fmt"))
                .putString("ADX_MULTIWIDGET_EXCLUDE_AUD", config.optString("ADX_MULTIWIDGET_EXCLUDE_AUD", "hhj"))
                .putString("FB_EXCLUDE_AUD", config.optString("FB_EXCLUDE_AUD", "fpo"))
                .putString("FB_MULTIWIDGET_EXCLUDE_AUD", config.optString("FB_MULTIWIDGET_EXCLUDE_AUD", "hhi"))
                .putInt("oac", config.optInt("oac", 2))
                .apply();
    }

    public static void setOptOut(boolean optout) {
        getEditor("SettingPrefsFile").putBoolean("optout", optout).apply();
    }

    /**
     * Both values go through one editor, so they are applied together.
     */
    public static void setSponsored(boolean sponsored, long timestamp) {
        getEditor("SettingPrefsFile").putBoolean("sponsored", sponsored)
                .putLong("sponsoredTimestamp", timestamp)
                .apply();
    }

    public static int getCacheLimit() {
        return settingsPrefs.getInt("cl", 200);
    }

    /**
     * Reads the "<cmDimId>adxCreatives" key written by saveDimensions, for example
     * "42adxCreatives".
     */
    public static String getPaidItemSize(long cmDimId) {
        return googlePrefs.getString(cmDimId + "adxCreatives", "");
    }

    /**
     * Uses commit, so the file is cleared on disk before this returns. For names that getEditor
     * does not know, the editor is null and nothing is cleared.
     */
    public static void clearPrefs(String preferenceName) {
        SharedPreferences.Editor editor = getEditor(preferenceName);
        if (editor != null) editor.clear().commit();
    }

    /**
     * Keyed by a dimId and holding the propertyId that saveDimensions stored for it; returns 0
     * when absent.
     */
    public static int getFbInt(String dimid) {
        return fbPrefs.getInt(dimid, 0);
    }

    public static String getFbExcludeAud() {
        return settingsPrefs.getString("FB_EXCLUDE_AUD", "fpo");
    }

    public static String getGoogleAdCode(long cmDimId) {
        return googlePrefs.getString(String.valueOf(cmDimId), "");
    }


    /**
     * Opens the named file on first use and returns a fresh editor for it. Returns null when
     * NetworkUtil2.context is unset or when the name is not one of the four files.
     */
    public static SharedPreferences.Editor getEditor(String preferenceName) {
        if (NetworkUtil2.context == null) return null;
        switch (preferenceName) {
            case "SettingPrefsFile": {
                if (settingsPrefs == null) {
                    settingsPrefs = NetworkUtil2.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
                }
                return settingsPrefs.edit();
            }
            case "ColombiaAdsPref": {
                if (adsPrefs == null) {
                    adsPrefs = NetworkUtil2.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
                }
                return adsPrefs.edit();
            }
            case "GooglePrefs": {
                if (googlePrefs == null) {
                    googlePrefs = NetworkUtil2.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
                }
                return googlePrefs.edit();
            }
            case "FbPrefs": {
                if (fbPrefs == null) {
                    fbPrefs = NetworkUtil2.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
                }
                return fbPrefs.edit();
            }
        }
        return null;
    }

    public static String getAdxExcludeAud() {
        return settingsPrefs.getString("ADX_EXCLUDE_AUD", "fmt");
    }

    public static int getTimeout() {
        return settingsPrefs.getInt("it", 5000);
    }

    public static boolean hasAdsKey(String key) {
        return adsPrefs.contains(key);
    }

    public static int getMaxRetry() {
        return settingsPrefs.getInt("maxRetry", 3);
    }

    /**
     * Both editors are taken before parsing. A JSONException from a malformed response is thrown
     * before either apply, so nothing is saved.
     */
    public static void saveDimensions(String response) throws JSONException {
        SharedPreferences.Editor googleEditor = getEditor("GooglePrefs");
        SharedPreferences.Editor fbEditor = getEditor("FbPrefs");

        JSONObject responseObject = new JSONObject(response);

        // A missing "ntwDims" array is not an error; both editors are then applied with no
        // changes.
        JSONArray ntwDims = responseObject.optJSONArray("ntwDims");
        if (ntwDims != null) {
            for (int i = 0; i < ntwDims.length(); i++) {
                JSONObject jsonObject = ntwDims.optJSONObject(i);
                String networkId = jsonObject.optString("ntwkId");
                // Entries are split by network id, and entries with any other id are skipped.
                if (networkId.equalsIgnoreCase("16293")) {
                    // Writes two keys per entry: cmDimId maps to dimId, and dimId maps to
                    // propertyId. For example, cmDimId "7", dimId "a1" and propertyId 9 give
                    // "7"→"a1" and "a1"→9, which getFbDimension and then getFbInt read.
                    fbEditor.putString(jsonObject.optString("cmDimId"), jsonObject.optString("dimId"));
                    fbEditor.putInt(jsonObject.optString("dimId"), jsonObject.optInt("propertyId"));
                } else if (networkId.equalsIgnoreCase("3793")) {
                    // For cmDimId "42" this writes keys "42" (dimId) and "42adxCreatives"
                    // (creatives), read by getGoogleAdCode and getPaidItemSize.
                    googleEditor.putString(jsonObject.optString("cmDimId"), jsonObject.optString("dimId"));
                    googleEditor.putString(jsonObject.optString("cmDimId") + "adxCreatives",
                            jsonObject.optString("creatives"));
                }
            }
        }
        // apply writes to disk asynchronously, but the getters see the new values in memory at
        // once.
        fbEditor.apply();
        googleEditor.apply();
    }

    public static int getMaxRetryInterval() {
        return settingsPrefs.getInt("maxRetryInterval", 15000);
    }

}
