/*
 * Wraps a RegexResponseData payload with a status text and a numeric status code; these fields
 * have getters only and no setters in this class.
 */
package com.bralatro.android.timesprimesdk.models;

public class RegexResponse {
    private RegexResponseData data;
    private String status;
    private int statusCode;

    public RegexResponseData getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
