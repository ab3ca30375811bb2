/*
 * Serializable profile holder in which each private field has a plain getter and setter that store
 * and return the value unchanged, with no validation or copying. The strings and maps start null
 * and the three connection flags start false until they are set.
 */
package com.login.nativesso.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Profile of the signed-in user as the sign-in service gives it.
 */
public class UserDetails implements Serializable {

    private String firstName;
    private String lastName;
    /**
     * The setters keep the map instance they are given and the getters return that same instance,
     * so edits made on either side show up in this object. For Java serialization to work, the
     * stored map must itself be serializable, as HashMap is.
     */
    private Map<String, String> mobileList;
    private Map<String, String> emailList;
    /**
     * dob is a plain string, and no date format is parsed or checked here.
     */
    private String dob;
    private String imgUrl;
    private String emailId;
    /**
     * Independent of LoginInfo.getUserId, which returns a ticket id instead.
     */
    private String userId;
    private String primeProfile;
    private String gender;
    private String city;
    /**
     * These are primitive flags, so a value that was never set cannot be told apart from false,
     * unlike the String fields, which stay null.
     */
    private boolean gpConnected;
    private boolean fbConnected;
    private boolean passwordExists;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Map<String, String> getMobileList() {
        return mobileList;
    }

    public void setMobileList(Map<String, String> mobileList) {
        this.mobileList = mobileList;
    }

    public Map<String, String> getEmailList() {
        return emailList;
    }

    public void setEmailList(Map<String, String> emailList) {
        this.emailList = emailList;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrimeProfile() {
        return primeProfile;
    }

    public void setPrimeProfile(String primeProfile) {
        this.primeProfile = primeProfile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isGpConnected() {
        return gpConnected;
    }

    public void setGpConnected(boolean gpConnected) {
        this.gpConnected = gpConnected;
    }

    public boolean isFbConnected() {
        return fbConnected;
    }

    public void setFbConnected(boolean fbConnected) {
        this.fbConnected = fbConnected;
    }

    public boolean isPasswordExists() {
        return passwordExists;
    }

    public void setPasswordExists(boolean passwordExists) {
        this.passwordExists = passwordExists;
    }
}
