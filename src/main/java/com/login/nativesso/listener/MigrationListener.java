/*
 * A successful move calls onSuccess with no data; failures pass a StatusInfo or an SdkError.
 */
package com.login.nativesso.listener;

import com.login.nativesso.model.StatusInfo;

import sso.sdk.core.error.SdkError;

/**
 * Result of moving an old ticket into a session.
 */
public interface MigrationListener {

    void onSuccess();

    void onFailure(StatusInfo statusInfo);

    void onSdkFailure(SdkError sdkError);
}
