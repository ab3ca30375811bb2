/*
 * Holds the state of one phone login and the two Retrofit services it runs on. requestOtp stores
 * the phone and starts createOtp. The CreateOtpCallback then either caches a verification token
 * or, when the answer carries an access token, calls onVerified. onVerified stores that token and
 * fetches the profile. Both profile calls send the stored access token as a Bearer Authorization
 * header, so they depend on onVerified having run first.
 */
package com.obromex.android.sdk.clients;

import com.obromex.android.sdk.ITrueCallback;
import com.obromex.android.sdk.TrueProfile;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Phone-login client over the OTP service (b.OtpService) and the profile service
 * (b.ProfileService). The service addresses are given by the caller; the callbacks in clients.a
 * call back into it for retries.
 */
public class PhoneLoginClient {

    private final String appKey;
    private final com.obromex.android.sdk.b.OtpService otpService;
    private final com.obromex.android.sdk.b.ProfileService profileService;
    private final ITrueCallback trueCallback;
    private String verificationToken;
    private long verificationTokenTime;
    private String accessToken;
    /**
     * Phone from the last requestOtp, reused when onVerified fetches the profile.
     */
    private String phone;

    public PhoneLoginClient(String appKey, String otpBaseUrl, String profileBaseUrl, ITrueCallback trueCallback) {
        this.appKey = appKey;
        this.trueCallback = trueCallback;
        // Retrofit accepts a base URL only when it ends in a slash, and the relative service paths
        // resolve against it; Gson converts request and response bodies.
        otpService = new Retrofit.Builder().baseUrl(otpBaseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(com.obromex.android.sdk.b.OtpService.class);
        profileService = new Retrofit.Builder().baseUrl(profileBaseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(com.obromex.android.sdk.b.ProfileService.class);
    }

    /** Asks the OTP service to send an OTP to the phone. */
    public void requestOtp(String phone, com.obromex.android.sdk.a.CreateOtpRequest otpRequest, com.obromex.android.sdk.clients.a.CreateOtpCallback callback) {
        this.phone = phone;
        otpService.createOtp(appKey, otpRequest).enqueue(callback);
    }

    /** Keeps the verification token of the OTP just sent, with the time it came. */
    public void cacheVerificationToken(String verificationToken, long time) {
        this.verificationToken = verificationToken;
        this.verificationTokenTime = time;
    }

    public String getVerificationToken() {
        return verificationToken;
    }

    /** The user is verified: keeps the access token and fetches the profile with it. */
    public void onVerified(String accessToken) {
        this.accessToken = accessToken;
        // retryAllowed true lets the fetch be repeated once after an internal service error.
        fetchProfile(phone, new com.obromex.android.sdk.clients.a.FetchProfileCallback(phone, trueCallback, this, true));
    }

    /** Fetches the profile. */
    public void fetchProfile(String phone, com.obromex.android.sdk.clients.a.FetchProfileCallback callback) {
        // The request carries only the stored access token; the phone stays with the callback for
        // a possible retry.
        profileService.fetchProfile("Bearer " + accessToken).enqueue(callback);
    }

    /** Sends the profile. */
    public void sendProfile(String phone, TrueProfile profile, com.obromex.android.sdk.clients.a.SendProfileCallback callback) {
        profileService.sendProfile("Bearer " + accessToken, profile).enqueue(callback);
    }
}
