/*
 * Opens the PayU custom browser for one payment and relays its outcome to the caller's
 * PayUCallback. launchPayU picks the production or test payment endpoint from the
 * is_production_env resource. It builds a PayUCustomBrowserCallback that forwards success, failure
 * and approved-back events, then hands it with a CustomBrowserConfig to CustomBrowser. When the
 * library asks for browser properties, the callback installs PayU's WebView clients and posts the
 * prepared form data to the chosen endpoint.
 */
package com.bralatro.android.timesprimesdk.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import com.google.gson.GsonBuilder;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.PayUWebViewClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.CPayuConfig;
import com.bralatro.android.timesprimesdk.models.GenericResponse;
import com.bralatro.android.timesprimesdk.models.PayUPaymentParams;

public class PayUPaymentLauncher {

    private static PayUPaymentLauncher instance;
    private Context context;
    private String payuUrl;

    private PayUPaymentLauncher(Context context) {
        // Keeps the application-wide context rather than the caller's, since this object outlives
        // any single call.
        this.context = context.getApplicationContext();
    }

    public static PayUPaymentLauncher getInstance(Context context) {
        if(instance == null) {
            instance = new PayUPaymentLauncher(context);
        }
        return instance;
    }

    /**
     * Implemented by the caller. onResult receives the raw PayU response string on both success
     * and failure. onBackApproved fires when the user confirms leaving the payment page.
     */
    public interface PayUCallback {
        void onBackApproved();
        void onResult(String payuResult);
    }

    public void launchPayU (final Activity activity, final CPayuConfig payuConfig, final GenericResponse revertPaymentResponse,
                            final PayUPaymentParams paymentParams, final PayUCallback payuCallback) {

        String environment = context.getString(R.string.is_production_env);

        // Any resource value other than "true", compared without regard to case, selects the test
        // endpoint.
        if(environment.equalsIgnoreCase("true")) {
            payuUrl = "https://secure.payu.in/_payment";
        } else {
            payuUrl = "https://test.payu.in/_payment";
        }

        // Success and failure both call onResult before the library's own handling runs. Terminate
        // and back-dismiss only log, so the caller gets no callback for those two events.
        final PayUCustomBrowserCallback payUCustomBrowserCallback = new PayUCustomBrowserCallback() {
            @Override
            public void onPaymentSuccess(String payuResponse, String merchantResponse) {
                Logger.log("PayUCBManager - makePaymentByCreditCard: Success");
                Logger.log("payuResult: " + payuResponse);
                payuCallback.onResult(payuResponse);
                super.onPaymentSuccess(payuResponse, merchantResponse);
            }

            @Override
            public void onBackButton(AlertDialog.Builder alertBuilder) {
                super.onBackButton(alertBuilder);
            }

            @Override
            public void onPaymentFailure(String payuResponse, String merchantResponse) {
                Logger.log("PayUCBManager - makePaymentByCreditCard: failure" + payuResponse);
                payuCallback.onResult(payuResponse);
                super.onPaymentFailure(payuResponse, merchantResponse);
            }

            @Override
            public void onPaymentTerminate() {
                Logger.log("PayUCBManager - makePaymentByCreditCard: terminated");
                super.onPaymentTerminate();
            }

            @Override
            public void onBackApprove() {
                Logger.log("on Back Approve");
                payuCallback.onBackApproved();
                super.onBackApprove();
            }

            @Override
            public void onBackDismiss() {
                Logger.log("on Back Dismiss");
                super.onBackDismiss();
            }

            // Runs when the library calls it, reading the payuUrl field set earlier in launchPayU.
            // It posts the same data string that is set as post data below, and the web client is
            // tied to the merchant key from paymentParams.
            @Override
            public void setCBProperties(WebView webview, Bank bank) {
                Logger.log("PayU setCBProperties: " + payuUrl);
                webview.setWebChromeClient(new PayUWebChromeClient(bank));
                webview.setWebViewClient(new PayUWebViewClient(bank, paymentParams.getKey()));
                webview.postUrl(payuUrl, payuConfig.getData().getBytes());
            }
        };
        new GsonBuilder().serializeNulls().create();

        // Post data and post URL are also registered on the callback, matching what
        // setCBProperties sends.
        payUCustomBrowserCallback.setPostData(payuConfig.getData());

        Logger.log("Payment PaymentParams set");
        payUCustomBrowserCallback.setPostURL(payuUrl);

        // The config is keyed by the merchant key and by the order id inside the revert-payment
        // response, so revertPaymentResponse.getData() must not be null.
        CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(paymentParams.getKey(), revertPaymentResponse.getData().getOrderId());
        customBrowserConfig.setAutoApprove(true);
        customBrowserConfig.setMerchantSMSPermission(true);
        customBrowserConfig.setViewPortWideEnable(true);

        // set Show custombrowser to true/false to use custom browser/bank page.
        customBrowserConfig.setShowCustombrowser(true);

        // Starts the browser on the given activity. The outcome arrives later through
        // payUCustomBrowserCallback, not as a return value.
        new CustomBrowser().addCustomBrowser(activity, customBrowserConfig, payUCustomBrowserCallback);
    }
}
