// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): the merchant's callback for a
// payment's outcome, with the data posted to the payment page (its URL is not kept).
package com.payu.custombrowser;

import android.app.AlertDialog;
import android.webkit.WebView;

public abstract class PayUCustomBrowserCallback {
    private String postData;

    public void setPostURL(String postURL) {
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public String getPostData() {
        return postData;
    }

    public void onPaymentSuccess(String payuResponse, String merchantResponse) {
    }

    public void onPaymentFailure(String payuResponse, String merchantResponse) {
    }

    public void onPaymentTerminate() {
    }

    public void onBackButton(AlertDialog.Builder alertDialogBuilder) {
    }

    public void onBackApprove() {
    }

    public void onBackDismiss() {
    }

    public void setCBProperties(WebView webview, Bank bank) {
    }
}
