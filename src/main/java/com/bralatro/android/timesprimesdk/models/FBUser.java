/*
 * Plain mutable holder for a user profile gathered at login: contact, identity and profile-image
 * strings, an auth token and a token expiry date. Every field has a matching getter and setter
 * with no checks, and nothing is parcelled or formatted here.
 */
package com.bralatro.android.timesprimesdk.models;

import java.util.Date;

/**
 * Used for Facebook Login
 */
public class FBUser {

    private String mobile;
    private String userId;
    private String name;
    private String emailId;
    private String gender;
    private String birthday;
    /**
     * The setter stores the given Date reference itself, so later changes the caller makes to that
     * Date object also show through getExpirationDate.
     */
    private Date expirationDate;
    private String imgUrl;
    /**
     * The token is kept exactly as given; nothing in this class checks it against expirationDate.
     */
    private String authToken;


    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
