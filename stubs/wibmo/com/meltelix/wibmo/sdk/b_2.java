// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the SDK's server settings;
// e(url) sets the base URL of the wallet service.
package com.meltelix.wibmo.sdk;

public final class b_2 {
    private static String baseUrl;

    private b_2() {
    }

    public static void e(String url) {
        baseUrl = url;
    }

    public static String baseUrl() {
        return baseUrl;
    }
}
