/*
 * Names the numeric Google Analytics custom dimension indices the app fills in. Each value is used
 * both as the index passed to HitBuilder.setCustomDimension and as a switch case in
 * CustomDimensionPair.getNameUsingKey. Numbers missing here, such as 17 to 22, are not set through
 * these names.
 */
package com.sybezo.reader.app.common.analytics.google.ga;

public interface CustomDimensions {
    public static final int INDEX_STORY_AGENCY = 7;
    public static final int INDEX_SSO_LOGGED_IN = 8;
    public static final int INDEX_ASSISTANT_ACTIVE = 9;
    public static final int INDEX_SAVER_ACTIVE = 10;
    public static final int INDEX_SAVER_ENABLED = 11;
    public static final int INDEX_DEFAULT_CITY = 12;
    public static final int INDEX_NOTI_OPTED_IN = 13;
    public static final int INDEX_NOTI_STACKED = 14;
    public static final int INDEX_CUSTOMIZATION_ENABLED = 15;
    public static final int INDEX_CUSTOMIZATION_ACTIVE = 16;
    public static final int INDEX_PERSONALISATION_ENABLED = 23;
    public static final int INDEX_ACQUISITION_CHANNEL = 24;
    public static final int INDEX_SIDELOAD_PARTNER = 25;
    public static final int INDEX_PRIME_STATE = 26;
    /**
     * Unlike the others, this name has no INDEX_ prefix, but it is used in exactly the same way as
     * an index.
     */
    public static final int APPSFLYER_MEDIA_SOURCE = 28;
    public static final int INDEX_BRIEF_AS_DEFAULT = 29;
    public static final int INDEX_BROWSER_SESSION = 30;
    public static final int INDEX_STICKY_NOTIFICATIONS = 34;
    public static final int INDEX_STORY_HEADLINE = 35;
    public static final int INDEX_STORY_URL = 36;
    public static final int INDEX_TOI_PLUS_PLUG = 37;
    public static final int INDEX_USER_COUNTRY_CODE = 38;
    public static final int INDEX_PROFILE_PHONE_NUMBER = 39;
}
