package com.bralatro.android.timesprimesdk.callbacks;

import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;

/**
 * Callback for subscription init response
 */

public interface SubscriptionInitCallback {
    void onSuccess(SubscriptionInitResponse response);
    /**
     * onFailure carries a message and onError carries none, so they are separate paths.
     */
    void onFailure(String error);
    void onError();

}
