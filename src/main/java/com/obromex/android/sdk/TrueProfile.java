/*
 * Data holder with public string fields; Gson writes it as the sendProfile body and reads it from
 * the fetchProfile answer.
 */
package com.obromex.android.sdk;

import java.io.Serializable;

/**
 * The profile of a phone-login user, sent to and read from the profile service.
 */
public class TrueProfile implements Serializable {

    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
    public String email;
    public String avatarUrl;
    public String payload;
    public String signature;
    public String accessToken;
}
