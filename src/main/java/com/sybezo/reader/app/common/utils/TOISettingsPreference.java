/*
 * Holds user settings such as notification categories, theme, text size, offline reading and image
 * downloads as string values in an in-memory map, keyed by the constants below. Each setter
 * updates the map first and then queues the same key and value for an asynchronous write through
 * TOISharedPreferenceUtil. The map therefore shows a change at once, while the disk write finishes
 * later. Getters only read the map, and nothing here loads stored values back. A fresh instance
 * answers null for every key until a setter runs or a caller fills the map through getMap().
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;

import com.sybezo.reader.TOIApplication;

import java.util.HashMap;

public class TOISettingsPreference {
    /**
     * Maps a setting key to its string value. Keys are the constants below; values are whatever
     * strings callers pass, such as ON/OFF, ENABLED/DISABLED, or a theme or text-size constant.
     * HashMap accepts null values, so a null passed to a setter is stored and read back as null.
     */
    private final HashMap<String, String> mMap;
    /**
     * The application context is taken once at construction and passed to every preference write,
     * so the setters do not depend on any caller's Activity.
     */
    private Context mContext;

    /**
     * Starts with an empty map and reads no stored preferences, so the first getter calls on a new
     * instance return null.
     */
    public TOISettingsPreference() {
        mMap = new HashMap<>();
        mContext = TOIApplication.getInstance().getApplicationContext();
    }

    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String NEW_VALUE = "newvalue";
    public static final String OLD_VALUE = "oldvalue";
    /**
     * The SETTINGS_ and NOTI_ strings are both map keys and the SharedPreferences keys that the
     * setters write. Changing one of these strings leaves any value stored under the old key
     * unread.
     */
    public static final String SETTINGS_NOTIFICATION = "notifications";
    public static final String SETTINGS_THEMES = "theme";
    public static final String SETTINGS_OFFLINE_READING = "offlinereading";
    public static final String SETTINGS_TEXT_SIZE = "textsize";
    public static final String SETTINGS_DOWNLOAD_IMAGES = "downloadimages";

    public static final String NOTI_IMPORTANT_ONLY = "importantonly";
    public static final String NOTI_DO_NOT_DISTURB = "donotdisturb";
    public static final String NOTI_SOUND = "sound";
    public static final String NOTI_VIBRATE = "vibrate";
    public static final String NOTI_STACK_NOTIFICATION = "stacknotification";
    public static final String NOTI_DAILY_BRIEF = "dailybrief";
    public static final String NOTI_SPORTS_CRICKET = "sportscricket";
    public static final String NOTI_NEWS_POLITICS = "newspolitics";
    public static final String NOTI_ENTERTAINMENT_TV = "entertainmenttv";
    public static final String NOTI_MARKET_BUSINESS = "marketsbusiness";
    public static final String NOTI_LIFE_STYLE = "lifestyle";
    public static final String NOTI_TECH_GADGETS = "techgadgets";
    public static final String NOTI_PERSONAL_ASSISTANT = "personalassistant";
    public static final String NOTI_CITY_ALERTS = "cityalerts";
    public static final String NOTI_CITIZEN_REPORTER = "citizenreporter";
    /**
     * This is the only key here with a capital letter. Map and preference lookups are
     * case-sensitive, so readers must use this exact string.
     */
    public static final String NOTI_EDUCATION = "Education";
    public static final String NOTI_SAVER = "saver";
    public static final String NOTI_TRIVIA = "triviaalerts";
    /**
     * These are the expected values for SETTINGS_TEXT_SIZE and SETTINGS_THEMES. The setters accept
     * any string and do not check it against them.
     */
    public static final String TEXT_SIZE_SMALL = "small";
    public static final String TEXT_SIZE_NORMAL = "normal";
    public static final String TEXT_SIZE_LARGE = "large";
    public static final String THEME_DEFAULT = "default";
    public static final String THEME_NIGHT = "night";
    public static final String THEME_SEPIA = "sepia_old";
    /**
     * ENABLED/DISABLED and ON/OFF are two separate value vocabularies, and the setters store
     * either one unchanged. A reader must compare against the same pair the writer used.
     */
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";

    public static final int COKE_NOTIFICATION_CHANGED = 1;
    public static final String OFF = "off";
    public static final String ON = "on";
    public static final String NOTIFICATION_PUSH_TAGS = "notifcationPushTags";

    /**
     * Returns the live map, not a copy. Entries put through it change what the getters return, but
     * they are never written to preferences.
     */
    public HashMap<String, String> getMap() {
        return mMap;
    }

    /**
     * Like every getter here, this returns the raw stored string rather than a boolean, or null
     * when this instance has not set the key.
     */
    public String isNotiDailyBrief() {

        return mMap.get(NOTI_DAILY_BRIEF);
    }

    public String isNotiDontDisturb() {
        return mMap.get(NOTI_DO_NOT_DISTURB);
    }

    public String isNotiEntertainmentTV() {
        return mMap.get(NOTI_ENTERTAINMENT_TV);
    }

    public String isNotiImportantOnly() {
        return mMap.get(NOTI_IMPORTANT_ONLY);
    }

    public String isNotiLifeStyle() {
        return mMap.get(NOTI_LIFE_STYLE);
    }

    public String isNotiMarketBusiness() {
        return mMap.get(NOTI_MARKET_BUSINESS);
    }

    public String isNotiCityAlerts() {
        return mMap.get(NOTI_CITY_ALERTS);
    }

    public String isNotiNewsPolitics() {
        return mMap.get(NOTI_NEWS_POLITICS);
    }

    public String isNotiSound() {
        return mMap.get(NOTI_SOUND);
    }

    public String isNotiSportsCricket() {
        return mMap.get(NOTI_SPORTS_CRICKET);
    }

    public String isNotiTechGadgets() {
        return mMap.get(NOTI_TECH_GADGETS);
    }

    public String isNotiVibrate() {
        return mMap.get(NOTI_VIBRATE);
    }

    public String notiEnabled() {
        return mMap.get(SETTINGS_NOTIFICATION);
    }

    public String offlineReadingEnabled() {
        return mMap.get(SETTINGS_OFFLINE_READING);
    }

    public String getTextSize() {
        return mMap.get(SETTINGS_TEXT_SIZE);
    }

    public String getTheme() {
        return mMap.get(SETTINGS_THEMES);
    }

    public String downloadImagesEnabled() {
        return mMap.get(SETTINGS_DOWNLOAD_IMAGES);
    }

    /**
     * Every setter takes the same two steps. The map update makes the value visible to this
     * instance's getters immediately. The String overload of writeToPrefrencesAsync then persists
     * it with SharedPreferences.apply(), which returns before the disk write completes.
     */
    public void setDownloadImages(final String value) {
        mMap.put(SETTINGS_DOWNLOAD_IMAGES, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, SETTINGS_DOWNLOAD_IMAGES, value);
    }

    public void setNotiCityAlerts(final String value) {
        mMap.put(NOTI_CITY_ALERTS, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_CITY_ALERTS, value);
    }

    public void setNotiDontDisturb(final String value) {
        mMap.put(NOTI_DO_NOT_DISTURB, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_DO_NOT_DISTURB, value);
    }

    public void setNotiEnabled(final String value) {
        mMap.put(SETTINGS_NOTIFICATION, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, SETTINGS_NOTIFICATION, value);
    }

    public void setNotiEntertainmentTV(final String value) {
        mMap.put(NOTI_ENTERTAINMENT_TV, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_ENTERTAINMENT_TV, value);
    }

    public void setNotiImportantOnly(final String value) {
        mMap.put(NOTI_IMPORTANT_ONLY, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_IMPORTANT_ONLY, value);
    }

    public void setNotiLifeStyle(final String value) {
        mMap.put(NOTI_LIFE_STYLE, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_LIFE_STYLE, value);
    }

    public void setNotiNewsPolitics(final String value) {
        mMap.put(NOTI_NEWS_POLITICS, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_NEWS_POLITICS, value);
    }

    public void setNotiTechGadgets(final String value) {
        mMap.put(NOTI_TECH_GADGETS, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_TECH_GADGETS, value);
    }

    public void setNotiVibrate(final String value) {
        mMap.put(NOTI_VIBRATE, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_VIBRATE, value);
    }

    public void setNotificationDailyBrief(final String value) {
        mMap.put(NOTI_DAILY_BRIEF, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_DAILY_BRIEF, value);
    }

    public void setNotificationMarketBusiness(final String value) {
        mMap.put(NOTI_MARKET_BUSINESS, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_MARKET_BUSINESS, value);
    }

    public void setNotificationSound(final String value) {
        mMap.put(NOTI_SOUND, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_SOUND, value);
    }

    public void setNotificationSportsCricket(final String value) {
        mMap.put(NOTI_SPORTS_CRICKET, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, NOTI_SPORTS_CRICKET, value);
    }

    public void setOfflineReading(final String value) {
        mMap.put(SETTINGS_OFFLINE_READING, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, SETTINGS_OFFLINE_READING, value);
    }

    public void setTextSize(final String value) {
        mMap.put(SETTINGS_TEXT_SIZE, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, SETTINGS_TEXT_SIZE, value);
    }

    /**
     * A null value reaches SharedPreferences.putString, where null removes the stored key instead
     * of saving a value. The map, however, keeps a null entry.
     */
    public void setTheme(final String value) {
        mMap.put(SETTINGS_THEMES, value);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(mContext, SETTINGS_THEMES, value);
    }

}
