// Stand-in for the DMP (audience data) SDK, which can't be had: told when enabling or disabling the client fails.
package dmp.sdk.client.callback;

public interface DmpCallback {
    void onSdkFailure(DmpError error);
}
