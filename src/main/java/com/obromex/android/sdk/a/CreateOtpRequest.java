/*
 * Body of OtpService.createOtp, which Gson writes with the field names as JSON keys.
 */
package com.obromex.android.sdk.a;

/**
 * Body of the OTP create request.
 */
public class CreateOtpRequest {

    public String countryCode;
    public String phoneNumber;
    public String deviceId;
    /**
     * The constructor never sets it, so it stays null unless assigned, and Gson leaves null fields
     * out by default.
     */
    public String simState;

    public CreateOtpRequest(String countryCode, String phoneNumber, String deviceId) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.deviceId = deviceId;
    }
}
