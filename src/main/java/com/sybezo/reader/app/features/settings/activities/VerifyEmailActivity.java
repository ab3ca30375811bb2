/*
 * Confirms an email address with a one-time code before a data delete or download request. The
 * launching intent supplies the address and the isDelete/isDownload flags, and a text watcher
 * enables the verify button only while the code field has text. Verifying posts the address and
 * code as JSON; a response message containing "EMAIL_VERIFIED_SUCCESSFULLY" opens
 * DownloadDeleteAlertActivity with the matching flag and finishes this screen. Resending posts the
 * address, a DELETE or DOWNLOAD action and several device identifiers. Both requests build their
 * body into the shared message field just before sending and report failures with a snackbar on
 * llParent.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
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
import com.sybezo.reader.app.common.views.TOITextView;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyEmailActivity  extends ToolBarActivity {
    private String email, message;
    private ViewGroup llParent;
    private EditText et_otp;
    private TextView tv_verify_otp, tv_resend_otp;
    private boolean isDelete, isDownload;
    private TOITextView tv_email;
    private static String ADVERTISING_USER_ID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChanger.onActivityCreateSetTheme(this);
        setWrapperContentView(R.layout.verify_email_layout);
        setToolbarTitle("Verify email");
        // The intent must carry an "email" extra; toString is called on the returned value
        // directly.
        email = getIntent().getStringExtra("email").toString();
        // Both flags default to false; isDelete is tested first wherever they are read, so it
        // takes priority when both are set.
        isDelete =  getIntent().getBooleanExtra("isDelete", false);
        isDownload =  getIntent().getBooleanExtra("isDownload", false);
        llParent = (ViewGroup) findViewById(R.id.llParent);
        tv_verify_otp = (TextView) findViewById(R.id.tv_verify_otp);
        tv_resend_otp = (TextView) findViewById(R.id.tv_resend_otp);
        tv_email = (TOITextView) findViewById(R.id.tv_email);
        tv_email.setText(email);
        et_otp = (EditText) findViewById(R.id.et_otp);
        et_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: clearing the field disables and dims the button to 0.5 alpha; typing
                // one character enables it at full opacity. The watcher fires only on changes, so
                // the starting state comes from the layout.
                if (TextUtils.isEmpty(s)) {
                    tv_verify_otp.setEnabled(false);
                    tv_verify_otp.setAlpha(0.5f);
                } else {
                    tv_verify_otp.setEnabled(true);
                    tv_verify_otp.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.valueOf turns the Editable into plain text; the keyboard is hidden before
                // the request is sent.
                String otp = String.valueOf(et_otp.getText());
                DeviceUtil.hideKeyboard(VerifyEmailActivity.this);
                verifyOtp(email, otp);
            }
        });

        tv_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any launch without isDelete, including one with neither flag, asks for a
                // DOWNLOAD code.
                if (isDelete) {
                    resendOtp(email, "DELETE");
                } else {
                    resendOtp(email, "DOWNLOAD");
                }
            }
        });


    }

    /**
     * Posts the address and entered code to the verify endpoint and parses the reply as
     * PostRequestModel; the callback decides what happens next.
     */
    private void verifyOtp(String email, String otp) {
        String url = MasterFeedConstants.USER_DATA_OTP_VERIFY;
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // A null response shows no message at all.
                if (response != null) {
                    FeedResponse mFeedResponse = (FeedResponse) response;
                    if (mFeedResponse.hasSucceeded()) {
                        PostRequestModel deleteEmailData = (PostRequestModel)mFeedResponse.getBusinessObj();
                        deleteEmailData.getRespCode();
                        // Success is judged by the message text containing the marker, not by the
                        // response code; a verified address with neither flag set leaves the user
                        // on this screen.
                        if(!TextUtils.isEmpty(deleteEmailData.getResponseMessage()) && deleteEmailData.getResponseMessage().contains("EMAIL_VERIFIED_SUCCESSFULLY")){
                            if(isDelete){
                                showAlertForDelete();
                            } else if(isDownload){
                                    showAlertForDownload();
                            }
                        } else {
                            MessageHelper.showSnackbar(llParent, "Something went wrong, please try again");
                        }
                    } else {
                        MessageHelper.showSnackbar(llParent, "Something went wrong, please try again");
                    }
                }
            }
        });
        builder.setMimeType(HttpUtil.MIMETYPE.JSON_UTF_8);
        try {
            JSONObject paramsData = new JSONObject();
            paramsData.put("email", email);
            paramsData.put("code", otp);

            // The body is kept in the message field and read after the try block by
            // setRequestBodyString.
            message = paramsData.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setRequestBodyString(message);
        builder.setModelClassForJson(PostRequestModel.class);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Requests a new code for the given action and reports the result with a snackbar.
     */
    private void resendOtp(String email, String action) {
        String url = MasterFeedConstants.USER_DATA;
        // The advertiser id comes from shared preferences under "USER_ADVERTISER_ID" and is sent
        // as ad_id below.
        String advertisingUserId = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(),
                "USER_ADVERTISER_ID");
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                if (response != null) {
                    FeedResponse mFeedResponse = (FeedResponse) response;
                    if (mFeedResponse.hasSucceeded()) {
                        PostRequestModel getEmailData = (PostRequestModel)mFeedResponse.getBusinessObj();
                        String respMessage = getEmailData.getResponseMessage();
                        // A resend counts as sent only when isError is false and the message
                        // equals "ok" ignoring case, so "OK" also passes; anything else shows the
                        // generic error.
                        if(!getEmailData.isError() && !TextUtils.isEmpty(respMessage) && respMessage.equalsIgnoreCase("ok")){
                            MessageHelper.showSnackbar(llParent, "OTP sent to email");
                        } else {
                            MessageHelper.showSnackbar(llParent, "Something went wrong, please try again");
                        }
                    } else {
                        MessageHelper.showSnackbar(llParent, "Something went wrong, please try again");
                    }
                }
            }
        });
        builder.setMimeType(HttpUtil.MIMETYPE.JSON_UTF_8);
        try {
            JSONObject paramsData = new JSONObject();
            paramsData.put("email", email);
            paramsData.put("domain", "times");
            paramsData.put("action", action);
            // The identifiers go in a nested "app_ids" object rather than at the top level of the
            // body.
            JSONObject ids = new JSONObject();
            ids.put("ad_id", advertisingUserId);
            ids.put("ua_id", com.gartevo.airship.AirshipHelper.getChannelId());
            ids.put("instance_id", FirebaseInstanceId.getInstance().getId());
            ids.put("device_id", DeviceUtil.getDeviceId(this));
            paramsData.put("app_ids", ids);

            message = paramsData.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        builder.setRequestBodyString(message);
        builder.setModelClassForJson(PostRequestModel.class);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    private void showAlertForDownload() {
        // finish runs right after the start so back from the alert does not return to the code
        // screen.
        Intent mIntent = new Intent(VerifyEmailActivity.this, DownloadDeleteAlertActivity.class);
        mIntent.putExtra("email", email);
        mIntent.putExtra("isDownload", true);
        startActivity(mIntent);
        finish();
    }

    private void showAlertForDelete() {
        // Same flow as the download alert, but passes isDelete so the alert handles deletion.
        Intent mIntent = new Intent(VerifyEmailActivity.this, DownloadDeleteAlertActivity.class);
        mIntent.putExtra("email", email);
        mIntent.putExtra("isDelete", true);
        startActivity(mIntent);
        finish();
    }
}
