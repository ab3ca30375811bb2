/*
 * Wraps a single image link for a promotional banner and passes it between components as a
 * Parcelable. The only constructor is private and reads a Parcel, so code in this class creates
 * instances only through CREATOR.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionalBannerOffer implements Parcelable {

    private String imageLink;

    public String getImageLink() {
        return imageLink;
    }

    @Override
    public String toString() {
        return "PromotionalBannerOffer{" +
                "imageLink='" + imageLink + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null link is written here and read back as null by the matching readString in the
        // constructor.
        dest.writeString(this.imageLink);
    }

    private PromotionalBannerOffer(Parcel in) {
        this.imageLink = in.readString();
    }

    public static final Parcelable.Creator<PromotionalBannerOffer> CREATOR = new Parcelable.Creator<PromotionalBannerOffer>() {
        @Override
        public PromotionalBannerOffer createFromParcel(Parcel source) {
            return new PromotionalBannerOffer(source);
        }

        @Override
        public PromotionalBannerOffer[] newArray(int size) {
            return new PromotionalBannerOffer[size];
        }
    };
}
