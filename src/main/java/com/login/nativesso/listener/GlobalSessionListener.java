/*
 * Success hands over the found GlobalSession; the two failure callbacks carry a StatusInfo or an
 * SdkError instead.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.GlobalSession;
import sso.sdk.core.error.SdkError;

/**
 * Gets the global session.
 */
public interface GlobalSessionListener {

    void onSuccess(GlobalSession globalSession);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
