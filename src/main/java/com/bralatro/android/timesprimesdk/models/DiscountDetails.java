/*
 * Holds a discount as a whole number together with its type as free text. It is a Serializable
 * bean with plain accessors and no checks, so both fields start as 0 and null.
 */
package com.bralatro.android.timesprimesdk.models;

import java.io.Serializable;

/**
 * Discount applied to a payment.
 */
public class DiscountDetails implements Serializable {

    private int discount;
    private String discountType;

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
