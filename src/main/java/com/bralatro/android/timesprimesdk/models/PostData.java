/*
 * Mutable result holder filled by the payment post-params builder. A fresh instance already has
 * code 0 with a null status and result, so a caller needs to read status, not code alone, to tell
 * a real success.
 */
package com.bralatro.android.timesprimesdk.models;

/**
 * The PayU post string built from the payment params: code 0 and the post data, or an error code and its text.
 */
public class PostData {

    private int code;
    private String status;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
