/*
 * Reports whether the app currently holds a single permission by asking
 * ContextCompat.checkSelfPermission.
 */
package com.seldelix.gatewayimpl.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    public final static boolean hasPermission(Context context, String permission) {

        // Any state other than PERMISSION_GRANTED, including denied, returns false.
        if (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
