// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): the merchant's callback for a
// payment's outcome, with the post URL and data of the payment page.
package com.payu.custombrowser;

import android.app.AlertDialog;
import android.webkit.WebView;

public abstract class PayUCustomBrowserCallback {
    private String postURL;
    private String postData;

    public void setPostURL(String postURL) {
        this.postURL = postURL;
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
