/*
 * Read-only response for a user's savings. Gson fills the fields from server JSON, and callers
 * read them through getters only. To cross a Parcel, the object writes itself as one JSON string
 * and CREATOR reads it back with Gson. Every field therefore travels without per-field code, and a
 * new field is carried automatically.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Savings of a subscriber (getTotalSavings endpoint).
 */
public class TotalSavingsResponse implements Parcelable {

    private boolean success;
    private String responseCode;
    private String responseMessage;
    /**
     * totalSavings is numeric while annualSavings is text; neither is derived from the other here.
     */
    private double totalSavings;
    private String annualSavings;
    private String savingText;
    private String planCta;
    private String planStatus;
    private String primeId;
    /**
     * Both dates are longs, so a key missing from the JSON leaves them at 0.
     */
    private long lastEndDate;
    private long endDate;

    public boolean isSuccess() {
        return success;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public double getTotalSavings() {
        return totalSavings;
    }

    public String getAnnualSavings() {
        return annualSavings;
    }

    public String getSavingText() {
        return savingText;
    }

    public String getPlanCta() {
        return planCta;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public String getPrimeId() {
        return primeId;
    }

    public long getLastEndDate() {
        return lastEndDate;
    }

    public long getEndDate() {
        return endDate;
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

    public static final Creator<TotalSavingsResponse> CREATOR = new Creator<TotalSavingsResponse>() {
        @Override
        public TotalSavingsResponse createFromParcel(Parcel in) {
            // Must mirror writeToParcel, with exactly one string per object. A null string makes
            // fromJson return null rather than an empty object.
            return new Gson().fromJson(in.readString(), TotalSavingsResponse.class);
        }

        @Override
        public TotalSavingsResponse[] newArray(int size) {
            return new TotalSavingsResponse[size];
        }
    };
}
