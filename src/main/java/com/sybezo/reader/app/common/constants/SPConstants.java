/*
 * Collects string keys as public static final constants, one per stored setting, flag or
 * timestamp, grouped loosely by feature with blank lines and a few comments. The class holds no
 * state or logic, and other code refers to these constants instead of typing the literals. Each
 * initializer is a compile-time constant, so the Java compiler copies the literal into every class
 * that uses it, and a changed value reaches a caller only once that caller is recompiled. Some
 * constants share one string, so they address the same entry.
 */
package com.sybezo.reader.app.common.constants;

/**
 * Only the string values matter at run time: renaming a constant keeps whatever it looks up, while
 * editing a value points every user at a different key, and entries written under the old string
 * are no longer reached through it.
 */
public class SPConstants {

    public static final String LAST_LOGGED_OUT_TIME = "LAST_LOGGED_OUT_TIME";

    //google fcm token
    public static final String FCM_TOKEN = "FCMTOKEN";

    //NPS Settings stashed
    public static final String SCREEN_COUNT_NPS = "SCREEN_COUNT_NPS";
    /**
     * The string reads NPS_DAY_PREF, without the S of the constant name; entries are matched by
     * that exact spelling, so a lookup built from the constant's name would miss them.
     */
    public static final String NPS_DAYS_PREF = "NPS_DAY_PREF";
    public static final String NPS_ACTION_DATE_PREF = "NPS_ACTION_DATE_PREF";
    /**
     * These two values are lowercase snake case, unlike the upper-case strings around them, and
     * the first drops the word location; keys match by exact string, so case matters.
     */
    public static final String LOCATION_PERMISSION_SHOWN_AT = "permission_shown_at";
    public static final String HOME_SHORTCUT_SHOWN_AT = "home_shortcut_shown_at";
   // key for widget strings
    public static final String KEY_SHARED_WIDGET_IS_FIRSTTIME = "WIDGET_IS_FIRSTTIME_350";
    public static final String KEY_SHARED_WIDGET_REFRESH_TIME = "WIDGET_REFRESH_TIME_350";
    //Rating Settings stashed
    public static final String SCREEN_COUNT_RATER = "SCREEN_COUNT_RATER";
    /**
     * Like the NPS group above, this value drops the S and reads RATING_DAY_PREF.
     */
    public static final String RATING_DAYS_PREF = "RATING_DAY_PREF";
    public static final String RATING_ACTION_DATE_PREF = "RATING_ACTION_DATE_PREF";

    //Notification Dialog Key
    public static final String isFirstTimeImageDialog = "FIRST_DOWNLOAD_IMAGE";
    /**
     * The two dialog keys differ only by the IS_ prefix, FIRST_DOWNLOAD_IMAGE versus
     * IS_FIRST_DOWNLOAD_IMAGE, so they name distinct entries; both are constants despite their
     * camel case names.
     */
    public static final String isFirstTimeImageDownloadDialog = "IS_FIRST_DOWNLOAD_IMAGE";

    public static final String NEW_INSTALL = "NEW_INSTALL";
    public static final String IMAGE_DOWNLOAD_STATUS = "IMAGE_DOWNLOAD_STATUS";
    public static final String URL_THUMB = "URL_THUMB";

    public static final String REFERAL_PARAMETER = "REFERAL_PARAMETER";
    public static final String OLD_USER_CALLED = "OLD_USER_CALLED";
    public static final String INFO_AVAIL = "INFO_AVAIL";

    public static final String LANGUAGE_TEXT = "lang_text";
    public static final String PREFETCH_STORIES_STATUS = "PREFETCH_STORIES_STATUS";
    public static final String PREFETCH_SETTING = "PREFETCH_SETTING";
    public static final String HOME_TABS = "HOME_TABS";

    public static final String DEFFERED_DL = "DEFFERED_DL";

    public static final String VIEW_COUNT = "VIEW_COUNT";
    public static final String BOOKMARK_UPDATED_V5 = "bookmark_updated_v5";

    /**
     * Both values spell secion as written, and that spelling is the key; changing it would address
     * different entries.
     */
    public static final String LEVEL_SECTION_ID = "secion_id";
    public static final String LEVEL_SECTION_NAME = "secion_name";

