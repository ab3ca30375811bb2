/*
 * Removes the stored last prime status and welcome-dialog flag from the app preferences, then
 * calls SavingsAPIUtil.clear, all in one static call with no state of its own.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;

import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.app.features.prime.savingsapi.SavingsAPIUtil;

/**
 * Developer-option helpers for the prime feeds. Resetting forgets what this device remembers of
 * the prime status (the last status seen and the welcome dialog having been shown), so that the
 * next user refresh takes the status afresh from the user and its subscription-status API; it
 * grants nothing.
 */
public class PrimeFeedDebugUtil {

    /**
     * Needs only a Context; nothing is returned, so a caller can't tell whether either key was
     * present.
     */
    public static void resetPrimeStatus(Context context) {
        TOISharedPreferenceUtil.removeFromPreferences(context, TOIPrimeUtil.PREF_LAST_PRIME_STATUS);
        TOISharedPreferenceUtil.removeFromPreferences(context, TOIPrimeUtil.PREF_WELCOME_DIALOG_SHOWN);
        SavingsAPIUtil.clear(context);
    }
}
