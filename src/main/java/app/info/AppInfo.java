/*
 * Fills the two static fields from the platform package manager when fillAppInfo is called, using
 * the shared context in NetworkUtil2, which must be set first.
 */
package app.info;

import ads.config.NetworkUtil2;
import ads.tracking.StringUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvevel.colombia.android.internal.Log;

/**
 * Caches the host app's package name and version name.
 */
public class AppInfo {

    public static String packageName;
    public static String versionName;

    public static void fillAppInfo() {
        try {
            Context context = NetworkUtil2.context;

            // Any failure is caught below and logged, and that includes a null shared context. The
            // fields keep their old values, though packageName may already be set when a later
            // step fails.
            packageName = context.getPackageName();
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                String v = packageInfo.versionName;
                if (StringUtil.isEmpty(v)) {
                    // With no version name, the integer code is used as text, so versionCode 42
                    // gives "42".
                    v = packageInfo.versionCode + "";
                }
                if (!StringUtil.isEmpty(v)) {
                    versionName = v;
                }
            }
        } catch (Exception e) {
            Log.error("Col:aos:5.2.2APP-INFO", "Failed to fill AppInfo", e);
        }
    }
}
