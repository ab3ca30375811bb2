/*
 * Immutable holder of an integer error type, handed to ITrueCallback.onFailureProfileShared.
 */
package com.obromex.android.sdk;

/**
 * A failed profile share; 0 means the profile service could not give the profile.
 */
public class TrueError {

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
