package com.obromex.android.sdk.b;

import java.util.Map;

import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Two overloads of a, told apart only by request body type, c or d. Each targets its own relative
 * path, create or verify.
 */
public interface a_2 {

    @POST("create")
    retrofit2.Call<Map<String, Object>> a(
            @Header("appKey") String appKey,
            @retrofit2.http.Body com.obromex.android.sdk.a.c otpRequest);

    @POST("verify")
    retrofit2.Call<Map<String, Object>> a(
            @Header("appKey") String appKey,
            @retrofit2.http.Body com.obromex.android.sdk.a.d otpVerifyRequest);
}
