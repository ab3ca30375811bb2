/*
 * Holds the string values used as analytics categories, actions, labels, event names, screen paths
 * and timing keys, plus an enum of user action types. Fields in an interface are implicitly
 * public, static and final. These string literals are compile-time constants that javac copies
 * into each class that reads them, so a changed value reaches a caller only after that caller is
 * recompiled. Callers read them by qualified name or by implementing the interface. In several
 * places the values differ from their names in case, spacing or separators, so compare against the
 * values.
 */
package com.sybezo.reader.app.common.analytics;

public interface AnalyticsConstants {

    // Events - category, action, label
    public static final String TOP = "top";

    public static final String CATEGORY_HOME_TABS = "Home_Tabs";

    public static final String CATEGORY_SHOW_SCREENS = "Show_Screens";

    public static final String CATEGORY_LIST_SCREENS = "List_Screens";

    public static final String CATEGORY_FRESH_LAUNCH = "Fresh_Launch";

    public static final String CATEGORY_SECTION_WIDGETS = "Section_Widgets";
    /**
     * The values, not the constant names, are the strings callers see; CATEGORY_DFP_AD_SCREEN, for
     * example, holds Ad_Response.
     */
    public static final String CATEGORY_DFP_AD_SCREEN = "Ad_Response";
    public static final String CATEGORY_APP_LAUNCH = "App_Launch";
    public static final String GA_EVENT_LABEL_COMMENT = "Comments";

    /**
     * Unlike the underscored categories above, this value contains spaces, and they are part of
     * the string.
     */
    public static final String GA_EVENT_CATEGORY_LIVE_TV_DISABLED = "LIVE Tv Disabled";

    /**
     * TriviaGame differs from the Trivia label further down, so the two cannot be swapped.
     */
    public static final String GA_EVENT_TRIVIA="TriviaGame";


    /**
     * City actions are plain lowercase words, and list and popular must stay distinct so the two
     * cases can be told apart.
     */
    public static final String GA_EVENT_ACTION_CITY_LIST="list";

    public static final String GA_EVENT_ACTION_POPULAR_CITY="popular";

    public static final String GA_EVENT_CATEGORY_PUSH_NOTI_RECEIVED = "Notification_Received";
    public static final String GA_EVENT_CATEGORY_FCM_NOTI_RECEIVED = "FCM_Notification_Received";
    public static final String GA_EVENT_CATEGORY_FCM_NOTI_CLICKED = "FCM_Notification_Clicked";
    public static final String GA_EVENT_CATEGORY_LIVE_NOTIFICATION_RECEIVED = "Live_Notification_Received";
    /**
     * Casing is mixed here, with clicked in lowercase beside Received capitalised, so
     * case-sensitive comparisons must use these exact strings.
     */
    public static final String GA_EVENT_CATEGORY_LIVE_NOTIFICATION_CLICKED = "Live_Notification_clicked";
    public static final String GA_EVENT_CATEGORY_LIVE_NOTIFICATION_FULL_RESULT_CLICKED = "Live_Notification_full_result_clicked";
    public static final String GA_EVENT_CATEGORY_LIVE_NOTIFICATION_OPTOUT_CLICKED = "Live_Notification_Optout_clicked";
    /**
     * The same words with a leading slash make up the screen path in GA_NOTIFICATION_CENTER.
     */
    public static final String GA_EVENT_ACTION_NOTIFICATION_CENTER = "notification center";
    /**
     * The value begins with a space, which is part of the string and of any exact comparison
     * against it.
     */
    public static final String GA_EVENT_CATEGORY_PERSONALISATION_ITEM_CLICKED = " Item clicked listing";
    public static final String GA_EVENT_CATEGORY_PERSONALISATION_SCROLL_DEPTH = "Scrolldepth listing";
    public static final String GA_EVENT_CATEGORY_PLUGS = "Plugs";
    public static final String GA_EVENT_ACTION_CROSSAPP = "Crossapp";
    /**
     * Holds the same text, Location, as GA_EVENT_ACTION_LOCATION, so the action value alone cannot
     * tell these two apart.
     */
    public static final String GA_EVENT_ACTION_HAPTIK = "Location";
    public static final String GA_EVENT_ACTION_LIVE_TV_DISABLED = "Location not Available";

