/*
 * Volley JSON request to the fixed profile URL that passes method, body and callbacks to
 * ApiRequest and the caller's headers to setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

public class ProfileRequest extends ApiRequest {

    public ProfileRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.PROFILE_URL, request, listener, errorListener);

        setHeaders(headers);

    }
}
