package com.bralatro.android.timesprimesdk.models;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Payment parameters carried with Java serialization rather than Parcelable. All fields, including
 * card number, cvv, hash, key and credentials, go into the serialized form because none are
 * transient.
 */
public class PayUPaymentParams implements Serializable {

    private String key;
    private String txnId;
    private int environment;
    private String amount;
    private String email;
    private String phone;
    private String productInfo;
    private String firstName;
    private String lastName;
    private String surl;
    private String furl;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String userCredentials;
    private String bankcode;
    private String cardNumber;
    private String nameOnCard;
    private String expiryMonth;
    private String expiryYear;
    private String cvv;
    private String hash;
    private String pg;
    private String cardName;
    /**
     * storeCard is a boxed Integer, so it can be null when never set. Code that unboxes
     * getStoreCard() must check for null first.
     */
    private Integer storeCard;
    private String cardToken;
    /**
     * Unlike storeCard, this is a primitive int, so it defaults to 0 when never set.
     */
    private int enableOneClickPayment;
    private String ccvv;
    private String subventionAmount;
    private String noteCategory;
    private String dropCategory;
    private String enforcePayMethod;
    private String customNote;
    private String offerKey;
    private String si;
    /**
     * store_card, store_card_token and user_credentials are separate fields from storeCard,
     * cardToken and userCredentials. Setting one does not set the other.
     */
    private String store_card;
    private String store_card_token;
    private String user_credentials;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private String shippingFirstName;
    private String shippingLastName;
    private String shippingAddress1;
    private String shippingAddress2;
    private String shippingCity;
    private String shippingCounty;
    private String shippingState;
    private String shippingZipCode;
    private String shippingPhone;
    private String codUrl;
    private String vpa;
    private String cardBin;
    private String cardCvvMerchant;

    /**
     * This method will return your amount.
     *
     * @return amount - total amount user wanted to pay.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * This method will return your bank code name.
     *
     * @return bankCode.
     */
    String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    /**
     * This method will return your card name.
     *
     * @return cardName - card name.
     */
    String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    /**
     * This method will return your card number.
     *
     * @return cardNumber - card number.
     */
    String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * This method will return your card token.
     *
     * @return cardToken - card token.
     */
    String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * ccvv has a setter but no getter in this class, so it is only observable through toString.
     */
    public void setCcvv(String ccvv) {
        this.ccvv = ccvv;
    }

