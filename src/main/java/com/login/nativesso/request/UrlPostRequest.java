package com.login.nativesso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * Volley JSON request to a caller-supplied URL using whatever method the caller passes, with
 * headers handed to setHeaders.
 */
public class UrlPostRequest extends ApiRequest {

    public UrlPostRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, request, listener, errorListener);

        setHeaders(headers);

    }
}