    public static final String DATA_CHANNELS = "DATA_CHANNELS";
    public static final String DATA_IMAGES = "DATA_IMAGES";
    public static final String DATA_URLS = "DATA_URLS";
    public static final String DATA_INFO = "DATA_INFO";
    public static final String DATA_DOMAINS_LIST = "DATA_DOMAINS_LIST";
    public static final String DATA_EXTRA_ADS = "DATA_EXTRA_ADS";
    public static final String DATA_SWITCH = "DATA_SWITCH";
    public static final String KEY_FIRST_SPLASH_FOR_COKE = "KEY_FIRST_SPLASH_FOR_COKE";
    public static final String DATA_STRINGS = "DATA_STRINGS";
    public static final String MASTERFEED_AVAILABLE = "MASTERFEED_AVAILABLE";
    public static final String WIDGET_SECTIONS = "WIDGET_SECTIONS";
    public static final String SP_WIDGET_START_POS = "SP_WIDGET_START_POS";
    public static final String SP_WIDGET_COUNT = "SP_WIDGET_COUNT";

    public static final String FIRST_VIDEO_VIEW = "first_video_view";
    public static final String IS_NEW_SECTION_ADDED = "IS_NEW_SECTION_ADDED";

    public static final String KEY_GEO_LOCATION = "KEY_GEO_LOCATION";
    public static final String KEY_GEO_LOCATION_CITY = "KEY_GEO_LOCATION_CITY";
    public static final String KEY_GEO_LOCATION_COUNTRY = "KEY_GEO_LOCATION_COUNTRY";
    public static final String KEY_GEO_LOCATION_DATA = "KEY_GEO_LOCATION_DATA";
    /**
     * userCity and userState are camel case strings, unlike the KEY_GEO_LOCATION family just
     * above.
     */
    public static final String KEY_GEO_USER_CITY = "userCity";
    public static final String KEY_GEO_USER_STATE = "userState";
    public static final String KEY_USER_HOME_CUSTOMIZED = "KEY_USER_HOME_CUSTOMIZED";
    public static final String HOME_CITY = "HOME_CITY";
    public static final String USER_LOCATION_SHOWN_TYPE = "user_shown_location";


    public static final String AD_FREE_USER_COUNT = "AD_FREE_USER_COUNT";

    public static final String COACHMARK_PINNED = "coachmark_pinned";
    public static final String HIDE_COACHMARK = "hide_coachmark";


    public static final String AUTO_PLAY_VIDEO = "AUTO_PLAY_VIDEO";
    public static final String SHARED_PREFERENCE_VIDEO_QUALITY = "video_quality";

    public static final String LIVE_NOTIFICATION_WORLDCUP = "LIVE_NOTIFICATION_WORLDCUP";
    /**
     * SP_CRICKET_LAST_SHOW_TIME holds the same string as SP_ELECTION_LAST_SHOW_TIME, as do
     * SP_CRICKET_LAST_ID with SP_ELECTION_LAST_ID and SP_CRICKET_NEXT_SCHEDULED_TIME with
     * SP_ELECTION_NEXT_SCHEDULED_TIME, so each pair reads and writes one shared entry and a write
     * through the cricket name is seen through the election name. Of the five cricket keys, only
     * SP_CRICKET_LAST_POSITION and SP_CRICKET_DEFAULT_POLLING_TIME have strings of their own.
     */
    public static final String SP_CRICKET_LAST_SHOW_TIME = "SP_ELECTION_LAST_SHOW_TIME";
    public static final String SP_CRICKET_LAST_ID = "SP_ELECTION_LAST_ID";
    public static final String SP_CRICKET_LAST_POSITION = "SP_CRICKET_LAST_POSITION";
    public static final String SP_CRICKET_NEXT_SCHEDULED_TIME = "SP_ELECTION_NEXT_SCHEDULED_TIME";
    public static final String SP_CRICKET_DEFAULT_POLLING_TIME = "SP_CRICKET_DEFAULT_POLLING_TIME";
    /**
     * Same string as SP_CRICKET_LAST_ID above; giving either constant a new value would split the
     * two lookups apart.
     */
    public static final String SP_ELECTION_LAST_ID = "SP_ELECTION_LAST_ID";



    public static final String LIVE_NOTIFICATION_ELECTION = "LIVE_NOTIFICATION_ELECTION";
    /**
     * Shares its string with SP_CRICKET_LAST_SHOW_TIME.
     */
    public static final String SP_ELECTION_LAST_SHOW_TIME = "SP_ELECTION_LAST_SHOW_TIME";
    public static final String SP_ELECTION_LAST_ELECTION_EXPIRATION_TIME = "SP_ELECTION_LAST_ELECTION_EXPIRATION_TIME";
    public static final String SP_ELECTION_PIE_LAST_SHOW_RANK = "SP_ELECTION_PIE_LAST_SHOW_RANK";
    public static final String SP_ELECTION_PIE_LAST_SHOW_STATE_KEY = "SP_ELECTION_PIE_LAST_SHOW_STATE_KEY";

