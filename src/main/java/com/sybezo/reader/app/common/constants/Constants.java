/*
 * Gathers app-wide values in one class: string keys for intents, preferences, fragment tags and
 * analytics, bracketed tokens, request codes, cache durations and image sizes, plus a few mutable
 * static flags shared by every caller in the process. Most fields are compile-time constants that
 * reading classes inline, so using them does not load this class. Reading IS_DEBUG_BUILD, a Long,
 * the array or any non-final field does load it, and loading runs the resource lookup behind
 * IS_DEBUG_BUILD, so the application context must already be available by then.
 */
package com.sybezo.reader.app.common.constants;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;

public class Constants {
    /**
     * Read once, during class initialization, from a boolean resource through the application
     * context. If getAppContext() throws or yields null at that moment, initialization fails and
     * later uses of the class throw NoClassDefFoundError for the rest of the process. The value is
     * fixed after that first read.
     */
    public static final boolean IS_DEBUG_BUILD = TOIApplication.getAppContext().getResources().getBoolean(R.bool.is_lib_debuggable);

    public static final String KEY_SHOWCASE_VERTICAL_DATA = "KEY_SHOWCASE_VERTICAL_DATA";
    public static final String KEY_DEBUG_FEED = "debug_feed";

    // data size
    public static final String LARGE_FEED_STRING = "l";
    public static final String EXTRA_LARGE_FEED_STRING = "xl";
    public static final String HUGE_FEED_STRING = "h";

    public static final String EXTRA_VIDEO_URL = "com.sybezo.reader.widget.newsVideoUrl";
    public static final String EXTRA_VIDEOFEEDURL = "com.sybezo.reader.widget.newsVideoUrl";

    public static final String SELDELIX_ID = "seldelix-id";

    // App state
    public static final int STATE_FRESH = 0;
    public static final int STATE_BACKGROUND = 1;

    /**
     * Distinct request codes (301, 9001, 9002), so code that gets one back can tell which request
     * it belongs to; a new code should avoid these numbers.
     */
    public static final int LIVE_TV_GEOLOCATION_REQ_CODE = 301;
    public static final int LOGIN_REQUEST_CODE = 9001;
    public static final int LOGIN_REQUEST_CODE_FROM_NUDGE = 9002;

    /**
     * 525600 is 365 × 24 × 60, so this is one non-leap year in minutes, the same unit as the other
     * *_MIN values below.
     */
    public static final int YEAR_CACHE_TIME_MIN = 525600;     // 1 year
    public static final int HOME_CACHE_TIME_MIN = 3;     // 3 minutes
    public static final int LIST_CACHE_TIME_MIN = 10;     // 10 Minutes
    public static final int MORE_APPS_CACHE_TIME_MIN = 120;     // 2 hour
    public static final int PHOTO_VIDEO_CACHE_TIME_MIN = 15;     // 15 Minutes
    /**
     * Unlike its neighbours this has no _MIN suffix and its comment gives seconds, so it must be
     * converted before being mixed with the minute-based values (30 s is 0.5 min).
     */
    public static final int FEED_GLOBAL_CACHING_TIME = 30;     // 30 Seconds
    public static final int TRENDING_CACHE_TIME_MIN = 30;     // 30 Minutes
    public static final int DEFAULT_LIST_CACHE_TIME_MIN = 3;     // 3 Minutes

    /**
     * Unit-free font-size steps: SMALL_FONT 5 < NORMAL_FONT 9 < DEFAULT_SIZE 12 < LARGE_SIZE 13 <
     * LARGE_FONT and EXTRA_LARGE_SIZE, which are both 14 and so compare equal.
     */
    public static final int DEFAULT_SIZE = 12;        // font size for setting
    public static final int SMALL_FONT = 5;   // font size for small font
    public static final int NORMAL_FONT = 9;  // default normal font size
    public static final int LARGE_FONT = 14;  // font size for large font
    public static final int LARGE_SIZE = 13;
    public static final int EXTRA_LARGE_SIZE = 14;
    public static final String EXTRA_MODEL = "business_object";
    public static final String ACTIONBAR_NAME = "ActionBarName";

