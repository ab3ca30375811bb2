/*
 * Holds a token reply: a status text and code, a type, a description and the nested AuthTokenData
 * payload, all read and set through plain accessors. toString shows only status, status code and
 * data, leaving out type and description.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;

public class AuthToken {
    private AuthTokenData data;
    private String description;
    private String status;
    private int statusCode;
    private String type;

    public AuthTokenData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getType() {
        return type;
    }

    public void setData(AuthTokenData data) {
        this.data = data;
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

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AuthToken{" +
                "status='" + status + '\'' +
                ", statusCode=" + statusCode +
                ", data=" + data +
                '}';
    }

    public AuthToken() {
    }

    /**
     * Fields are read in a fixed order: status, statusCode, type, description, then the data
     * parcelable. Anything that writes such a Parcel must use the same sequence.
     */
    private AuthToken(Parcel in) {
        this.status = in.readString();
        this.statusCode = in.readInt();
        this.type = in.readString();
        this.description = in.readString();
        this.data = in.readParcelable(AuthTokenData.class.getClassLoader());
    }
}
