/*
 * Collects the values for starting a subscription (plan and variant ids, duration, price, plan
 * type, platform, business, channel and a TrialUser) through setters only, with no checks and no
 * getters in this class.
 */
package com.bralatro.android.timesprimesdk.models;

public class SubscriptionInitRequest {

    private String business;
    private String channel;
    private long durationDays;
    private long planId;
    private String planType;
    private String platform;
    /**
     * The price is a double, so an amount such as 0.1 is held in binary floating point and may not
     * be stored exactly.
     */
    private double price;
    private TrialUser user;
    private long variantId;

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDurationDays(long durationDays) {
        this.durationDays = durationDays;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUser(TrialUser user) {
        this.user = user;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }
}
