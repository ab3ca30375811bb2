/*
 * Builds a Volley JSON request to a URL the caller supplies, tagging the caller's header map in
 * place with app version, SDK version, device id and platform. Construction passes everything but
 * the headers to ApiRequest, then routes the map through the overriding setHeaders; getHeaders
 * hands that same map to Volley.
 */
package com.login.nativesso.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.login.nativesso.utils.DeviceInfo;
import com.login.nativesso.social.AppSession;

import java.util.Map;

import org.json.JSONObject;

public class AppInfoRequest extends ApiRequest {


    private Map<String, String> headers;


    public AppInfoRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers, String url) {
        super(method, url, request, listener, errorListener);

        setHeaders(headers);

    }


    // Adds app, SDK and device details to the given headers
    @Override
    public void setHeaders(Map<String, String> headers) {
        // Stored by reference, not copied, so entries added below also show up in the caller's
        // map; a null map fails at the first put.
        this.headers = headers;

        Context context = AppSession.getInstance().getContext();

        this.headers.put("appVersionCode", DeviceInfo.getAppVersionCode(context));
        this.headers.put("appVersion", DeviceInfo.getAppVersion(context));
        this.headers.put("sdkVersionCode", "1");
        this.headers.put("sdkVersion", "1.0");
        this.headers.put("deviceId", DeviceInfo.getDeviceId(context));
        this.headers.put("platform", "android");
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

}
