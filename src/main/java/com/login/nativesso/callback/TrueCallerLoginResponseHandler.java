/*
 * Handles the server reply to a login request made with a given profile. On success it reads the
 * session ids from the response data, records and saves them for the device, then passes the
 * profile to the listener registered under "TrueCallerLoginCb". Failures reach that listener as
 * error objects carrying the server's code, or 4003 for network errors and 4002 for malformed
 * replies. The listener is looked up in CallbackRegistry when the reply arrives and removed
 * afterwards, and the completion callback is run and then cleared.
 */
package com.login.nativesso.callback;

import android.content.Context;

import com.android.volley.VolleyError;
import com.login.nativesso.listener.LoginListener;
import com.login.nativesso.registry.CallbackRegistry;
import com.login.nativesso.social.AppSession;
import com.login.nativesso.store.SessionStore;
import com.login.nativesso.utils.LoginErrors;
import com.login.nativesso.utils.SsoTracker;
import com.obromex.android.sdk.TrueProfile;

import org.json.JSONObject;

public class TrueCallerLoginResponseHandler extends JsonResponseListener {

    /**
     * Told when the request is over, whatever the outcome; it is set to null after use, so one
     * handler serves one request.
     */
    private CompletionCallback completionCallback;
    /**
     * Handed to the listener on success; the server reply itself carries no profile.
     */
    private TrueProfile trueProfile;

    public TrueCallerLoginResponseHandler(CompletionCallback completionCallback, TrueProfile trueProfile) {

        this.completionCallback = completionCallback;
        this.trueProfile = trueProfile;
    }

    @Override
    public void handleError(VolleyError error) {
        super.handleError(error);

        // The listener is fetched at reply time rather than stored, so the caller must register it
        // under this key before the request is sent.
        LoginListener listener = (LoginListener) CallbackRegistry.get("TrueCallerLoginCb");
        if (listener != null) {
            listener.onLoginFailure(LoginErrors.createError(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("TrueCallerLoginCb");
        }
        completionCallback.onFinished();
        completionCallback = null;
    }

    @Override
    public void handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        LoginListener listener = (LoginListener) CallbackRegistry.get("TrueCallerLoginCb");
        if (listener != null) {

            try {
                // The status is compared ignoring case, so "success" also passes; a reply with no
                // status throws and is reported as 4002.
                if ("SUCCESS".equalsIgnoreCase(jsonObject.getString("status"))) {

                    JSONObject data = jsonObject.getJSONObject("data");
                    String ssecId = data.getString("ssec");
                    String ticketId = data.getString("ticketId");
                    // optString does not throw when the identifier is absent, while a missing ssec
                    // or ticketId throws and ends in the catch.
                    String identityId = data.optString("identifier");

                    SessionStore store = SessionStore.getInstance();

                    JSONObject deviceInfo = new JSONObject();
                    Context context = AppSession.getInstance().getContext();

                    deviceInfo.put("TGID", store.getTgId(context));
                    deviceInfo.put("SSECID", ssecId);
                    deviceInfo.put("TICKETID", ticketId);
                    // The social type is "sso&" followed by the identifier, so an identifier of 42
                    // gives "sso&42".
                    deviceInfo.put("SOCIALTYPE", "sso&" + identityId);

                    // Tracking and saving use the same object, and the listener hears of success
                    // only after both have run.
                    SsoTracker.track(context, deviceInfo);
                    store.saveSession(context, deviceInfo);

                    listener.onLoginSuccess(trueProfile);

                } else {
                    // A non-success reply must carry both message and code; if either is missing,
                    // the listener gets 4002 instead.
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    listener.onLoginFailure(LoginErrors.createError(code, message));
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onLoginFailure(LoginErrors.createError(4002, "REQUEST_FAILED"));
                }
            }
            // This cleanup runs after any outcome of the try, but only when a listener was found.
            CallbackRegistry.remove("TrueCallerLoginCb");
            completionCallback.onFinished();
            completionCallback = null;

        }
    }

    public interface CompletionCallback {

        void onFinished();
    }
}
