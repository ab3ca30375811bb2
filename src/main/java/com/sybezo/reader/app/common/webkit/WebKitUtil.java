/*
 * Checks whether Chrome is installed and enabled, and adds or strips the app's fixed query flags
 * on page URLs. getAppendedUrlWithDefaultParams runs three appenders in a set order: the from-app
 * flag, then the EU flag, then one prime flag. Each appender takes the previous result.
 * getUrlAfterRemovingParams removes all four flags through removeParam. Each appender returns the
 * URL unchanged when it is empty or when the lowercased URL already contains that appender's flag.
 */
package com.sybezo.reader.app.common.webkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class WebKitUtil {

    /**
     * Returns true only when the Chrome package resolves and its application is enabled. A missing
     * package makes the lookup throw, which is caught and yields false.
     */
    public static boolean isChromeEnabled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(WebConstants.CHROME_TAB_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            ApplicationInfo ai = packageManager.getApplicationInfo(WebConstants.CHROME_TAB_PACKAGE_NAME, 0);
            return ai.enabled;
        } catch (Exception e) {
        }
        return false;
    }

    public static String getAppendedUrlWithDefaultParams(String url) {
        return getAppendedUrlWithDefaultParams(url, false, false);
    }

    /**
     * A null or empty URL is returned unchanged. Example: "a.com/x" for a prime user with the JS
     * bridge switch on, isToiPrime true, outside the EU, becomes "a.com/x?frmapp=yes" and then
     * "a.com/x?frmapp=yes&hv=yes".
     */
    public static String getAppendedUrlWithDefaultParams(String url, boolean isToiPrime, boolean isPrimeItem) {
        if (!TextUtils.isEmpty(url)) {
            url = appendFromAppParam(url);
            url = appendEUParam(url);
            url = appendPrimeParam(url, isToiPrime, isPrimeItem);
        }

        return url;
    }

    private static String appendPrimeParam(String url, boolean isToiPrime, boolean isPrimeItem) {

        // Because && binds tighter than ||, a flag is added when the JS bridge switch is on and
        // either the user is prime, or the item is prime and the user is logged in. isToiPrime
        // then picks hv=yes, otherwise pc=yes.
        if (!TextUtils.isEmpty(url) && ToiFireBaseUtils.isJsBridgeAndroidEnabled()
                && (TOIPrimeUtil.getInstance().isPrimeUser()
                || isPrimeItem && TOISSOUtils.isUserLoggedIn(TOIApplication.getAppContext()))) {
            if (isToiPrime) {
                url = appendHV(url);
            } else {
                url = appendPC(url);
            }
        }

        return url;
    }

    private static String appendFromAppParam(String url) {
        // The separator depends on whether a '?' is already present: "a.com" gets "?frmapp=yes"
        // and "a.com?q=1" gets "&frmapp=yes". The presence check lowercases the URL, so
        // "FRMAPP=YES" also counts as present.
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().contains("frmapp=yes")) {
            if (!url.contains("?")) {
                url = url + "?frmapp=yes";
            } else {
                url = url + "&frmapp=yes";
            }
        }

        return url;
    }

    private static String appendHV(String url) {
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().contains("hv=yes")) {
            if (!url.contains("?")) {
                url = url + "?hv=yes";
            } else {
                url = url + "&hv=yes";
            }
        }

        return url;
    }

    private static String appendPC(String url) {
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().contains("pc=yes")) {
            if (!url.contains("?")) {
                url = url + "?pc=yes";
            } else {
                url = url + "&pc=yes";
            }
        }

        return url;
    }

    private static String appendEUParam(String url) {
        // Applies only when the application reports an EU user, using the same separator rule as
        // the other appenders.
        if (!TextUtils.isEmpty(url) && TOIApplication.getInstance().isEU() && !url.toLowerCase().contains("cc=eu")) {
            if (!url.contains("?")) {
                url = url + "?cc=eu";
            } else {
                url = url + "&cc=eu";
            }
        }

        return url;
    }

    public static String getUrlAfterRemovingParams(String url) {
        // Strips the four flags in a fixed order. A URL holding only flags ends in a bare '?', as
        // "x?cc=eu&frmapp=yes" becomes "x?frmapp=yes" and then "x?". Matching here is
        // case-sensitive, unlike the lowercased checks on the adding side.
        if (!TextUtils.isEmpty(url)) {
            url = removeParam(url, "cc=eu");
            url = removeParam(url, "frmapp=yes");
            url = removeParam(url, "hv=yes");
            url = removeParam(url, "pc=yes");
        }
        return url;
    }

    /**
     * Removing "&param" first, then "param&", then the bare param keeps one separator between
     * neighbours. For example, "x?a=1&pc=yes" becomes "x?a=1", "x?pc=yes&a=1" becomes "x?a=1", and
     * "x?pc=yes" becomes "x?".
     */
    private static String removeParam(String url, String param) {
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("&" + param, "");
            url = url.replace(param + "&", "");
            url = url.replace(param, "");
        }
        return url;
    }

}
