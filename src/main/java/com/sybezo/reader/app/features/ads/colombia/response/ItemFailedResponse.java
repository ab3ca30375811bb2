/*
 * Carries the reason an ad item request failed, as either an exception or an integer code from
 * ColombiaAdConstants, and turns it into text for logging. Each constructor sets one of the two
 * and leaves the other at its default. toString prefers the exception's message over the code's
 * name.
 */
package com.sybezo.reader.app.features.ads.colombia.response;

import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;

public class ItemFailedResponse {

    private Exception mException;

    /**
     * Stays DEFAULT_ERROR when the exception constructor is used.
     */
    private int mErrorCode = ColombiaAdConstants.DEFAULT_ERROR;

    public ItemFailedResponse(Exception error) {
        mException = error;
    }

    public ItemFailedResponse(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Exception getException() {
        return mException;
    }

    @Override
    public String toString() {
        // Without an exception, the name from getErrorMsgForCode follows the code directly, with
        // no separator.
        return "**[ItemFailedResponse Error Code-" + mErrorCode
                + (mException != null ?
                " Error msg-" + mException.getMessage() : getErrorMsgForCode(mErrorCode));
    }

    private String getErrorMsgForCode(int errorCode) {
        switch (errorCode) {
            case ColombiaAdConstants.OFFLINE_ERROR:
                return "OFFLINE_ERROR";
            case ColombiaAdConstants.SDK_NOT_INITIALIZED:
                return "SDK_NOT_INITIALIZED";
            case ColombiaAdConstants.EU_USER_DETECTED:
                return "EU_USER_DETECTED";
            case ColombiaAdConstants.DISABLED_FROM_MASTER_FEED:
                return "DISABLED_FROM_MASTER_FEED";
            case ColombiaAdConstants.AD_FREE_USER_DETECTED:
                return "AD_FREE_USER_DETECTED";
            case ColombiaAdConstants.INVALID_REQUEST_ERROR:
                return "INVALID_REQUEST_ERROR";
            case ColombiaAdConstants.EMPTY_AD_RESPONSE_ERROR:
                return "EMPTY_AD_RESPONSE_ERROR";
            case ColombiaAdConstants.UNSUPPORTED_AD_RESPONSE_ERROR:
                return "UNSUPPORTED_AD_RESPONSE_ERROR";
            // Any code not listed, DEFAULT_ERROR included, falls here.
            default:
                return "DEFAULT_ERROR";
        }

    }

}
