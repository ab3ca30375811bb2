package com.sybezo.reader.app.features.ads.colombia.response;

import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;

public class ItemFailedResponse {

    private Exception mException;

    /**
     * Stays 100 unless the int constructor sets it, so an exception-based response always reports
     * code 100.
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
        // With an exception the message comes from it and the code name is skipped; a null
        // exception falls back to the name for the code.
        return "**[ItemFailedResponse Error Code-" + mErrorCode
                + (mException != null ?
                " Error msg-" + mException.getMessage() : getErrorMsgForCode(mErrorCode));
    }

    private String getErrorMsgForCode(int errorCode) {
        switch (errorCode) {
            case 101:
                return "OFFLINE_ERROR";
            case 102:
                return "SDK_NOT_INITIALIZED";
            case 103:
                return "EU_USER_DETECTED";
            case 104:
                return "DISABLED_FROM_MASTER_FEED";
            case 105:
                return "AD_FREE_USER_DETECTED";
            case 106:
                return "INVALID_REQUEST_ERROR";
            case 300:
                return "EMPTY_AD_RESPONSE_ERROR";
            case 302:
                return "UNSUPPORTED_AD_RESPONSE_ERROR";
            // Any code not listed here, including the default 100, reads as DEFAULT_ERROR.
            default:
                return "DEFAULT_ERROR";
        }

    }

}
