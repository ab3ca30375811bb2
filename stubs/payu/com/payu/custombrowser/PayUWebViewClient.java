// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): the web view client of the payment page.
package com.payu.custombrowser;

import android.webkit.WebViewClient;

public class PayUWebViewClient extends WebViewClient {
    private final Bank bank;
    private final String merchantKey;

    public PayUWebViewClient(Bank bank, String merchantKey) {
        this.bank = bank;
        this.merchantKey = merchantKey;
    }
}
