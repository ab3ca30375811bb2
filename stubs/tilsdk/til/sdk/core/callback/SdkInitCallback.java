// Stand-in for the maker's combined SDK (TilSdk), which can't be had: told when its start fails.
package til.sdk.core.callback;

public interface SdkInitCallback {
    void onSdkFailure(SdkError error);
}
