/*
 * Gson maps the savings API's JSON fields onto three read-only properties. Nothing in the class
 * sets them, so their values come only from deserialization.
 */
package com.sybezo.reader.app.features.prime.savingsapi;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

/**
 * Gson model of the savings API answer; only its success flag is read.
 */
public class SavingApiResponse extends BusinessObject {

    /**
     * Stays false when the JSON has no success field.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
