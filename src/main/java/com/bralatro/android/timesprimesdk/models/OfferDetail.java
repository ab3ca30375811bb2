/*
 * Read-only offer record with an int id, strings for type, text and description, two boolean
 * flags, an int priority and a logo string, carried across Android Parcels. Getters expose every
 * field, and there are no setters. The public no-arg constructor leaves the ints at 0, the
 * booleans false and the strings null. writeToParcel and the private Parcel constructor share one
 * eight-field order.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferDetail implements Parcelable{
    private int id;
    private String offerType;
    private String offerText;
    private String offerDescription;
    private boolean active;
    private boolean enclosed;
    private int priority;
    private String logo;

    public OfferDetail(){}

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getOfferType() {
        return offerType;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnclosed() {
        return enclosed;
    }

    @Override
    public String toString() {
        // Lists all eight fields in the same order they are parcelled.
        return "OfferDetail{" +
                "id=" + id +
                ", offerType='" + offerType + '\'' +
                ", offerText='" + offerText + '\'' +
                ", offerDescription='" + offerDescription + '\'' +
                ", active=" + active +
                ", enclosed=" + enclosed +
                ", priority=" + priority +
                ", logo='" + logo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.offerType);
        dest.writeString(this.offerText);
        dest.writeString(this.offerDescription);
        // active and enclosed each take one byte, written back to back, and the reader consumes
        // the two bytes in the same order. Swapping them on one side only would exchange the two
        // flags.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enclosed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
        dest.writeString(this.logo);
    }

    /**
     * Reads id, type, text, description, active, enclosed, priority and logo, matching
     * writeToParcel one to one.
     */
    private OfferDetail(Parcel in) {
        this.id = in.readInt();
        this.offerType = in.readString();
        this.offerText = in.readString();
        this.offerDescription = in.readString();
        this.active = in.readByte() != 0;
        this.enclosed = in.readByte() != 0;
        this.priority = in.readInt();
        this.logo = in.readString();
    }

    public static final Parcelable.Creator<OfferDetail> CREATOR = new Parcelable.Creator<OfferDetail>() {
        @Override
        public OfferDetail createFromParcel(Parcel source) {
            return new OfferDetail(source);
        }

        @Override
        public OfferDetail[] newArray(int size) {
            return new OfferDetail[size];
        }
    };
}
