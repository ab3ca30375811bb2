// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): an ad error with its type and code.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    public enum AdErrorType {
        LOAD,
        PLAY
    }

    /**
     * Only the no-fill code exists here; IMA's enum lists many more error codes.
     */
    public enum AdErrorCode {
        /** The ad server answered with no ads (no fill). */
        VAST_EMPTY_RESPONSE
    }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "AdError [errorType: " + errorType + ", errorCode: " + errorCode + ", message: " + getMessage() + "]";
    }
}
