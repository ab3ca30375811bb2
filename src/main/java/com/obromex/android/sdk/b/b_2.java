package com.obromex.android.sdk.b;

import com.obromex.android.sdk.TrueProfile;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Two overloads of a on the profile path. One sends a TrueProfile and gets a JSONObject; the other
 * sends only authorization and gets a TrueProfile.
 */
public interface b_2 {

    @POST("profile")
    retrofit2.Call<JSONObject> a(
            @Header("Authorization") String authorization,
            @retrofit2.http.Body TrueProfile profile);

    @GET("profile")
    retrofit2.Call<TrueProfile> a(@Header("Authorization") String authorization);
}
