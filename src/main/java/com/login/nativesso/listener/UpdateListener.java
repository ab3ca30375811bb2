/*
 * Success has no payload; a failed change reports a StatusInfo or an SdkError through its own
 * callback.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of adding or changing a mobile or e-mail.
 */
public interface UpdateListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
