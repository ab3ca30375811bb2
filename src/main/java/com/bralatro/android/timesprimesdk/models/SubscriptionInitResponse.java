/*
 * Holds the result of a subscription-start call. It reports whether the call succeeded, the
 * response code and message, and the plan, variant and user-subscription ids. It also says whether
 * a payment is still needed and for how much, plus any validation errors with their category. The
 * class exposes only getters and a toString, and no method here assigns a field. Every value
 * therefore stays at its Java default (0, 0.0, false or null) until it is filled from outside
 * these methods.
 */
package com.bralatro.android.timesprimesdk.models;

import java.util.ArrayList;

public class SubscriptionInitResponse {

    private double paymentAmount;
    private boolean paymentRequired;
    private int planId;
    private String responseCode;
    private String responseMessage;
    private boolean success;
    private int userSubscriptionId;
    private int variantId;
    private String type;
    /**
     * May be null rather than empty when nothing set it; the getter hands out this same list, so a
     * caller that adds to it changes this object.
     */
    private ArrayList<String> validationErrors;
    private int validationErrorCategory;

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public int getPlanId() {
        return planId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getType() {
        return type;
    }

    public int getUserSubscriptionId() {
        return userSubscriptionId;
    }

    public int getValidationErrorCategory() {
        return validationErrorCategory;
    }

    public ArrayList<String> getValidationErrors() {
        return validationErrors;
    }

    public int getVariantId() {
        return variantId;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "SubscriptionInitResponse{" +
                "paymentAmount=" + paymentAmount +
                ", paymentRequired=" + paymentRequired +
                ", planId=" + planId +
                ", responseCode='" + responseCode + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", success=" + success +
                ", userSubscriptionId=" + userSubscriptionId +
                ", variantId=" + variantId +
                ", type='" + type + '\'' +
                ", validationErrors=" + validationErrors +
                ", validationErrorCategory=" + validationErrorCategory +
                '}';
    }
}
