/*
 * Thin static wrappers over the AndroidX compat helpers. checkPermission asks about any single
 * permission. requestLocationPermission asks for both location permissions in one request, tagged
 * with REQUEST_CODE_LOCATION.
 */
package com.sybelix.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtil {

    /**
     * The activity's result callback compares its request code with this value to tell that the
     * answer belongs to the location request.
     */
    public static final int REQUEST_CODE_LOCATION = 101;

    /**
     * The location permissions the app asks for, the precise one first.
     */
    public static final String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * The answer reaches the activity's onRequestPermissionsResult.
     */
    public static void requestLocationPermission(Activity activity) {
        // The result arrays handed back list the entries in the same order as permissions, so the
        // fine answer is at index 0 and the coarse one at index 1.
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_LOCATION);
    }
}
