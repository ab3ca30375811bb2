/*
 * Success passes a LoginRequest object; failures pass a StatusInfo or an SdkError to separate
 * callbacks.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.LoginRequest;
import sso.sdk.core.error.SdkError;

/**
 * Result of renewing the session.
 */
public interface SessionListener {

    void onSuccess(LoginRequest loginRequest);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
