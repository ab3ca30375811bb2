/*
 * Reports whether the device has an active network that is connected or connecting, either on
 * request through the static check or, when a broadcast arrives, by passing the result to the
 * static listener. Both paths read the active NetworkInfo from the ConnectivityManager the same
 * way. Whichever listener was last assigned receives each change.
 */
package com.bralatro.android.timesprimesdk.connectivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.logging.Logger;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Shared by all receiver instances; while it is null, onReceive only logs and tells no one.
     */
    public static ConnectivityListener listener;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetwork = null;

        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            activeNetwork = connManager.getActiveNetworkInfo();
        }

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();

    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.log("onReceive " + listener);
        NetworkInfo activeNetwork = null;
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            activeNetwork = connManager.getActiveNetworkInfo();
        }
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        // The listener is called only on API 21 and above; on older versions the result is
        // computed and dropped.
        if (listener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listener.onConnectivityChanged(isConnected);
        }
    }
}
