/*
 * Meant to be called from a screen's onActivityResult: an OK result while the stored status says
 * prime leads to the overridable onPrimeActivated, which by default shows the welcome dialog.
 */
package com.sybezo.reader.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

/**
 * Looks at a screen's activity results after a subscription or login flow: when the flow ended
 * with the user prime (as the stored subscription status says), onPrimeActivated runs.
 */
public class PrimeActionResultResolver {

    public void onActivityResultAction(Context context, int requestCode, int resultCode, Intent data) {
        // requestCode and data are not consulted, so any OK result with a prime user triggers the
        // hook, including results of other flows.
        if (resultCode == Activity.RESULT_OK && TOIPrimeUtil.getInstance().isUserPrime()) {
            onPrimeActivated(context);
        }
    }

    /**
     * Welcomes the new prime user; screens override this to refresh what prime changes.
     */
    protected void onPrimeActivated(Context context) {
        // An override that does not call super skips the welcome dialog.
        TOIPrimeUtil.showWelcomeDialog(context);
    }
}
