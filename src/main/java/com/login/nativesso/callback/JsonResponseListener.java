/*
 * One object serves a volley request as both its success listener and its error listener. Each
 * callback forwards to an overridable method whose default only logs at debug level, so subclasses
 * override handleResponse and handleError to act.
 */
package com.login.nativesso.callback;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Base of the response handlers of the sign-in requests: volley's listener and error listener in
 * one, handing on to handleResponse and handleError.
 */
public abstract class JsonResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handleError(error);
    }

    public void handleResponse(JSONObject jsonObject) {
        Log.d("NativeSSO", "response " + jsonObject);
    }

    public void handleError(VolleyError error) {
        Log.d("NativeSSO", "error " + error);
    }
}
