/*
 * Success passes a TrueProfile; failures arrive as a StatusInfo through onLoginFailure or an
 * SdkError through onSdkFailure.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.obromex.android.sdk.TrueProfile;
import sso.sdk.core.error.SdkError;

/**
 * Result of a Truecaller login.
 */
public interface LoginListener {

    void onLoginSuccess(TrueProfile trueProfile);

    void onLoginFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
