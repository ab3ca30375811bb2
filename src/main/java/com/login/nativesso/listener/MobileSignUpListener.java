/*
 * onSuccess has no arguments; failures are split into a StatusInfo case and an SdkError case.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of a mobile-only sign-up.
 */
public interface MobileSignUpListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
