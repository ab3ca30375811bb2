/*
 * Base screen for email-driven data requests: it binds an email field, a verify button and a
 * description, then posts the email plus device identifiers to the user-data feed. onCreate
 * inflates the shared layout and calls initViews, which keeps the verify button disabled until the
 * field has text. Subclasses wire the button to sendRequest(email, action), which either reuses
 * the advertiser id cached in preferences or first fetches one on a background job.
 * postAdvertiserId builds the JSON body and hands the reply to the subclass's
 * startVerifyEmailActivity only when the server answers "ok".
 */
package com.sybezo.reader.app.features.settings.activities;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.library.asynctask.TaskManager;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.network.model.PostRequestModel;
import com.library.utils.HttpUtil;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.login.views.TOIInputView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEmailActivity extends ToolBarActivity  {

    protected TOIInputView et_email;
    protected TextView tv_verify;
    protected LinearLayout llParent;
    protected TextView tv_desc;
    /**
     * Holds the request body built in postAdvertiserId; it is a field, so it outlives the try
     * block that fills it and is then read by setRequestBodyString.
     */
    String message;

    /**
     * The lookup runs through TaskManager off the main thread; the completion callback stores the
     * id and then posts, so later sendRequest calls find it cached and skip this step.
     */
    private void getAdvertisingId(Context context, String email, String action) {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner<String>() {
            @Override
            public String doBackGroundTask() {
                AdvertisingIdClient.Info adInfo;
                String androidId = "";
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                    androidId = adInfo.getId();

                } catch (IOException | NullPointerException | GooglePlayServicesRepairableException
                        | GooglePlayServicesNotAvailableException e) {
                    // Fall back to the Android ID when the advertising id is unavailable
                    androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                // Either the advertising id or, after any of the caught failures, the Android ID
                // from Settings.Secure.
                return androidId;
            }


            @Override
            public void onBackGroundTaskCompleted(String adId) {
                // Written under the same "USER_ADVERTISER_ID" key that sendRequest reads, which is
                // what makes the cache work.
                TOISharedPreferenceUtil.writeToPrefrences(context, "USER_ADVERTISER_ID", adId);
                postAdvertiserId(email, action, adId);
            }
        });
    }

    /**
     * The disabled, half-transparent start state matches an empty field; the watcher then flips it
     * on each edit, e.g. typing "a" gives enabled at alpha 1, and deleting back to "" disables it
     * again.
     */
    private void initViews() {
        tv_verify.setEnabled(false);
        tv_verify.setAlpha(0.5f);
        et_email.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    tv_verify.setEnabled(false);
                    tv_verify.setAlpha(0.5f);
                } else {
                    tv_verify.setEnabled(true);
                    tv_verify.setAlpha(1f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts a JSON body shaped like
     * {"email":…,"domain":"times","action":"DELETE","app_ids":{"ad_id":…,"ua_id":…,"instance_id":…,"device_id":…}}
     * to the USER_DATA endpoint, parsed into PostRequestModel.
     */
    private void postAdvertiserId(String email, String action, String adsId) {
        String appendToUrl = MasterFeedConstants.USER_DATA;
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(appendToUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // A null response is dropped silently, with no snackbar and no navigation.
                if (response != null) {
                    FeedResponse feedResponse = (FeedResponse) response;
                    if (feedResponse.hasSucceeded()) {
                        PostRequestModel requestModel = (PostRequestModel) feedResponse.getBusinessObj();
                        String message = requestModel.getResponseMessage();
                        // Success needs no error flag and a message equal to "ok" ignoring case,
                        // so "OK" navigates on while "" or "done" shows the snackbar.
                        if (requestModel.isError() || TextUtils.isEmpty(message) || !message.equalsIgnoreCase("ok")) {
                            MessageHelper.showSnackbar(llParent, "Something went wrong, please try again");
                        } else {
                            startVerifyEmailActivity(email);
                        }
                    } else {
                        MessageHelper.showSnackbar(llParent, "Something went wrong, please try again");
                    }
                }
            }
        });
        builder.setMimeType(HttpUtil.MIMETYPE.JSON_UTF_8);
        try {
            JSONObject dataPara = new JSONObject();
            dataPara.put("email", email);
            dataPara.put("domain", "times");
            dataPara.put("action", action);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_id", adsId);
            jsonObject.put("ua_id", com.gartevo.airship.AirshipHelper.getChannelId());
            jsonObject.put("instance_id", FirebaseInstanceId.getInstance().getId());
            jsonObject.put("device_id", DeviceUtil.getDeviceId(this));

            dataPara.put("app_ids", jsonObject);
            message = dataPara.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setRequestBodyString(message);
        builder.setModelClassForJson(PostRequestModel.class);
        FeedManager.getInstance().executeRequest(builder.build());
    }


    /**
     * Package-private, so only subclasses in this package can implement it; it runs only after a
     * successful post.
     */
    abstract void startVerifyEmailActivity(String email);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before the content view is set, so the
        // inflated layout picks it up.
        ThemeChanger.onActivityCreateSetTheme(this);
        setWrapperContentView(R.layout.activity_download_data);

        llParent = (LinearLayout) findViewById(R.id.llParent);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_verify = (TextView) findViewById(R.id.tv_verify);
        et_email = (TOIInputView) findViewById(R.id.et_email);
        // Must follow the findViewById calls, since initViews dereferences tv_verify and et_email.
        initViews();
    }

    /**
     * Entry point for subclasses; the action string is passed through unchanged into the "action"
     * JSON field.
     */
    protected void sendRequest(String email, String  action) {

        String advertiserId = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(),
                "USER_ADVERTISER_ID");
        if (!TextUtils.isEmpty(advertiserId)) {
            postAdvertiserId(email, action,advertiserId);
        } else {
            getAdvertisingId(BaseEmailActivity.this, email, action);
        }
    }

}
