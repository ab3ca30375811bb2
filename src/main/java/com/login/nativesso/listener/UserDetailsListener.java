/*
 * Success passes a UserDetails object; failures are reported as a StatusInfo or, from the SDK
 * itself, an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.UserDetails;
import sso.sdk.core.error.SdkError;

/**
 * Gets the profile of the signed-in user.
 */
public interface UserDetailsListener {

    void onSuccess(UserDetails userDetails);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
