/*
 * Turns a Retrofit response into one of three outcomes for an OtpCallback: a parsed body goes to
 * the subclass's onSuccessBody, an error body's message may trigger a single retry, and anything
 * else becomes onOtpFailure tagged with requestCode. Subclasses supply retry and onSuccessBody.
 * retryAllowed is the only mutable state, and it is shared by the first call and its retry
 * whenever the same instance handles both.
 */
package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.clients.OtpCallback;

import retrofit2.Response;

/**
 * Base callback that sends success bodies to onSuccessBody and error messages to onErrorMessage.
 * Failures go to the OtpCallback, tagged with requestCode.
 */
abstract class OtpResponseCallback<T> implements retrofit2.Callback<T>{

    protected final OtpCallback otpCallback;
    /**
     * Public and mutable, so outside code can clear it to suppress the retry, or set it again to
     * allow one more.
     */
    public boolean retryAllowed;
    /**
     * Passed unchanged with every failure, so the OtpCallback can tell which request failed.
     */
    final int requestCode;

    OtpResponseCallback(OtpCallback callback, boolean retryAllowed, int requestCode){
        this.otpCallback = callback;
        this.retryAllowed = retryAllowed;
        this.requestCode = requestCode;
    }

    /**
     * Called only from onErrorMessage, after retryAllowed has been cleared.
     */
    abstract void retry();

    abstract void onSuccessBody(T data);

    // retries once on an internal service error, otherwise reports the failure
    void onErrorMessage(String message){
        // Clearing retryAllowed before calling retry() means the retry's own error reaches the else
        // branch, so there is at most one retry per instance. The match ignores case.
        if (retryAllowed && "internal service error".equalsIgnoreCase(message)) {
            retryAllowed = false;
            retry();
        } else {
            // Error-body failures use code 2, the same as transport failures; code 1 marks a
            // response with nothing to read.
            otpCallback.onOtpFailure(requestCode, new TrueException(2, message));
        }
    }

    @Override
    public void onFailure(retrofit2.Call<T> call, Throwable t) {
        // Transport failures are never retried. Only error-body messages go through onErrorMessage.
        otpCallback.onOtpFailure(requestCode, new TrueException(2, t.getMessage()));
    }

    @Override
    public void onResponse(retrofit2.Call<T> call, Response<T> response) {
        if (response != null) {
            if (response.isSuccessful() && response.body() != null) {
                onSuccessBody(response.body());
            } else if (response.errorBody() != null) {
                String errorMessage = com.obromex.android.sdk.ErrorBodyReader.readMessage(response.errorBody());
                onErrorMessage(errorMessage);
            } else {
                // A response that neither succeeded with a body nor carried an error body is
                // reported with code 1.
                otpCallback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
            }
        } else {
            otpCallback.onOtpFailure(requestCode, new TrueException(1, "Unknown error"));
        }
    }
}
