/*
 * Finishes a profile fetch for PhoneLoginClient. Its only changing state is retryAllowed, which is
 * public, so a caller may set it again. A retry goes back through client.fetchProfile with this
 * same object, so the same fields decide the outcome of the second answer.
 */
package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.TrueError;
import com.obromex.android.sdk.TrueProfile;

import retrofit2.Response;

/**
 * Profile callback. A successful body goes to onSuccessProfileShared. Every other outcome ends in
 * onFailureProfileShared with TrueError 0, apart from a single retry.
 */
public class FetchProfileCallback implements retrofit2.Callback<TrueProfile> {

    private String phone;
    private com.obromex.android.sdk.clients.PhoneLoginClient client;
    private ITrueCallback trueCallback;
    public boolean retryAllowed;

    public FetchProfileCallback(String phone, ITrueCallback callback, com.obromex.android.sdk.clients.PhoneLoginClient client, boolean retryAllowed) {
        this.phone = phone;
        this.client = client;
        this.trueCallback = callback;
        this.retryAllowed = retryAllowed;
    }

    @Override
    public void onFailure(retrofit2.Call<TrueProfile> call, Throwable t) {
        // Network and conversion failures arrive here and are never retried; only error bodies can
        // be.
        trueCallback.onFailureProfileShared(new TrueError(0));
    }

    @Override
    public void onResponse(retrofit2.Call<TrueProfile> call, Response<TrueProfile> response) {
        if (response != null) {
            // A successful status with an empty body, such as 204, does not count as success.
            if (response.isSuccessful() && response.body() != null) {
                TrueProfile trueProfile = response.body();
                trueCallback.onSuccessProfileShared(trueProfile);
            } else if (response.errorBody() != null) {
                // Reading consumes the error body; a body that is not JSON is compared as raw
                // text.
                String errorMessage = com.obromex.android.sdk.ErrorBodyReader.readMessage(response.errorBody());
                // One retry through client.fetchProfile with the same phone and this callback, only
                // for "internal service error" in any letter case. The flag is cleared first, so a
                // repeat error fails.
                if (retryAllowed && "internal service error".equalsIgnoreCase(errorMessage)) {
                    retryAllowed = false;
                    client.fetchProfile(phone, this);
                } else {
                    trueCallback.onFailureProfileShared(new TrueError(0));
                }
            } else {
                // Reached for a successful status with no body, since errorBody is null on
                // success.
                trueCallback.onFailureProfileShared(new TrueError(0));
            }
        } else {
            trueCallback.onFailureProfileShared(new TrueError(0));
        }
    }
}
