/*
 * Volley JSON request whose header map setHeaders replaces wholesale; getHeaders returns that map
 * as-is when volley builds the HTTP call.
 */
package com.login.nativesso.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the sign-in service's JSON requests: a volley JsonObjectRequest with headers set by
 * the subclass (setHeaders(null) sends the content type alone).
 */
public class ApiRequest extends JsonObjectRequest {

    /**
     * Starts empty, so a request on which setHeaders was never called sends no Content-Type from
     * this class.
     */
    private Map<String, String> headers = new HashMap<>();

    public ApiRequest(int method, String url, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, request, listener, errorListener);
    }

    public void setHeaders(Map<String, String> headers) {
        // Copies into a fresh map and puts Content-Type last, so a caller's own Content-Type is
        // overwritten and later edits to the caller's map don't reach the request; for example,
        // {X: 1} becomes {X: 1, Content-Type: application/json}.
        this.headers = new HashMap<>();
        if (headers != null) this.headers.putAll(headers);
        this.headers.put("Content-Type", "application/json");
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }
}
