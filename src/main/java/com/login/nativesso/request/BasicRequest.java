/*
 * Volley JSON request to the fixed basic URL that passes method, body and callbacks to ApiRequest
 * and the caller's headers to the inherited setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

public class BasicRequest extends ApiRequest {

    public BasicRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.BASIC_URL, request, listener, errorListener);

        setHeaders(headers);

    }
}
