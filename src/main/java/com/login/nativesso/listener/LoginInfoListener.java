/*
 * Success passes a LoginInfo object; a failure comes through onFailure with a StatusInfo or
 * onSdkFailure with an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.LoginInfo;
import sso.sdk.core.error.SdkError;

/**
 * Gets the tokens of the current session.
 */
public interface LoginInfoListener {

    void onSuccess(LoginInfo loginInfo);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
