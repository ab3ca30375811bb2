/*
 * Request body describing a payment context for a coupon lookup. It holds bank name and card type,
 * channel, app version and device details, payment mode, pgId, merchant, catalog, category and
 * product, two amounts, binNo, the user id, altId and gcId. It has eighteen string fields set
 * through plain setters, with no getters or other methods. Any field whose setter is never called
 * stays null.
 */
package com.bralatro.android.timesprimesdk.models;

public class GetAllCouponsRequest {

    private String bankName;
    private String cardType;
    private String altId;
    private String channel;
    private String appVersion;
    private String deviceType;
    private String paymentMode;
    private String pgId;
    private String merchant;
    private String deviceID;
    private String catalog;
    private String gcId;
    private String category;
    /**
     * Amounts are held as strings, so no numeric format or range is checked; a caller passing
     * "100.50" stores exactly that text.
     */
    private String subAmount;
    private String binNo;
    private String orderAmount;
    private String userId;
    private String product;


    public void setAltId(String altId) {
        this.altId = altId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBinNo(String binNo) {
        this.binNo = binNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSubAmount(String subAmount) {
        this.subAmount = subAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
