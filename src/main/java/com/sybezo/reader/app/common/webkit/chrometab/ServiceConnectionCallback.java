package com.sybezo.reader.app.common.webkit.chrometab;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Implemented by CustomTabActivityHelper, which receives events forwarded by ServiceConnection.
 */
interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
