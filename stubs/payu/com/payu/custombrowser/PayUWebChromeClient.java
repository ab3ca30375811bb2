// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): the chrome client of the payment page.
package com.payu.custombrowser;

import android.webkit.WebChromeClient;

public class PayUWebChromeClient extends WebChromeClient {
    public PayUWebChromeClient(Bank bank) {
    }
}
