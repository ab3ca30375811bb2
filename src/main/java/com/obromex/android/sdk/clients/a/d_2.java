package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.TrueError;
import com.obromex.android.sdk.TrueProfile;

import retrofit2.Response;

/**
 * Profile callback. A successful body goes to onSuccessProfileShared. Every other outcome ends in
 * onFailureProfileShared with TrueError 0, apart from a single retry.
 */
public class d_2 implements retrofit2.Callback<TrueProfile> {

    private String a;
    private com.obromex.android.sdk.clients.PhoneLoginClient c;
    private ITrueCallback b;
    public boolean d;

    public d_2(String phone, ITrueCallback callback, com.obromex.android.sdk.clients.PhoneLoginClient client, boolean retryAllowed) {
        this.a = phone;
        this.c = client;
        this.b = callback;
        this.d = retryAllowed;
    }

    @Override
    public void onFailure(retrofit2.Call<TrueProfile> call, Throwable t) {
        b.onFailureProfileShared(new TrueError(0));
    }

    @Override
    public void onResponse(retrofit2.Call<TrueProfile> call, Response<TrueProfile> response) {
        if (response != null) {
            if (response.isSuccessful() && response.body() != null) {
                TrueProfile trueProfile = response.body();
                b.onSuccessProfileShared(trueProfile);
            } else if (response.errorBody() != null) {
                String errorMessage = com.obromex.android.sdk.ErrorBodyReader.readMessage(response.errorBody());
                // One retry through c.fetchProfile with the same phone and this callback, only for "internal
                // service error" in any letter case. The flag is cleared first, so a repeat error
                // fails.
                if (d && "internal service error".equalsIgnoreCase(errorMessage)) {
                    d = false;
                    c.fetchProfile(a, this);
                } else {
                    b.onFailureProfileShared(new TrueError(0));
                }
            } else {
                b.onFailureProfileShared(new TrueError(0));
            }
        } else {
            b.onFailureProfileShared(new TrueError(0));
        }
    }
}
