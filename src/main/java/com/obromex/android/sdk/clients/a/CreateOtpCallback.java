/*
 * Handles the createOtp answer for PhoneLoginClient by its status value. Status 0 caches the
 * verification token on the client, status 1 hands an access token to client.onVerified, and any
 * other value is reported as a failure. A retry sends the same request again with this same
 * callback.
 */
package com.obromex.android.sdk.clients.a;

import com.obromex.android.sdk.TrueException;
import com.obromex.android.sdk.clients.OtpCallback;

import java.util.Map;

/**
 * OTP callback with request code 1. Its retry calls client.requestOtp again with the same phone
 * and request.
 */
public class CreateOtpCallback extends OtpResponseCallback<Map<String,Object>> {


    private final String phone;
    private final com.obromex.android.sdk.a.CreateOtpRequest otpRequest;
    private final com.obromex.android.sdk.clients.PhoneLoginClient client;

    public CreateOtpCallback(String phone,
               com.obromex.android.sdk.a.CreateOtpRequest otpRequest,
               OtpCallback callback,
               boolean retryAllowed,
               com.obromex.android.sdk.clients.PhoneLoginClient client) {
        // Request code 1 marks the create step for OtpCallback; the retry flag is passed to the
        // superclass.
        super(callback, retryAllowed, 1);
        this.phone = phone;
        this.otpRequest = otpRequest;
        this.client = client;
    }

    @Override
    void retry() {
        //retry the request
        client.requestOtp(phone, otpRequest, this);
    }

    @Override
    void onSuccessBody(Map<String,Object> data) {
        // The cast expects the status value to be a Double. It is compared with 0 and 1 after
        // unboxing.
        Double statusCode = (Double) data.get("status");
        if (statusCode == 0) {
            // A missing key gives a null token, which is cached all the same.
            String verificationToken = (String) data.get("verificationToken");
            //cache the verification token with the current time
            client.cacheVerificationToken(verificationToken, System.currentTimeMillis());
            //notify the callback with a null token
            otpCallback.onOtpSuccess(requestCode, null);
        } else if (statusCode == 1) {
            //an access token is returned
            String accessToken = (String) data.get("accessToken");
            // No OtpCallback call is made for status 1 here; the result is left to client.onVerified.
            client.onVerified(accessToken);
        } else {
            // Any other status value counts as a failure with code 1.
            otpCallback.onOtpFailure(requestCode,
                    new TrueException(1, "Unknown error"));
        }
    }
}
