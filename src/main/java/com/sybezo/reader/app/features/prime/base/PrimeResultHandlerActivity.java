/*
 * Launches the subscription SDK once per deep link and finishes when the SDK returns. onCreate
 * picks the SDK entry from the page extra and records the launch in mSdkStarted.
 * onSaveInstanceState keeps that flag, so a recreated instance waits for the result instead of
 * launching the SDK a second time. onActivityResult hands every result to the resolver, then
 * close() ends the screen and starts home first if the deep link asked for it.
 */
package com.sybezo.reader.app.features.prime.base;

import android.content.Intent;
import android.os.Bundle;

import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.utils.PrimeActionResultResolver;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

/**
 * Target of the "prime" deep link: opens the subscription SDK page named by key_prime_page
 * ("payment" goes straight to payment, anything else to the plan screen), hands the SDK's result
 * to PrimeActionResultResolver and closes; with key_launch_home the home screen follows.
 */
public class PrimeResultHandlerActivity extends BaseActivity {
    public static final String KEY_PRIME_PAGE = "key_prime_page";
    public static final String KEY_LAUNCH_HOME = "key_launch_home";
    private static final String PAGE_PAYMENT = "payment";
    private static final String KEY_STARTED = "key_sdk_started";

    private PrimeActionResultResolver mPrimeActionResultResolver;
    /**
     * Set to true once the SDK screen has been launched, and saved and restored under KEY_STARTED.
     */
    private boolean mSdkStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrimeActionResultResolver = new PrimeActionResultResolver();
        // A fresh start has no saved state and reads false. After recreation, the saved true skips
        // the launch below.
        mSdkStarted = savedInstanceState != null && savedInstanceState.getBoolean(KEY_STARTED, false);
        if (!mSdkStarted) {
            mSdkStarted = true;
            String page = getIntent().getStringExtra(KEY_PRIME_PAGE);
            // Case is ignored, so "Payment" also goes to payment. A missing extra gives null,
            // which never matches and falls through to the prime check and the plan screen.
            if (PAGE_PAYMENT.equalsIgnoreCase(page)) {
                TOIPrimeUtil.getInstance().launchPrime(this);
            } else if (TOIPrimeUtil.getInstance().isUserPrime()) {
                // nothing to buy
                close();
            } else {
                TOIPrimeUtil.getInstance().convertToPrime(this, "Deeplink/" + page, Constants.COMING_TYPE_OTHERS);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_STARTED, mSdkStarted);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPrimeActionResultResolver.onActivityResultAction(this, requestCode, resultCode, data);
        // This runs for any request code and result, cancelled ones included, so the screen always
        // closes once the SDK returns.
        close();
    }

    private void close() {
        // Home opens only when the extra is true. CLEAR_TOP drops any screens above an existing
        // home instance.
        if (getIntent().getBooleanExtra(KEY_LAUNCH_HOME, false)) {
            Intent home = new Intent(this, NavigationFragmentActivity.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        }
        finish();
    }
}