    /**
     * Item type codes compared by exact string; case matters, so "bigbanner" would not equal
     * TYPE_BIG_BANNER's "bigBanner".
     */
    public static final String TYPE_SMR = "smr";
    public static final String TYPE_NEWS_MOCKTAIL = "mt";
    public static final String TYPE_NEWS_VIDEO = "vdo";
    public static final String TYPE_COUNTDOWN = "countdown";
    public static final String TYPE_BULLET = "bullet";
    public static final String TYPE_PS = "ps";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_BIG_BANNER = "bigBanner";
    public static final String TYPE_SMALL_BANNER = "smallBanner";
    public static final String TYPE_ARCHIVES = "archives";
    public static final String TYPE_BO = "bo";
    public static final String TYPE_FEATURED = "featured";
    public static final String TYPE_IN_SLIDER = "inslider";
    /**
     * Topic names as case-sensitive strings; they must be spelled exactly as here wherever they
     * are matched.
     */
    public static final String FCM_TOPIC_NEWS_POLITICS = "News";
    public static final String FCM_TOPIC_DAILY_BRIEF = "DailyBrief";
    public static final String FCM_TOPIC_TECH_N_GADGETS = "Tech";
    public static final String FCM_TOPIC_ENTERTAINMENT_N_TV = "Entertainment";
    /**
     * Message kind codes 11 and 22; COMING_TYPE_NUDE_DIALOG and COMING_TYPE_BRIEF reuse the same
     * two numbers, so codes from the two groups must not be compared with each other.
     */
    public static final int TYPE_DATA_MESSAGE = 11;
    public static final int TYPE_NOTIFICATION_MESSAGE = 22;
    /**
     * Broadcast action text; sender and receiver must use this exact string for an intent filter
     * to match.
     */
    public static final String BROADCAST_INTENT_FILTER_HAPTIK_INIT = "com.sybezo.reader.activities.HAPTIK_INIT";
    public static final String INTENT_KEY_HAPTIK_SDK_INIT_RESULT = "intent_key_haptik_sdk_init_result";
    public static final String CALL_CLICK_EVENT = "com.sybezo.reader.activities.CALL_CLICK_EVENT";
    public static final String CALL_SNACKBAR = "Call.Snackbar";
    public static final String USER_ADVERTISEMENT_ID = "user_advertisement_id";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String SELECT_CITY_FRAG_TAG = "SELECT_CITY_FRAG_TAG";
    public static final String CHROME_TAB_FRAG = "chrome_tab_frag";
    //analytics
    public static final String GA_SCORECARD_CATEGORY = "Scorecard";
    public static final String NO_SETTING = "no_settings";
    public static final String CAN_SHOW_AD_FREE_NUDGE = "can_show_ad_free_nudge";

    public static final String GTM_OFFSET_SEARCH = "search";

    /*
    Viewpager coach mark
     */

    public static final int COUNT_PHOTOGALLERY_SWIPE_COACHMARK = 1;
    public static final String GA_SCORECARD_EVENT = "Pinned";
    public static final String GA_SCORECARD_LABEL = "Success";
    public static final String GA_ELECTION_CATEGORY_DATAHUB = "Datahub";
    public static final String EMPTY_STRING = "";
    /**
     * Content status values matched by exact text; "hideToPrime" is camel case while "primeall" is
     * all lower case, so each must be copied as written.
     */
    public static final String CONTENT_STATUS_DEFAULT = "default";
    public static final String CONTENT_STATUS_PRIME = "prime";
    public static final String CONTENT_STATUS_HIDE_PRIME = "hideToPrime";
    public static final String CONTENT_STATUS_PRIME_ALL = "primeall";

    /**
     * Tokens in the same bracketed form as <deviceId> and <os> inside IBEAT_URL; the angle
     * brackets are part of the text, so any match or replace must include them.
     */
    public static final String TAG_PHOTO = "<photoid>";
    public static final String TAG_COUNTRY_CODE = "<cc>";
    /**
     * Unlike the bracketed tokens nearby, a plain word with no brackets; TAG_GUEST_USER is its
     * counterpart value.
     */
    public static final String TAG_LOGGEDIN_USER = "LoggedIn";

    public static final int FEED_URL_LIMIT = 200;
    public static final String PRIME_LIST_FRAG_TAG = "prime_list_frag_tag";
    public static final String TRIVIA_SECTION_ID = "Trivia-01";
    public static final String PRIME_COACH_MARK_SHOWN = "prime_coach_mark_shown";
    public static final String TOI_PLUS_PLUG_SHOWN_TIME_IN_MILLIS = "TOI_Plus_Plug_Shown_Time";
    public static final String TOI_PLUS_PLUG_SHOWN = "toi_plus_plug_shown";

