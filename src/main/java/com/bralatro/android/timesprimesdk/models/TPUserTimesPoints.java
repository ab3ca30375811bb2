/*
 * Pairs a user's points balance with their total points, both kept as strings, and passes them
 * between Android components as a Parcelable. It can be built empty, from both values at once, or
 * from a Parcel. The Parcel constructor reads the two strings in the order writeToParcel writes
 * them.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TPUserTimesPoints implements Parcelable {

    /**
     * Strings rather than numbers, so the class does no arithmetic or validation, and null means
     * unset.
     */
    private String timesPointBalance;
    private String totalTimesPoints;

    public TPUserTimesPoints() {
    }

    public String getTimesPointBalance() {
        return timesPointBalance;
    }

    public String getTotalTimesPoints() {
        return totalTimesPoints;
    }

    public void setTimesPointBalance(String timesPointBalance) {
        this.timesPointBalance = timesPointBalance;
    }

    public void setTotalTimesPoints(String totalTimesPoints) {
        this.totalTimesPoints = totalTimesPoints;
    }

    @Override
    public String toString() {
        return "TPUserTimesPoints{" +
                "timesPointBalance='" + timesPointBalance + '\'' +
                ", totalTimesPoints='" + totalTimesPoints + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timesPointBalance);
        dest.writeString(totalTimesPoints);
    }

    public static final Creator<TPUserTimesPoints> CREATOR = new Creator<TPUserTimesPoints>() {
        @Override
        public TPUserTimesPoints createFromParcel(Parcel in) {
            return new TPUserTimesPoints(in);
        }

        @Override
        public TPUserTimesPoints[] newArray(int size) {
            return new TPUserTimesPoints[size];
        }
    };

    /**
     * Takes the balance first and the total second, matching the Parcel layout; swapping the
     * arguments silently swaps the values.
     */
    public TPUserTimesPoints(String timesPointBalance, String totalTimesPoints) {
        this.timesPointBalance = timesPointBalance;
        this.totalTimesPoints = totalTimesPoints;
    }

    public TPUserTimesPoints(Parcel in) {
        timesPointBalance = in.readString();
        totalTimesPoints = in.readString();
    }
}
