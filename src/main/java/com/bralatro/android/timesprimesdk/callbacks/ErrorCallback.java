package com.bralatro.android.timesprimesdk.callbacks;

/**
 * A callback for errors only
 */
public interface ErrorCallback {
    /**
     * Only a message is delivered; this interface has no success path.
     */
    void onError(String message);
}
