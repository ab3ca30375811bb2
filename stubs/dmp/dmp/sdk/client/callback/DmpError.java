// Stand-in for the DMP (audience data) SDK, which can't be had: the error its client hands to a DmpCallback.
package dmp.sdk.client.callback;

public class DmpError {
    public final int code;
    public final String message;

    public DmpError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
