/*
 * Turns the server reply to a forgot-password OTP check into calls on the OtpVerifyListener
 * registered under "VerifyForgotPassOtpCb". A success status calls onSuccess, and any other status
 * passes on the server's code and message. A network error gives 4003 and a malformed reply gives
 * 4002. Each call on the listener is guarded, so a missing listener causes no error.
 */
package com.login.nativesso.callback;

import com.android.volley.VolleyError;
import com.login.nativesso.listener.OtpVerifyListener;
import com.login.nativesso.registry.CallbackRegistry;
import com.login.nativesso.utils.LoginErrors;

import org.json.JSONObject;

public class VerifyForgotPassOtpResponseHandler extends JsonResponseListener {
    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);
        // On a network error the registry entry is removed only when a listener was found.
        OtpVerifyListener listener = (OtpVerifyListener) CallbackRegistry.get("VerifyForgotPassOtpCb");
        if (listener != null) {
            listener.onFailure(LoginErrors.createError(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("VerifyForgotPassOtpCb");
        }
    }

    @Override
    public void handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        OtpVerifyListener listener = (OtpVerifyListener) CallbackRegistry.get("VerifyForgotPassOtpCb");
        // The reply is parsed even when no listener is registered; only the calls on it are
        // skipped.
        try {
            if ("SUCCESS".equalsIgnoreCase(jsonObject.getString("status"))) {

                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                // If either message or code is missing, the getter throws and the failure is
                // reported as 4002.
                String message = jsonObject.getString("message");
                int code = jsonObject.getInt("code");
                if (listener != null) {
                    listener.onFailure(LoginErrors.createError(code, message));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(LoginErrors.createError(4002, "REQUEST_FAILED"));
            }
        }
        // The entry is removed whatever the outcome, so one registration answers one reply.
        CallbackRegistry.remove("VerifyForgotPassOtpCb");
    }
}
