// Stand-in for the PayU custom browser (in.payu:payu-custom-browser, not served by the registry): how the payment page is shown.
package com.payu.custombrowser.bean;

public class CustomBrowserConfig {
    private final String merchantKey;
    private final String transactionId;
    private boolean autoApprove;
    private boolean merchantSmsPermission;
    private boolean viewPortWideEnable;
    private boolean showCustomBrowser;

    public CustomBrowserConfig(String merchantKey, String transactionId) {
        this.merchantKey = merchantKey;
        this.transactionId = transactionId;
    }

    public void setAutoApprove(boolean autoApprove) {
        this.autoApprove = autoApprove;
    }

    public void setMerchantSMSPermission(boolean permission) {
        this.merchantSmsPermission = permission;
    }

    public void setViewPortWideEnable(boolean enable) {
        this.viewPortWideEnable = enable;
    }

    public void setShowCustombrowser(boolean show) {
        this.showCustomBrowser = show;
    }
}
