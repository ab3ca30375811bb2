/*
 * Payer sent with a payment init: five strings with setters and no getters. Reflection-based
 * serialization is therefore the only way its contents can be read.
 */
package com.bralatro.android.timesprimesdk.models;

/**
 * The payer sent with a payment init.
 */
public class UserDetails {

    private String ssoId;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
