/*
 * Wraps a wallet-balance reply (status, status code, type, description and a list of
 * GetAllWalletBalanceResponseData entries) and carries it across Android Parcels. The only
 * constructor is private and reads a Parcel, so instances come from CREATOR. After that, setters
 * can replace every field except statusCode. writeToParcel and the constructor must keep the same
 * field order.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetAllWalletBalanceResponse implements Parcelable {

    public static final Creator<GetAllWalletBalanceResponse> CREATOR = new Creator<GetAllWalletBalanceResponse>() {
        @Override
        public GetAllWalletBalanceResponse createFromParcel(Parcel in) {
            return new GetAllWalletBalanceResponse(in);
        }

        @Override
        public GetAllWalletBalanceResponse[] newArray(int size) {
            return new GetAllWalletBalanceResponse[size];
        }
    };
    private String status;
    private int statusCode;
    private String type;
    private String description;

    private ArrayList<GetAllWalletBalanceResponseData> data;

    public ArrayList<GetAllWalletBalanceResponseData> getData() {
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

    public void setData(ArrayList<GetAllWalletBalanceResponseData> data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeInt(this.statusCode);
        // The list is written between statusCode and type rather than in declaration order. The
        // reader follows this same placement, and a null list round-trips as null.
        dest.writeTypedList(this.data);
        dest.writeString(this.type);
        dest.writeString(this.description);
    }

    private GetAllWalletBalanceResponse(Parcel in) {
        this.status = in.readString();
        this.statusCode = in.readInt();
        // GetAllWalletBalanceResponseData must provide a CREATOR for the list to be rebuilt.
        this.data = in.createTypedArrayList(GetAllWalletBalanceResponseData.CREATOR);
        this.type = in.readString();
        this.description = in.readString();
    }

}
