// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the analytics settings of the
// in-app flow. Only the base URL is known (what the app set through b_2.e); the rest are unset.
package com.meltelix.wibmo.sdk.inapp;

import com.meltelix.wibmo.sdk.b_2;

final class InAppConfig {
    private InAppConfig() {
    }

    static String getBaseUrl() {
        return b_2.baseUrl();
    }

    static String getDefaultSource() {
        return null;
    }

    static String getApiKey() {
        return null;
    }

    static String getApiUser() {
        return null;
    }
}
