package com.bralatro.android.timesprimesdk.callbacks;

/**
 * Receives a single boolean result
 */

public interface ConnectivityListener {
    /**
     * Receives true when connected and false otherwise.
     */
    void onConnectivityChanged(boolean connected);
}
