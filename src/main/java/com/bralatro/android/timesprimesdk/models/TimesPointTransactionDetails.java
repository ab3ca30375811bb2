/*
 * Records the points redeemed and the amount, both as strings, set through two setters and
 * readable only through toString.
 */
package com.bralatro.android.timesprimesdk.models;

public class TimesPointTransactionDetails {
    private String pointsRedeemed;
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPointsRedeemed(String pointsRedeemed) {
        this.pointsRedeemed = pointsRedeemed;
    }

    @Override
    public String toString() {
        return "TimesPointTransactionDetails{" +
                "pointsRedeemed='" + pointsRedeemed + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
