/*
 * Resets a password with a one-time code at a fixed URL, with a helper that builds the body and a
 * constructor that forwards the caller's headers.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpResetRequest extends ApiRequest {

    /**
     * Email and mobile are both written, so either may be null, which drops that key; the password
     * and its confirmation go as given.
     */
    public static JSONObject buildOtpResetJson(String email, String mobile, String otp, String password, String confirmPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("mobile", mobile);
            jsonObject.put("otp", otp);
            jsonObject.put("password", password);
            jsonObject.put("confirmPassword", confirmPassword);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public OtpResetRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.OTP_RESET_URL, request, listener, errorListener);

        setHeaders(headers);

    }
}
