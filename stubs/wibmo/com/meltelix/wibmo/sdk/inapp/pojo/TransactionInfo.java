// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the transaction of a payment request.
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class TransactionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String txnAmount;
    private String txnCurrency;
    private String[] supportedPaymentType;
    private boolean chargeLater;
    private boolean txnAmtKnown;
    private String txnDesc;
    private String merTxnId;

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public void setTxnCurrency(String txnCurrency) {
        this.txnCurrency = txnCurrency;
    }

    public void setSupportedPaymentType(String[] supportedPaymentType) {
        this.supportedPaymentType = supportedPaymentType;
    }

    public void setChargeLater(boolean chargeLater) {
        this.chargeLater = chargeLater;
    }

    public void setTxnAmtKnown(boolean txnAmtKnown) {
        this.txnAmtKnown = txnAmtKnown;
    }

    public void setTxnDesc(String txnDesc) {
        this.txnDesc = txnDesc;
    }

    public void setMerTxnId(String merTxnId) {
        this.merTxnId = merTxnId;
    }

    public String getMerTxnId() {
        return merTxnId;
    }
}
