package com.obromex.android.sdk.b;

import com.obromex.android.sdk.TrueProfile;

import org.json.JSONObject;

import retrofit2.v.f_2;
import retrofit2.v.i_2;
import retrofit2.v.n;

/**
 * Two overloads of a on the profile path. One sends a TrueProfile and gets a JSONObject; the other
 * sends only authorization and gets a TrueProfile.
 */
public interface b_2 {

    @n("profile")
    retrofit2.b_2<JSONObject> a(
            @i_2("Authorization") String authorization,
            @retrofit2.v.a_2 TrueProfile profile);

    @f_2("profile")
    retrofit2.b_2<TrueProfile> a(@i_2("Authorization") String authorization);
}