    /**
     * Login method actions join the identifier type and the credential with a slash, which gives
     * four combinations.
     */
    public static final String GA_EVENT_ACTION_EMAIL_PASSWORD = "Email/password";
    public static final String GA_EVENT_ACTION_EMAIL_OTP = "Email/OTP";
    public static final String GA_EVENT_ACTION_MOBILE_PASSWORD = "Mobile/Password";
    public static final String GA_EVENT_ACTION_MOBILE_OTP = "Mobile/OTP";

    /**
     * Provider names and two failure outcomes, all used as login actions.
     */
    public static final String GA_EVENT_ACTION_LOGIN_FACEBOOK = "Facebook";
    public static final String GA_EVENT_ACTION_LOGIN_GOOGLE = "Google";
    public static final String GA_EVENT_ACTION_LOGIN_TRUECALLER = "Truecaller";
    public static final String GA_EVENT_ACTION_LOGIN_FAILURE = "Login Failure";
    public static final String GA_EVENT_ACTION_SIGNUP_FAILURE = "Signup Failure";

    /**
     * Each profile field here has a short pm_ event name below, for example DOB beside pm_dob and
     * Location beside pm_loc.
     */
    public static final String GA_EVENT_ACTION_NAME = "Name";
    public static final String GA_EVENT_ACTION_EMAIL = "Email";
    public static final String GA_EVENT_ACTION_MOBILE = "Mobile";
    public static final String GA_EVENT_ACTION_DOB = "DOB";
    public static final String GA_EVENT_ACTION_LOCATION = "Location";
    public static final String GA_EVENT_ACTION_GENDER = "Gender";
    /**
     * ad_skip is a different string from ad_load_skip further down.
     */
    public static final String GA_EVENT_NAME_AD_SKIP = "ad_skip";

    // page path substrings for analytics hit
    public static final String GA_SCREEN_INLINE = "/inline";

    // page path substrings for analytics hit
    public static final String GA_SCREEN_SEARCH_NEWS = "/search/news";
    /**
     * Both search paths share the /search prefix and differ only in their last segment.
     */
    public static final String GA_SCREEN_SEARCH_PHOTOS = "/search/photo";
    //G analytics start time
    public static final String GA_USER_TIMING = "GA_USER_TIMING";
    /**
     * Timing names are lowercase snake_case, while GA_USER_TIMING holds its own name as its value.
     */
    public static final String GA_SPLASHTIME = "splash_time";
    public static final String GA_LAUNCH_TO_CONSENT = "launch_to_consent";
    public static final String GA_CONSENT_TO_LANDING = "consent_to_landing";

    public static final String GA_MASTERFEED = "masterfeed";
    public static final String GA_NAVFEED = "navfeed";
    public static final String GA_ROOTFEED = "rootfeed";

    /**
     * topnewsfeed is lowercase like the feed keys above, whereas the GA_NAME_ values use
     * capitalised, underscored words.
     */
    public static final String GA_TOP_NEWS_FEED = "topnewsfeed";
    public static final String GA_NAME_TOP_NEWS = "TOP_NEWS";
    public static final String GA_NAME_ARTICLE_SHOW = "Article_Show";
    public static final String GA_NAME_VIDEO_SHOW = "Video_Show";

    /**
     * Section load names are single capitalised plural words.
     */
    public static final String GA_NAME_SECTION_PHOTO_LOAD = "Photos";
    public static final String GA_NAME_SECTION_VIDEO_LOAD = "Videos";

