/*
 * Mutable holder of one card: what the user entered or a stored token, plus the BIN look-up
 * results such as mode, type, brand, issuing bank and discount. The fields keep their snake-case
 * names, and Gson reads and writes JSON keys with those same names. The object crosses a Parcel as
 * a single Gson JSON string that CREATOR parses back, so every field goes inside that one string.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * A saved or entered card and what its BIN look-up told.
 */
public class UserCardDetails implements Parcelable {

    /**
     * Kept as a plain string; nothing here strips spaces, checks length or validates digits.
     */
    private String card_no;
    private String name_on_card;
    /**
     * Month and year are strings with no range check, so a value such as "13" is stored as given.
     */
    private String expiry_month;
    private String expiry_year;
    private String card_cvv;
    private String card_token;
    private String card_bin;
    private String card_mode;
    private String card_type;
    private String card_brand;
    private String issuingBank;
    /**
     * Text, not a boolean, so callers must compare strings to read it.
     */
    private String isDomestic;
    /**
     * The spelling is used as it stands. Accessors and the JSON key both follow it, so renaming
     * the field would also change the key Gson reads and writes.
     */
    private boolean reccuringEnabled;
    private boolean nativeOtpEnabled;
    private boolean atmPinEnabled;
    /**
     * The boolean flags default to false whenever the look-up JSON lacks their keys.
     */
    private boolean showCardType;
    private String imageUrl;
    private String discountText;
    private String discountType;
    /**
     * Both discounts are ints. An absent key leaves 0, which cannot be told apart from an explicit
     * zero discount.
     */
    private int binDiscount;
    private int binDiscountPercent;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getName_on_card() {
        return name_on_card;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public String getExpiry_month() {
        return expiry_month;
    }

    public void setExpiry_month(String expiry_month) {
        this.expiry_month = expiry_month;
    }

    public String getExpiry_year() {
        return expiry_year;
    }

    public void setExpiry_year(String expiry_year) {
        this.expiry_year = expiry_year;
    }

    public String getCard_cvv() {
        return card_cvv;
    }

    public void setCard_cvv(String card_cvv) {
        this.card_cvv = card_cvv;
    }

    public String getCard_token() {
        return card_token;
    }

    public void setCard_token(String card_token) {
        this.card_token = card_token;
    }

    public String getCard_bin() {
        return card_bin;
    }

    public void setCard_bin(String card_bin) {
        this.card_bin = card_bin;
    }

    public String getCard_mode() {
        return card_mode;
    }

    public void setCard_mode(String card_mode) {
        this.card_mode = card_mode;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_brand() {
        return card_brand;
    }

    public void setCard_brand(String card_brand) {
        this.card_brand = card_brand;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public String getIsDomestic() {
        return isDomestic;
    }

    public void setIsDomestic(String isDomestic) {
        this.isDomestic = isDomestic;
    }

    public boolean isReccuringEnabled() {
        return reccuringEnabled;
    }

    public void setReccuringEnabled(boolean reccuringEnabled) {
        this.reccuringEnabled = reccuringEnabled;
    }

    public boolean isNativeOtpEnabled() {
        return nativeOtpEnabled;
    }

    public void setNativeOtpEnabled(boolean nativeOtpEnabled) {
        this.nativeOtpEnabled = nativeOtpEnabled;
    }

    public boolean isAtmPinEnabled() {
        return atmPinEnabled;
    }

    public void setAtmPinEnabled(boolean atmPinEnabled) {
        this.atmPinEnabled = atmPinEnabled;
    }

    public boolean isShowCardType() {
        return showCardType;
    }

    public void setShowCardType(boolean showCardType) {
        this.showCardType = showCardType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public int getBinDiscount() {
        return binDiscount;
    }

    public void setBinDiscount(int binDiscount) {
        this.binDiscount = binDiscount;
    }

    public int getBinDiscountPercent() {
        return binDiscountPercent;
    }

    public void setBinDiscountPercent(int binDiscountPercent) {
        this.binDiscountPercent = binDiscountPercent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels in a Parcel as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object, all card fields included, becomes one JSON string.
        dest.writeString(new Gson().toJson(this));
    }

    /**
     * CREATOR reverses writeToParcel by reading exactly one string and parsing it.
     */
    public static final Creator<UserCardDetails> CREATOR = new Creator<UserCardDetails>() {
        @Override
        public UserCardDetails createFromParcel(Parcel in) {
            // Gson uses the field names as keys, so renaming a field here breaks parcels written
            // before the rename inside the same process flow.
            return new Gson().fromJson(in.readString(), UserCardDetails.class);
        }

        @Override
        public UserCardDetails[] newArray(int size) {
            return new UserCardDetails[size];
        }
    };
}
