/*
 * An immutable holder for the error code of one failed ad request, whose toString prints that
 * code.
 */
package com.sybezo.reader.app.features.ads;

/**
 * Why one ad partner failed a request: the partner's error code (DFP / FAN codes, or the mixed
 * manager's own negative codes such as -100 empty ad code, -103 partner not allowed in EU).
 */
public class AdErrorResponse {

    private final int errorCode;

    public AdErrorResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "AdErrorResponse{errorCode=" + errorCode + '}';
    }
}
