package com.bralatro.android.timesprimesdk.callbacks;

import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;

/**
 * Callback for subscription init response
 */

public interface SubscriptionInitCallback {
    void onSuccess(SubscriptionInitResponse response);
    /**
     * onError carries the server's message and onFailure carries none, so they are separate paths.
     */
    void onError(String error);
    void onFailure();

}
