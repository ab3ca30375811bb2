/*
 * Hosts a JavaScript-enabled WebView that opens the payment page passed in the "url" extra and
 * turns the response page into an activity result. A WebViewClient shows a loader while each page
 * loads and hides the WebView when a response page starts. When a response page finishes, it
 * injects scripts that read the status, txid, amount and errorMsg elements and send their text to
 * the PaymentResponseBridge registered as ResponseViewer. The bridge stores status and txid, and
 * its showResponse call returns them in an MBKTopupResponseRequest extra with RESULT_OK, then
 * finishes. Back presses open a reusable confirmation dialog, and child results 150 and 151 are
 * passed on unchanged.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.callbacks.ConnectivityListener;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.MBKTopupResponseRequest;
import com.bralatro.android.timesprimesdk.views.LoadingDialog;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Mobikwik wallet payment webview
 */
public class MobikwikWebView extends BaseActivity2 implements ConnectivityListener
{

    private WebView webView;
    private String url;
    private LoadingDialog loadingView;
    /**
     * Built on the first showCancelDialog call and reused afterwards, because it wraps dialogView,
     * which is inflated only once in onCreate.
     */
    private AlertDialog cancelDialog;
    /**
     * Created once in onCreate and shown again on each lost connection rather than rebuilt.
     */
    private Toast toast;

    private TextView titleView;
    private TextView descriptionView;
    private View dialogView;
    private Button    okButton;
    private Button    cancelButton;

