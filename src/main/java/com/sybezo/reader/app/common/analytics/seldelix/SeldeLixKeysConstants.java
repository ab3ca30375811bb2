/*
 * Gives each SeldeLix event attribute one shared key name, so callers use the same string for
 * language, feed, story, timing, screen, notification and user-segment attributes.
 */
package com.sybezo.reader.app.common.analytics.seldelix;

/**
 * Holds the attribute key names sent with SeldeLix events. The fields are public static and not
 * final, so any code can reassign them at runtime.
 */
public class SeldeLixKeysConstants {
    /**
     * The string values, not the field names, are what events carry; changing one changes the
     * attribute name the events are sent with.
     */
    public static String KEY_LANGUAGE = "language";
    public static String KEY_FEED_URL = "feedUrl";
    public static String KEY_MSID = "msid";
    public static String KEY_STORY_TITLE = "title";
    public static String KEY_TIME_SPENT = "timeSpent";
    public static String KEY_TEXT_SIZE = "textSize";
    public static String KEY_AGENCY = "agency";
    public static String KEY_SECTION = "screenSection";
    public static String KEY_BROWSER_SESSION = "browserSession";
    public static String KEY_DEFAULT_HOME = "defaultHome";
    public static String KEY_SCREEN_URI = "screenUri";
    public static String KEY_SCREEN_TYPE = "screenType";
    public static String KEY_POSITION = "position";
    public static String KEY_URL = "url";
    public static String KEY_NOTIFICATION_OPTED_IN = "notificationOptedIn";
    public static String KEY_STICKY_NOTIFICATIONS = "stickyNotification";

    /**
     * Keys for the user's country code and the AppsFlyer media source.
     */
    public static String KEY_COUNTRY_CODE = "userCountryCode";
    public static String KEY_APPS_FLYER_MEDIA_SOURCE = "appsflyerMediaSource";

    /**
     * Keys for personalization algorithm and bucket, prime status, theme, session source and
     * dndPush.
     */
    public static String KEY_PERSONALIZATION_ALGORITHM = "personalizationAlgo";
    public static String KEY_PERSONALIZATION_BUCKET = "personalizationBucket";
    public static String KEY_PRIME_STATUS = "primeStatus";
    public static String KEY_TOI_PLUS_PLUG = "toiPlusPlug";
    public static String KEY_THEME = "theme";
    public static String KEY_SESSION_SOURCE = "sessionSource";
    public static String KEY_DND_PUSH = "dndPush";
}
