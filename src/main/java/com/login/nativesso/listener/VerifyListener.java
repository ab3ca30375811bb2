/*
 * onSuccess has no arguments; a failed verification comes through onFailure with a StatusInfo or
 * onSdkFailure with an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of verifying an added mobile or e-mail.
 */
public interface VerifyListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
