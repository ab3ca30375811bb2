/*
 * Success takes no arguments; failures arrive as a StatusInfo or an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of verifying a sign-up OTP.
 */
public interface SignUpVerifyListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
