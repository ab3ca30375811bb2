/*
 * Reads feature flags and settings from Firebase Remote Config and sends user properties and
 * events to Firebase Analytics, all through static methods that keep no state beyond a log tag.
 * init is meant to run first: it registers the Firebase app and installs the bundled XML defaults,
 * so a getter returns the default value for its key until a fetched config replaces it. String
 * flags count as on when they equal "enabled" in any letter case. Boolean flags are returned as
 * stored, except Do_Not_Stack, which isStack inverts.
 */
package com.sybezo.reader.app.common.analytics.Firebase;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;

import java.util.concurrent.TimeUnit;

/**
 * Firebase utility for remote config flags and analytics
 */
public class ToiFireBaseUtils {

    private static final String TAG = "ToiFireBaseUtils";

    public static String getAppBrowserFlagString(){
        String flag =  FirebaseRemoteConfig.getInstance().getString("BROWSER_SESSION_FLAG");
        Log.d(TAG, "getAppBrowserFlagString: "+flag);
        return flag;
    }

    public static boolean isAppBrowserEnabled() {
        // The literal sits on the left, so the case-insensitive test is never called on the
        // returned flag value itself.
        return "enabled".equalsIgnoreCase(getAppBrowserFlagString());
    }

    public static boolean isStack() {
        // Inverted, so a true Do_Not_Stack value yields false; a key missing from the fetched
        // config falls back to the XML default.
        return !FirebaseRemoteConfig.getInstance().getBoolean("Do_Not_Stack");
    }

    public static boolean isHtmlForTOI_Exclusive(){return FirebaseRemoteConfig.getInstance().getBoolean("Android_is_html_for_plus_stories");}

    /* Initialise Firebase and set the FirebaseRemoteConfig defaults */
    public static void init(Application application) {
        try {
             // The app is registered before setDefaults because Remote Config's getInstance needs
             // an initialised default Firebase app. Any exception from either call is swallowed,
             // so start-up carries on without the defaults.
             FirebaseApp.initializeApp(application);
            FirebaseRemoteConfig.getInstance().setDefaults(R.xml.default_config);
        } catch (Exception ignored) {
            /* In case error while initilaizing fire base, app should not break */
        }
    }

    public static void setCountryCode(String countryCode) {
        // Null or empty codes are skipped, so an existing User_Country property keeps its earlier
        // value.
        if (!TextUtils.isEmpty(countryCode)) {
            FirebaseAnalytics.getInstance(TOIApplication.getAppContext())
                    .setUserProperty("User_Country", countryCode);
        }
    }

    public static void startFirebaseAnalyticsTracking() {
        FirebaseAnalytics.getInstance(TOIApplication.getAppContext())
                .setAnalyticsCollectionEnabled(true);
    }


    public static long getInAppUpdateExpiryTime() {
        long updateExpiryHours = FirebaseRemoteConfig.getInstance()
                .getLong("InAppUpdateCheckExpiryTime");
        Log.d(TAG, "getInAppUpdateExpiryTime: "+ updateExpiryHours);
        // The stored value is a count of hours, converted here; for example 24 becomes 86,400,000
        // milliseconds.
        return TimeUnit.HOURS.toMillis(updateExpiryHours);
    }

    public static boolean isInAppUpdateImmediate(){
       return FirebaseRemoteConfig.getInstance()
                .getBoolean("InAppUpdateImmediate");
    }

    public static boolean isInAppUpdateFlexible(){
        return FirebaseRemoteConfig.getInstance()
                .getBoolean("InAppUpdateFlexible");
    }

    // True Caller integration flag
    public static boolean isTrueCallerEnabled(){
        return FirebaseRemoteConfig.getInstance()
                .getBoolean("isTrueCallerEnabled");
    }

    public static boolean isNativeShareEnabled(){
        return FirebaseRemoteConfig.getInstance()
                .getBoolean("is_Share_tray_updated");
    }


    public static long getPullNotificationMasterInterval() {
        // Returned exactly as fetched, with no unit conversion, unlike the update expiry getter
        // above.
        return FirebaseRemoteConfig.getInstance()
                .getLong("disablePullNotiForNextMins");
    }

    /* method to check if CrossBranding is enabled */
    public static boolean isCrossBrandingEnabled() {
        // Matches "Enabled" ignoring case, so "enabled" and "ENABLED" also turn the feature on.
        return FirebaseRemoteConfig.getInstance().getString("CrossBranding").equalsIgnoreCase("Enabled");
    }

    /**
     *  JS bridging feature flag
     * */
    public static boolean isJsBridgeAndroidEnabled(){
        return FirebaseRemoteConfig.getInstance().getString("JS_bridge_android").equalsIgnoreCase("enabled");
    }

    public static void sendFireBaseEvent(String eventName, Bundle bundle) {
        FirebaseAnalytics.getInstance(TOIApplication.getAppContext())
                .logEvent(eventName, bundle);
        // The log line is written after logEvent has been called, and prints the bundle's string
        // form as the payload.
        Log.d("FIREBASE_ANALYTICS", "EventName-" + eventName + ", Payload-" + bundle);
    }
}
