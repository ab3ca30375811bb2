/*
 * Returns whether a deep link source should launch home: false only when the source equals the
 * app-indexing scheme or "toi.internal.deeplink", ignoring case, and true for any other, null or
 * empty source.
 */
package com.sybezo.reader.app.features.deeplink;

import android.text.TextUtils;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;

public class DeeplinkBackPressManager {

    public static boolean isLaunchHome(String sourc) {
        boolean launchHome = false;
        if (!TextUtils.isEmpty(sourc)) {
            if (sourc.equalsIgnoreCase(MasterFeedConstants.APP_INDEXING_SCHEME) ||
                    sourc.equalsIgnoreCase("toi.internal.deeplink")) {
                launchHome = false;
            } else {
                launchHome = true;
            }
        } else {
            launchHome = true;
        }
        return launchHome;


    }
}
