/*
 * Checked exception that pairs an integer type with a message, passed to OtpCallback.onOtpFailure.
 */
package com.obromex.android.sdk;

/**
 * A failed OTP step: 1 for an unknown answer, 2 for a message from the service or the network.
 */
public class TrueException extends Exception {

    private final int exceptionType;

    public TrueException(int exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    /**
     * Gives the same value as getMessage.
     */
    public String getExceptionMessage() {
        return getMessage();
    }
}
