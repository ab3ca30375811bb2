/*
 * Same shape as the other login callbacks: onLoginSuccess without data, or a StatusInfo or
 * SdkError failure.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of a social login.
 */
public interface LoginCallback {

    void onLoginSuccess();

    void onLoginFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
