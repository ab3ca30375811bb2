/*
 * Collects the details of one payment card as ten strings, set one at a time, and carries them
 * across Android Parcels. A caller builds it with the public no-argument constructor and then
 * calls setters. There are no getters, so after construction the values leave the object only
 * through writeToParcel or toString. The parcel writer and the private Parcel constructor must
 * handle the fields in the same order: every field is a String, so a mismatch would not fail but
 * would put values in the wrong fields.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardObject implements Parcelable {

    /**
     * Rebuilds instances from a Parcel through the private constructor; newArray returns an array
     * of the given size holding nulls.
     */
    public static final Creator<CreditCardObject> CREATOR = new Creator<CreditCardObject>() {
        @Override
        public CreditCardObject createFromParcel(Parcel in) {
            return new CreditCardObject(in);
        }

        @Override
        public CreditCardObject[] newArray(int size) {
            return new CreditCardObject[size];
        }
    };
    private String ccnumEnc;
    private String nickname;
    private String ccname;
    private String ccvv;
    private String ccexpmon;
    private String ccexpyr;
    private String type;
    private String bin;
    private String mode;
    private String cctoken;

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setCcexpmon(String ccexpmon) {
        this.ccexpmon = ccexpmon;
    }

    public void setCcexpyr(String ccexpyr) {
        this.ccexpyr = ccexpyr;
    }

    public void setCcname(String ccname) {
        this.ccname = ccname;
    }

    public void setCcnumEnc(String ccnumEnc) {
        this.ccnumEnc = ccnumEnc;
    }

    public void setCctoken(String cctoken) {
        this.cctoken = cctoken;
    }

    public void setCcvv(String ccvv) {
        this.ccvv = ccvv;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes every field in the output, ccvv and cctoken among them.
        return "CreditCardObject{" +
                "ccnumEnc='" + ccnumEnc + '\'' +
                ", nickname='" + nickname + '\'' +
                ", ccname='" + ccname + '\'' +
                ", ccvv='" + ccvv + '\'' +
                ", ccexpmon='" + ccexpmon + '\'' +
                ", ccexpyr='" + ccexpyr + '\'' +
                ", type='" + type + '\'' +
                ", bin='" + bin + '\'' +
                ", mode='" + mode + '\'' +
                ", cctoken='" + cctoken + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ccnumEnc);
        dest.writeString(this.nickname);
        dest.writeString(this.ccname);
        dest.writeString(this.ccvv);
        dest.writeString(this.ccexpmon);
        dest.writeString(this.ccexpyr);
        dest.writeString(this.type);
        dest.writeString(this.bin);
        dest.writeString(this.mode);
        dest.writeString(this.cctoken);
    }

    /**
     * Leaves all fields null until setters are called, so an object parcelled straight after
     * construction writes ten nulls.
     */
    public CreditCardObject() {
    }

    /**
     * Must mirror writeToParcel read for read, so the tenth readString assigns cctoken.
     */
    private CreditCardObject(Parcel in) {
        this.ccnumEnc = in.readString();
        this.nickname = in.readString();
        this.ccname = in.readString();
        this.ccvv = in.readString();
        this.ccexpmon = in.readString();
        this.ccexpyr = in.readString();
        this.type = in.readString();
        this.bin = in.readString();
        this.mode = in.readString();
        this.cctoken = in.readString();
    }
}
