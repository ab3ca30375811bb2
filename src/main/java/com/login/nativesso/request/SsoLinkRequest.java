/*
 * Links an email or mobile to an SSO id at a fixed URL; a helper builds the body and the
 * constructor hands null to setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import org.json.JSONObject;

public class SsoLinkRequest extends ApiRequest {

    /**
     * The SSO id goes under the lowercase key ssoid, and a null email or mobile leaves its key out
     * of the body.
     */
    public static JSONObject buildSsoLinkJson(String email, String mobile, String ssoId) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("email", email);
            jsonObject.put("mobile", mobile);
            jsonObject.put("ssoid", ssoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public SsoLinkRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, ApiUrls.SSO_LINK_URL, request, listener, errorListener);

        setHeaders(null);

    }
}
