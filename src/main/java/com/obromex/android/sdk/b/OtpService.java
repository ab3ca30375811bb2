/*
 * Relative paths create and verify resolve against the base URL given to PhoneLoginClient, and
 * each call sends appKey as a header.
 */
package com.obromex.android.sdk.b;

import java.util.Map;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The OTP service: createOtp sends an OTP to a phone, verifyOtp checks the OTP the user typed.
 */
public interface OtpService {

    /**
     * Gson reads JSON numbers in the map as Double, which CreateOtpCallback's cast relies on.
     */
    @POST("create")
    retrofit2.Call<Map<String, Object>> createOtp(
            @Header("appKey") String appKey,
            @retrofit2.http.Body com.obromex.android.sdk.a.CreateOtpRequest otpRequest);

    @POST("verify")
    retrofit2.Call<Map<String, Object>> verifyOtp(
            @Header("appKey") String appKey,
            @retrofit2.http.Body com.obromex.android.sdk.a.VerifyOtpRequest otpVerifyRequest);
}
