/*
 * Carries the payload of a payment-related reply: order and hash identifiers, several callback and
 * post URLs, state strings, a balance, two lists of UserCardDetails and a string-to-string map.
 * Setters and getters give plain field access with no checks. writeToParcel flattens everything
 * into one fixed sequence of primitives, typed lists and a counted run of map entries. The private
 * Parcel constructor reads that exact sequence back, so the two methods must change together.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class GenericResponseData implements Parcelable {

    /**
     * Used both by the platform and by GenericResponse, whose readParcelable looks up this CREATOR
     * to rebuild the nested payload.
     */
    public static final Creator<GenericResponseData> CREATOR = new Creator<GenericResponseData>() {
        @Override
        public GenericResponseData createFromParcel(Parcel in) {
            return new GenericResponseData(in);
        }

        @Override
        public GenericResponseData[] newArray(int size) {
            return new GenericResponseData[size];
        }
    };
    /**
     * Both card lists hold UserCardDetails and are parcelled with writeTypedList, so that type
     * must itself be Parcelable with a CREATOR.
     */
    private ArrayList<UserCardDetails> cards;
    private HashMap<String, String> netBanksCode;
    /**
     * Sixteen string fields share one declaration; each has its own getter and setter, and all
     * sixteen appear in the parcel sequence.
     */
    private String orderId, initRequestHash, callbackUrl, mobileNumber, paymentHash,
            payUPostUrl, callback_url_success, callback_url_failure, callback_url_cancel,
            pureS2S, post_data, post_uri, upi_url, state, resendOtpAttemptLeft, paymentProvider;

    /**
     * Declared ahead of the balanceamount field, which Java allows; the field defaults to 0.0
     * until it is set or parcelled.
     */
    public double getBalanceamount() {
        return balanceamount;
    }

    private ArrayList<UserCardDetails> savedCards;
    private double balanceamount;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCallback_url_cancel() {
        return callback_url_cancel;
    }

    public String getCallback_url_failure() {
        return callback_url_failure;
    }

    public String getCallback_url_success() {
        return callback_url_success;
    }

    public ArrayList<UserCardDetails> getCards() {
        return cards;
    }

    public String getInitRequestHash() {
        return initRequestHash;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public HashMap<String, String> getNetBanksCode() {
        return netBanksCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayUPostUrl() {
        return payUPostUrl;
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public String getPaymentProvider() {
        return paymentProvider;
    }

    public String getPost_data() {
        return post_data;
    }

    public String getPost_uri() {
        return post_uri;
    }

    public String getPureS2S() {
        return pureS2S;
    }

    /**
     * Kept as a string, so any count it holds is neither parsed nor range-checked here.
     */
    public String getResendOtpAttemptLeft() {
        return resendOtpAttemptLeft;
    }

    public ArrayList<UserCardDetails> getSavedCards() {
        return savedCards;
    }

    public String getState() {
        return state;
    }

    public String getUpi_url() {
        return upi_url;
    }

    public void setBalanceamount(double balanceamount) {
        this.balanceamount = balanceamount;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCallback_url_cancel(String callback_url_cancel) {
        this.callback_url_cancel = callback_url_cancel;
    }

    public void setCallback_url_failure(String callback_url_failure) {
        this.callback_url_failure = callback_url_failure;
    }

    public void setCallback_url_success(String callback_url_success) {
        this.callback_url_success = callback_url_success;
    }

    public void setCards(ArrayList<UserCardDetails> cards) {
        this.cards = cards;
    }

    public void setInitRequestHash(String initRequestHash) {
        this.initRequestHash = initRequestHash;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNetBanksCode(HashMap<String, String> netBanksCode) {
        this.netBanksCode = netBanksCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayUPostUrl(String payUPostUrl) {
        this.payUPostUrl = payUPostUrl;
    }

    public void setPaymentHash(String paymentHash) {
        this.paymentHash = paymentHash;
    }

    public void setPaymentProvider(String paymentProvider) {
        this.paymentProvider = paymentProvider;
    }

    public void setPost_data(String post_data) {
        this.post_data = post_data;
    }

    public void setPost_uri(String post_uri) {
        this.post_uri = post_uri;
    }

    public void setPureS2S(String pureS2S) {
        this.pureS2S = pureS2S;
    }

    public void setResendOtpAttemptLeft(String resendOtpAttemptLeft) {
        this.resendOtpAttemptLeft = resendOtpAttemptLeft;
    }

    public void setSavedCards(ArrayList<UserCardDetails> savedCards) {
        this.savedCards = savedCards;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpi_url(String upi_url) {
        this.upi_url = upi_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order (for example, paymentProvider goes
        // first and balanceamount goes fourth as a double), so the constructor's reads must follow
        // this list rather than the field list.
        dest.writeString(this.paymentProvider);
        dest.writeString(this.orderId);
        dest.writeString(this.initRequestHash);
        dest.writeDouble(this.balanceamount);
        dest.writeString(this.mobileNumber);
        dest.writeString(this.callbackUrl);
        // writeTypedList records a null list as a length of -1, which createTypedArrayList turns
        // back into null, so null and empty lists stay distinct.
        dest.writeTypedList(this.cards);
        dest.writeString(this.paymentHash);
        dest.writeString(this.payUPostUrl);
        dest.writeString(this.callback_url_success);
        dest.writeString(this.callback_url_failure);
        dest.writeString(this.callback_url_cancel);
        dest.writeString(this.pureS2S);
        dest.writeString(this.post_data);
        dest.writeString(this.post_uri);
        dest.writeString(this.upi_url);
        dest.writeTypedList(this.savedCards);
        dest.writeString(this.state);
        dest.writeString(this.resendOtpAttemptLeft);
        // The map is written as a count followed by alternating key and value strings, and a null
        // map writes a count of 0. For a map with two entries, the output is 2, key1, value1,
        // key2, value2.
        dest.writeInt(this.netBanksCode != null ? this.netBanksCode.size() : 0);
        if (this.netBanksCode != null) {
            // Entries follow HashMap iteration order, which does not matter because the reader
            // puts them into a fresh HashMap.
            for (String key : this.netBanksCode.keySet()) {
                dest.writeString(key);
                dest.writeString(this.netBanksCode.get(key));
            }
        }
    }

    private GenericResponseData(Parcel in) {
        this.paymentProvider = in.readString();
        this.orderId = in.readString();
        this.initRequestHash = in.readString();
        this.balanceamount = in.readDouble();
        this.mobileNumber = in.readString();
        this.callbackUrl = in.readString();
        this.cards = in.createTypedArrayList(UserCardDetails.CREATOR);
        this.paymentHash = in.readString();
        this.payUPostUrl = in.readString();
        this.callback_url_success = in.readString();
        this.callback_url_failure = in.readString();
        this.callback_url_cancel = in.readString();
        this.pureS2S = in.readString();
        this.post_data = in.readString();
        this.post_uri = in.readString();
        this.upi_url = in.readString();
        this.savedCards = in.createTypedArrayList(UserCardDetails.CREATOR);
        this.state = in.readString();
        this.resendOtpAttemptLeft = in.readString();
        // A map is always created here, so a map that was null before parcelling comes back as an
        // empty map, unlike the card lists.
        this.netBanksCode = new HashMap<String, String>();
        int netBanksCodeSize = in.readInt();
        // Reads exactly the count written earlier; a count of 0 skips the loop and reads nothing
        // more.
        for (int i = 0; i < netBanksCodeSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.netBanksCode.put(key, value);
        }
    }

}
