/*
 * Handles the plans response requested by TPSDKUtil.requestSubscriptionPlans and picks the next
 * step. If the first variant of the first plan is TRIAL, it asks the owner to start that
 * subscription and routes the outcome through a ForwardingCallback. If not, or if the request
 * fails, it either reports an error code to the caller's callback (loggedIn true) or dismisses the
 * owner's progress dialog and opens the value proposition screen as logged in (loggedIn false).
 */
package com.bralatro.android.timesprimesdk.activities;

import android.app.Activity;

import com.bralatro.android.timesprimesdk.callbacks.PlansCallback;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansResponse;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.Variants;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;

import java.util.ArrayList;

class SubscriptionPlansCallback implements PlansCallback {
    final Activity activity;
    final TPUser user;
    final boolean loggedIn;
    final TPSDKUtil.SubscriptionCallback callback;
    final TPSDKUtil owner;

    SubscriptionPlansCallback(TPSDKUtil owner, Activity activity, TPUser user, boolean loggedIn, TPSDKUtil.SubscriptionCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.user = user;
        this.loggedIn = loggedIn;
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        if (loggedIn) {
            callback.onFailure(104, "SERVER_ERROR");
        } else {
            owner.progressDialog.dismissDialog();
            owner.showValueProp(activity, true, user);
        }
    }

    @Override
    public void onSuccess(SubscriptionGetPlansResponse planSubscriptionResponse) {
        // Only index 0 of the plan list and of its variants is checked; an empty list throws here.
        ArrayList<Variants> variants = planSubscriptionResponse.getPlanDTOList().get(0).getVariants();
        TPPlanDetails planDetails = AuthUtils.toPlanDetails(planSubscriptionResponse);
        if (variants.get(0).getPlanType().equals("TRIAL")) {
            owner.requestSubscription(activity, planDetails, user, loggedIn, new ForwardingCallback(this));
        } else {
            if (loggedIn) {
                callback.onFailure(103, "FREE_TRIAL_ALREADY_PROVIDED");
            } else {
                owner.progressDialog.dismissDialog();
                owner.showValueProp(activity, true, user);
            }
        }
    }
}
