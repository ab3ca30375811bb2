package com.melrodor.library.models;

import java.util.Date;

/**
 * Holds the Facebook user data.
 */
public class FBUser {

    /**
     * Plain holder with no validation; every field stays null until its setter is called, and
     * setters accept null.
     */
    private String authToken;
    /**
     * Stored and returned by reference, so a caller that mutates the Date it passed in or got back
     * changes this object's expiry too.
     */
    private Date expirationDate;
    private String userId;
    private String name;
    private String gender;
    private String emailId;
    /**
     * The field and its accessors keep the misspelling "bitrhday", so renaming any of them changes
     * the bean property name that callers and reflection-based mappers see.
     */
    private String bitrhday;
    private String imgUrl;

    /**
     * Get the AuthToken.
     */
    public String getAuthToken() {
        return authToken;
    }

    /**
     * Get the BirthDay.
     */
    public String getBitrhday() {
        return bitrhday;
    }

    /**
     * Get the emailId.
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * Get the expirationDate.
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Get the gender.
     */
    public String getGender() {
        return gender;
    }

    /**
     * Get the image url.
     */
    public String getImgUrl() {
        return imgUrl;
    }


    /**
     * Get the name of the user.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the userId .
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Set the  AuthToken.
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }


    /**
     * Set the  BirhtDay.
     */
    public void setBitrhday(String bitrhday) {
        this.bitrhday = bitrhday;
    }

    /**
     * Set the  emailId.
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }


    /**
     * Set the  expirationDate.
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Set the  gender.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Set the  image url.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Set the  name of the user.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the  userId of the user.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
