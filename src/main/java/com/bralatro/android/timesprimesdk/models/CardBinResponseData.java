/*
 * Describes a card found by its BIN: issuer, card type and category, image URL, four feature flags
 * and a BIN discount given as amount, percent, text and type. It extends PaymentResponse and can
 * be passed in a Parcel, where writeToParcel and the private constructor share one field order.
 * Only the fields declared here go into the Parcel; nothing from PaymentResponse is written or
 * read by these methods. The class offers getters only, so the Parcel constructor is the one shown
 * way fields get values.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBinResponseData extends PaymentResponse implements Parcelable {

    /**
     * Held and parcelled as a String, not a boolean, so callers compare its text.
     */
    private String isDomestic;
    private String issuingBank;
    private String cardType;
    private String cardCategory;
    private String card_bin;
    private String imageUrl;

    /**
     * These four flags are each parcelled as a single byte.
     */
    private boolean reccuringEnabled;
    private boolean nativeOtpEnabled;
    private boolean atmPinEnabled;
    private boolean showCardType;

    /**
     * Both discount values are plain ints written with writeInt and default to 0 when unset.
     */
    private int binDiscount;
    private int binDiscountPercent;
    private String discountText;
    private String discountType;


    public int getBinDiscount() {
        return binDiscount;
    }

    public int getBinDiscountPercent() {
        return binDiscountPercent;
    }

    public String getCardCategory() {
        return cardCategory;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCard_bin() {
        return card_bin;
    }

    public String getDiscountText() {
        return discountText;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsDomestic() {
        return isDomestic;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public boolean isAtmPinEnabled() {
        return atmPinEnabled;
    }

    public boolean isNativeOtpEnabled() {
        return nativeOtpEnabled;
    }

    public boolean isReccuringEnabled() {
        return reccuringEnabled;
    }

    public boolean isShowCardType() {
        return showCardType;
    }

    @Override
    public String toString() {
        return "CardBinResponseData{" +
                "isDomestic='" + isDomestic + '\'' +
                ", issuingBank='" + issuingBank + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardCategory='" + cardCategory + '\'' +
                ", card_bin='" + card_bin + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", reccuringEnabled=" + reccuringEnabled +
                ", nativeOtpEnabled=" + nativeOtpEnabled +
                ", atmPinEnabled=" + atmPinEnabled +
                ", showCardType=" + showCardType +
                ", binDiscount=" + binDiscount +
                ", binDiscountPercent=" + binDiscountPercent +
                ", discountText='" + discountText + '\'' +
                ", discountType='" + discountType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is six strings, four flag bytes, two ints, then two strings; the private
     * constructor reads exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isDomestic);
        dest.writeString(this.issuingBank);
        dest.writeString(this.cardType);
        dest.writeString(this.cardCategory);
        dest.writeString(this.card_bin);
        dest.writeString(this.imageUrl);
        // Each boolean becomes one byte, 1 for true and 0 for false, since the flags are sent
        // through writeByte.
        dest.writeByte(this.reccuringEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.nativeOtpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.atmPinEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCardType ? (byte) 1 : (byte) 0);
        dest.writeInt(this.binDiscount);
        dest.writeInt(this.binDiscountPercent);
        dest.writeString(this.discountText);
        dest.writeString(this.discountType);
    }

    public CardBinResponseData() {
    }

    private CardBinResponseData(Parcel in) {
        this.isDomestic = in.readString();
        this.issuingBank = in.readString();
        this.cardType = in.readString();
        this.cardCategory = in.readString();
        this.card_bin = in.readString();
        this.imageUrl = in.readString();
        // Any non-zero byte reads as true, so the 1 written for true returns true and 0 returns
        // false.
        this.reccuringEnabled = in.readByte() != 0;
        this.nativeOtpEnabled = in.readByte() != 0;
        this.atmPinEnabled = in.readByte() != 0;
        this.showCardType = in.readByte() != 0;
        this.binDiscount = in.readInt();
        this.binDiscountPercent = in.readInt();
        this.discountText = in.readString();
        this.discountType = in.readString();
    }

    /**
     * createFromParcel builds through the private constructor; newArray only allocates an array of
     * the given size.
     */
    public static final Parcelable.Creator<CardBinResponseData> CREATOR = new Parcelable.Creator<CardBinResponseData>() {
        @Override
        public CardBinResponseData createFromParcel(Parcel source) {
            return new CardBinResponseData(source);
        }

        @Override
        public CardBinResponseData[] newArray(int size) {
            return new CardBinResponseData[size];
        }
    };
}