    /*
    City
     */
    public static final String CITY2_UID = "City-02";
    public static final String CITIZEN_REPORTER_UID = "CitizenReporter-01";

    /*
    RecommendedArticals
     */
    public static final String IS_FROM_RECOMMENDED = "isFromRecommended";

    /*
    Brief
     */
    public static final String KEY_BRIEF_SET_AS_DEFAULT = "key_brief_set_as_default";

    public static final String TAG_MSID = "<msid>";
    //Plug Templates
    public static final String TOIPLUG_TEMPLATE_A="A";
    public static final String TOIPLUG_TEMPLATE_B="B";
    public static final String TOIPLUG_TEMPLATE_C="C";
    public static final String TOIPLUG_TEMPLATE_DEFAULT="D";
    public static final String BRIEF_SOURCE_BANNER = "Banner";
    public static final String BRIEF_SOURCE_HOME = "Home";
    public static final String BRIEF_SOURCE_NOTIFICATION = "Notification";

    public static final String DEFAULT_SECTION = "default_section";

    /*
    Appurl
     */
    public static final String GET_TOI_URL = "http://get.newsportal.example";
    public static final String GET_MM = "";
    /**
     * Process-wide mutable flags: not final, so any class can write them and every reader sees the
     * latest write. Each starts at the value shown (ISSESION_INITILIZED at the Java default,
     * false) and returns to it only when the class is loaded again in a new process.
     */
    public static boolean ISSESION_INITILIZED;
    public static boolean isAppInForground = false;
    /**
     * Unlike the flags around it this one is final and a compile-time constant, so it is inlined
     * where read and cannot change at run time.
     */
    public static final boolean isOnlyPortrait = true;
    public static boolean BOOLPHOTODESC = true;
    public static boolean isRefreshPagerItem = false;
    public static boolean IS_PHOTO_TAPPED = false;
    public static boolean IS_CAPTION_SHOWN = false;
    public static final int flag_width = 35;
    public static final int flag_height = 23;
    public static final int cricket_image_width = 48;
    public static final int cricket_image_height = 32;

    /*Notification Title*/
    public static final String NOTIFICATION_TITLE = "Notification";
    /**
     * 96×72 is a 4:3 ratio and 142×80 is close to 16:9 (142 / 80 = 1.775); no unit is stated here.
     */
    public static final int row_3_image_width = 96;
    public static final int row_3_image_height = 72;
    public static final int more_story_image_width = 142;
    public static final int more_story_image_height = 80;
    /**
     * Non-final flags starting at false; once set to true they stay true until some code assigns
     * false again.
     */
    public static boolean isSectionChanged = false;
    public static boolean isTabsChanged = false;
    /**
     * Non-final despite the constant-style name, so a reassignment is seen by every reader; it
     * starts at -1, below any zero-based index.
     */
    public static int NO_POSITION = -1;
    /**
     * Resize modes are kept as the strings "1" and "4" rather than ints, so they are compared or
     * joined as text; both can be reassigned.
     */
    public static String RESIZE_MODE = "1";
    public static String YOUTUBE_API_META_DATA_KEY = "youtube_api_developer_key";

    public static String RESIZE_MODE_SHOWCASE_IMAGE = "4";
    public static int SHOWCASE_DESC_CHAR_COUNT = 100;
    public static String SHOWTIME_URL = "SHOWTIME_URL";
    public static final String TEMPLATE_HTMLVIEW_COOKIE = "htmlviewcookie";
    /**
     * A boxed Long rather than a primitive, so it is not a compile-time constant and reading it
     * loads this class; EXPIRY_DEFAULT is given the very same Long object, so both hold 2.
     */
    public static final Long MULTIPLIER_DEFAULT = 2L;
    public static final Long EXPIRY_DEFAULT = MULTIPLIER_DEFAULT;
    /**
     * Non-final ints: this one starts at 0, and the COMING_TYPE_* codes 11, 22, 33 and 44 are
     * distinct from each other but can be reassigned at run time.
     */
    public static int SHOW_BLOCKER_AFTER_THIS_PARAGRAPH = 0;
    public static int COMING_TYPE_NUDE_DIALOG = 11;
    public static int COMING_TYPE_BRIEF = 22;
    public static int COMING_TYPE_BOTTOM_NUDGE = 33;
    public static int COMING_TYPE_OTHERS = 44;

    public static final boolean FEED_LIMIT_STATUS = true;

    /*
        Dfp Ads Priority
     */
    public static final String DFP_AD_PRIORITY_KEY = "DFP";
    public static final String FAN_AD_PRIORITY_KEY = "FB";

