/*
 * Read-only net banking entry (bank name, code, image, display name and priority) that moves
 * across Parcels and can be ordered by priority. The fields have getters only, and their values
 * arrive through the protected Parcel constructor. priorityComparator orders entries with lower
 * priority values first.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class NetBankingObject implements Parcelable{
    private String bankName;
    private String bankCode;
    private String bankImage;
    private String displayName;
    private int priority;

    public NetBankingObject(){}

    public String getBankCode() {
        return bankCode;
    }

    public String getBankImage() {
        return bankImage;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDisplayName(){
        return displayName;
    }

    public int getPriority(){
        return priority;
    }

    /**
     * displayName is left out of this string even though it is written to the parcel.
     */
    @Override
    public String toString() {
        return "NetBankingObject{" +
                "bankName='" + bankName + '\'' +
                ", bankCode='" + bankCode + '\'' +
                ", bankImage='" + bankImage + '\'' +
                ", priority=" + priority +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankImage);
        dest.writeString(this.displayName);
        dest.writeInt(this.priority);
    }

    /**
     * Protected, so subclasses can reuse it. It reads the five fields in the order writeToParcel
     * wrote them.
     */
    protected NetBankingObject(Parcel in) {
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.bankImage = in.readString();
        this.displayName = in.readString();
        this.priority = in.readInt();
    }

    public static final Parcelable.Creator<NetBankingObject> CREATOR = new Parcelable.Creator<NetBankingObject>() {
        @Override
        public NetBankingObject createFromParcel(Parcel source) {
            return new NetBankingObject(source);
        }

        @Override
        public NetBankingObject[] newArray(int size) {
            return new NetBankingObject[size];
        }
    };

    /**
     * Sorts in ascending priority: comparing priorities 3 and 1 gives a positive result, so the
     * priority-1 entry sorts first. Integer.compare avoids the overflow that subtracting two
     * extreme ints could cause. Equal priorities return 0, and a stable sort such as List.sort
     * keeps their previous order.
     */
    public static Comparator<NetBankingObject> priorityComparator = new Comparator<NetBankingObject>() {
        @Override
        public int compare(NetBankingObject n1, NetBankingObject n2) {
            return Integer.compare(n1.getPriority(),n2.getPriority());
        }
    };
}
