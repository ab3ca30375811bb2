/*
 * Success takes no arguments; a failed verification comes back as a StatusInfo or as an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of verifying a forgot-password OTP.
 */
public interface OtpVerifyListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
