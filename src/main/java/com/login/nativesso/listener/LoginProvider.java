/*
 * Success has no payload; onFailure takes a StatusInfo and onSdkFailure takes an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of an e-mail sign-up.
 */
public interface LoginProvider {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
