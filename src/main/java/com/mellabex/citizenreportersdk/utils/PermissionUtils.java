/*
 * Checks whether location providers are switched on, which is separate from whether the app holds
 * a location permission.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;
import android.location.LocationManager;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // Either provider is enough: with GPS off but network on the result is still true, and a
        // missing LocationManager gives false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
