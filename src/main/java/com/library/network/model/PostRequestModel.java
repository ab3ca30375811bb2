/*
 * Maps a JSON reply's status, message, code, data and error keys onto fields through Gson names,
 * exposed only by getters, so values come from deserialization.
 */
package com.library.network.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class PostRequestModel extends BusinessObject{

    @SerializedName("status")
    private String responseStatus;

    @SerializedName("message")
    private String responseMessage;

    @SerializedName("code")
    private String respCode;

    @SerializedName("data")
    private String responseData;

    /**
     * A reply without an error key leaves this at the Java default false.
     */
    @SerializedName("error")
    private boolean isError;

    public String getRespCode() {
        return respCode;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public boolean isError() {
        return isError;
    }
}