    /**
     * Screen paths start with a slash, and GA_NOTIFICATION_CENTER_DEEPLINK extends
     * GA_NOTIFICATION_CENTER by one more segment.
     */
    public static final String GA_NOTIFICATION_CENTER = "/notification center";
    public static final String GA_SCREEN_PROFILE_MANAGER = "/sso/profile manager";
    /**
     * Extends GA_SCREEN_PROFILE_MANAGER by one segment, with its spaces kept.
     */
    public static final String GA_SCREEN_PROFILE_MANAGER_CHANGE_NUMBER = "/sso/profile manager/change mobile number";
    /**
     * Because of the trailing slash, any text appended to this value becomes the next path segment
     * directly.
     */
    public static final String GA_SCREEN_CROSS_APP = "/login/crossapp/";
    public static final String GA_NOTIFICATION_CENTER_DEEPLINK = "/notification center/notification";

    /**
     * The three onboarding steps share the /CitizenReporter/onboarding/ prefix and differ only in
     * their last segment.
     */
    public static final String GA_SCREEN_CR_GETSTARTED = "/CitizenReporter/onboarding/get-started";
    public static final String GA_SCREEN_CR_OTP = "/CitizenReporter/onboarding/OTP-verify";
    public static final String GA_SCREEN_CR_USER_DETAIL = "/CitizenReporter/onboarding/enter-user-detail-screen";

    /**
     * Timing categories are capitalised with underscores, while the timing names from ad_buffering
     * onward are lowercase.
     */
    public static final String GA_TIMING_CATEGORY_AD_LOAD = "Ad_Load";
    public static final String GA_TIMING_CATEGORY_VIDEO_LOAD = "Video_Load";

    public static final String GA_TIMING_CATEGORY_VIDEO_VIEW = "Video_View";

    public static final String GA_TIMING_NAME_AD_BUFFERING = "ad_buffering";

    public static final String GA_TIMING_NAME_IMA_REQUEST = "ima_request";
    public static final String GA_TIMING_NAME_IMA_INIT = "ima_init";

    /**
     * Event names from here on are mostly lowercase snake_case.
     */
    public static final String GA_EVENT_NAME_BOOKMARK_SUCCESS = "story_bookmark_success";
    public static final String GA_EVENT_NAME_SHARE_SUCCESS = "story_share_success";

    public static final String GA_EVENT_NAME_FUEL_WIDGET_TAPPED = "fuel_widget_tapped";

    public static final String GA_EVENT_NAME_WEATHER_WIDGET_TAPPED = "weather_widget_tapped";
    public static final String GA_EVENT_NAME_WEB_VIEW_DISPLAYED = "web_view_content_display";

    public static final String GA_EVENT_NAME_TEXT_TO_SPEECH = "text_to_speech";


    public static final String GA_EVENT_NAME_LOGGED_IN_SUCCESS = "logged_in_success";
    public static final String GA_EVENT_NAME_LOGGED_IN_FAILURE = "logged_in_failure";
    public static final String GA_EVENT_NAME_LOGGED_OUT = "logged_out";
    /**
     * Each pm_ value shortens the field named in its constant, so pm_mob is the mobile entry and
     * pm_pwd the password entry.
     */
    public static final String GA_EVENT_NAME_PM_MOBILE = "pm_mob";
    public static final String GA_EVENT_NAME_PM_PASSWORD = "pm_pwd";
    public static final String GA_EVENT_NAME_PM_EMAIL = "pm_email";
    public static final String GA_EVENT_NAME_PM_NAME = "pm_name";

    public static final String GA_EVENT_NAME_PM_DOB = "pm_dob";
    public static final String GA_EVENT_NAME_PM_LOCATION = "pm_loc";
    public static final String GA_EVENT_NAME_PM_GENDER = "pm_gender";
    public static final String GA_EVENT_NAME_PM_IMAGE = "pm_image";

    public static final String GA_EVENT_NAME_SIGN_UP_SUCCESS = "sign_up_success";
    public static final String GA_EVENT_NAME_SIGN_UP_FAILURE = "sign_up_failure";

    public static final String GA_EVENT_NAME_LOGIN_INITIATED = "login_initiated";
    /**
     * Saver is capitalised, unlike the snake_case event names around it.
     */
    public static final String GA_EVENT_NAME_SAVER = "Saver";

