/*
 * Sends an OAuth login to a fixed URL, with a helper that builds the token body; the constructor
 * takes no headers and hands null to setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthLoginRequest extends ApiRequest {

    /**
     * The token goes under accessToken and siteId under oauthSiteId; null values drop their key,
     * and a JSONException is only printed.
     */
    public static JSONObject buildOauthJson(String token, String oauthId, String siteId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", token);
            jsonObject.put("oauthId", oauthId);
            jsonObject.put("oauthSiteId", siteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public OauthLoginRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, ApiUrls.OAUTH_LOGIN_URL, request, listener, errorListener);

        setHeaders(null);

    }
}
