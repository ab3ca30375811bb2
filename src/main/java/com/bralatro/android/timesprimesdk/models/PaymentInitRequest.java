/*
 * Pairs one PaymentInitTransaction with one CreditCardObject as a single request. The setters
 * store references unchanged, and toString embeds each part's own toString, printing a plain null
 * for any part never set.
 */
package com.bralatro.android.timesprimesdk.models;

public class PaymentInitRequest {

    private PaymentInitTransaction transaction;
    private CreditCardObject creditCard;

    public void setCreditCard(CreditCardObject creditCard) {
        this.creditCard = creditCard;
    }

    public void setTransaction(PaymentInitTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public String toString() {
        return "PaymentInitRequest{" +
                "transaction=" + transaction +
                ", creditCard=" + creditCard +
                '}';
    }
}
