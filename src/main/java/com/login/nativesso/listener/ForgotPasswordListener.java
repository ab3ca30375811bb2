/*
 * Success brings no data back; a failure arrives either as a StatusInfo or as an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of asking for a forgot-password OTP.
 */
public interface ForgotPasswordListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
