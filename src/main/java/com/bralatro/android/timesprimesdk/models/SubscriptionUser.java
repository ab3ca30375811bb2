/*
 * Plain bean of seven string fields identifying a user: ssoid, ticket id, mobile, email, first and
 * last name, and a profile string. There is no constructor logic or checking, so every field
 * starts null until its setter runs. Subclasses inherit the same fields and accessors unchanged.
 */
package com.bralatro.android.timesprimesdk.models;

/**
 * The user sent with the plans, savings and installation requests.
 */
public class SubscriptionUser {

    private String ssoid;
    private String ticketId;
    private String mobileNumber;
    private String emailId;
    private String firstName;
    private String lastName;
    /**
     * Kept as an opaque string; nothing here parses or validates it.
     */
    private String primeProfile;

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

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

    public String getPrimeProfile() {
        return primeProfile;
    }

    public void setPrimeProfile(String primeProfile) {
        this.primeProfile = primeProfile;
    }
}
