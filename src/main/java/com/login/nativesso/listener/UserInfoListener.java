/*
 * Success passes a UserInfo object; the two failure callbacks receive a StatusInfo or an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.UserInfo;
import sso.sdk.core.error.SdkError;

/**
 * Gets the profile fields after an update.
 */
public interface UserInfoListener {

    void onSuccess(UserInfo userInfo);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
