/*
 * Holds a user's profile: names, contact details, city, birth date, gender, image address, several
 * account identifiers, two connection flags and a profile string. It can be filled through setters
 * after the no-argument constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor handle the fourteen fields in one shared order, so the object can pass
 * between Android components.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TPUser implements Parcelable {

    private String city;
    /**
     * Stored as text with no parsing or format check here, so any string, including null or empty,
     * is kept exactly as given.
     */
    private String dob;
    private String emailId;
    private String firstName;
    private String gender;
    private String imgUrl;
    private String lastName;
    private String ssoid;
    private String ticketId;
    private String userId;
    private String mobileNumber;
    private boolean fbConnected;
    private boolean gpConnected;
    private String primeProfile;

    /**
     * Leaves every string null and both flags false until setters run.
     */
    public TPUser() {
    }

    public String getCity() {
        return city;
    }

    public String getDob() {
        return dob;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPrimeProfile() {
        return primeProfile;
    }

    public String getSsoid() {
        return ssoid;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFbConnected() {
        return fbConnected;
    }

    public boolean isGpConnected() {
        return gpConnected;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFbConnected(boolean fbConnected) {
        this.fbConnected = fbConnected;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGpConnected(boolean gpConnected) {
        this.gpConnected = gpConnected;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPrimeProfile(String primeProfile) {
        this.primeProfile = primeProfile;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints all fourteen fields, including emailId, mobileNumber and ticketId, and shows an
        // unset string as the text null inside quotes.
        return "TPUser{" +
                "city='" + city + '\'' +
                ", dob='" + dob + '\'' +
                ", emailId='" + emailId + '\'' +
                ", firstName='" + firstName + '\'' +
                ", gender='" + gender + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", lastName='" + lastName + '\'' +
                ", ssoid='" + ssoid + '\'' +
                ", ticketId='" + ticketId + '\'' +
                ", userId='" + userId + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", fbConnected=" + fbConnected +
                ", gpConnected=" + gpConnected +
                ", primeProfile='" + primeProfile + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(dob);
        dest.writeString(emailId);
        dest.writeString(firstName);
        dest.writeString(gender);
        dest.writeString(imgUrl);
        dest.writeString(lastName);
        dest.writeString(ssoid);
        dest.writeString(ticketId);
        dest.writeString(userId);
        dest.writeString(mobileNumber);
        // Writes 1 for true and 0 for false; the reader accepts any nonzero value as true.
        dest.writeByte((byte) (fbConnected ? 1 : 0));
        dest.writeByte((byte) (gpConnected ? 1 : 0));
        dest.writeString(primeProfile);
    }

    /**
     * Mirrors writeToParcel. If primeProfile were read before the two flag bytes, for instance,
     * the flags and every value after them would be taken from the wrong positions.
     */
    protected TPUser(Parcel in) {
        city = in.readString();
        dob = in.readString();
        emailId = in.readString();
        firstName = in.readString();
        gender = in.readString();
        imgUrl = in.readString();
        lastName = in.readString();
        ssoid = in.readString();
        ticketId = in.readString();
        userId = in.readString();
        mobileNumber = in.readString();
        fbConnected = in.readByte() != 0;
        gpConnected = in.readByte() != 0;
        primeProfile = in.readString();
    }

    /**
     * Android looks this field up by name to recreate TPUser from a Parcel and to allocate arrays
     * of it, so it must stay public, static and called CREATOR.
     */
    public static final Creator<TPUser> CREATOR = new Creator<TPUser>() {
        @Override
        public TPUser createFromParcel(Parcel in) {
            return new TPUser(in);
        }

        @Override
        public TPUser[] newArray(int size) {
            return new TPUser[size];
        }
    };


}
