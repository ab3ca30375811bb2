/*
 * Mutable bank entry with a name, a code and an int status code, carried across Android Parcels.
 * The int sits between the two strings in the parcel. writeToParcel and the private Parcel
 * constructor therefore both keep the order name, status code, code, so the reads stay aligned
 * with the writes.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NBObject implements Parcelable {
    private String bank_name;
    private int status_code;
    private String bank_code;

    public String getBank_code() {
        return bank_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    @Override
    public String toString() {
        return "NBObject{" +
                "bank_name='" + bank_name + '\'' +
                ", status_code=" + status_code +
                ", bank_code='" + bank_code + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bank_name);
        // An unset status_code goes out as 0, Java's default for int fields.
        dest.writeInt(this.status_code);
        dest.writeString(this.bank_code);
    }

    /**
     * Starts with null strings and a status code of 0 until the setters fill them.
     */
    public NBObject() {
    }

    private NBObject(Parcel in) {
        this.bank_name = in.readString();
        this.status_code = in.readInt();
        this.bank_code = in.readString();
    }

    public static final Parcelable.Creator<NBObject> CREATOR = new Parcelable.Creator<NBObject>() {
        @Override
        public NBObject createFromParcel(Parcel source) {
            return new NBObject(source);
        }

        // Returns a typed array of the given size with every slot null.
        @Override
        public NBObject[] newArray(int size) {
            return new NBObject[size];
        }
    };
}
