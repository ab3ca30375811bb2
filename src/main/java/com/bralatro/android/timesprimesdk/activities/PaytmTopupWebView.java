/*
 * Builds an HTML form from the intent's target URL and a JSON object of fields, then loads it into
 * a WebView where a script submits it. Each finished page load is checked against the success,
 * cancel and failure callback strings from the intent. A success or cancel match stores a title, a
 * subtitle and an order id in inherited fields and calls AppUtils.k while the activity is visible.
 * onResume repeats that call from the stored fields when animationEnabledDefault is set. A failure
 * match, the yes button of the back-press dialog, or a forwarded child result finishes the
 * activity with a result code.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.TPUser;
import com.bralatro.android.timesprimesdk.utils.AppUtils;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmTopupWebView extends BaseActivity2 implements ConnectivityListener {
    private LoadingDialog loadingOverlay;
    private TextView titleText2;
    private TextView descriptionText;
    private Button okButton;
    private Button cancelButton;
    private View dialogView;
    private AlertDialog alertDialog;
    /**
     * Created in onCreate with the internet-lost message and shown from onConnectivityChanged.
     */
    private Toast toast;
    private TPUser user;

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Shows the toast only when the activity is visible and the connection was lost, and skips
        // it when the toast view is already on screen, so repeated disconnect events do not queue
        // copies.
        if (BaseActivity2.isActivityVisible()) if (!isConnected && toast != null) {
            if (toast.getView() == null || toast.getView().getWindowVisibility() != View.VISIBLE) toast.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only codes 150 and 151 are passed on unchanged to this activity's caller; any other
        // result leaves this page open.
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the confirmation dialog, and only its yes button
        // finishes the activity.
        installCrashHandler();
    }

    @SuppressLint({"ShowToast", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobikwik_web_view);

        setActionBarTitle("Add Money");

        Intent intent = getIntent();
        final WebView webView = (WebView) findViewById(R.id.web_view);
        // The url extra becomes the form action; the three callback strings are matched as
        // substrings of finished page URLs.
        String postParamsUrl = intent.getStringExtra("url");
        final String callbackUrlSuccess = intent.getStringExtra("callback_url_success");
        final String callbackUrlCancel = intent.getStringExtra("callback_url_cancel");
        final String callbackUrlFailure = intent.getStringExtra("callback_url_failure");


        Logger.log("PaytmTopupWebView" + postParamsUrl);
        String postParams = intent.getStringExtra("POSTPARAMS");
        toast = Toast.makeText(PaytmTopupWebView.this, getString(R.string.internet_lost_message), Toast.LENGTH_LONG);
        user = getIntent().getParcelableExtra("TP_USER");
        Logger.log("Paytm Web :" + user);
        Logger.log("postParams: " + postParams);
        // Self-submitting form that posts the parameters to the payment URL
        String test2 = "<html>\n" +
                "   <head>\n" +
                "      <title>Merchant Check Out Page</title>\n" +
                "   </head>\n" +
                "   <body>\n" +
                "      <center>\n" +
                "         <h1>Please do not refresh this page...</h1>\n" +
                "      </center>\n" +
                "      <form method='post' action='" + TextUtils.htmlEncode(String.valueOf(postParamsUrl)) + "' name='f1'>\n" +
                "         <table border='1'>\n" +
                "            <tbody>";

        // POSTPARAMS must parse as a JSON object; each key becomes a hidden input carrying its
        // value, HTML-escaped because the attributes are single-quoted. For example,
        // {"AMOUNT":"10"} yields one hidden input named AMOUNT with value 10. On a parse failure
        // the body is emptied, so an empty page loads and nothing is posted.
        try {
            JSONObject jsonObject = new JSONObject(postParams);
            Iterator<String> iterator = jsonObject.keys();
            StringBuilder postParameters = new StringBuilder();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.getString(key);
                postParameters.append("<input type='hidden' name='").append(TextUtils.htmlEncode(key)).append("' value='")
                        .append(TextUtils.htmlEncode(value)).append("'>'");
            }

            // The inline script submits the form named f1 as soon as it is parsed, so the post
            // needs no user action.
            test2 = test2 + postParameters + "" +
                    "</tbody>\n" +
                    "         </table>\n" +
                    "         <script type='text/javascript'>document.f1.submit();</script>\n" +
                    "      </form>\n" +
                    "   </body>\n" +
                    "</html>";
        } catch (JSONException jsonException) {
            Logger.log("JSON Exception PaytmTopupWebView " + jsonException);
            test2 = "";
        }

        Logger.log("Final Body: " + test2);
        // Must be enabled before loadData, or the auto-submit script would not run and the form
        // would never be posted.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadData(test2, null, null);


        // The loader is shown on every page start and hidden on every finish; cancelling it only
        // logs.
        loadingOverlay = new LoadingDialog(this, false, true, new LoadingDialog.CancelListener() {
            @Override
            public void onCancel() {
                Logger.log("onCancel");
            }
        });

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once here and reused by installCrashHandler, which rewrites its texts each
        // time.
        dialogView = inflater.inflate(R.layout.custom_alert_dialog, null, false);

        titleText2 = (TextView) dialogView.findViewById(R.id.title_text);
        descriptionText = (TextView) dialogView.findViewById(R.id.description_text);

        okButton = (Button) dialogView.findViewById(R.id.ok_button);

        cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingOverlay.showLoader();
                super.onPageStarted(view, url, favicon);
                Logger.log("onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingOverlay.hideLoader();
                Logger.log("onPageFinished: " + url);
                if (url.contains(callbackUrlSuccess)) {
                    // These inherited fields are read again by onResume, which repeats the
                    // AppUtils.k call with them.
                    animationEnabledDefault = true;
                    titleText = "SUCCESS";
                    subtitleText = "";
                    Uri uri = Uri.parse(url);
                    if (!TextUtils.isEmpty(uri.getQueryParameter("orderId")))
                        footerText = uri.getQueryParameter("orderId");
                    if (BaseActivity2.isActivityVisible())
                        AppUtils.k(PaytmTopupWebView.this, "SUCCESS", "", user, false, footerText);
                } else if (url.contains(callbackUrlCancel)) {
                    animationEnabledDefault = true;
                    titleText = "PENDING";
                    subtitleText = "Paytm";
                    Uri uri = Uri.parse(url);
                    if (!TextUtils.isEmpty(uri.getQueryParameter("orderId")))
                        footerText = uri.getQueryParameter("orderId");
                    if (BaseActivity2.isActivityVisible())
                        AppUtils.k(PaytmTopupWebView.this, "PENDING", subtitleText, user, false, footerText);
                } else if (url.contains(callbackUrlFailure)) {
                    // Failure closes the activity with RESULT_OK and an empty intent, without
                    // calling AppUtils.k.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                super.onPageFinished(view, url);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onConnectionEvent(this);
        // Repeats the call from the stored title, subtitle and order id, but only after a success
        // or cancel page has set animationEnabledDefault.
        if (BaseActivity2.isActivityVisible() && animationEnabledDefault)
            AppUtils.k(this, titleText, subtitleText, user, false, footerText);
    }

    public void installCrashHandler() {

        // Texts are reset on every call. The ok button is labelled no and keeps the dialog's
        // caller here, while the cancel button is labelled yes and leaves.
        titleText2.setVisibility(View.GONE);
        descriptionText.setText(getString(R.string.are_you_sure_you_want_to_cancel));

        okButton.setTextColor(primaryColor);
        okButton.setText(getString(R.string.no));
        cancelButton.setText(getString(R.string.yes));

        // The dialog is built lazily on the first back press and reused afterwards, so dialogView
        // is attached to only one dialog.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            alertDialog = builder.create();

        }
        // Listeners are rebound on each call; no only dismisses the dialog.
        dialogView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                // Yes dismisses the dialog, then finishes with result code 1 and an empty intent.
                setResult(1, intent);
                finish();
            }
        });


        alertDialog.show();
    }
}
