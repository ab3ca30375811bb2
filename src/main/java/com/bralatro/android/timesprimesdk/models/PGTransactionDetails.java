/*
 * Carries four strings about the gateway side of a payment: gateway name, gateway transaction id,
 * payment mode and bank code. It is a Serializable bean with matching accessors and no validation,
 * so any field may be null until it is set.
 */
package com.bralatro.android.timesprimesdk.models;

import java.io.Serializable;

/**
 * Payment gateway part of a payment init.
 */
public class PGTransactionDetails implements Serializable {

    private String pgName;
    private String pgTxnId;
    private String paymentMode;
    private String bankCode;

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public String getPgTxnId() {
        return pgTxnId;
    }

    public void setPgTxnId(String pgTxnId) {
        this.pgTxnId = pgTxnId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
