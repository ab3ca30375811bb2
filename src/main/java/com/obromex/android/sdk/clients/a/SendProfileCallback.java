/*
 * Watches the server's answer to a profile send and sends it again once on one specific error
 * body; it reports nothing to any listener. Successful responses, other error messages and
 * transport failures all end silently here.
 */
package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.TrueProfile;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Profile-send callback that reacts only to error bodies. It retries once through
 * client.sendProfile when the message is "internal service error".
 */
public class SendProfileCallback implements retrofit2.Callback<JSONObject>{

    private final String phone;
    private final TrueProfile profile;
    private final com.obromex.android.sdk.clients.PhoneLoginClient client;
    /**
     * Public and mutable; setting it back to true permits one more retry.
     */
    public boolean retryAllowed;

    public SendProfileCallback(String phone, TrueProfile profile, com.obromex.android.sdk.clients.PhoneLoginClient client, boolean retryAllowed){
        this.phone = phone;
        this.profile = profile;
        this.client = client;
        this.retryAllowed = retryAllowed;
    }

    /**
     * Transport failures are dropped here, with no retry and no report.
     */
    @Override
    public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
    }

    @Override
    public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
        if (response != null && response.errorBody() != null) {
            String errorMessage = com.obromex.android.sdk.ErrorBodyReader.readMessage(response.errorBody());
            // Unlike the other callbacks, this match is case-sensitive.
            if (retryAllowed && "internal service error".equals(errorMessage)) {
                // Cleared before the retry, so a second identical error stops here.
                retryAllowed = false;
                // Passes this same instance, so the retry's response already sees retryAllowed as
                // false.
                client.sendProfile(phone, profile, this);
            }
        }
    }
}
