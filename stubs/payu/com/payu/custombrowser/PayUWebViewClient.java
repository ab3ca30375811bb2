// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): the web view client of the payment page.
package com.payu.custombrowser;

import android.webkit.WebViewClient;

public class PayUWebViewClient extends WebViewClient {
    public PayUWebViewClient(Bank bank, String merchantKey) {
    }
}
