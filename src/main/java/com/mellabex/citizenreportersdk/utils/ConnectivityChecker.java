/*
 * Wraps ConnectivityManager: each isConnected call reads the active network afresh, and a missing
 * manager or no active network both give false.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the system whether there is a connected network at the time of the call.
 */
public class ConnectivityChecker {

    private final Context context;

    public ConnectivityChecker(Context context) {
        // Keeps the application context, so a checker built from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
