/*
 * Immutable holder of seven strings, filled only through the constructor. Each getter returns its
 * value exactly as given, null included, and nothing is checked or derived.
 */
package com.login.nativesso.model;

/**
 * A session found on the device that another app of the same sign-in made.
 */
public class GlobalSession {

    private String firstName;
    private String lastName;
    private String mobile;
    private String emailId;
    private String tgId;
    private String ssec;
    private String ticketId;

    /**
     * All seven parameters are Strings in the order first name, last name, mobile, e-mail, tgId,
     * ssec, ticketId. The compiler cannot catch two swapped arguments, so callers must keep this
     * order.
     */
    public GlobalSession(String firstName, String lastName, String mobile, String emailId, String tgId, String ssec, String ticketId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.emailId = emailId;
        this.tgId = tgId;
        this.ssec = ssec;
        this.ticketId = ticketId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getTgId() {
        return tgId;
    }

    public String getSsec() {
        return ssec;
    }

    public String getTicketId() {
        return ticketId;
    }
}