    public static final String KEY_SPECIAL_LAST_SHOW_TIME = "KEY_SPECIAL_LAST_SHOW_TIME";
    public static final String KEY_SPECIAL_NEXT_SCHEDULED_TIME = "KEY_SPECIAL_NEXT_SCHEDULED_TIME";

    public static final String BRIEF_FEED_CALL_TIME = "BRIEF_FEED_CALL_TIME";

    public static final String MASTER_FEED_UPDATE_TIME = "MASTER_FEED_UPDATE_TIME";
    public static final String USER_ADVERTISER_ID = "USER_ADVERTISER_ID";


    public static final String NOTIFICATION_CLICKED = "notification_clicked";
    public static final String NOTIFICATION_RECEIVED = "notification_received";
    public static final String NOTIFICATION_CLICKED_PLAYSTORE = "notification_clicked_playstore";
    public static final String LIVE_NOTIFICATION_FREQUENCY = "LIVE_NOTIFICATION_FREQUENCY";
    /**
     * The value is just overs, much shorter than its constant name, so any use of that literal
     * elsewhere addresses the same entry.
     */
    public static final String LIVE_NOTIFICATION_OVERS = "overs";
    public static final String SP_ELECTION_FILTERED_STATES = "SP_ELECTION_FILTERED_STATES";
    /**
     * Equal to the string of SP_CRICKET_NEXT_SCHEDULED_TIME, so both constants address one entry.
     */
    public static final String SP_ELECTION_NEXT_SCHEDULED_TIME = "SP_ELECTION_NEXT_SCHEDULED_TIME";

    /**
     * The stored key is IS_DATAHUB_FIRST_LAUNCH, not the constant name.
     */
    public static final String SP_ELECTION_DATAHUB_LAUNCH_FIRST_TIME_KEY = "IS_DATAHUB_FIRST_LAUNCH";

    public static final String SP_ELECTION_PIE_STATE_SOURCE_MAPPING = "SP_ELECTION_PIE_STATE_SOURCE_MAPPING";
    public static final String LAST_TIME_HELP_SWIPE_DISPLAYED = "LAST_TIME_HELP_SWIPE_DISPLAYED";
    public static final String SETTINGS_TEXTSIZE = "SETTINGS_TEXTSIZE";
    public static final String SETTINGS_DEFAULT_TEXTSIZE = "SETTINGS_DEFAULT_TEXTSIZE";

    public static final String SETTINGS_THEME_NEW = "SETTINGS_THEME_NEW";

    /**
     * PollPreference here and IsHighEnd below are Pascal case strings and must be matched exactly.
     */
    public static final String POLL_PREFERENCE = "PollPreference";
    public static final String COKE_SWITCH = "COKE_SWITCH";
    public static final String HAPTIK_SWITCH = "HAPTIK_SWITCH";
    public static final String CR_ENABLED = "cr_enabled";
    public static final String IS_HIGH_END = "IsHighEnd";
    public static final String COKE_TRACK_PROFILE_OLDDATE = "COKE_TRACK_PROFILE_OLDDATE";
    public static final String COKE_OLD_DATE = "COKE_OLD_DATE";
    public static final String BATTERY_LEVEL = "battery_level";
    public static final String TIMESTAMP_LOGIN_DATA_SENT_TO_DMP = "TIMESTAMP_LOGIN_DATA_SENT_TO_DMP";
    public static final String LANG_CODE_MARKED_DEFAULT = "LANG_CODE_MARKED_DEFAULT";
    public static final String USER_PRIVACY_POLICY_ACCEPTED = "USER_PRIVACY_POLICY_ACCEPTED";
    public static final String BUDGET_NEXT_SCHEDULED_TIME_LONG = "BUDGET_NEXT_SCHEDULED_TIME_LONG";
    /**
     * The value reads WIDGET_SKIP_TIME_LONG while the constant and its neighbour say BUDGET, so
     * searching stored data for a BUDGET_SKIP string finds nothing.
     */
    public static final String BUDGET_SKIP_TIME_LONG = "WIDGET_SKIP_TIME_LONG";
    public static final String FIRST_HOME_LAUNCH_SESSION = "FIRST_HOME_LAUNCH_SESSION";
    public static final String HAS_TOKEN_DELETED = "HAS_TOKEN_DELETED";
    public static final String IS_PULL_NOTIFICATION_CLICKED = "is_pull_notification_clicked";
    public static final String CURRENT_MONTH = "currentMonth";
    public static final String CURRENT_DATE = "currentDate";

