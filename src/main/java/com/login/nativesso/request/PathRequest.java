/*
 * Volley JSON request whose URL is the path the caller passes, with the caller's headers handed to
 * the inherited setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public class PathRequest extends ApiRequest {


    public PathRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers, String path) {
        super(method, path, request, listener, errorListener);

        setHeaders(headers);

    }
}
