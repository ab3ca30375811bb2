/*
 * Carries the inputs of a payment-details request as write-only fields: each setter stores its
 * argument unchanged, with no validation, and no getter in this class reads any field back.
 */
package com.bralatro.android.timesprimesdk.models;

public class PaymentDetailsRequest {

    private String business;
    private String cardBin;
    private String channel;
    private String gc;
    /**
     * The plan and variant ids are primitive longs, so a field that is never set stays 0 rather
     * than null.
     */
    private long planId;
    private String ssoId;
    private boolean tpSelected;
    private long variantId;

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGc(String gc) {
        this.gc = gc;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public void setTpSelected(boolean tpSelected) {
        this.tpSelected = tpSelected;
    }

    public void setVariantId(long variantId) {
        this.variantId = variantId;
    }
}