    public static final String NOTIFICATION_FRAG_TAG = "notification_list_frag";
    /**
     * Suffix text kept apart from the keys; joining it to another key gives, for example, "DFP" +
     * "_REF" = "DFP_REF".
     */
    public static final String DFP_REFRESH_SUFFIX = "_REF";

    public static final String NOTIFICATION = "notification";
    public static final String NOTIFICATION_SOURCE = "source";
    public static final String GTM_LIVETV_TAB = "livetv-tab";
    public static final String APP_INTERNAL_SCHEME = "toi.internal.deeplink";
    public static final String GTM_OFFSET_VIDEOS_TAB = "videos-tab";
    /**
     * Section ids follow a Name-NN form such as "City-01" or "Home-01"; CITY2_UID "City-02"
     * differs from this only in its number, so the suffix must be kept.
     */
    public static final String CITY_UID = "City-01";
    public static final String PHOTO_SECTION_ID = "Photos-01";
    public static final String SECTION_TRENDING_ID = "Trending-01";
    public static final String SECTION_BRIEF_ID = "Briefs-01";
    public static final String SECTION_HOME_ID = "Home-01";
    public static final String SECTION_TOP_ID = "Top-01";
    public static final String SECTION_ALL_CITIES_ID = "AllCities-01";
    public static final String SECTION_MORE_APPS_ID = "MoreApp-01";
    public static final String SECTION_NOTIFICATION_CENTER_ID = "Notification-01";
    public static final String SECTION_PHOTO_ID = "Photo-01";
    public static final String SECTION_SAVED_STORIES_ID = "SavedStories-01";
    public static final String SECTION_TVLISTING_ID = "TVListing-01";
    public static final String SECTION_VIDEO_ID = "Video-01";
    public static final String VIDEO_FRAG_TAG = "video_list_frag";
    public static final String BUSINESS_FRAG_TAG = "business_list_frag";
    public static final String CUSTOMLIST_FRAG_TAG = "custom_list_frag";
    public static final String CUSTOM_TABBED_LIST_FRAG_TAG = "CUSTOM_TABBED_LIST_FRAG_TAG";
    public static final String DATAHUB_FRAG_TAG = "datahub_list_frag";
    public static final String GALLERY_FRAG_TAG = "gallery_list_frag";
    public static final String HOMELIST_FRAG_TAG = "home_list_frag";
    public static final String LOCAL_FRAG_TAG = "local_frag_tag";
    public static final String MOREAPP_FRAG_TAG = "more_list_frag";
    public static final String MOVIELIST_FRAG_TAG = "movie_list_frag";
    public static final String SAVED_STORIES_FRAG_TAG = "saved_stories_frag";
    public static final String TILED_FRAG_TAG = "tiled_list_frag";
    public static final String CUBE_CLOSE_TIME = "CUBE_CLOSE_TIME";
    public static final String IS_CUBE_DISABLE = "IS_CUBE_DISABLE";
    public static final String CUBE_DISABLE_TIMES = "CUBE_DISABLE_TIMES";
    public static final String CUBE_PERMENENT_DISABLE = "CUBE_PERMENENT_DISABLE";
    public static final String TV_LISTING_FRAG_TAG = "tv_listing_frag";
    /**
     * One literal URL: apart from the bracketed tokens <deviceId>, <merchantId>, <os>, <make> and
     * <model> inside the iBeatField parameter, every value is fixed text, and the embedded quotes
     * are escaped with \" to stay inside the Java string.
     */
    public static final String IBEAT_URL = "http://analytics.newsportal.example/iBeat/pageTrendlog.html?h=www.newsportal.example&d=www.newsportal.example&url=http://www.newsportal.example/city/delhi/2-held-with-fake-notes-from-Pakistan/articleshow/46402509.cms&k=YOUR_IBEAT_KEY&ts=7158&ch=TNN&at=Mozilla/5.0 (Windows NT 6.1; WOW64; rv:35.0) Gecko/20100101 Firefox/35.0&ref=&aid=-999&loc=1&ct=1&cat=City&scat=Delhi&ac=1&tg=Peshawar,Pakistan army,Sam Lee,Bangladesh &ctids=-2128958273,-2128932452,-2128839596&pts=Feb 28, 2015, 01.29AM IST&auth=\"reporter\"&pos=\"\"&utmvsi=\"\"&utmcsr=\"\"&utmccn=\"\"&utmcmd=\"\"&utm=\"\"&iBeatField=isAPP=1--deviceID=<deviceId>--preburned=true--merchantID=<merchantId>--os=<os>--make=<make>--modelID=<model>--appSessionId=b5176e2b-b12e-4e10-b2cf-370f3ac6dd9b";
    public static final String RECOMMEND_FRAG_TAG = "recommend_frag";
    public static final int SAVED_STORIES_LEFT_MENU_INDEX = 1;
    public static final String MOVIE_REVIEWS = "Movie Reviews";
    public static final int LIST_MOVIE_REVIEW_MIN = 5;
    public static final String TRIVIA_FRAG_TAG = "trivia_frag_tag";
    public static final String GEO_LOCATION = "GEO_LOCATION";
    public static final String GTM_SECOND_SPLASH = "second-splash";
    public static final String LAST_SEEN_PROMOTIONAL_TIME = "LAST_SEEN_PROMOTIONAL_TIME";
    public static final String GTM_OFFSET_SECTION = "section-widgets";

