/*
 * Returns the type name of the active network as the value of getDeviceId. It never returns null,
 * so callers need no null check.
 */
package com.seldelix.gatewayimpl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.api.contracts.DeviceIdSource;

/**
 * Tells the kind of network the device is on (for example "WIFI" or "MOBILE"), which the common
 * event data sends under the NETWORK key; "" when there is no active network.
 */
public final class NetworkInformationGateway implements DeviceIdSource {
    private final Context context;

    public NetworkInformationGateway(Context context) {
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            // A network that exists but is not connected also gives "".
            return info != null && info.isConnected() ? info.getTypeName() : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
