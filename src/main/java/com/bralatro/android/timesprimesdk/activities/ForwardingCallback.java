/*
 * Relays trial-subscription results to the wrapped callback only when loggedIn is true. With
 * loggedIn false the callback is null, as subscribeLoggedInUser passes it, so nothing is
 * forwarded.
 */
package com.bralatro.android.timesprimesdk.activities;

import sdk.core.base.callback.SdkFailure;

// Passes results on to the caller's callback only for trial requests
class ForwardingCallback implements TPSDKUtil.SubscriptionCallback {
    final SubscriptionPlansCallback plansCallback;

    ForwardingCallback(SubscriptionPlansCallback planscallback) {
        this.plansCallback = planscallback;
    }

    @Override
    public void onSuccess() {
        if(plansCallback.loggedIn){
            plansCallback.callback.onSuccess();
        }
    }

    @Override
    public void onFailure(int error, String message) {
        if(plansCallback.loggedIn){
            plansCallback.callback.onFailure(error, message);
        }
    }

    @Override
    public void onSdkFailure(SdkFailure failure) {

    }
}
