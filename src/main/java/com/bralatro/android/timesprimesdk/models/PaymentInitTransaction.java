/*
 * Gathers the values of a payment-initialisation transaction: order id, amount text, product info,
 * ids, callback URLs and nested detail objects for points, gateway, user, subscription, gc and
 * discount. Each setter stores its argument unchanged, with no checks. No getter exists here, so
 * toString is the only read of the fields in this class. PaymentInitRequest holds one instance of
 * this type, and its own toString embeds this one's output.
 */
package com.bralatro.android.timesprimesdk.models;

public class PaymentInitTransaction {

    private String orderId;
    /**
     * The amount is held as text, so its format, decimal places included, is whatever the caller
     * passes; nothing here parses, checks or rounds it.
     */
    private String totalAmount;
    private String productinfo;
    private TimesPointTransactionDetails timesPointTransactionDetails;
    private PGTransactionDetails pgTransactionDetails;
    private UserDetails userDetails;
    private String channelId;
    private String requestType;
    private String clientId;
    /**
     * The three web callback URLs are separate fields, so each outcome (cancel, failure, success)
     * can carry its own address; any that is left unset stays null.
     */
    private String webCallbackURLCancel;
    private String webCallbackURLFailure;
    private String webCallbackURLSuccess;
    private TPSubscriptionDetails tpSubscriptionDetails;
    private GCDetails gcDetails;
    private DiscountDetails discountDetails;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDiscountDetails(DiscountDetails discountDetails) {
        this.discountDetails = discountDetails;
    }

    public void setGcDetails(GCDetails gcDetails) {
        this.gcDetails = gcDetails;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPgTransactionDetails(PGTransactionDetails pgTransactionDetails) {
        this.pgTransactionDetails = pgTransactionDetails;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setTimesPointTransactionDetails(TimesPointTransactionDetails timesPointTransactionDetails) {
        this.timesPointTransactionDetails = timesPointTransactionDetails;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTpSubscriptionDetails(TPSubscriptionDetails tpSubscriptionDetails) {
        this.tpSubscriptionDetails = tpSubscriptionDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public void setWebCallbackURLCancel(String webCallbackURLCancel) {
        this.webCallbackURLCancel = webCallbackURLCancel;
    }

    public void setWebCallbackURLFailure(String webCallbackURLFailure) {
        this.webCallbackURLFailure = webCallbackURLFailure;
    }

    public void setWebCallbackURLSuccess(String webCallbackURLSuccess) {
        this.webCallbackURLSuccess = webCallbackURLSuccess;
    }

    /**
     * Wraps string fields in single quotes but prints nested objects bare, so an unset string
     * shows as 'null' inside quotes while an unset nested object shows as a plain null; nested
     * objects print through their own toString.
     */
    @Override
    public String toString() {
        return "PaymentInitTransaction{" +
                "orderId='" + orderId + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", productinfo='" + productinfo + '\'' +
                ", timesPointTransactionDetails=" + timesPointTransactionDetails +
                ", pgTransactionDetails=" + pgTransactionDetails +
                ", userDetails=" + userDetails +
                ", channelId='" + channelId + '\'' +
                ", requestType='" + requestType + '\'' +
                ", clientId='" + clientId + '\'' +
                ", webCallbackURLCancel='" + webCallbackURLCancel + '\'' +
                ", webCallbackURLFailure='" + webCallbackURLFailure + '\'' +
                ", webCallbackURLSuccess='" + webCallbackURLSuccess + '\'' +
                ", tpSubscriptionDetails=" + tpSubscriptionDetails +
                ", gcDetails=" + gcDetails +
                ", discountDetails=" + discountDetails +
                '}';
    }
}
