/*
 * Describes one plan through its identifying text fields, an int id and a list of Variants,
 * exposed by getters only and passed between components as a Parcelable. The only constructor is
 * private and reads a Parcel, so code in this class builds instances solely through CREATOR. The
 * variants are packed and unpacked with Variants.CREATOR, and SubscriptionGetPlansResponse carries
 * a list of these plans.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlanDTOList  implements Parcelable {

    private int planId;
    private String name;
    private String description;
    private String business;
    private String currency;
    private String country;
    private String family;
    private ArrayList<Variants> variants;

    public String getBusiness() {
        return business;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    public int getPlanId() {
        return planId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this plan's variants
     * too; the result can be null.
     */
    public ArrayList<Variants> getVariants() {
        return variants;
    }

    @Override
    public String toString() {
        return "PlanDTOList{" +
                "planId=" + planId +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", business='" + business + '\'' +
                ", currency='" + currency + '\'' +
                ", country='" + country + '\'' +
                ", family='" + family + '\'' +
                ", variants=" + variants +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back identically.
     * writeTypedList first writes a length, -1 for a null list, then each Variants element without
     * its class name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.planId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.business);
        dest.writeString(this.currency);
        dest.writeString(this.country);
        dest.writeString(this.family);
        dest.writeTypedList(this.variants);
    }

    /**
     * Mirrors writeToParcel field by field. createTypedArrayList reads the length and returns null
     * for -1, so a null variants list comes back as null rather than as an empty list.
     */
    private PlanDTOList(Parcel in) {
        this.planId = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.business = in.readString();
        this.currency = in.readString();
        this.country = in.readString();
        this.family = in.readString();
        this.variants = in.createTypedArrayList(Variants.CREATOR);
    }

    public static final Parcelable.Creator<PlanDTOList> CREATOR = new Parcelable.Creator<PlanDTOList>() {
        @Override
        public PlanDTOList createFromParcel(Parcel source) {
            return new PlanDTOList(source);
        }

        @Override
        public PlanDTOList[] newArray(int size) {
            return new PlanDTOList[size];
        }
    };
}
