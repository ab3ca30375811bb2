/*
 * Collects the details of a user subscription through setters: ids, price, duration in days,
 * business, channel, plan type, auto-renewal and platform. Only the user-subscription id can be
 * read back, and toString prints every field. The setters take boxed Long and Double but store
 * primitives, so passing null to any of them throws NullPointerException during unboxing.
 */
package com.bralatro.android.timesprimesdk.models;

public class TPSubscriptionDetails {
    private long userSubscriptionId;
    private long planId;
    private long variantId;
    private double price;
    private long durationDays;
    private String business;
    private String channel;
    private String planType;
    private boolean autoRenewal;
    private String platform;

    /**
     * Never returns null: the field is a primitive long, so an unset id comes back as 0.
     */
    public Long getUserSubscriptionId() {
        return userSubscriptionId;
    }

    public void setAutoRenewal(boolean autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDurationDays(Long durationDays) {
        this.durationDays = durationDays;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setUserSubscriptionId(Long userSubscriptionId) {
        this.userSubscriptionId = userSubscriptionId;
    }

    public void setVariantId(Long variantId) {
        this.variantId = variantId;
    }

    @Override
    public String toString() {
        return "TPSubscriptionDetails{" +
                "userSubscriptionId=" + userSubscriptionId +
                ", planId=" + planId +
                ", variantId=" + variantId +
                ", price=" + price +
                ", durationDays=" + durationDays +
                ", business='" + business + '\'' +
                ", channel='" + channel + '\'' +
                ", planType='" + planType + '\'' +
                ", autoRenewal=" + autoRenewal +
                ", platform='" + platform + '\'' +
                '}';
    }
}
