/*
 * Both calls use the same relative path, profile, and carry the caller's Authorization header;
 * PhoneLoginClient passes a Bearer token there.
 */
package com.obromex.android.sdk.b;

import com.obromex.android.sdk.TrueProfile;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The profile service on the profile path: sendProfile sends a TrueProfile and gets a JSONObject;
 * fetchProfile sends only authorization and gets a TrueProfile.
 */
public interface ProfileService {

    @POST("profile")
    retrofit2.Call<JSONObject> sendProfile(
            @Header("Authorization") String authorization,
            @retrofit2.http.Body TrueProfile profile);

    @GET("profile")
    retrofit2.Call<TrueProfile> fetchProfile(@Header("Authorization") String authorization);
}
