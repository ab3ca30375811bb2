/*
 * Read-only offer card (description, header, image, a visibility flag and sub-header) carried
 * across Android Parcels. It has getters but no setters and no public constructor. CREATOR
 * rebuilds instances through the private Parcel constructor, which reads the five fields in the
 * order writeToParcel writes them.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Offer implements Parcelable {
    private String description;
    private String header;
    private String offerImg;
    private boolean showOffer;
    private String subHeader;

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

    public String getOfferImg() {
        return offerImg;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public boolean isShowOffer() {
        return showOffer;
    }

    @Override
    public String toString() {
        return "Offer{" +
                "description='" + description + '\'' +
                ", header='" + header + '\'' +
                ", offerImg='" + offerImg + '\'' +
                ", showOffer=" + showOffer +
                ", subHeader='" + subHeader + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.header);
        dest.writeString(this.offerImg);
        // showOffer is stored as one byte: true writes 1 and false writes 0. The reader turns any
        // non-zero byte back into true, so a round trip of true yields true.
        dest.writeByte(this.showOffer ? (byte) 1 : (byte) 0);
        dest.writeString(this.subHeader);
    }

    /**
     * Mirrors writeToParcel exactly: string, string, string, byte, string. A skipped or extra read
     * would shift subHeader into the wrong slot.
     */
    private Offer(Parcel in) {
        this.description = in.readString();
        this.header = in.readString();
        this.offerImg = in.readString();
        this.showOffer = in.readByte() != 0;
        this.subHeader = in.readString();
    }

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
