/*
 * Holds an integer error code. The message argument is not kept, and the ErrorCode constructor
 * leaves the code at 0.
 */
package app.tracking;

import com.ixvevel.colombia.android.network.ErrorCode;

public class ErrorResult {
    public int errorCode = 0;
    public int getErrorCode() {
        return this.errorCode;
    }

    public ErrorResult(String message, int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorResult(ErrorCode code) {
    }
}
