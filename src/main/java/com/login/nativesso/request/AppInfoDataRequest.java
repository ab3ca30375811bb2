/*
 * Builds a Volley JSON request to the fixed app-info-data URL whose headers carry the app version,
 * SDK version, device id, platform and a getData flag. The constructor hands method, body and
 * callbacks to ApiRequest, then sends the caller's map through the overriding setHeaders, which
 * fills it in place; getHeaders later returns that same map to Volley.
 */
package com.login.nativesso.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.login.nativesso.utils.ApiUrls;
import com.login.nativesso.utils.DeviceInfo;
import com.login.nativesso.social.AppSession;

import java.util.Map;

import org.json.JSONObject;

public class AppInfoDataRequest extends ApiRequest {


    private Map<String, String> headers;


    public AppInfoDataRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.APP_INFO_DATA_URL, request, listener, errorListener);

        // The caller's map is kept by reference and written to, so it must be non-null and
        // mutable; null fails at the first put.
        setHeaders(headers);

    }


    // Adds app, SDK and device details to the given headers and asks for data in the response
    @Override
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;

        // App and device values are read through the shared AppSession context, so that session
        // needs a context before any instance is built.
        Context context = AppSession.getInstance().getContext();

        this.headers.put("appVersionCode", DeviceInfo.getAppVersionCode(context));
        this.headers.put("appVersion", DeviceInfo.getAppVersion(context));
        this.headers.put("sdkVersionCode", "1");
        this.headers.put("sdkVersion", "1.0");
        this.headers.put("deviceId", DeviceInfo.getDeviceId(context));
        this.headers.put("platform", "android");
        this.headers.put("getData", "true");
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

}
