/*
 * Body of a wallet top-up call: the amount as text, a request tag, a tracking label, an order id,
 * the token, BIN and mode of the funding card, and a user token. It has plain accessors and no
 * checks. A field left unset stays null, and Gson's default settings drop null fields from the
 * JSON they write.
 */
package com.bralatro.android.timesprimesdk.models;

/**
 * Body of the wallet top-up request.
 */
public class WalletTopUpRequest {

    /**
     * A string, so its format, such as "199.00" versus "199", is whatever the caller passes.
     */
    private String amount;
    private String requestTag;
    private String ctaTrack;
    private String orderId;
    private String cardToken;
    private String cardBin;
    private String cardMode;
    private String userToken;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public String getCtaTrack() {
        return ctaTrack;
    }

    public void setCtaTrack(String ctaTrack) {
        this.ctaTrack = ctaTrack;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getCardBin() {
        return cardBin;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public String getCardMode() {
        return cardMode;
    }

    public void setCardMode(String cardMode) {
        this.cardMode = cardMode;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
