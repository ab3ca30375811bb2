/*
 * Carries the data part of a token reply (user token, card encryption key, saved cards, wallet and
 * net-banking lists, offers and payment-mode priorities) and lets it travel in a Parcel.
 * writeToParcel and the private Parcel constructor share one field order: strings, a parcelable,
 * typed lists, and two maps each sent as a count followed by key-value pairs. CREATOR is how the
 * platform rebuilds an instance. getSortedListByPriority reorders the stored net-banking list
 * itself, so getUpfrontNetBankList returns the sorted order after it has run.
 */
package com.bralatro.android.timesprimesdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class AuthTokenData implements Parcelable {
    private String status;

    private String statusMessage;

    private String userToken;

    private String cardEncRsaKey;

    private TimesPointResponse timespointResponse;

    private ArrayList<OfferDetail> walletDetails;

    private ArrayList<UserCardDetails> cards;

    /**
     * After unparcelling this is a TreeMap, so its keys come back in sorted order whatever order
     * the sender's map used.
     */
    private Map<String, String> netBanksCode;

    private Offer offer;

    private String upiHandle;

    private ArrayList<PromotionalBannerOffer> promotionalBannerOffers;

    /**
     * Insertion order is kept here and survives parcelling, because the reader rebuilds a
     * LinkedHashMap in the order the pairs were written.
     */
    private LinkedHashMap<String, PriorityObject> activePaymentModesDetails;

    /**
     * Sorted in place by getSortedListByPriority, so its order depends on whether that method has
     * been called.
     */
    private ArrayList<NetBankingObject> upfrontNetBankList;

    public LinkedHashMap<String, PriorityObject> getActivePaymentModesDetails() {
        return activePaymentModesDetails;
    }

    public String getCardEncRsaKey() {
        return cardEncRsaKey;
    }


    public ArrayList<UserCardDetails> getCards() {
        return cards;
    }

    public Map<String, String> getNetBanksCode() {
        return netBanksCode;
    }


    public Offer getOffer() {
        return offer;
    }

    public ArrayList<PromotionalBannerOffer> getPromotionalBannerOffers() {
        return promotionalBannerOffers;
    }

    /**
     * Passes the field itself to Collections.sort and returns that same list, so
     * upfrontNetBankList must already be set. The stored list stays sorted by
     * NetBankingObject.priorityComparator for later readers.
     */
    public ArrayList<NetBankingObject> getSortedListByPriority() {
        Collections.sort(upfrontNetBankList, NetBankingObject.priorityComparator);
        return upfrontNetBankList;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public TimesPointResponse getTimespointResponse() {
        return timespointResponse;
    }

    public ArrayList<NetBankingObject> getUpfrontNetBankList() {
        return upfrontNetBankList;
    }

    public String getUpiHandle() {
        return upiHandle;
    }

    public String getUserToken() {
        return userToken;
    }

    public ArrayList<OfferDetail> getWalletDetails() {
        return walletDetails;
    }

    public void setActivePaymentModesDetails(LinkedHashMap<String, PriorityObject> activePaymentModesDetails) {
        this.activePaymentModesDetails = activePaymentModesDetails;
    }

    public void setCardEncRsaKey(String cardEncRsaKey) {
        this.cardEncRsaKey = cardEncRsaKey;
    }

    public void setCards(ArrayList<UserCardDetails> cards) {
        this.cards = cards;
    }

    public void setNetBanksCode(Map<String, String> netBanksCode) {
        this.netBanksCode = netBanksCode;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }


    public void setPromotionalBannerOffers(ArrayList<PromotionalBannerOffer> promotionalBannerOffers) {
        this.promotionalBannerOffers = promotionalBannerOffers;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTimespointResponse(TimesPointResponse timespointResponse) {
        this.timespointResponse = timespointResponse;
    }


    public void setUpfrontNetBankList(ArrayList<NetBankingObject> upfrontNetBankList) {
        this.upfrontNetBankList = upfrontNetBankList;
    }

    public void setUpiHandle(String upiHandle) {
        this.upiHandle = upiHandle;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWalletDetails(ArrayList<OfferDetail> walletDetails) {
        this.walletDetails = walletDetails;
    }



    @Override
    public String toString() {
        return "AuthTokenData{" +
                "status='" + status + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", userToken='" + userToken + '\'' +
                ", cardEncRsaKey='" + cardEncRsaKey + '\'' +
                ", timespointResponse=" + timespointResponse +
                ", walletDetails=" + walletDetails +
                ", cards=" + cards +
                ", netBanksCode=" + netBanksCode +
                ", offer=" + offer +
                ", upiHandle='" + upiHandle + '\'' +
                ", promotionalBannerOffers=" + promotionalBannerOffers +
                ", activePaymentModesDetails=" + activePaymentModesDetails +
                ", upfrontNetBankList=" + upfrontNetBankList +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are part of the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. Adding, removing or moving a field needs the
     * same change in the private constructor, or every later read is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.statusMessage);
        dest.writeString(this.userToken);
        dest.writeString(this.cardEncRsaKey);
        // writeParcelable records the value's class along with it, so a null timespointResponse is
        // allowed and reads back as null.
        dest.writeParcelable(this.timespointResponse, flags);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList turns
        // that back into null rather than an empty list.
        dest.writeTypedList(this.walletDetails);
        dest.writeTypedList(this.cards);
        // A null netBanksCode is written as zero pairs. The count goes first so the reader knows how many
        // key-value pairs follow.
        dest.writeInt(this.netBanksCode == null ? 0 : this.netBanksCode.size());
        if (this.netBanksCode != null) {
            for (Map.Entry<String, String> entry : this.netBanksCode.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        dest.writeParcelable(this.offer, flags);
        dest.writeString(this.upiHandle);
        dest.writeTypedList(this.promotionalBannerOffers);
        // Written like netBanksCode: the count, then each key and its PriorityObject.
        dest.writeInt(this.activePaymentModesDetails == null ? 0 : this.activePaymentModesDetails.size());
        if (this.activePaymentModesDetails != null) {
            for (Map.Entry<String, PriorityObject> entry : this.activePaymentModesDetails.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeTypedList(this.upfrontNetBankList);
    }

    public AuthTokenData() {
    }

    private AuthTokenData(Parcel in) {
        this.status = in.readString();
        this.statusMessage = in.readString();
        this.userToken = in.readString();
        this.cardEncRsaKey = in.readString();
        this.timespointResponse = in.readParcelable(TimesPointResponse.class.getClassLoader());
        this.walletDetails = in.createTypedArrayList(OfferDetail.CREATOR);
        this.cards = in.createTypedArrayList(UserCardDetails.CREATOR);
        // The count is read first, then that many key and value strings. A map of two entries was
        // written as 2, key, value, key, value, so the loop runs twice; a map written as null
        // arrives as an empty TreeMap, not null.
        int netBanksCodeSize = in.readInt();
        // TreeMap orders by key: keys written as "b" then "a" are iterated as "a" then "b".
        this.netBanksCode = new TreeMap<String, String>();
        for (int i = 0; i < netBanksCodeSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.netBanksCode.put(key, value);
        }
        this.offer = in.readParcelable(Offer.class.getClassLoader());
        this.upiHandle = in.readString();
        this.promotionalBannerOffers = in.createTypedArrayList(PromotionalBannerOffer.CREATOR);
        // A null map on the writing side was sent as 0, so the loop below does not run and an
        // empty map is kept.
        int activePaymentModesDetailsSize = in.readInt();
        // A LinkedHashMap, so the payment modes keep the order they were written in.
        this.activePaymentModesDetails = new LinkedHashMap<String, PriorityObject>();
        for (int i = 0; i < activePaymentModesDetailsSize; i++) {
            String key = in.readString();
            // PriorityObject's class loader is supplied so the parcelled value's class can be
            // resolved when it is read back.
            PriorityObject value = in.readParcelable(PriorityObject.class.getClassLoader());
            this.activePaymentModesDetails.put(key, value);
        }
        this.upfrontNetBankList = in.createTypedArrayList(NetBankingObject.CREATOR);
    }

    /**
     * createFromParcel hands the Parcel to the private constructor, which reads the fields in
     * writeToParcel's order; newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<AuthTokenData> CREATOR = new Parcelable.Creator<AuthTokenData>() {
        @Override
        public AuthTokenData createFromParcel(Parcel source) {
            return new AuthTokenData(source);
        }

        @Override
        public AuthTokenData[] newArray(int size) {
            return new AuthTokenData[size];
        }
    };
}
