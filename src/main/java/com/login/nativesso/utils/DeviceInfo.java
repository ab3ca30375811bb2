/*
 * Static helpers that read the app's package info and the device's ANDROID_ID, each returning ""
 * instead of null when the value can't be had.
 */
package com.login.nativesso.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * App and device values sent in the request headers.
 */
public class DeviceInfo {

    private static PackageInfo packageInfo(Context context) {
        // Any failure, such as the package lookup throwing, becomes null, which both version
        // getters turn into "".
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Returns the integer code as text; for example, versionCode 42 becomes "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
