/*
 * Collects the request values for fetching plans (business, channel, country, a planCTA flag and a
 * SubscriptionUser) through setters only, with no getter in this class to read them back; planCTA
 * reads false when it is not set.
 */
package com.bralatro.android.timesprimesdk.models;

public class SubscriptionGetPlansRequest {

    private String business;
    private String channel;
    private String country;
    private boolean planCTA;
    private SubscriptionUser user;

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPlanCTA(boolean planCTA) {
        this.planCTA = planCTA;
    }

    public void setUser(SubscriptionUser user) {
        this.user = user;
    }
}
