// Stand-in for the Wibmo (PayZapp) in-app SDK classes the tree lacks (not served by the registry): the base of the payment requests
// (WPayInitRequest, IapInitRequest).
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class W2faInitRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String txnType;
    private TransactionInfo transactionInfo;
    private MerchantInfo merchantInfo;
    private CustomerInfo customerInfo;
    private DeviceInfo deviceInfo;
    private String msgHash;

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setMerchantInfo(MerchantInfo merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public MerchantInfo getMerchantInfo() {
        return merchantInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setMsgHash(String msgHash) {
        this.msgHash = msgHash;
    }
}
