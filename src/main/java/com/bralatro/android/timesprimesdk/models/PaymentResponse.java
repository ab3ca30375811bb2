/*
 * Holds a status text, a numeric status code and a description for a payment result, and lets the
 * result pass between Android components as a Parcelable.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentResponse implements Parcelable {

    private String status;
    /**
     * A primitive int, so an instance built with the public no-argument constructor reports 0
     * until setStatusCode is called.
     */
    private int statusCode;
    private String description;

    public PaymentResponse() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (status, statusCode,
     * description); changing either side alone would shift every later value into the wrong field.
     */
    protected PaymentResponse(Parcel in) {
        status = in.readString();
        statusCode = in.readInt();
        description = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "PaymentResponse{" +
                "status='" + status + '\'' +
                ", statusCode=" + statusCode +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(statusCode);
        dest.writeString(description);
    }
}
