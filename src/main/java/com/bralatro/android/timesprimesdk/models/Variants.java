/*
 * One priced option of a plan: id, type, name, price and list price, duration with its unit, and
 * currency. Only variantId and planType have setters; the other fields stay as Gson filled them.
 * The object crosses a Parcel as one JSON string.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * One priced variant of a plan.
 */
public class Variants implements Parcelable {

    /**
     * A long, so ids beyond the int range survive both the JSON and the Parcel round trip.
     */
    private long variantId;
    private String planType;
    private String variantName;
    /**
     * amount and mrp are stored separately, and nothing here computes one from the other.
     */
    private double amount;
    private double mrp;
    /**
     * Only meaningful together with durationUnit; the two are never combined in this class.
     */
    private int duration;
    private String durationUnit;
    private String currency;

    public long getVariantId() {
        return variantId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getVariantName() {
        return variantName;
    }

    public double getAmount() {
        return amount;
    }

    public double getMrp() {
        return mrp;
    }

    public int getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getCurrency() {
        return currency;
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

    public static final Creator<Variants> CREATOR = new Creator<Variants>() {
        @Override
        public Variants createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Variants.class);
        }

        @Override
        public Variants[] newArray(int size) {
            return new Variants[size];
        }
    };
}
