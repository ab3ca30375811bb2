/*
 * Keeps the consent screen's state in shared preferences: the accepted and skipped flags, how many
 * times the screen was shown and when it was last skipped. isToShowConsent combines these with the
 * ViewCounterManager view-limit check. onConsentDialogDisplayed, onConsentSkipped and
 * onConsentAccepted update that state and also send GTM events, tags or library notifications.
 */
package com.sybezo.reader.app.common.utils;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.ViewCounterManager;
import com.sybezo.reader.app.common.managers.LibInitManager;
import com.gartevo.tags.TagUtil;

public class ConsentUtil {

    private ConsentUtil() {
    }

    public static long consentDisplayCount() {
        return TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(),
                "CONSENT_SCREEN_DISPLAY_COUNT", 0);
    }

    private static long lastConsentSkippedTime() {
        return TOISharedPreferenceUtil.getLongPrefrences(TOIApplication.getAppContext(),
                "CONSENT_SCREEN_SKIPPED_TIME", -1);
    }

    public static long maxConsentDisplayCount() {
        return 3;
    }

    public static boolean isConsentAccepted() {
        return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(),
                "CONSENT_SCREEN_ACCEPTED", false);
    }

    public static boolean isConsentSkipped() {
        return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(),
                "CONSENT_SCREEN_SKIPPED", false);
    }

    /**
     * All four conditions must hold: not accepted, the view-limit check passing, fewer than
     * maxConsentDisplayCount displays, and any skip period expired. Example: a display count of 2
     * passes, while 3 blocks the screen for good. The skipped flag is not consulted here, only the
     * skip time.
     */
    public static boolean isToShowConsent() {
        return !isConsentAccepted() && ViewCounterManager.getInstance().checkConscentViewLimit() && consentDisplayCount() < maxConsentDisplayCount() && consentSkippedTimeExpired();
    }

    /**
     * Records acceptance, clears the ConsentSkipped tag that onConsentSkipped adds, and reports
     * acceptance to LibInitManager.
     */
    public static void onConsentAccepted() {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("consent", "Allowed", "NA");
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),
                "CONSENT_SCREEN_ACCEPTED", true);
        TagUtil.removeTag("ConsentSkipped");
        LibInitManager.onGoogleConsentAccepted(true);
    }

    public static void onConsentDialogDisplayed() {
        // Resets ViewCounterManager's counter and then raises the stored display count by one.
        ViewCounterManager.getInstance().resetCounter();
        updateConsentDisplayCount();
    }

    public static void onConsentSkipped() {
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("consent", "Skipped", "NA");
        TagUtil.addTag("ConsentSkipped");
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(),
                "CONSENT_SCREEN_SKIPPED", true);
        updateConsentSkippedTime();
    }

    /**
     * The value -1 is the stored default and means no skip was ever recorded, so consent may show.
     * Otherwise the number of days in the consent_skip_expire_time_days resource must have passed
     * since the skip.
     */
    public static boolean consentSkippedTimeExpired() {
        long lastSkippedTime = lastConsentSkippedTime();
        if (lastSkippedTime == -1) {
            // 1st time
            return true;
        }
        return DateUtil.isDaysOver(lastSkippedTime, TOIApplication.getAppContext().getResources().getInteger(R.integer.consent_skip_expire_time_days));
    }

    private static void updateConsentDisplayCount() {
        // Adds one to the stored count, so starting from the default 0 the first display stores 1.
        long count = consentDisplayCount();
        long newCount = count + 1;
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "CONSENT_SCREEN_DISPLAY_COUNT",
                newCount);
    }

    private static void updateConsentSkippedTime() {
        // Stores the current epoch milliseconds, which consentSkippedTimeExpired measures from.
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "CONSENT_SCREEN_SKIPPED_TIME",
                System.currentTimeMillis());
    }
}
