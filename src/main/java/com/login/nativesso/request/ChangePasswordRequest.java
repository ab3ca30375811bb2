/*
 * Sends a change-password request to a fixed URL, with a helper that builds its JSON body and a
 * constructor that passes the caller's headers to the inherited setHeaders.
 */
package com.login.nativesso.request;

import com.android.volley.Response;
import com.login.nativesso.utils.ApiUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends ApiRequest {

    /**
     * Puts the current password under oldPassword. A JSONException is only printed, so the caller
     * still gets the object, and a null argument leaves its key out.
     */
    public static JSONObject buildChangePasswordJson(String currentPassword, String password, String confirmPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldPassword", currentPassword);
            jsonObject.put("newPassword", password);
            jsonObject.put("confirmPassword", confirmPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public ChangePasswordRequest(int method, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, ApiUrls.CHANGE_PASSWORD_URL, request, listener, errorListener);

        setHeaders(headers);

    }
}