    public static final String GA_EVENT_SCROLL_DEPTH = "scroll_depth";
    public static final String GA_EVENT_INLINE_MEDIA = "inline_media";

    public static final String GA_EVENT_NAME_HAPTIK = "personal_assistant";


    public static final String GA_EVENT_NAME_VIDEO_REQUEST = "video_request";
    public static final String GA_EVENT_NAME_VIDEO_VIEW = "video_view";
    public static final String GA_EVENT_NAME_VIDEO_VIEW_COMPLETE = "video_view_complete";

    /**
     * Player actions are single capitalised words.
     */
    public static final String GA_EVENT_ACTION_PLAY = "Play";
    public static final String GA_EVENT_ACTION_PAUSE = "Pause";
    public static final String GA_EVENT_ACTION_PREROLL = "Preroll";

    /**
     * Ad lifecycle names; ad_error here is a different string from the dfp_ ad names further down.
     */
    public static final String GA_EVENT_NAME_AD_VIEW = "ad_view";
    public static final String GA_EVENT_NAME_AD_VIEW_COMPLETE = "ad_view_complete";
    public static final String GA_EVENT_NAME_AD_LOAD_SKIP = "ad_load_skip";
    public static final String GA_EVENT_NAME_AD_ERROR = "ad_error";
    public static final String GA_EVENT_NAME_AD_FREE = "ad_free";
    /**
     * Uses a hyphen, whereas CATEGORY_SECTION_WIDGETS uses an underscore and
     * GA_EVENT_NAME_SECTION_WIDGETS is lowercase, so the three strings are not interchangeable.
     */
    public static final String GA_EVENT_ACTION_SECTION_WIDGET = "Section-Widgets";

    /**
     * A path whose segments contain spaces; those spaces are part of the value.
     */
    public static final String GA_MANAGE_HOME_SPILL = "/settings/Manage Homescreen/spillover";

    /**
     * NA and the None label further down are two different strings.
     */
    public static final String EVENT_LABEL_NA = "NA";
    public static final String GA_CATEGORY_LIVE_TV_VIEW = "LiveTV_View";

    public static final String FA_CRASH_LOG_TAG_YOUTUBE = "Youtube Player";

    /**
     * Holds the same text as GA_EVENT_LABEL_BRIEF_BOTTOM_PLUG, once as an action and once as a
     * label.
     */
    public static final String GA_EVENT_ACTION_BRIEF_SHARE = "briefs-bottom-plug";

    public static final String GA_EVENT_ACTION_EXIT_APP = "Exit App";

    public static final String GA_EVENT_LABEL_ADD_DROP_DOWN = "Add_DropDown";

    public static final String GA_EVENT_LABEL_CHANGE_DROP_DOWN = "Change_DropDown";

    /**
     * Lowercase with underscores, unlike the Ad_Response category value.
     */
    public static final String SCREEN_NAME_DPF_AD = "dfp_response";
    /**
     * Share here is a category, separate from the story_share_success event name.
     */
    public static final String GA_EVENT_CATEGORY_BRIEF_SHARE = "Share";

    public static final String GA_EVENT_CATEGORY_BROWSER_SESSION = "Browser_session";

    public static final String GA_EVENT_LABEL_NONE = "None";

    public static final String GA_EVENT_ACTION_TABS = "Tabs";

    public static final String GA_EVENT_ACTION_MANAGE_NOW = "Manage Now";

    public static final String GA_EVENT_LABEL_SETTING = "settings";

    public static final String GA_EVENT_LABEL_REGISTRATION = "registration";
    public static final String GA_EVENT_LABEL_VERIFICATION = "verification";
    public static final String GA_EVENT_LABEL_EXCLUSIVE = "exclusive";

    /**
     * Mobile Number contains a space, unlike the Mobile action above.
     */
    public static final String GA_EVENT_ACTION_MOBILE_NUMBER = "Mobile Number";
    public static final String GA_EVENT_ACTION_COMPLETE = "complete";


