// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry). There is no payment service here:
// every payment ends unpaid, with onPaymentTerminate() on the main thread. Only a test's own call to
// setNextOutcomeForTest() may make the next payment end otherwise, with the responses the test gives.
package com.payu.custombrowser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public class CustomBrowser {
    private static Boolean nextSuccess;
    private static String nextPayuResponse;
    private static String nextMerchantResponse;

    /** For tests only: the next payment ends in onPaymentSuccess (true) or onPaymentFailure (false) with these responses. */
    public static synchronized void setNextOutcomeForTest(boolean success, String payuResponse, String merchantResponse) {
        nextSuccess = success;
        nextPayuResponse = payuResponse;
        nextMerchantResponse = merchantResponse;
    }

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, final PayUCustomBrowserCallback callback) {
        final Boolean success;
        final String payuResponse;
        final String merchantResponse;
        synchronized (CustomBrowser.class) {
            success = nextSuccess;
            payuResponse = nextPayuResponse;
            merchantResponse = nextMerchantResponse;
            nextSuccess = null;
            nextPayuResponse = null;
            nextMerchantResponse = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success == null) {
                    callback.onPaymentTerminate();
                } else if (success) {
                    callback.onPaymentSuccess(payuResponse, merchantResponse);
                } else {
                    callback.onPaymentFailure(payuResponse, merchantResponse);
                }
            }
        });
    }
}
