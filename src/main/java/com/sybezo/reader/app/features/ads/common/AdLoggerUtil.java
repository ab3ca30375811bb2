/*
 * Builds ad log messages tagged with an ad network label and passes them to a private log method.
 * logCTN and logDFP differ only in the tag, and getFormattedMessage puts the text together.
 */
package com.sybezo.reader.app.features.ads.common;

public class AdLoggerUtil
{
    private static final String TAG = "AdLoggerUtil";

    public interface SimpleLogInfo
    {
        String getSimpleLog();
    }

    public enum LOG_TYPE
    {
        VERBOSE, DEBUG, ERROR, ASSERT, INFO, WARNING;
    }

    private enum AD_TYPE
    {
        CTN, DFP, UNKNOWN
    }

    private AdLoggerUtil()
    {
    }

    private static String getFormattedMessage(AD_TYPE adType, String message, SimpleLogInfo simpleLogInfo)
    {
        // For example, logCTN(DEBUG, "loaded", info), where info returns "slot1", gives "[!CTN]
        // slot1 loaded"; with a null info it gives "[!CTN] loaded".
        adType = adType == null ? AD_TYPE.UNKNOWN : adType;
        String simpleLog = simpleLogInfo != null ? simpleLogInfo.getSimpleLog() + " " : "";
        return "[!" + adType.name() + "] " + simpleLog + message;
    }

    public static void logCTN(LOG_TYPE type, String message, SimpleLogInfo simpleLog)
    {
        log(type, getFormattedMessage(AD_TYPE.CTN, message, simpleLog));
    }

    public static void logDFP(LOG_TYPE type, String message, SimpleLogInfo simpleLog)
    {
        log(type, getFormattedMessage(AD_TYPE.DFP, message, simpleLog));
    }

    private static void log(LOG_TYPE type, String message)
    {
    }
}
