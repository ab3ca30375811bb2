/*
 * onSuccess carries nothing; onFailure receives a StatusInfo and onSdkFailure an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of handing a new social token to the session.
 */
public interface SocialTokenListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
