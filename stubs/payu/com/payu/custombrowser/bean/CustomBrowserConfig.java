// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): how the payment page is shown.
package com.payu.custombrowser.bean;

/**
 * Ignores its arguments and every setting, unlike the library.
 */
public class CustomBrowserConfig {
    public CustomBrowserConfig(String merchantKey, String transactionId) {
    }

    public void setAutoApprove(boolean autoApprove) {
    }

    public void setMerchantSMSPermission(boolean permission) {
    }

    public void setViewPortWideEnable(boolean enable) {
    }

    public void setShowCustombrowser(boolean show) {
    }
}
