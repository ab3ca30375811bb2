/*
 * Sends three subscription calls (starting a purchase, fetching plans and fetching total savings)
 * and turns each JSON reply into a typed result for the caller's callback. Each method builds a
 * request object through AuthUtils, serializes it with Gson, and gives it to the shared
 * VolleyManager as a POST with an empty auth header. The reply is parsed with the Gson held in the
 * gson field. The response's isSuccess chooses between onSuccess and failure, while transport
 * errors and parse exceptions both end in onFailure. One instance is shared through getInstance.
 */
package com.bralatro.android.timesprimesdk.network;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.callbacks.PlansCallback;
import com.bralatro.android.timesprimesdk.callbacks.SavingsCallback;
import com.bralatro.android.timesprimesdk.callbacks.SubscriptionInitCallback;
import com.bralatro.android.timesprimesdk.constants.ApiConstants;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.SampleAuthObj;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansRequest;
import com.bralatro.android.timesprimesdk.models.SubscriptionGetPlansResponse;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitRequest;
import com.bralatro.android.timesprimesdk.models.SubscriptionInitResponse;
import com.bralatro.android.timesprimesdk.models.TPPlanDetails;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.models.TotalSavingsResponse;
import com.bralatro.android.timesprimesdk.utils.AuthUtils;

import org.json.JSONObject;

public class SubscriptionService {

    /**
     * Created lazily by getInstance and then reused for every call.
     */
    private static SubscriptionService instance;
    /**
     * Reassigned at the start of every request method and read again later inside that request's
     * response handler, so the handler uses whichever Gson was stored last.
     */
    private Gson gson;

    private SubscriptionService() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static SubscriptionService getInstance() {
        if (instance == null) {
            synchronized (SubscriptionService.class) {
                if (instance == null) {
                    instance = new SubscriptionService();
                }
            }
        }
        return instance;
    }

    /**
     * Ends in one of three callbacks: onSuccess for a successful reply, onError with the server's
     * message when the failure's validationErrorCategory is 3, and onFailure for everything else.
     */
    public void initSubscription(Context context, TPUser user, TPPlanDetails planDetails, SampleAuthObj sampleAuthObj,
                                 final SubscriptionInitCallback callback) {
        gson = new Gson();
        String mJsonRequest = gson.toJson(AuthUtils.buildSubscriptionInitRequest(user, planDetails, sampleAuthObj), SubscriptionInitRequest.class);
        // The tag labels this request's log lines and is what VolleyManager.cancelRequests
        // matches. The empty header string means VolleyManager adds no auth header.
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("SUBSCRIPTION_INIT", Request.Method.POST, ApiConstants.initPurchaseUrl, mJsonRequest, "", new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                try {
                    SubscriptionInitResponse subscriptionInitResponse = gson.fromJson(jsonResponse.toString(), SubscriptionInitResponse.class);
                    if (subscriptionInitResponse.isSuccess()) {
                        callback.onSuccess(subscriptionInitResponse);
                    } else {
                        // Category 3 is the only case whose response message reaches the caller. A
                        // failed reply with category 3 gives onError with that message, while any
                        // other category, such as 0, gives onFailure with nothing.
                        if (subscriptionInitResponse.getValidationErrorCategory() == 3) {
                            callback.onError(subscriptionInitResponse.getResponseMessage());
                        } else {
                            callback.onFailure();
                        }
                    }
                } catch (Exception e) {
                    callback.onFailure();
                    Logger.log("Exception : " + e);
                }
            }

            @Override
            public void onError(String errorMsg) {
                callback.onFailure();
            }
        });
    }

    /**
     * withFewDetails is carried into the request by AuthUtils.buildGetPlansRequest. A reply is
     * only passed on when isSuccess is true.
     */
    public void getPlans(Context context, TPUser user, boolean withFewDetails, final PlansCallback callback) {
        gson = new Gson();
        String mJsonRequest = gson.toJson(AuthUtils.buildGetPlansRequest(user, withFewDetails), SubscriptionGetPlansRequest.class);
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("GET_PLANS", Request.Method.POST, ApiConstants.allPlansUrl, mJsonRequest, "", new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                try {
                    SubscriptionGetPlansResponse subscriptionGetPlansResponse = gson.fromJson(jsonResponse.toString(), SubscriptionGetPlansResponse.class);
                    if (subscriptionGetPlansResponse.isSuccess()) {
                        callback.onSuccess(subscriptionGetPlansResponse);
                    } else {
                        callback.onFailure();
                    }
                } catch (Exception e) {
                    callback.onFailure();
                    Logger.log("Exception : " + e);
                }
            }

            @Override
            public void onError(String errorMsg) {
                callback.onFailure();
            }
        });
    }

    /**
     * Builds the same request object as getPlans and posts it to totalSavingsUrl; only the URL,
     * tag and response type differ.
     */
    public void getTotalSavings(Context context, TPUser user, boolean withFewDetails, final SavingsCallback savingsCallback) {
        gson = new Gson();
        String mJsonRequest = gson.toJson(AuthUtils.buildGetPlansRequest(user, withFewDetails), SubscriptionGetPlansRequest.class);
        VolleyManager.getInstance(context.getApplicationContext()).sendRequest("TOTAL_SAVINGS", Request.Method.POST, ApiConstants.totalSavingsUrl, mJsonRequest, "", new JsonResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                try {
                    TotalSavingsResponse totalSavingsResponse = gson.fromJson(jsonResponse.toString(), TotalSavingsResponse.class);
                    if (totalSavingsResponse.isSuccess()) {
                        savingsCallback.onSuccess(totalSavingsResponse);
                    } else {
                        savingsCallback.onFailure();
                    }
                } catch (Exception e) {
                    savingsCallback.onFailure();
                    Logger.log("Exception : " + e);
                }
            }

            @Override
            public void onError(String errorMsg) {
                savingsCallback.onFailure();
            }
        });
    }
}
