/*
 * Carries a failure's code and message in public fields that the constructor sets and callers may
 * change.
 */
package sdk.core.base.callback;

/**
 * A failure inside an SDK, handed to BaseCallback.onSdkFailure.
 */
public class SdkFailure {

    public int code;
    public String message;

    public SdkFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
