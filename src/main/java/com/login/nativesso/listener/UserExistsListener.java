/*
 * Unlike most listeners here, success carries an ErrorInfo object; failures still pass a
 * StatusInfo or an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;
import com.login.nativesso.model.ErrorInfo;
import sso.sdk.core.error.SdkError;

/**
 * Tells in ErrorInfo's code whether an e-mail or mobile is registered and verified.
 */
public interface UserExistsListener {

    void onSuccess(ErrorInfo errorInfo);

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