    public static final String GTM_ACTION_BAR = "action-bar";
    public static final String GTM_BOTTOM_PLUG = "bottom-plug";
    public static final String GTM_OFFSET_INLINE = "inline";
    public static final String GTM_OFFSET_LOCAL = "local";
    public static final String GTM_OFFSET_TOP = "top-stories";
    public static final String GTM_OFFSET_TOP_WIDGET = "top-stories-widget";
    public static final String GTM_OFFSET_WIDGET = "os-widget";
    public static final String GTM_OFFSET_TRENDING = "trending";
    public static final String GTM_OFFSET_LISTING = "listing";
    public static final String GTM_OFFSET_BRIEF = "briefs";
    public static final String GTM_OFFSET_MY_ACTIVITY = "myactivity";
    public static final String GTM_OFFSET_FB = "facebook";
    public static final String GTM_OFFSET_APPLINK = "applink";
    public static final String GTM_OFFSET_APP_INDEX = "app-indexing";
    public static final String GTM_REALATED_STORIES = "related";
    public static final String APP_WEB_URL = "http://www.citynews.example";
    public static final String APP_PLAYSTORE_URL = "market://details?id=com.mum.reader";

    public static final String MOST_VIEWED = "most-read";
    public static final String MOST_SHARED = "most-shared";
    public static final String MOST_COMMENTED = "most-commented";
    // Other Constants
    public static final int SHOW_PAGE_CACHE = 6 * 60; //6 hrs
    public static final int NUMBER_OF_PHOTOS_HOME = 10;
    public static final int VIDEO_ITEM_SPAN_COUNT = 2;
    public static final int VIDEO_ITEM_DECORATOR_SPACING = 12;
    public static final String TAG_PARENTID = "<parentId>";
    public static final String TAG_OBJECT_ID = "<objectId>";
    public static final String TAG_BASE_ENTITY_TYPE = "<baseEntityType>";
    public static final String TAG_APP_KEY = "<appkey>";
    public static final String TAG_TOP_CITY = "<top_cityid>";
    public static final String TAG_UUID = "<uuId>";
    public static final String TAG_IS_MOVIE_REVIEW = "<isMovieReviewArticle>";
    public static final String TAG_CITY = "<city>";

    public static final String TAG_CITY_ID = "<cityid>";
    public static final String TAG_CITY_NAME = "<cityname>";
    public static final String TAG_FUEL_CITY = "<fuel_cityid>";
    public static final String TAG_WEATHER_CITY = "<weather_cityid>";
    public static final String TAG_URL = "<url>";
    public static final String TAG_PAGE_COMMENTS = "<pagenum>";
    public static final String TAG_TICKETID = "<ticketId>";
    public static final String TAG_GUEST_USER = "GuestUser";
    public static final int TP_FREE_TRIAL = 10203;
    public static final String TAG_PRIME_STATUS = "<ps>";
    /**
     * A query fragment ending in "=", unlike the bracketed tokens; text placed after it reads as
     * the parameter's value, e.g. "curpg=3".
     */
    public static final String TAG_CURPG = "curpg=";
    public static final String OFFSET_HAS_VIDEO = "HasVideo";
    public static final int movie_row_image_width = 120;
    public static final int movie_row_image_height = 180;
    /**
     * Float constants written with int literals, which widen to 16.0f, 7.0f and 8.0f.
     */
    public static final float NEWS_DETAIL_HEADLINE_DEFAULT = 16;
    public static final float NEWS_DETAIL_STORY_DEFAULT = 7;  // font size for setting
    public static final float MOVIES_DIRECTOR_CAST_DEFAULT = 8 ;  // font size for setting