    public static final String GA_EVENT_LABEL_TOI_PLUS = "TOI Plus";

    public static final String GA_EVENT_ACTION_BOTTOM_BAR_TAPPED = "Bottom Bar Tapped";
    public static final String GA_EVENT_ACTION_VIEW = "View";

    public static final String GA_EVENT_LABEL_ADD = "Add";
    public static final String GA_EVENT_LABEL_CHANGE = "Change";

    /**
     * This capitalised TOP differs from the value of the TOP constant at the head of this
     * interface, which is lowercase, so the two do not compare equal.
     */
    public static final String GA_EVENT_LABEL_TOP = "TOP";
    public static final String GA_EVENT_LABEL_BRIEF_BOTTOM_PLUG = "briefs-bottom-plug";
    public static final String GA_EVENT_LABEL_BRIEF_SET_AS_HOME = "Set Briefs as home";

    /**
     * Lowercase, unlike the capitalised Play and Pause actions.
     */
    public static final String GA_EVENT_ACTION_RESUME = "resume";
    public static final String GA_EVENT_ACTION_STOP = "stop";

    public static final String GA_EVENT_NAME_NOTIFICATION_MANAGED = "notifications_managed";
    public static final String GA_EVENT_NAME_PERMISSION = "permission";
    /**
     * Permission outcome labels; the event name itself is permission.
     */
    public static final String GA_EVENT_LABEL_PERMISSION_ALLOWED = "Allowed";
    public static final String GA_EVENT_LABEL_PERMISSION_DENIED = "Denied";
    public static final String GA_EVENT_ACTION_ENABLED = "Enabled";
    public static final String GA_EVENT_ACTION_CLEAR_ALL = "Clear All";

    /**
     * AnalyticsConstants.LIVE_STREAM is this String, while DMP_USER_ACTION_TYPE.LIVE_STREAM is an
     * enum constant; qualify the name to pick the one you mean.
     */
    public static final String LIVE_TV = "livetv";
    public static final String LIVE_STREAM = "livestream";


    /**
     * The dfp_ names repeat ad_request, ad_response and ad_error with a prefix, giving a separate
     * string for each.
     */
    public static final String GA_EVENT_NAME_AD_REQUEST = "ad_request";
    public static final String GA_EVENT_NAME_AD_RESPONSE = "ad_response";
    public static final String GA_EVENT_NAME_DFP_AD_REQUEST = "dfp_ad_request";
    public static final String GA_EVENT_NAME_DFP_AD_ERROR = "dfp_ad_error";
    public static final String GA_EVENT_NAME_DFP_AD_RESPONSE = "dfp_ad_response";

    public static final String GA_EVENT_NAME_CITY_SELECTED = "city_selected";

    public static final String GA_EVENT_NAME_SECTION_WIDGETS = "section_widgets";

    public static final String GA_EVENT_NAME_GESTURE_SWIPE = "gesture_swipe";

    public static final String GA_EVENT_NAME_PULL_TO_REFRESH = "pull_to_refresh";

    public static final String GA_EVENT_LABEL_NOTIFICATION_CENTER = "Notification Center";

    public static final String GA_EVENT_LABEL_TRIVIA = "Trivia";
    public static final String GA_EVENT_NAME_CUSTOMIZED_HOME = "customized_home";

    /**
     * As a member of an interface, this enum is implicitly public and static; ordinal() and
     * values() follow declaration order, so inserting a constant anywhere but the end shifts the
     * ordinal of every later one.
     */
    enum DMP_USER_ACTION_TYPE {
        BOOKMARK,
        SHARE,
        COMMENT,
        FONT_SIZE_CHANGED,
        LIVE_AUDIO,
        LIVE_VIDEO,
        SEARCH,
        VIDEO_WATCH,
        NOTIFICATION_SETTING_CHANGED,
        SETTING_AUTO_PLAY_CHANGED,
        LIVE_STREAM
    }
}
