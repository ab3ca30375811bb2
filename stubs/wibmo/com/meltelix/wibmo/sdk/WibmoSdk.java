// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): holds the application context the SDK was started with.
package com.meltelix.wibmo.sdk;

import android.content.Context;

public final class WibmoSdk {
    private static Context appContext;

    private WibmoSdk() {
    }

    static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