    /**
     * For getting cvv .
     *
     * @return cvv - cvv code.
     */
    String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * This method will return your user email id.
     *
     * @return email - user email id.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * This method will return your expiry month number.
     *
     * @return expiryMonth
     */
    String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    /**
     * This method will return your expiry year number.
     *
     * @return expiryYear
     */
    String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    /**
     * This method will return user first name.
     *
     * @return firstname, user first name.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * This method will return your fail Url.
     *
     * @return furl - your fail url.
     */
    String getFurl() {
        return furl;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    /**
     * This method will return your hash.
     *
     * @return hash.
     */
    String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * For getting key .
     *
     * @return key - your key.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * This method will return user last name.
     *
     * @return lastname - user last name.
     */
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * This method will return the name on the card.
     *
     * @return nameOnCard - user name on card.
     */
    String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    /**
     * pg has a setter but no getter; it appears only in toString.
     */
    public void setPg(String pg) {
        this.pg = pg;
    }

    /**
     * This method will return user mobile number.
     *
     * @return mobile number - user mobile number.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This method will return the product information.
     *
     * @return productInfo - your product information.
     */
    String getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * This method will return the store card flag.
     *
     * @return storeCard
     */
    public Integer getStoreCard() {
        return storeCard;
    }

    /**
     * si and store_card_token, like store_card and user_credentials, are write-only here apart
     * from toString.
     */
    public void setSi(String si) {
        this.si = si;
    }

    public void setStore_card_token(String store_card_token) {
        this.store_card_token = store_card_token;
    }

    public void setStore_card(String store_card) {
        this.store_card = store_card;
    }

    public void setStoreCard(Integer storeCard) {
        this.storeCard = storeCard;
    }

    /**
     * This method use for getting your success url.
     *
     * @return surl - return your success url.
     */
    String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    /**
     * This method will return your transaction id.
     *
     * @return txnId.
     */
    String getTxnId() {
        return txnId;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * This method will return field1 information.
     *
     * @return udf1 - additional parameter.
     */
    public String getUdf1() {
        return udf1;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    /**
     * This method will return field2 information.
     *
     * @return udf2 - additional parameter.
     */
    public String getUdf2() {
        return udf2;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    /**
     * This method will return field3 information.
     *
     * @return udf3 - additional parameter.
     */
    public String getUdf3() {
        return udf3;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    /**
     * This method will return field4 information.
     *
     * @return udf4 - additional parameter.
     */
    public String getUdf4() {
        return udf4;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    /**
     * This method will return field5 information.
     *
     * @return udf5 - additional parameter.
     */
    public String getUdf5() {
        return udf5;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    /**
     * This method will return the user credentials.
     *
     * @return userCredentials
     */
    String getUserCredentials() {
        return userCredentials;
    }

    public void setUserCredentials(String userCredentials) {
        this.userCredentials = userCredentials;
    }

    /**
     * This sets user_credentials, not userCredentials; getUserCredentials returns the other field.
     */
    public void setUser_credentials(String user_credentials) {
        this.user_credentials = user_credentials;
    }

    String getCardBin() {
        return cardBin;
    }


    @Override
    public String toString() {
        // Listed field values go into the returned string; cvv, ccvv, cardNumber, hash and key
        // are masked.
        ToStringBuilder builder = new ToStringBuilder(this);

        builder.append("ccvv", mask(ccvv));
        builder.append("si", si);
        builder.append("store_card", store_card);
        builder.append("store_card_token", store_card_token);
        builder.append("user_credentials", user_credentials);
        builder.append("amount", amount);
        builder.append("bankcode", bankcode);
        builder.append("cardName", cardName);
        builder.append("cardToken", cardToken);
        builder.append("cvv", mask(cvv));
        builder.append("email", email);
        // The int fields enableOneClickPayment and environment go through append(String, int).
        builder.append("enableOneClickPayment", enableOneClickPayment);
        builder.append("expiryMonth", expiryMonth);
        builder.append("expiryYear", expiryYear);
        builder.append("firstName", firstName);
        builder.append("furl", furl);
        builder.append("hash", mask(hash));
        builder.append("key", mask(key));
        builder.append("lastName", lastName);
        builder.append("nameOnCard", nameOnCard);
        builder.append("pg", pg);
        builder.append("productInfo", productInfo);
        // storeCard is passed as a boxed Integer, so a null value still reaches the builder.
        builder.append("storeCard", storeCard);
        builder.append("surl", surl);
        builder.append("txnId", txnId);
        builder.append("udf1", udf1);
        builder.append("udf2", udf2);
        builder.append("udf3", udf3);
        builder.append("udf4", udf4);
        builder.append("udf5", udf5);
        builder.append("userCredentials", userCredentials);
        builder.append("environment", environment);
        builder.append("cardNumber", mask(cardNumber));
        builder.append("phone", phone);
        builder.append("vpa", vpa);
        builder.append("cardBin", cardBin);

        return builder.toString();
    }

    private static String mask(String value) {
        return value == null ? null : "****";
    }

    String getSubventionAmount() {
        return subventionAmount;
    }

    String getNoteCategory() {
        return noteCategory;
    }

    String getDropCategory() {
        return dropCategory;
    }

    String getEnforcePayMethod() {
        return enforcePayMethod;
    }

    String getCustomNote() {
        return customNote;
    }

    int getEnableOneClickPayment() {
        return enableOneClickPayment;
    }

    String getOfferKey() {
        return offerKey;
    }

    String getAddress1() {
        return address1;
    }

    String getAddress2() {
        return address2;
    }

    String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    String getCountry() {
        return country;
    }

    String getZipCode() {
        return zipCode;
    }

    String getShippingFirstName() {
        return shippingFirstName;
    }

    String getShippingLastName() {
        return shippingLastName;
    }

    String getShippingAddress1() {
        return shippingAddress1;
    }

    String getShippingAddress2() {
        return shippingAddress2;
    }

    String getShippingCity() {
        return shippingCity;
    }

    String getShippingCounty() {
        return shippingCounty;
    }

    String getShippingState() {
        return shippingState;
    }

    String getShippingZipCode() {
        return shippingZipCode;
    }

    String getShippingPhone() {
        return shippingPhone;
    }

    String getCodUrl() {
        return codUrl;
    }

    String getCardCvvMerchant() {
        return cardCvvMerchant;
    }
}
