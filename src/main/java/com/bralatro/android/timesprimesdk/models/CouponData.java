/*
 * Holds one coupon offer (its text, a terms list, discount and amount figures, and timing values)
 * and moves it across Android Parcels. Callers read it only through getters. The sole constructor
 * is private and fills every field from a Parcel, so inside this class new instances come from
 * CREATOR.createFromParcel. writeToParcel and that constructor form a pair that must handle the
 * ten fields in exactly the same order and with matching types.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CouponData implements Parcelable {

    /**
     * Parcelable factory the platform uses to rebuild instances; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<CouponData> CREATOR = new Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel in) {
            return new CouponData(in);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };
    private String gcId;
    private String offerText;
    private ArrayList<String> tandc;
    private String header;
    private boolean externalOffers;
    private double orderDiscount;
    private double originalAmount;
    private double amount;
    private long endTime;
    private long validity;

    public double getAmount() {
        return amount;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGcId() {
        return gcId;
    }

    public String getHeader() {
        return header;
    }

    public String getOfferText() {
        return offerText;
    }

    public double getOrderDiscount() {
        return orderDiscount;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public ArrayList<String> getTandc() {
        return tandc;
    }

    public long getValidity() {
        return validity;
    }

    public boolean isExternalOffers() {
        return externalOffers;
    }

    @Override
    public String toString() {
        return "CouponData{" +
                "gcId='" + gcId + '\'' +
                ", offerText='" + offerText + '\'' +
                ", tandc=" + tandc +
                ", header='" + header + '\'' +
                ", externalOffers=" + externalOffers +
                ", orderDiscount=" + orderDiscount +
                ", originalAmount=" + originalAmount +
                ", amount=" + amount +
                ", endTime=" + endTime +
                ", validity=" + validity +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gcId);
        dest.writeString(this.offerText);
        // writeStringList records a null list distinctly, so a null tandc comes back as null from
        // createStringArrayList rather than as an empty list.
        dest.writeStringList(this.tandc);
        dest.writeString(this.header);
        // The boolean goes out as one byte: 1 for true and 0 for false.
        dest.writeByte(this.externalOffers ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.orderDiscount);
        dest.writeDouble(this.originalAmount);
        dest.writeDouble(this.amount);
        dest.writeLong(this.endTime);
        dest.writeLong(this.validity);
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them. Swapping any two reads, for
     * example orderDiscount and originalAmount, would silently exchange their values, since both
     * are doubles.
     */
    private CouponData(Parcel in) {
        this.gcId = in.readString();
        this.offerText = in.readString();
        this.tandc = in.createStringArrayList();
        this.header = in.readString();
        // Any nonzero byte decodes as true, so 1 gives true and 0 gives false.
        this.externalOffers = in.readByte() != 0;
        this.orderDiscount = in.readDouble();
        this.originalAmount = in.readDouble();
        this.amount = in.readDouble();
        this.endTime = in.readLong();
        this.validity = in.readLong();
    }
}
