/*
 * Holds a subscription's start and end times, a numeric plan status and an auto-renewal flag, and
 * passes them between Android components as a Parcelable. writeToParcel writes the four fields in
 * a fixed order. The Parcel constructor, called through CREATOR, reads them back in that same
 * order. Otherwise, instances are filled through setters.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionStatusDTO implements Parcelable {
    private long startDate;
    private long endDate;
    private int planStatus;
    private boolean autoRenewal;

    /**
     * Android's Parcel machinery finds this field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<SubscriptionStatusDTO> CREATOR = new Creator<SubscriptionStatusDTO>() {
        @Override
        public SubscriptionStatusDTO createFromParcel(Parcel in) {
            return new SubscriptionStatusDTO(in);
        }

        @Override
        public SubscriptionStatusDTO[] newArray(int size) {
            return new SubscriptionStatusDTO[size];
        }
    };

    public long getEndDate() {
        return endDate;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public long getStartDate() {
        return startDate;
    }

    public boolean isAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * Reads must mirror writeToParcel exactly: long, long, int, then one byte; reordering a field
     * on one side only shifts every later read.
     */
    protected SubscriptionStatusDTO(Parcel in) {
        startDate = in.readLong();
        endDate = in.readLong();
        planStatus = in.readInt();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        autoRenewal = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeInt(planStatus);
        dest.writeByte((byte) (autoRenewal ? 1 : 0));
    }
}
