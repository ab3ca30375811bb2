/*
 * Describes a plan offered for purchase: code, price, currency, duration and its unit, business,
 * country, name, type, recurring flag, variant id and user-subscription id. It can be built empty
 * and filled through setters, or rebuilt from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor must handle all twelve fields in exactly the same order and with the same
 * types.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TPPlanDetails implements Parcelable {
    private long planCode;
    private double amount;
    /**
     * The class keeps the unit separately in durationUnit and never converts between the two.
     */
    private long duration;
    private String business;
    private String country;
    private String currency;
    private String name;
    private String planType;
    private boolean recurring;
    private long variantId;
    private String durationUnit;
    private long userSubscriptionId;

    /**
     * Leaves numbers at 0, recurring false and strings null, so an unfilled plan writes those
     * defaults to a Parcel.
     */
    public TPPlanDetails() {
    }

    public double getAmount() {
        return amount;
    }

    public String getBusiness() {
        return business;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public long getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getName() {
        return name;
    }

    public long getPlanCode() {
        return planCode;
    }

    public String getPlanType() {
        return planType;
    }

    public long getUserSubscriptionId() {
        return userSubscriptionId;
    }

    public long getVariantId() {
        return variantId;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanCode(long planCode) {
        this.planCode = planCode;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setUserSubscriptionId(long userSubscriptionId) {
        this.userSubscriptionId = userSubscriptionId;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planCode);
        dest.writeDouble(amount);
        dest.writeLong(duration);
        dest.writeString(business);
        dest.writeString(country);
        dest.writeString(currency);
        dest.writeString(name);
        dest.writeString(planType);
        // Booleans travel as one byte, 1 or 0, and the read side turns any nonzero byte into true.
        dest.writeByte((byte) (recurring ? 1 : 0));
        dest.writeLong(variantId);
        dest.writeString(durationUnit);
        dest.writeLong(userSubscriptionId);
    }

    /**
     * Protected, so code outside the package and its subclasses reaches it only through CREATOR.
     * The read order must match writeToParcel line for line; for example, an extra string read
     * before name would shift name's value into planType and misalign every read after it.
     */
    protected TPPlanDetails(Parcel in) {
        planCode = in.readLong();
        amount = in.readDouble();
        duration = in.readLong();
        business = in.readString();
        country = in.readString();
        currency = in.readString();
        name = in.readString();
        planType = in.readString();
        recurring = in.readByte() != 0;
        variantId = in.readLong();
        durationUnit = in.readString();
        userSubscriptionId = in.readLong();
    }

    public static final Creator<TPPlanDetails> CREATOR = new Creator<TPPlanDetails>() {
        @Override
        public TPPlanDetails createFromParcel(Parcel in) {
            return new TPPlanDetails(in);
        }

        @Override
        public TPPlanDetails[] newArray(int size) {
            return new TPPlanDetails[size];
        }
    };
}
