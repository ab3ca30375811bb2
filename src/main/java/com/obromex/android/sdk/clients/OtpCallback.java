/*
 * Contract for OTP results; requestCode tells which request a result belongs to.
 */
package com.obromex.android.sdk.clients;

import com.obromex.android.sdk.TrueException;

/**
 * Told how an OTP request (request code 1: create) ended.
 */
public interface OtpCallback {

    void onOtpSuccess(int requestCode, String accessToken);

    void onOtpFailure(int requestCode, TrueException e);
}
