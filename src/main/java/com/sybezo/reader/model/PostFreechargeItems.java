/*
 * Holds a response with a message, a status and a talktime coupon code, each a string under its
 * own JSON key.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class PostFreechargeItems extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTalktime_coupon_code() {
        return talktime_coupon_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * These fields are declared after the accessors, but Gson binds by the annotated key, so field
     * order has no effect on parsing. The coupon code has a getter and no setter.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("talktime_coupon_code")
    private String talktime_coupon_code;




}
