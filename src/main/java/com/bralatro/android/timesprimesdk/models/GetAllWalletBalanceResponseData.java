/*
 * Holds one wallet's balance record (provider, balance, status, a fetched flag and a mobile
 * number) and carries it across Android Parcels. Getters expose the fields, and there are no
 * setters. The only declared constructor is private and reads a Parcel, and CREATOR calls it.
 * writeToParcel and that constructor handle the same five fields in the same order, which differs
 * from the order the fields are declared in.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GetAllWalletBalanceResponseData implements Parcelable {

    private double balance;
    private String mobileNumber;
    private String paymentProvider;
    private String walletStatus;
    private boolean balanceFetched;

    public double getBalance(){
        return balance;
    }

    public String getMobileNumber(){
        return mobileNumber;
    }

    public String getPaymentProvider(){ return paymentProvider;}

    public String getWalletStatus(){return walletStatus;}

    public boolean isBalanceFetched(){return balanceFetched;}

    @Override
    public String toString() {
        return "GetAllWalletBalanceResponseData{" +
                "paymentProvider='" + paymentProvider + '\'' +
                ", balance=" + balance +
                ", walletStatus='" + walletStatus + '\'' +
                ", balanceFetched=" + balanceFetched +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is provider, balance, status, flag, then number. The Parcel constructor
        // reads in exactly this order, so reordering one side alone shifts every later value into
        // the wrong field.
        dest.writeString(this.paymentProvider);
        dest.writeDouble(this.balance);
        dest.writeString(this.walletStatus);
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.balanceFetched ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobileNumber);
    }

    public static final Parcelable.Creator<GetAllWalletBalanceResponseData> CREATOR = new Parcelable.Creator<GetAllWalletBalanceResponseData>() {
        @Override
        public GetAllWalletBalanceResponseData createFromParcel(Parcel source) {
            return new GetAllWalletBalanceResponseData(source);
        }

        @Override
        public GetAllWalletBalanceResponseData[] newArray(int size) {
            return new GetAllWalletBalanceResponseData[size];
        }
    };

    private GetAllWalletBalanceResponseData(Parcel in) {
        this.paymentProvider = in.readString();
        this.balance = in.readDouble();
        this.walletStatus = in.readString();
        this.balanceFetched = in.readByte() != 0;
        this.mobileNumber = in.readString();
    }
}
