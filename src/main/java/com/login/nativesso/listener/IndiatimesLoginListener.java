/*
 * Success carries no data and is named onLoginSuccess; failures come as a StatusInfo or an
 * SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of a login with e-mail or mobile and password (or login OTP).
 */
public interface IndiatimesLoginListener {

    void onLoginSuccess();

    void onLoginFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
