// Stand-in for the maker's combined SDK (TilSdk), which can't be had: why its start failed.
package til.sdk.core.callback;

public class SdkError {
    public final int code;
    public final String message;

    public SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
