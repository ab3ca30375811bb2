/*
 * Mutable holder of four String fields (status, txid, orderId and uid) that can be filled through
 * setters or rebuilt from a Parcel through CREATOR. writeToParcel and the private Parcel
 * constructor both walk the fields in declaration order.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MBKTopupResponseRequest implements Parcelable {

    private String status;
    private String txid;
    private String orderId;
    private String uid;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTxid() {
        return txid;
    }

    public String getUid() {
        return uid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private constructor reads these four strings back in this same order. A null field
        // is written and read back as null.
        dest.writeString(this.status);
        dest.writeString(this.txid);
        dest.writeString(this.orderId);
        dest.writeString(this.uid);
    }

    /**
     * Leaves all four fields null until the setters run.
     */
    public MBKTopupResponseRequest() {
    }

    private MBKTopupResponseRequest(Parcel in) {
        this.status = in.readString();
        this.txid = in.readString();
        this.orderId = in.readString();
        this.uid = in.readString();
    }

    public static final Parcelable.Creator<MBKTopupResponseRequest> CREATOR = new Parcelable.Creator<MBKTopupResponseRequest>() {
        @Override
        public MBKTopupResponseRequest createFromParcel(Parcel source) {
            return new MBKTopupResponseRequest(source);
        }

        @Override
        public MBKTopupResponseRequest[] newArray(int size) {
            return new MBKTopupResponseRequest[size];
        }
    };
}
