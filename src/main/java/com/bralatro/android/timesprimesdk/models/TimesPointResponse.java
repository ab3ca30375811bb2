/*
 * Holds a points summary as strings: total and redeemable points, their money values and a
 * conversion rate. It passes this summary between Android components as a Parcelable. There are no
 * setters, so an instance made with the public constructor keeps every field null unless filled
 * from outside these methods. The private Parcel constructor, reached only through CREATOR, reads
 * the five strings in the order writeToParcel writes them.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TimesPointResponse implements Parcelable {
    private String totalpoints;
    private String redeemablepoints;
    private String totalmonetaryvalue;
    private String redeemablemonetaryvalue;
    /**
     * Nothing here ties these values together; conversionrate is stored and returned as received
     * and is never used to compute the monetary fields.
     */
    private String conversionrate;

    public String getConversionrate() {
        return conversionrate;
    }

    public String getRedeemablemonetaryvalue() {
        return redeemablemonetaryvalue;
    }

    public String getRedeemablepoints() {
        return redeemablepoints;
    }

    public String getTotalmonetaryvalue() {
        return totalmonetaryvalue;
    }

    public String getTotalpoints() {
        return totalpoints;
    }

    @Override
    public String toString() {
        return "TimesPointResponse{" +
                "totalpoints='" + totalpoints + '\'' +
                ", redeemablepoints='" + redeemablepoints + '\'' +
                ", totalmonetaryvalue='" + totalmonetaryvalue + '\'' +
                ", redeemablemonetaryvalue='" + redeemablemonetaryvalue + '\'' +
                ", conversionrate='" + conversionrate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalpoints);
        dest.writeString(redeemablepoints);
        dest.writeString(totalmonetaryvalue);
        dest.writeString(redeemablemonetaryvalue);
        dest.writeString(conversionrate);
    }

    public static final Creator<TimesPointResponse> CREATOR = new Creator<TimesPointResponse>() {
        @Override
        public TimesPointResponse createFromParcel(Parcel in) {
            return new TimesPointResponse(in);
        }

        @Override
        public TimesPointResponse[] newArray(int size) {
            return new TimesPointResponse[size];
        }
    };

    public TimesPointResponse() {
    }

    /**
     * Private, so CREATOR is the only way in; the reads follow writeToParcel's order, totalpoints
     * first and conversionrate last.
     */
    private TimesPointResponse(Parcel in) {
        totalpoints = in.readString();
        redeemablepoints = in.readString();
        totalmonetaryvalue = in.readString();
        redeemablemonetaryvalue = in.readString();
        conversionrate = in.readString();
    }
}
