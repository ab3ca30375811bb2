/*
 * A successful resend calls onSuccess without data; failures pass a StatusInfo or an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of sending the sign-up OTP again.
 */
public interface ResendOtpListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
