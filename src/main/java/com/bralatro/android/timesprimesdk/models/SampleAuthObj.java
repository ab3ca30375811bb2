/*
 * Holds eleven string fields covering user contact, device, ticket, timestamp, merchant and app
 * values, and moves them between Android components as a Parcelable. Values enter through setters
 * or one of two all-string constructors, and leave through getters, toString and writeToParcel.
 * writeToParcel and the Parcel constructor must walk the fields in the same order, because a
 * Parcel stores strings by position with no field names.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SampleAuthObj implements Parcelable {

    private String uid;
    private String mobNo;
    private String uemail;
    private String deviceId;
    private String ticketId;
    private String timeStamp;
    private String merchantId;
    private String appVersion;
    private String merchantSecret;
    private String appSecret;
    private String hh;

    /**
     * Leaves every field null, for callers that fill in values one setter at a time.
     */
    public SampleAuthObj(){

    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHh() {
        return hh;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantSecret() {
        return merchantSecret;
    }

    public String getMobNo() {
        return mobNo;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUemail() {
        return uemail;
    }

    public String getUid() {
        return uid;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHh(String hh) {
        this.hh = hh;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantSecret(String merchantSecret) {
        this.merchantSecret = merchantSecret;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUemail(String uemail) {
        this.uemail = uemail;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Prints every field inside single quotes, so a null field appears as 'null' in quotes rather
     * than as a bare null.
     */
    @Override
    public String toString() {
        return "SampleAuthObj{" +
                "uid='" + uid + '\'' +
                ", mobNo='" + mobNo + '\'' +
                ", uemail='" + uemail + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", merchantSecret='" + merchantSecret + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", hh='" + hh + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven strings in declaration order, and the Parcel constructor reads them back
     * in that same order. Any field that is added, removed or reordered must be changed on both
     * sides at once, or each later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.mobNo);
        dest.writeString(this.uemail);
        dest.writeString(this.deviceId);
        dest.writeString(this.ticketId);
        dest.writeString(this.timeStamp);
        dest.writeString(this.merchantId);
        dest.writeString(this.appVersion);
        dest.writeString(this.merchantSecret);
        dest.writeString(this.appSecret);
        dest.writeString(this.hh);
    }

    /**
     * Takes every field in declaration order. Because all parameters are Strings, the compiler
     * cannot catch two swapped arguments, so callers must match positions carefully.
     */
    public SampleAuthObj(String uid, String mobNo, String uemail, String deviceId, String ticketId, String timeStamp, String merchantId, String appVersion, String merchantSecret, String appSecret, String hh) {
        this.uid = uid;
        this.mobNo = mobNo;
        this.uemail = uemail;
        this.deviceId = deviceId;
        this.ticketId = ticketId;
        this.timeStamp = timeStamp;
        this.merchantId = merchantId;
        this.appVersion = appVersion;
        this.merchantSecret = merchantSecret;
        this.appSecret = appSecret;
        this.hh = hh;
    }

    /**
     * Takes ten values, one for every field except uemail, which this constructor never assigns
     * and so leaves null. Only the parameter count tells it apart from the eleven-argument form;
     * apart from the missing uemail, its parameter order matches the field order.
     */
    public SampleAuthObj(String uid, String mobNo,String deviceId, String ticketId, String timeStamp, String merchantId, String appVersion, String merchantSecret, String appSecret, String hh) {
        this.mobNo = mobNo;
        this.deviceId = deviceId;
        this.ticketId = ticketId;
        this.timeStamp = timeStamp;
        this.merchantId = merchantId;
        this.appVersion = appVersion;
        this.merchantSecret = merchantSecret;
        this.appSecret = appSecret;
        this.hh = hh;
        this.uid = uid;
    }

    /**
     * Reads the strings back in writeToParcel's order; CREATOR calls this for each instance it
     * rebuilds from a Parcel.
     */
    protected SampleAuthObj(Parcel in) {
        this.uid = in.readString();
        this.mobNo = in.readString();
        this.uemail = in.readString();
        this.deviceId = in.readString();
        this.ticketId = in.readString();
        this.timeStamp = in.readString();
        this.merchantId = in.readString();
        this.appVersion = in.readString();
        this.merchantSecret = in.readString();
        this.appSecret = in.readString();
        this.hh = in.readString();
    }

    /**
     * createFromParcel builds one fully populated instance from the Parcel, while newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<SampleAuthObj> CREATOR = new Parcelable.Creator<SampleAuthObj>() {
        @Override
        public SampleAuthObj createFromParcel(Parcel source) {
            return new SampleAuthObj(source);
        }

        @Override
        public SampleAuthObj[] newArray(int size) {
            return new SampleAuthObj[size];
        }
    };
}