    @Override
    public void onConnectivityChanged(boolean connected)
    {
        // Acts only while the activity is visible and only when the connection is lost; regaining
        // it does nothing here.
        if (BaseActivity2.isActivityVisible())
        {
            if (!connected)
            {
                if (toast != null)
                {
                    // Shows the toast again only if it has no view or its view is not visible, so
                    // repeated disconnect events don't queue it while it is on screen.
                    if (toast.getView() == null || toast.getView().getWindowVisibility() != View.VISIBLE)
                    {
                        toast.show();
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes 150 and 151 from a launched activity go back to this screen's caller with
        // an empty intent, and this screen closes; any other code leaves it open.
        if (resultCode == 150) {
            setResult(150, new Intent());
            finish();
        } else if (resultCode == 151) {
            setResult(151, new Intent());
            finish();
        }

    }

    @Override
    public void onBackPressed()
    {
        // Back never navigates directly; it always goes through the confirmation dialog.
        showCancelDialog();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "ShowToast", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobikwik_web_view);
        setActionBarTitle("Add Money");

        Intent intent = getIntent();
        webView = (WebView) findViewById(R.id.web_view);
        url = intent.getStringExtra("url");
        WebSettings webSettings ;
        webSettings = webView.getSettings();

        // Needed because the result is read by scripts injected into the page and passed to the
        // bridge.
        webSettings.setJavaScriptEnabled(true);

        TextView content_view = (TextView) findViewById(R.id.content_view);


        // Its cancel callback only logs, so cancelling the loader does not stop the page load.
        loadingView = new LoadingDialog(this, false, true, new LoadingDialog.CancelListener() {
            @Override
            public void onCancel()
            {
                Logger.log("onCancel");
            }
        });

        toast = Toast.makeText(MobikwikWebView.this, getString(R.string.internet_lost_message), Toast.LENGTH_LONG);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

        dialogView = inflater.inflate(R.layout.custom_alert_dialog, null, false);
        titleView = (TextView) dialogView.findViewById(R.id.title_text);

        descriptionView = (TextView) dialogView.findViewById(R.id.description_text);

        okButton = (Button) dialogView.findViewById(R.id.ok_button);
        cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);

        // Exposes the bridge to page scripts as window.ResponseViewer, the name the injected
        // javascript: URLs in onPageFinished call.
        webView.addJavascriptInterface(new PaymentResponseBridge(this), "ResponseViewer");

        webView.setWebViewClient(new WebViewClient() {

            // Always returns false, so every navigation, including redirects, stays inside this
            // WebView.
            private boolean logUrl(String url) {
                Log.i("ContentValues", "shouldOverrideUrlLoading() URL : " + url);

                return false; // let the WebView load the URL itself

            }

            @Override
            public void onPageFinished(WebView view, String url2) {
                loadingView.hideLoader();
                Logger.log("onPageFinished: " + url2);


                try
                {
                    URL url = new URL(url2);

                    String host = url.getHost();
                    String path = url.getPath();

                    Logger.log(host + "onPageFinished");
                    Logger.log(path + "onPageFinished");

                    // Scrapes a page only when its host contains the checked text and its path
                    // names one of the two response endpoints.
                    if (host.contains("mobikwik"))
                    {

                        if (path.contains("mobilePaymentResponse.do") || path.contains("topupmoneytowallet"))
                        {

                            try
                            {

                                // Status is sent first and txid second, so both fields are set
                                // before showResponse runs, and showResponse returns early while
                                // status is null. Each script reads index [0], so when an element
                                // is missing, its .textContent access throws inside the page and
                                // that bridge call never happens.
                                webView.loadUrl("javascript:window.ResponseViewer.checkStatus(document.getElementsByTagName('status')[0].textContent);");
                                webView.loadUrl("javascript:window.ResponseViewer.checkTxID(document.getElementsByTagName('txid')[0].textContent);");
                                // Both amount and errorMsg go to showResponse; once status is set,
                                // the first call finishes the activity, and its text is only
                                // printed, not returned.
                                webView.loadUrl("javascript:window.ResponseViewer.showResponse(document.getElementsByTagName('amount')[0].textContent);");
                                webView.loadUrl("javascript:window.ResponseViewer.showResponse(document.getElementsByTagName('errorMsg')[0].textContent);");


                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }

                } catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }

                super.onPageFinished(view, url2);

            }

            @Override
            public void onPageStarted(WebView view, String url3, Bitmap favicon) {
                super.onPageStarted(view, url3, favicon);
                Logger.log("onPageStarted: " + url3);
                // Shown at every page start and hidden again in onPageFinished.
                loadingView.showLoader();



                try
                {
                    URL url = new URL(url3);

                    String host = url.getHost();
                    String path = url.getPath();

                    Logger.log("onPageFinished");
                    Logger.log(path + "onPageFinished");

                    if (host.contains("mobikwik"))
                    {

                        // Hides the WebView as soon as this response page starts loading; pages on
                        // the other endpoint, topupmoneytowallet, stay visible.
                        if (path.contains("mobilePaymentResponse.do"))
                        {

                            try
                            {

                                webView.setVisibility(View.INVISIBLE);

                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }

                } catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url4) {
                Logger.log(url4);
                // Both overloads delegate to logUrl; this one handles the string form, and the one
                // below receives a WebResourceRequest from API 24 on.
                return logUrl(url4);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest uri3) {
                Uri uriPath = uri3.getUrl();
                Logger.log(uriPath.toString());
                return logUrl(uriPath.toString());
            }
        });

        // Loaded once here, not in onResume, so coming back to the screen mid-payment keeps the page.
        webView.loadUrl(url);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Passes this activity, which implements ConnectivityListener, to onConnectionEvent on
        // every resume.
        onConnectionEvent(MobikwikWebView.this);
    }

    public void showCancelDialog()
    {
        // The views in dialogView are shared, so their text is reset on every call. "No" sits on
        // the ok button, which only dismisses, and "Yes" sits on the cancel button, which ends the
        // screen.
        titleView.setVisibility(View.GONE);
        descriptionView.setText(getString(R.string.are_you_sure_you_want_to_cancel));
        okButton.setTextColor(primaryColor);
        okButton.setText(getString(R.string.no));
        cancelButton.setText(getString(R.string.yes));

        if (cancelDialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setView(dialogView);
            cancelDialog = builder.create();
        }

        // Listeners are attached again on each call and replace the previous ones on the same
        // buttons.
        dialogView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                cancelDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                Intent intent = new Intent();
                // Finishes with result code 1 and an empty intent, with no payment data.
                setResult(1, intent);
                finish();
            }
        });

        cancelDialog.show();
    }


    class PaymentResponseBridge
    {

        /**
         * Written by the first two injected scripts and read by showResponse; nothing here clears
         * them.
         */
        private String status, txid;

        PaymentResponseBridge(Context context)
        {

        }


        /**
         * Page scripts call this method off the UI thread, which is why the view change is posted
         * with runOnUiThread.
         */
        @JavascriptInterface
        public void checkStatus(String s)
        {
            status = s;
            if (s != null)
            {

                MobikwikWebView.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the whole content with an empty View, taking the WebView off
                        // screen before the result is delivered.
                        MobikwikWebView.this.setContentView(new View(MobikwikWebView.this));

                    }
                });
            }
        }

        @JavascriptInterface
        public void checkTxID(String s1)
        {
            // Stored as received; it may be null, and it is passed into the result unchecked.
            txid = s1;

        }

        @JavascriptInterface
        public void showResponse(final String response)
        {
            // With no status the activity stays open, so a response page that lacks the status
            // element never finishes through this path.
            if (status == null)
            {
                return;
            }

            MobikwikWebView.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    System.out.println("status: " + " " + status + "\n" + " TXID: " + " " + txid + "\n" + " response: " + response);
                    Logger.log("status from xml : " + status);

                    Logger.log("txid from xml : " + txid);

                    // Only txid and status go into the result. RESULT_OK is set whatever the
                    // status text says, so the caller has to read the status itself.
                    MBKTopupResponseRequest mbkResponseRequest = new MBKTopupResponseRequest();
                    mbkResponseRequest.setTxid(txid);
                    mbkResponseRequest.setStatus(status);

                    Intent intent = new Intent();
                    intent.putExtra("MBKTopupResponseRequest", mbkResponseRequest);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });

        }
    }
}
