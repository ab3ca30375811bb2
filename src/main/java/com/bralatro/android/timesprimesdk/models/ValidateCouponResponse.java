/*
 * Gson-filled answer to a coupon check: a numeric status code, a success flag, a response code and
 * message, and the coupon details in data. It passes through a Parcel as one JSON string that
 * carries data nested inside it, so the receiver gets the full details from a single readString.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Answer to a coupon validation.
 */
public class ValidateCouponResponse implements Parcelable {

    private int statusCode;
    private boolean success;
    private String responseCode;
    private String responseMessage;
    /**
     * Null when the response has no data key; PaymentMethodsActivity checks this before replacing
     * its coupon.
     */
    private ValidateCouponResponseData data;

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ValidateCouponResponseData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels in a Parcel as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ValidateCouponResponse> CREATOR = new Creator<ValidateCouponResponse>() {
        @Override
        public ValidateCouponResponse createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ValidateCouponResponse.class);
        }

        @Override
        public ValidateCouponResponse[] newArray(int size) {
            return new ValidateCouponResponse[size];
        }
    };
}
