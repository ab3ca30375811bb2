/*
 * Success has no payload; a failed start reports a StatusInfo through onFailure or an SdkError
 * through onSdkFailure.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of SsoSdk.initialize and checkInitialized.
 */
public interface SdkInitListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
