/*
 * Body of OtpService.verifyOtp, which Gson writes with the field names as JSON keys, carrying the
 * phone, a verification token and the OTP the user typed.
 */
package com.obromex.android.sdk.a;

/**
 * Body of the OTP verify request.
 */
public class VerifyOtpRequest {

    public String countryCode;
    public String phoneNumber;
    public String verificationToken;
    public String otp;
    public String firstName;
    public String lastName;

    /**
     * Every value comes from the caller unchecked; Gson leaves any null out of the JSON.
     */
    public VerifyOtpRequest(String countryCode, String phoneNumber, String verificationToken, String otp, String firstName, String lastName) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.verificationToken = verificationToken;
        this.otp = otp;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
