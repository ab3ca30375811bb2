/*
 * Texts for the plan screen (heading, sub-heading and a call-to-action label) plus a
 * redirectToParent flag. It is read-only once Gson fills it, and it crosses a Parcel as one JSON
 * string that CREATOR parses back.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Texts of the plan screen that come with the plans.
 */
public class ValuePropInfo implements Parcelable {

    private String heading;
    private String subHeading;
    private String sdkCta;
    /**
     * Defaults to false when the key is absent from the JSON.
     */
    private boolean redirectToParent;

    public String getHeading() {
        return heading;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public String getSdkCta() {
        return sdkCta;
    }

    public boolean isRedirectToParent() {
        return redirectToParent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels in a Parcel as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ValuePropInfo> CREATOR = new Creator<ValuePropInfo>() {
        @Override
        public ValuePropInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ValuePropInfo.class);
        }

        @Override
        public ValuePropInfo[] newArray(int size) {
            return new ValuePropInfo[size];
        }
    };
}
