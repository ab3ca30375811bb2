/*
 * Sends the user's EU consent acceptance to the server until one post succeeds.
 * postConsentAcceptedIfRequired checks the accepted flag kept by EuPrivacyConsentDialog and a
 * local posted flag. It then builds a JSON POST that carries the device id both as a header and as
 * a body field, and hands it to FeedManager. The callback sets the posted flag only on a
 * successful response whose status is success, so a failed post is tried again on the next call.
 */
package com.sybezo.reader.app.features.consent;

import com.library.basemodels.Response;
import com.library.helpers.BasicNameValuePair;
import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.HttpUtil;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class EuConsentUtils {

    /**
     * Preference flag that is written only after the server confirms the post; it stops later
     * calls from sending again.
     */
    private static final String KEY_CONSENT_ACCEPTED_POSTED = "user_consent_accepted_posted";
    private static final String KEY_AUTHORISATION = "Authorization";
    private static final String KEY_X_PRIMARY = "X-PRIMARY";


    /**
     * "consent":{
     * "agree":true,
     * "date":"<date>",
     * "app_name":"TOI-Android",
     * "idfa":"<device_id>"
     * }
     */
    public static String getConsentAcceptedMessageBody() {
        String messageBody = "";
        try {
            JSONObject parentJson = new JSONObject();
            JSONObject consentJson = new JSONObject();
            consentJson.put("agree", true);
            // Date.toString uses the device's default time zone and a fixed English pattern, not
            // ISO 8601.
            consentJson.put("date", new Date().toString());
            consentJson.put("app_name", "TOI-Android");
            consentJson.put("idfa", DeviceUtil.getDeviceId(TOIApplication.getAppContext()));
            parentJson.put("consent", consentJson);
            messageBody = parentJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return messageBody;
    }

    private static boolean isAcceptedStatusPosted() {
        return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), KEY_CONSENT_ACCEPTED_POSTED,
                false);
    }

    private static void markAsAcceptedStatusPosted() {
        TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), KEY_CONSENT_ACCEPTED_POSTED,
                true);
    }

    public static void postConsentAcceptedIfRequired() {

        // Nothing is sent until the consent flag is stored; EuPrivacyConsentDialog writes that
        // flag before it calls this method.
        if (!EuPrivacyConsentDialog.isConsentAccepted(TOIApplication.getAppContext())
                || isAcceptedStatusPosted()) {
            return;
        }

        FeedParams.PostParamBuilder postParamBuilder = new FeedParams.PostParamBuilder(MasterFeedConstants.CONSENT_ACCEPTED_URL,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        if (response != null) {
                            FeedResponse feedResponse = (FeedResponse) response;
                            // All three checks must pass for the flag to be set; a null response,
                            // a failed request or a status other than success leaves it false.
                            if (feedResponse.hasSucceeded()) {
                                PostConsentAcceptedResponse responseObj = (PostConsentAcceptedResponse) feedResponse.getBusinessObj();
                                if (responseObj.hasSuccess()) {
                                    markAsAcceptedStatusPosted();
                                }

                            }
                        }


                    }
                });

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair(KEY_AUTHORISATION, ""));
        nameValuePairs.add(new BasicNameValuePair(KEY_X_PRIMARY, DeviceUtil.getDeviceId(TOIApplication.getAppContext())));

        postParamBuilder.setHttpHeaderParams(nameValuePairs);
        postParamBuilder.setMimeType(HttpUtil.MIMETYPE.JSON_UTF_8);
        // The response JSON is parsed into PostConsentAcceptedResponse, which the callback casts
        // back and checks with hasSuccess.
        postParamBuilder.setModelClassForJson(PostConsentAcceptedResponse.class);
        postParamBuilder.setRequestBodyString(getConsentAcceptedMessageBody());
        FeedParams.FeedParam feedParams = postParamBuilder.build();
        FeedManager.getInstance().executeRequest(feedParams);
    }


}
