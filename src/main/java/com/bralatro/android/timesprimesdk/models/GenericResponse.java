/*
 * Wraps a service reply made of a status string, a numeric status code, a type, a description and
 * a nested GenericResponseData payload, all read-only once built. Instances are created from a
 * Parcel through CREATOR. writeToParcel writes the same five values in the same order the
 * constructor reads them, with the payload last.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GenericResponse implements Parcelable {

    public static final Creator<GenericResponse> CREATOR = new Creator<GenericResponse>() {
        @Override
        public GenericResponse createFromParcel(Parcel in) {
            return new GenericResponse(in);
        }

        @Override
        public GenericResponse[] newArray(int size) {
            return new GenericResponse[size];
        }
    };
    private String status;
    private int statusCode;
    private String type;
    private String description;
    private GenericResponseData data;

    /**
     * Protected, so subclasses can also build from a Parcel. The read order (status, statusCode,
     * type, description, data) must match writeToParcel.
     */
    protected GenericResponse(Parcel in) {
        status = in.readString();
        statusCode = in.readInt();
        type = in.readString();
        description = in.readString();
        // GenericResponseData's class loader is passed so the nested object's class can be
        // resolved; a null payload written by writeParcelable reads back as null.
        data = in.readParcelable(GenericResponseData.class.getClassLoader());
    }

    public GenericResponseData getData() {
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

    @Override
    public String toString() {
        return "GenericResponse{" +
                "status='" + status + '\'' +
                ", statusCode=" + statusCode +
                ", type='" + type + '\'' +
                ", description='" + description + '\'' +
                ", data=" + data +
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
        dest.writeString(type);
        dest.writeString(description);
        // Writes the payload's class name, followed by the payload's own writeToParcel output.
        dest.writeParcelable(data, flags);
    }
}
