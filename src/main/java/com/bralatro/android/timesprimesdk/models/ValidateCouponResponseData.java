/*
 * Details of a validated coupon or gift card, filled from JSON: ids and texts, an integer amount,
 * an external-offers flag, and card filters (mode, BIN, issuing bank, type) with the allowed
 * payment modes. It has getters only, so it is read-only once Gson builds it. A no-argument
 * instance has every field null, 0 or false, and PaymentMethodsActivity uses that as its empty
 * starting coupon.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.ArrayList;

/**
 * A validated coupon or gift card.
 */
public class ValidateCouponResponseData implements Parcelable {

    private String gcId;
    private String subType;
    private int amount;
    private String offerText;
    private String name;
    private boolean externalOffers;
    private String couponCode;
    private String cardMode;
    private String cardBin;
    private String issuingBank;
    private String cardType;
    /**
     * Stays null rather than empty when the key is missing, so callers must check it before
     * iterating.
     */
    private ArrayList<String> paymentModes;

    public String getGcId() {
        return gcId;
    }

    public String getSubType() {
        return subType;
    }

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getOfferText() {
        return offerText;
    }

    public boolean isExternalOffers() {
        return externalOffers;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCardMode() {
        return cardMode;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getCardType() {
        return cardType;
    }

    public ArrayList<String> getPaymentModes() {
        return paymentModes;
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

    public static final Creator<ValidateCouponResponseData> CREATOR = new Creator<ValidateCouponResponseData>() {
        @Override
        public ValidateCouponResponseData createFromParcel(Parcel in) {
            // The nested list is rebuilt from the JSON string along with the scalar fields.
            return new Gson().fromJson(in.readString(), ValidateCouponResponseData.class);
        }

        @Override
        public ValidateCouponResponseData[] newArray(int size) {
            return new ValidateCouponResponseData[size];
        }
    };
}
