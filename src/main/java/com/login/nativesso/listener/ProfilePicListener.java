/*
 * Success passes the picture address as a String; failures carry a StatusInfo or an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Gets the new profile picture address.
 */
public interface ProfilePicListener {

    void onSuccess(String imgUrl);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
