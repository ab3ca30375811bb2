/*
 * Pairs an error message with a numeric code that getCode exposes; the copy constructor rebuilds
 * one error from another's message and code.
 */
package in.slike.player.analytics.lite.utils;

/**
 * An error of the analytics SDK with a numeric code, HTTP-like (for example 404 for missing
 * stream data), that is reported to the analytics server with the event it belongs to.
 */
public class SAException extends Exception {
    private final int code;

    public SAException(String message, int code) {
        super(message);
        this.code = code;
    }

    /** A copy of another error, message and code alike. */
    public SAException(SAException source) {
        // Only message and code are copied; the copy has no cause and its own stack trace, taken
        // where it was made.
        this(source.getMessage(), source.getCode());
    }

    public int getCode() {
        return code;
    }
}
