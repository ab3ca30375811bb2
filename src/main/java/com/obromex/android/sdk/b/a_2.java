package com.obromex.android.sdk.b;

import java.util.Map;

import retrofit2.v.i_2;
import retrofit2.v.n;

/**
 * Two overloads of a, told apart only by request body type, c or d. Each targets its own relative
 * path, create or verify.
 */
public interface a_2 {

    @n("create")
    retrofit2.b_2<Map<String, Object>> a(
            @i_2("appKey") String appKey,
            @retrofit2.v.a_2 com.obromex.android.sdk.a.c otpRequest);

    @n("verify")
    retrofit2.b_2<Map<String, Object>> a(
            @i_2("appKey") String appKey,
            @retrofit2.v.a_2 com.obromex.android.sdk.a.d otpVerifyRequest);
}
