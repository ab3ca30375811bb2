/*
 * Posts an OTP together with an SSO id to a fixed URL, with a helper that builds the body; the
 * constructor takes no headers and hands null to setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import org.json.JSONObject;

public class OtpSsoRequest extends ApiRequest {

    public static JSONObject buildOtpSsoJson(String email, String mobile, String otp, String ssoId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("mobile", mobile);
            jsonObject.put("otp", otp);
            jsonObject.put("ssoid", ssoId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public OtpSsoRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, ApiUrls.OTP_SSO_URL, request, listener, errorListener);

        setHeaders(null);

    }
}
