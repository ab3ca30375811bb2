/*
 * Carries a sign-in SDK error's code and message in public fields; the constructor sets both, and
 * nothing stops later changes.
 */
package sso.sdk.core.error;

/**
 * A failure inside the sign-in SDK itself (not initialised, no network, a step it cannot take).
 */
public class SdkError {

    public int code;
    public String message;

    public SdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
