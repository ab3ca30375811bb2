package com.melrodor.library.models;

/**
 * Holds the Google user data.
 */
public class GooglePlusUser {

    /**
     * The "g" prefix gives accessor names getGPlusId and setGPlusId; bean tools derive the
     * property name from those, not from this field.
     */
    private String gPlusId;
    /**
     * Held as given, with no parsing or expiry tracking here.
     */
    private String idToken;
    private String name;
    private String gender;
    private String emailId;
    private String imgUrl;

    /**
     * Get the emailId.
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * Get the GooglePlusId.
     */
    public String getGPlusId() {
        return gPlusId;
    }

    /**
     * Get the gender.
     */
    public String getGender() {
        return gender;
    }

    /**
     * Get the user token.
     */
    public String getIdToken() {
        return idToken;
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
     * Set the  emailId.
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }


    /**
     * Set the  gPlusId.
     */
    public void setGPlusId(String gPlusId) {
        this.gPlusId = gPlusId;
    }

    /**
     * Set the  gender.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Set the  user token.
     */
    public void setIdToken(String idToken) {
        this.idToken = idToken;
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

}
