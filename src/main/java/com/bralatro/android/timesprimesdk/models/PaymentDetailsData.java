/*
 * Holds ten int values, subscriptionAmount through maxTpRedeemableAmount, on top of
 * PaymentResponse, with a getter and setter for each, and carries them across Android Parcels. The
 * public no-arg constructor starts every value at 0. CREATOR rebuilds instances through the
 * private Parcel constructor. writeToParcel and that constructor share one ten-int order in which
 * discount comes before walletBalance, although the fields are declared the other way round.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentDetailsData extends PaymentResponse implements Parcelable {
    private int subscriptionAmount;
    private int gcAmount;
    private int tpAmount;
    private int tpRedeemablePoints;
    private int tpRedeemableAmount;
    private int pgAmount;
    private int walletBalance;
    private int discount;
    private int topUpMoneyBalance;
    private int maxTpRedeemableAmount;

    public int getDiscount() {
        return discount;
    }

    public int getGcAmount() {
        return gcAmount;
    }

    public int getMaxTpRedeemableAmount() {
        return maxTpRedeemableAmount;
    }

    public int getPgAmount() {
        return pgAmount;
    }

    public int getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public int getTopUpMoneyBalance() {
        return topUpMoneyBalance;
    }

    public int getTpAmount() {
        return tpAmount;
    }

    public int getTpRedeemableAmount() {
        return tpRedeemableAmount;
    }

    public int getTpRedeemablePoints() {
        return tpRedeemablePoints;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setGcAmount(int gcAmount) {
        this.gcAmount = gcAmount;
    }

    public void setMaxTpRedeemableAmount(int maxTpRedeemableAmount) {
        this.maxTpRedeemableAmount = maxTpRedeemableAmount;
    }

    public void setPgAmount(int pgAmount) {
        this.pgAmount = pgAmount;
    }

    public void setSubscriptionAmount(int subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public void setTopUpMoneyBalance(int topUpMoneyBalance) {
        this.topUpMoneyBalance = topUpMoneyBalance;
    }

    public void setTpAmount(int tpAmount) {
        this.tpAmount = tpAmount;
    }

    public void setTpRedeemableAmount(int tpRedeemableAmount) {
        this.tpRedeemableAmount = tpRedeemableAmount;
    }

    public void setTpRedeemablePoints(int tpRedeemablePoints) {
        this.tpRedeemablePoints = tpRedeemablePoints;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

    /**
     * Fields appear in parcel order, with discount ahead of walletBalance.
     */
    @Override
    public String toString() {
        return "PaymentDetailsData{" +
                "subscriptionAmount=" + subscriptionAmount +
                ", gcAmount=" + gcAmount +
                ", tpAmount=" + tpAmount +
                ", tpRedeemablePoints=" + tpRedeemablePoints +
                ", tpRedeemableAmount=" + tpRedeemableAmount +
                ", pgAmount=" + pgAmount +
                ", discount=" + discount +
                ", walletBalance=" + walletBalance +
                ", topUpMoneyBalance=" + topUpMoneyBalance +
                ", maxTpRedeemableAmount=" + maxTpRedeemableAmount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ten int fields declared in this class are written; nothing here calls into
        // PaymentResponse. All values are whole ints, so an amount such as 199.50 cannot be
        // carried without changing the type.
        dest.writeInt(this.subscriptionAmount);
        dest.writeInt(this.gcAmount);
        dest.writeInt(this.tpAmount);
        dest.writeInt(this.tpRedeemablePoints);
        dest.writeInt(this.tpRedeemableAmount);
        dest.writeInt(this.pgAmount);
        // discount is written seventh and walletBalance eighth, and the constructor reads them in
        // that same order. With discount 50 and walletBalance 200, reading walletBalance first
        // would swap them, giving a discount of 200 and a walletBalance of 50.
        dest.writeInt(this.discount);
        dest.writeInt(this.walletBalance);
        dest.writeInt(this.topUpMoneyBalance);
        dest.writeInt(this.maxTpRedeemableAmount);
    }

    /**
     * Reads the ten ints in writeToParcel's order. Each readInt consumes the next int, so the
     * number and order of reads match the write side exactly.
     */
    private PaymentDetailsData(Parcel in) {
        this.subscriptionAmount = in.readInt();
        this.gcAmount = in.readInt();
        this.tpAmount = in.readInt();
        this.tpRedeemablePoints = in.readInt();
        this.tpRedeemableAmount = in.readInt();
        this.pgAmount = in.readInt();
        this.discount = in.readInt();
        this.walletBalance = in.readInt();
        this.topUpMoneyBalance = in.readInt();
        this.maxTpRedeemableAmount = in.readInt();
    }

    /**
     * All ten values start at 0 until the setters run.
     */
    public PaymentDetailsData() {
    }

    public static final Parcelable.Creator<PaymentDetailsData> CREATOR = new Parcelable.Creator<PaymentDetailsData>() {
        @Override
        public PaymentDetailsData createFromParcel(Parcel source) {
            return new PaymentDetailsData(source);
        }

        // Returns a typed array of the given size with every slot null.
        @Override
        public PaymentDetailsData[] newArray(int size) {
            return new PaymentDetailsData[size];
        }
    };
}
