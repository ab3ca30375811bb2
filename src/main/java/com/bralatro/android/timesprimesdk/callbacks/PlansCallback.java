package com.bralatro.android.timesprimesdk.callbacks;

import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansResponse;

/**
 * Callback for plans response
 */

public interface PlansCallback {
    void onSuccess(SubscriptionGetPlansResponse subscriptionGetPlansResponse);
    /**
     * onFailure carries no detail, so no failure reason reaches the implementer.
     */
    void onFailure();
}
