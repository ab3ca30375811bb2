/*
 * Sends a payload with its signature to a fixed URL; a helper builds the two-field body and the
 * constructor hands null to setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import org.json.JSONObject;

public class SignedPayloadRequest extends ApiRequest {

    /**
     * Both values are stored as given strings, and any exception is printed rather than thrown.
     */
    public static JSONObject buildSignedJson(String payload, String signature) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("payload", payload);
            jsonObject.put("signature", signature);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public SignedPayloadRequest(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The method is always POST, so unlike the other constructors this one takes no method
        // argument.
        super(Method.POST, ApiUrls.SIGNED_PAYLOAD_URL, request, listener, errorListener);

        setHeaders(null);

    }
}
