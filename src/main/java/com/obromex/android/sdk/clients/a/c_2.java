package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.TrueProfile;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Callback that reacts only to error bodies. It retries once through c.sendProfile when the message is
 * "internal service error".
 */
public class c_2 implements retrofit2.Callback<JSONObject>{

    private final String a;
    private final TrueProfile b;
    private final com.obromex.android.sdk.clients.PhoneLoginClient c;
    public boolean d;

    public c_2(String phone, TrueProfile profile, com.obromex.android.sdk.clients.PhoneLoginClient client, boolean retryAllowed){
        this.a = phone;
        this.b = profile;
        this.c = client;
        this.d = retryAllowed;
    }

    @Override
    public void onFailure(retrofit2.Call<JSONObject> call, Throwable t) {
    }

    @Override
    public void onResponse(retrofit2.Call<JSONObject> call, Response<JSONObject> response) {
        if (response != null && response.errorBody() != null) {
            String errorMessage = com.obromex.android.sdk.ErrorBodyReader.readMessage(response.errorBody());
            // Unlike the other callbacks, this match is case-sensitive.
            if (d && "internal service error".equals(errorMessage)) {
                // Cleared before the retry, so a second identical error stops here.
                d = false;
                c.sendProfile(a, b, this);
            }
        }
    }
}
