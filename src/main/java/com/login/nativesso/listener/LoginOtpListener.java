/*
 * Success passes a Permissions object; the two failure callbacks carry a StatusInfo or an
 * SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.Permissions;
import sso.sdk.core.error.SdkError;

/**
 * Result of asking for a login OTP.
 */
public interface LoginOtpListener {

    void onSuccess(Permissions permissions);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
