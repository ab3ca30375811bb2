/*
 * Requests the fixed email-mobile URL, with a helper that builds a body holding an email and a
 * mobile number and a constructor that forwards headers.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailMobileRequest extends ApiRequest {

    /**
     * A null email or mobile leaves that key out, since org.json's put with a null value removes
     * the mapping; errors are printed, not thrown.
     */
    public static JSONObject buildEmailMobileJson(String email, String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", email);
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public EmailMobileRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.EMAIL_MOBILE_URL, request, listener, errorListener);

        setHeaders(headers);

    }
}
