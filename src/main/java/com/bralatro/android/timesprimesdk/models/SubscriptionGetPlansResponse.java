/*
 * Carries the result of a plan fetch: a success flag, a response code and message, a list of
 * PlanDTOList entries and a ValuePropInfo, and lets the result travel as a Parcelable. Only
 * success has a setter; the other fields are filled by the Parcel constructor, which code here
 * reaches through CREATOR.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubscriptionGetPlansResponse implements Parcelable {
    private boolean success;
    private String responseCode;
    private String responseMessage;
    private ArrayList<PlanDTOList> planDTOList;
    private ValuePropInfo valueProp;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<PlanDTOList> getPlanDTOList() {
        return planDTOList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ValuePropInfo getValueProp() {
        return valueProp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "SubscriptionGetPlansResponse{" +
                "success=" + success +
                ", responseCode='" + responseCode + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", planDTOList=" + planDTOList +
                ", valueProp=" + valueProp +
                '}';
    }

    /**
     * Packs success as one byte, then the two strings, then the typed plan list (length first, -1
     * for null), then valueProp together with its class name. writeParcelable records the class so
     * the reader can find its creator, and the constructor reads everything in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.responseCode);
        dest.writeString(this.responseMessage);
        dest.writeTypedList(this.planDTOList);
        dest.writeParcelable(this.valueProp, flags);
    }

    protected SubscriptionGetPlansResponse(Parcel in) {
        this.success = in.readByte() != 0;
        this.responseCode = in.readString();
        this.responseMessage = in.readString();
        this.planDTOList = in.createTypedArrayList(PlanDTOList.CREATOR);
        // The ValuePropInfo class loader is passed so the recorded class name can be resolved; a
        // null valueProp written by writeParcelable reads back as null.
        this.valueProp = in.readParcelable(ValuePropInfo.class.getClassLoader());
    }

    public static final Creator<SubscriptionGetPlansResponse> CREATOR = new Creator<SubscriptionGetPlansResponse>() {
        @Override
        public SubscriptionGetPlansResponse createFromParcel(Parcel source) {
            return new SubscriptionGetPlansResponse(source);
        }

        @Override
        public SubscriptionGetPlansResponse[] newArray(int size) {
            return new SubscriptionGetPlansResponse[size];
        }
    };
}