    public static final String BRIEF_REFRESH_ACTION = "Brief_Refresh_Action";

    public static final String FCM_ALERT_TEXT = "FCM_Alert_Text";
    public static final String SOURCE_FCM = "FCM";
    public static final String SOURCE_STICKY_NOTIFICATION = "Sticky Notifications";
    public static final String IS_STICKY_CLICKED = "is_sticky_clicked";
    public static final String DEEPLINK_VALUE = "Deeplink value";
    public static final String DEEPLINK_URL = "Deeplink url";
    public static final String LEFT_SECTION_DEEPLINK = "Left section deeplink";
    public static final String IS_FROM_DEEPLINK = "isFromDeepLink";

    /**
     * Mutable counter starting at 0 and shared by everything in the process that reads or writes
     * it.
     */
    public static int BRIEF_SECTION_COUNTER = 0;

    public static final String PUSH_NOT_RECEIVED_TAG = "Push_Not_Received";
    public static final String STACK_NOTIFICATION_TAG = "DoNotStackNotifications";
    public static final String FIRST_TIME_AFTER_STACKING_OFF = "First_Time_After_Stacking_Off";
    /**
     * Non-final, unlike the field of the same name and text in FireBaseConstants.
     */
    public static String DONT_TRACK_APP_ON = "DONT_TRACK_APP_ON";

    public static final String UA_TAG_CONSENT_PENDING = "ConsentPending";
    public static final String UA_TAG_CONSENT_SKIPPED = "ConsentSkipped";
    public static final String UA_TAG_USER_CONSENT_PENDING = "ConsentPending";
    public static final String UA_TAG_DOB_AVAILABLE = "DOBAvailable";
    public static final String UA_TAG_GENDER_AVAILABLE = "GenderAvailable";
    public static final String UA_TAG_LOC_AVAILABLE = "LocationAvailable";
    public static final String UA_TAG_USER_APP_TRACKING_DISABLED = "AppsTrackingDisabled";

    /**
     * Privacy Variables
     */
    public static final String PRIVACY_CONTINENT_EU = "eu";
    public static final String PRIVACY_CONTINENT_UNKNOWN = "unknown";

    /**
     * Holds one element, "eu", so a continent code counts as sensitive here only if it equals
     * that; PRIVACY_CONTINENT_UNKNOWN is not in the list.
     */
    public static final String[] PRIVACY_SENSITIVE_REGIONS = {PRIVACY_CONTINENT_EU};//Add Continent Code inside the array to consider privacy sensitive regions.

    public static final String DEEPLINK_NOTIFICATION_ACTION = "deepLinkNotification";
    public static final String DEEPLINK_SECTION_ID = "deepLinkSectionId";
    public static final String WEB_URL_HTML = "web_url_html";
    public static final String WEB_VIEW_FRAG = "web_view_frag";
    public static final String TTS_PLAYER = "TTS_PLAYER";
    public static final String KEY_IS_TTS_SETTING_COACHMARK_SHOWN = "KEY_IS_TTS_SETTING_COACHMARK_SHOWN";
    public static final String KEY_IS_TTS_PLAY_COACHMARK_SHOWN = "KEY_IS_TTS_PLAY_COACHMARK_SHOWN";
    public static final String KEY_IS_TTS_PAUSE_COACHMARK_SHOWN = "KEY_IS_TTS_PAUSE_COACHMARK_SHOWN";
    public static final String KEY_PHOTOGALLERY_COACH_MARK_COUNT = "KEY_PHOTOGALLERY_COACH_MARK_COUNT";

    public static final String FRAG_EXIT_AD_TAG = "FRAG_EXIT_AD_TAG";

    /**
     * Selection states in declared order; ordinal() and compareTo follow that order, so inserting
     * or reordering constants changes the results for any code that relies on them. As a nested
     * enum, using it does not load the outer class.
     */
    public enum SELECTION_TYPE {
        NOT_SELECTED,           // WHEN NO LIST ITEM SELECTED
        CLICK_TO_SELECT,        // LIST ITEM SELECTED BY CLICK AND FRAGMENT HAS CHANGED
        SELECTED,              // LIST ITEM SELECTED BY CLICK BUT FRAGMENT NOT CHANGED
    }
}
