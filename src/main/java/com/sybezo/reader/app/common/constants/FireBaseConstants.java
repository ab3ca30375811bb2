/*
 * Holds string keys, each a compile-time constant, that name single settings such as flags,
 * frequencies, durations and templates. Reading one from another class copies the literal into
 * that class.
 */
package com.sybezo.reader.app.common.constants;

public class FireBaseConstants {
    public static final String IS_CROSS_BRANDING_ENABLED = "CrossBranding";
    public static final String HAPTIK = "Haptik";
    /**
     * Lookup is by exact text, so the "_AOS_526" suffix is part of the key; changing it makes
     * lookups miss any value stored under the old name.
     */
    public static final String IS_DFP_INTERSTITIAL_ENABLED = "DFP_INTERSTITIAL_ENABLED_AOS_526";
    public static final String DFP_AD_TRACKING_ENABLED = "DfpAdGATracking";
    public static final String APP_START_EXCEPTION_TIME = "AppStartExceptionTime";
    /**
     * Same text as Constants.DONT_TRACK_APP_ON, but final here; the Constants field can be
     * reassigned, so the two may differ at run time.
     */
    public static final String DONT_TRACK_APP_ON = "DONT_TRACK_APP_ON";
    public static final String IS_CONFIG_FROM_SERVER = "isFirebaseConfigFromServer";
    public static final String KEY_REMOTE_CONFIG_INAPP_UPDATE_FLEXIBLE = "InAppUpdateFlexible";
    public static final String KEY_REMOTE_CONFIG_INAPP_UPDATE_IMMEDIATE = "InAppUpdateImmediate";
    public static final String KEY_REMOTE_CONFIG_INAPP_UPDATE_EXPIRY = "InAppUpdateCheckExpiryTime";
    public static final String IS_SHARE_TRAY_UPDATED = "is_Share_tray_updated";
    public static final String IS_HTML_FOR_TOI_EXCLUSIVE = "Android_is_html_for_plus_stories";
    public static final String IS_JS_BRIDGE_ENABLED = "JS_bridge_android";
    public static final String TOI_PLUS_AD_FREE_PLUG_FREQUENCY = "TOIplus_ad_free_plug_frequency";
    public static final String IS_TRUECALLER_ENABLED = "isTrueCallerEnabled";
    public static final String IS_AD_FREE = "isAdFree";
    public static final String AD_FREE_DURATION_HRS = "AdFreeDurationInHrs";
    public static final String DISABLE_PULL_NOTI_FOR_NEXT_MINS = "disablePullNotiForNextMins";
    public static final String IS_PUSH_NOTI_DISABLED = "isPushNotificationDisabled";
    /**
     * A private boxed Long, not a compile-time constant, and a separate field from
     * Constants.EXPIRY_DEFAULT although both hold 2.
     */
    private static final Long EXPIRY_DEFAULT = 2L;
    public static final String MULTIPLIER = "StickyNotificationDismissMultiplier";
    public static final String EXPIRYTIME="StickyNotificationExpiryTime";
    public static final String IMAGE_MULTIPLIER = "Image_multiplier";
    public static final String RESIZE_MODE_ANDROID = "Resize_mode_Android";
    public static final String LIST_SCROLL_VELOCITY = "ListScrollVelocity";
    public static final String USER_COUNTRY = "User_Country";
    public static final String DISABLED = "Disabled";
    public static final String FB_MANAGE_HOME = "Manage_Home";
    public static final String NOTI_DONT_STACK = "Do_Not_Stack";
    public static final String BROWSER_SESSION_FLAG = "BROWSER_SESSION_FLAG";
    public static final String DFP_INTERSTITIAL_SCREENCOUNT = "DFP_INTERSTITIAL_SCREENCOUNT";
    public static final String TOI_PLUS_PLUG_TEMPLATE = "TOI_Plus_Plug";
    public static final String FEATURED = "Featured" ;
}
