/*
 * Requests the fixed mobile-email URL, with a helper that builds an email and mobile body and a
 * constructor that forwards the caller's headers.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileEmailRequest extends ApiRequest {

    /**
     * Parameters arrive as email then mobile, but each lands under its own key, so the order of
     * the puts changes nothing in the mapping.
     */
    public static JSONObject buildMobileEmailJson(String email, String mobile) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public MobileEmailRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.MOBILE_EMAIL_URL, request, listener, errorListener);

        setHeaders(headers);

    }
}
