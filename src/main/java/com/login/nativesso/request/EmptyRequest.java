/*
 * Volley JSON request to the fixed empty URL that hands null to the inherited setHeaders instead
 * of a caller map.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import org.json.JSONObject;

public class EmptyRequest extends ApiRequest {

    public EmptyRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, ApiUrls.EMPTY_URL, request, listener, errorListener);

        setHeaders(null);
    }
}