    public static final String IS_SECOND_SPLASH_ENABLED_AFTER_RESPONSE = "IS_SECOND_SPLASH_ENABLED_AFTER_RESPONSE";

    /**
     * Named like a field but final like the rest; the key is Crash_observed, with a capital C and
     * an underscore.
     */
    public static final String isCrashObserved = "Crash_observed";

    public static final String ACCESSED_COUNTRY_CODE = "accssed_country_code";

    /**
     * Its value is the string of ACCESSED_COUNTRY_CODE plus _time, keeping the accssed spelling of
     * that key.
     */
    public static final String ACCESSED_COUNTRY_CODE_TIME = "accssed_country_code_time";
    public static final String IS_PUSH_NOTIFICATION_DISABLED_DEBUG = "IS_PUSH_NOTIFICATION_DISABLED_DEBUG";
    public static final String CONSENT_SCREEN_DISPLAY_COUNT = "CONSENT_SCREEN_DISPLAY_COUNT";
    public static final String CONSENT_SCREEN_ACCEPTED = "CONSENT_SCREEN_ACCEPTED";
    public static final String CONSENT_SCREEN_SKIPPED = "CONSENT_SCREEN_SKIPPED";
    public static final String CONSENT_SCREEN_SKIPPED_TIME = "CONSENT_SCREEN_SKIPPED_TIME";
    public static final String CROSSAPP_SCREEN_DISPLAY_TIME = "CROSSAPP_SCREEN_DISPLAY_TIME";
    public static final String KEY_AD_FREE_GA_SENT = "KEY_AD_FREE_GA_SENT";
    public static final String KEY_APPS_FLYER_INSTALL_SOURCE = "KEY_APPS_FLYER_INSTALL_SOURCE";
    public static final String IS_SELDELIX_USER_DEDUPED = "seldeLixUserDeduped";

    public static final String KEY_RESET_CORRUPTED_URBAN_TAGS = "KEY_RESET_CORRUPTED_URBAN_TAGS";
    public static final String KEY_CUSTOMIZATION_ACTIVE = "KEY_CUSTOMIZATION_ACTIVE";
    public static final String KEY_FCM_FEED_REFRESH_TIME = "KEY_FCM_FEED_REFRESH_TIME";
    public static final String KEY_FCM_REFRESH_TIME = "KEY_FCM_REFRESH_TIME";
    public static final String KEY_COKE_NEW_USER_TIME = "KEY_COKE_NEW_USER_TIME";
    public static final String SETTING_LOCATION_CITY_SECTION = "saved_settings_city";
    public static final String SETTING_LOCATION_CITY_SECTION_GEO_FETCHED = "saved_settings_city_geo_fetched";
    /**
     * The constant says REST but the stored string is setting_city_reset.
     */
    public static final String SETTING_CITY_REST_FOR_BUG = "setting_city_reset";
    public static final String KEY_CITY_MAPPING_ITEMS = "KEY_CITY_MAPPING_ITEMS";
    public static final String KEY_DFP_AD_CONFIG = "KEY_DFP_AD_CONFIG";
    public static final String KEY_DFP_PRODUCT_FALLBACK_POS = "KEY_DFP_PRODUCT_FALLBACK_POS";
    public static final String KEY_DFP_AD_ENABLED = "KEY_DFP_AD_ENABLED";
    public static final String KEY_VERSION_CODE = "KEY_VERSION_CODE";
    public static final String KEY_APP_LAST_UPDATED_VERSION_CODE = "KEY_APP_LAST_UPDATED_VERSION_CODE";
    public static final String KEY_UA_TAG_EDUCATION_IS_TAKEN_INTO_ACCOUNT = "KEY_UA_TAG_EDUCATION_IS_TAKEN_INTO_ACCOUNT";
    public static final String FIRST_SAVERS_ICON_LAUNCH = "FIRST_SAVERS_ICON_LAUNCH";
    public static final String IS_CITY_PINNED = "is_city_pinned";


    /**
     * reset_work_manager is lowercase, while the three keys after it repeat their constant names
     * in upper case.
     */
    public static final String RESET_WORK_MANAGER = "reset_work_manager";
    public static final String KEY_PUSH_SCREEN_ACCESSED = "KEY_PUSH_SCREEN_ACCESSED";
    public static final String STICKY_NOTIFICATION_URL = "STICKY_NOTIFICATION_URL";
    public static final String KEY_ELECTION_FILTER_DIALOG_VISIBLE = "KEY_ELECTION_FILTER_DIALOG_VISIBLE";

}
