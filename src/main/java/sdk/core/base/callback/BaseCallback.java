/*
 * Declares onSdkFailure, the failure hook that every SDK callback shares.
 */
package sdk.core.base.callback;

/**
 * Base of the SDK callbacks: every one can be told of a failure inside the SDK.
 */
public interface BaseCallback {

    void onSdkFailure(SdkFailure failure);
}
