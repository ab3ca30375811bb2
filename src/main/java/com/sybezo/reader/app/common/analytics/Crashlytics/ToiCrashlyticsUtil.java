package com.sybezo.reader.app.common.analytics.Crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.gartevo.airship.AirshipHelper;

/**
 * Static helper around FirebaseCrashlytics; every log call is dropped until initCrashlytics has
 * run once.
 */
public class ToiCrashlyticsUtil {
    /**
     * Set once and never reset, so initialisation cannot be undone for the life of the process.
     */
    private static boolean isInitialised;

    /**
     * Marks crashlytics as initialised and injects the custom data
     * about the user and device
     * */
    public static void initCrashlytics()
    {
        // Makes repeated calls harmless: custom keys are set only on the first call.
        if(isCrashlyticsInitialised())
            return;
        LoggerUtil.d("TAG_INIT_SDK","init crashlytics");
        // Must be set before setUserDataInFabric so that an exception raised there can still be
        // recorded by logException.
        isInitialised = true;
        setUserDataInFabric();
    }

    /**
     * Check if crashlytics is initialied to send Log Report to Crashlytics
     * @return true -crashlytics is initiased
     */
    private static boolean isCrashlyticsInitialised()
    {
        return isInitialised;
    }


    /**
     * Exception - Report Exception To Crashlytics
     * @param exception - exception to record
     */

    public static void logException(Throwable exception) {
        if (!isCrashlyticsInitialised())
            return ;
        // Writes a timing breadcrumb first, so the log line lands just before the recorded
        // exception.
        logTimeToCrashlytics("exception");
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    /**
     * log Message - To print Log Message to Crashlytics
     * @param message - message to log
     */
    public static void logMessage(String message)
    {
        if (!isCrashlyticsInitialised())
            return ;
        // Mirrors the message to logcat under a fixed tag, so it can be seen locally too.
        Log.w("LOG_TO_CRASHLYTICS", "Message: "+message);
        FirebaseCrashlytics.getInstance().log(message);
    }

    /**
     * Log Time To Crashlytics Manually - Time taken calculated from Application Start
     * @param message - Message to be logged
     */
    public static void logTimeToCrashlytics(String message){
        if (!isCrashlyticsInitialised())
            return ;
        // Any failure reading the application start time is swallowed, so a timing log never
        // breaks the caller.
        try {
            // The elapsed time is computed separately for logcat and for Crashlytics, so the two
            // numbers can differ by a few milliseconds.
            Log.w( "ASSERT_TIMING", message + " with time : "
                    + (System.currentTimeMillis() - TOIApplication.getInstance().getStartTimeStatic()));
            logMessage( message + " time : "
                    + (System.currentTimeMillis() - TOIApplication.getInstance().getStartTimeStatic()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crashlytics - to set device and user data as custom keys
     */
    public static void setUserDataInFabric() {
        // Has no initialised guard of its own; when called directly it sets the keys even before
        // initCrashlytics.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        try {
            crashlytics.setCustomKey("Device_ID", DeviceUtil.getDeviceId(TOIApplication.getAppContext()));
            crashlytics.setCustomKey("UA_ID", AirshipHelper.getChannelId());
            crashlytics.setCustomKey("Device", DeviceUtil.getDeviceModel() + "_" + DeviceUtil.getDeviceOS());
            crashlytics.setCustomKey("Provider", DeviceUtil.getNetworkOperatorName(TOIApplication.getAppContext()));
            LoggerUtil.d("TAG_INIT_SDK", "init crashlytics including personal data");
        }catch (Exception e)
        {
            logException(e);
        }
    }


    /**
     * Elapsed time is measured from the oTime passed in, in milliseconds: oTime 1000 ms ago logs
     * "msg time : 1000".
     */
    public static void logTimeToCrashlytics(String msg, long oTime) {
        if (!isCrashlyticsInitialised())
            return;
        try {
            Log.w("ASSERT_TIMING", msg + " with time : " + (System.currentTimeMillis() - oTime));
            logMessage(msg + " time : " + (System.currentTimeMillis() - oTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
