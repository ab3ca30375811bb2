package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.clients.OtpCallback;

import retrofit2.Response;

/**
 * Base callback that sends success bodies to b and error messages to c. Failures go to the
 * OtpCallback, tagged with request code b.
 */
abstract class a_2<T> implements retrofit2.Callback<T>{

    protected final OtpCallback a;
    public boolean c;
    final int b;

    a_2(OtpCallback callback, boolean retryAllowed, int requestCode){
        this.a = callback;
        this.c = retryAllowed;
        this.b = requestCode;
    }

    abstract void a();

    abstract void b(T data);

    // retries once on an internal service error, otherwise reports the failure
    void c(String message){
        // Clearing c before calling a() means the retry's own error reaches the else branch, so
        // there is at most one retry per instance. The match ignores case.
        if (c && "internal service error".equalsIgnoreCase(message)) {
            c = false;
            a();
        } else {
            a.onOtpFailure(b, new TrueException(2, message));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        // Transport failures are never retried. Only error-body messages go through c.
        a.onOtpFailure(b, new TrueException(2, t.getMessage()));
    }

    @Override
    public void onResponse(retrofit2.Call<T> call, Response<T> response) {
        if (response != null) {
            if (response.isSuccessful() && response.body() != null) {
                b(response.body());
            } else if (response.errorBody() != null) {
                String errorMessage = com.obromex.android.sdk.ErrorBodyReader.readMessage(response.errorBody());
                c(errorMessage);
            } else {
                // A response that neither succeeded with a body nor carried an error body is
                // reported with code 1.
                a.onOtpFailure(b, new TrueException(1, "Unknown error"));
            }
        } else {
            a.onOtpFailure(b, new TrueException(1, "Unknown error"));
        }
    }
}
