/*
 * Reads ANDROID_ID and the app's versionName from the system. It returns "" when the id is null or
 * when the package lookup throws.
 */
package com.bralatro.android.timesprimesdk.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device and app values sent with the SDK's requests.
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersion(Context context) {
        try {
            // Flags 0 asks for no extra package data, because only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
