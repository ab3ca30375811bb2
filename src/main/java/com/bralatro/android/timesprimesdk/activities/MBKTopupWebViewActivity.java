/*
 * Runs a card top-up payment inside a WebView and returns the outcome to the calling activity.
 * onCreate starts ScriptFetchTask, which downloads a script and pulls a key out of it. When a key
 * is found, lockPortraitBelowOreo turns the card details into form data using encryptField and
 * loadPostData posts them to the payment URL. When a response page finishes loading,
 * onPageFinished runs injected JavaScript that calls PaymentJsBridge, and the bridge ends the
 * activity with RESULT_OK and a MBKTopupResponseRequest. A missing key, or the user confirming
 * cancel, ends it with result code 1 instead.
 */
package com.bralatro.android.timesprimesdk.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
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
import com.bralatro.android.timesprimesdk.models.UserCardDetails;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class MBKTopupWebViewActivity extends BaseActivity2 implements ConnectivityListener {

    private TextView titleView;
    private TextView descriptionView;
    private Button okButton;
    private Button cancelButton;
    private View dialogView;
    /**
     * Set by ScriptFetchTask.onPostExecute and read by lockPortraitBelowOreo, which runs only
     * after this has been checked to be non-null.
     */
    public String encKey;
    /**
     * Comes from a WebView that is never shown; fetchContent uses it only for its user agent
     * string, so it must be assigned before ScriptFetchTask starts.
     */
    private WebSettings webSettings;
    private WebView webView;
    /**
     * Shared by the fetch task, loadPostData, the page callbacks and the cancel dialog's Yes
     * button, so any of them may show or dismiss the same dialog.
     */
    private ProgressDialog progressDialog;
    private String paymentUrl;
    private UserCardDetails cardDetails;
    private Toast toast;
    private AlertDialog cancelDialog;

    /**
     * Converts the content to be uploaded in the http entity
     * to the suitable byte array
     *
     * @param data    content to be converted
     * @param charset character set to be used
     * @return byte array
     */
    public static byte[] toBytes(String data, String charset) {
        if (data == null) {
            throw new IllegalArgumentException("data may not be null");
        }
        if (charset == null || charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }

        // If the platform does not support the named charset, the bytes fall back to the platform
        // default encoding instead of failing.
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: it opens the confirm-cancel dialog, and only its Yes button
        // finishes the activity.
        installCrashHandler();
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A blank TextView is the placeholder content until loadPostData swaps in the WebView.
        this.setContentView(new TextView(this));
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // This must come before task.execute() because the background fetch reads the user agent
        // from it.
        webSettings = new WebView(this).getSettings();
        ScriptFetchTask task = new ScriptFetchTask();
        task.execute();

        paymentUrl = getIntent().getStringExtra("url");
        cardDetails = getIntent().getParcelableExtra("USER_CARD_DETAILS");

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = inflater.inflate(R.layout.custom_alert_dialog, null, false);
        titleView = (TextView) dialogView.findViewById(R.id.title_text);
        descriptionView = (TextView) dialogView.findViewById(R.id.description_text);
        okButton = (Button) dialogView.findViewById(R.id.ok_button);
        cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
        // A single toast is kept so that onConnectivityChanged can check whether it is already
        // showing instead of stacking copies.
        toast = Toast.makeText(this, this.getString(R.string.internet_lost_message), Toast.LENGTH_LONG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onConnectionEvent(this);
    }

    /**
     * Method that displays the dialog asking the user to confirm cancelling the payment
     */
    public void installCrashHandler() {
        titleView.setVisibility(View.GONE);
        descriptionView.setText(this.getString(R.string.are_you_sure_you_want_to_cancel));
        okButton.setTextColor(primaryColor);
        okButton.setText(this.getString(R.string.no));

        cancelButton.setText(this.getString(R.string.yes));
        // The dialog is built once and reused, while its texts and click listeners are set again
        // on every call.
        if (cancelDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            cancelDialog = builder.create();
        }

        dialogView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });

        // Confirming cancel closes both dialogs and returns result code 1 with an empty Intent,
        // the same code the key-fetch failure uses.
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                progressDialog.dismiss();
                Intent returnIntent = new Intent();
                setResult(1, returnIntent);
                finish();

            }
        });
        cancelDialog.show();
    }

    /**
     * Reads the whole response body line by line and rebuilds it with a newline after each line,
     * so "a\r\nb" comes back as "a\nb\n". Any IO failure, timeouts included, returns "", which
     * extractEncKey treats like a missing key.
     */
    public String fetchContent(String location) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(location);
            urlConnection = (HttpURLConnection) url.openConnection();
            String agent = webSettings.getUserAgentString();
            Logger.log(agent);
            urlConnection.setRequestProperty("User-Agent", agent);
            // Both the connect wait and each read wait are capped at 20 seconds.
            urlConnection.setConnectTimeout(20000);
            urlConnection.setReadTimeout(20000);
            urlConnection.setUseCaches(false);
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());

            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                result.append(line).append("\n");
            }
            in.close();
            Logger.log(result.toString());
            return result.toString();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    @SuppressLint("StaticFieldLeak")
    protected class ScriptFetchTask extends AsyncTask<Void, Void, String> {
        protected String doInBackground(Void... noArgs) {
            // The random query value makes every request URL different, which works together with
            // setUseCaches(false) to keep stored copies from being served.
            String url = "https://api.zaakpay.com/zaakpay.js?random=" + Math.random();
            Logger.log(url);
            return fetchContent(url);
        }

        protected void onPostExecute(String response) {
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            // On success the flow goes on to build and post the payment form; on failure the
            // activity finishes with code 1.
            encKey = extractEncKey(response);
            if (encKey != null) {
                lockPortraitBelowOreo();
            } else {
                Logger.log("ENC KEY NOT FOUND");
                setResult(1, new Intent());
                finish();
            }
        }

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        private String extractEncKey(String response) {
            if (response != null && !response.isEmpty()) {
                // Only a response whose trimmed text starts with "var key" is accepted, and the
                // key is the text between the first two single quotes: for "var key = 'abc';" the
                // indexes give idx1 just after the first quote and idx2 at the second, so the
                // result is "abc".
                if (response.trim().startsWith("var key")) {
                    int idx1 = response.indexOf("'") + 1;
                    int idx2 = response.indexOf("'", idx1);
                    return response.substring(idx1, idx2);
                }
            }
            return null;
        }

        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MBKTopupWebViewActivity.this, "", "Processing your payment request...", true);
        }
    }

    /**
     * Method that loads the payment url
     *
     * @param url  : url ot be loaded
     * @param data : content to be loaded in the payment url
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadPostData(final String url, String data) {
        // The progress dialog is created only if onPreExecute did not already create it.
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, "", "Processing your payment request...", true);
        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        Logger.log("Web UserAgent: " + webSettings.getUserAgentString());
        // The name "ResponseViewer" must match the window.ResponseViewer calls injected in
        // onPageFinished.
        webView.addJavascriptInterface(new PaymentJsBridge(this), "ResponseViewer");

        setContentView(webView);
        Logger.log("url: " + url);
        webView.requestFocus(View.FOCUS_DOWN);
        // The form body is posted as the request body of a POST to the URL part before the query
        // string.
        webView.postUrl(url, toBytes(data, "BASE64"));


        webView.setWebChromeClient(new WebChromeClient() {

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
                try {
                    URL url_ = new URL(url);
                    String domain = url_.getHost();
                    String path = url_.getPath();
                    Logger.log(domain + "onPageFinished");
                    Logger.log(path + "onPageFinished");
                    if (domain.contains("mobikwik")) {
                        // The four scripts are loaded in order: checkStatus stores the status
                        // first, and then the first showResponse call (with the amount) finishes
                        // the activity, because showResponse returns early only when status is
                        // null. The try block catches only exceptions thrown by loadUrl, not
                        // script errors inside the page, such as a missing element.
                        if (path.contains("mobilePaymentResponse.do") || path.contains("topupmoneytowallet")) {
                            try {
                                webView.loadUrl("javascript:window.ResponseViewer.checkStatus(document.getElementsByTagName('status')[0].textContent);");
                                webView.loadUrl("javascript:window.ResponseViewer.checkTxID(document.getElementsByTagName('txid')[0].textContent);");
                                webView.loadUrl("javascript:window.ResponseViewer.showResponse(document.getElementsByTagName('amount')[0].textContent);");
                                webView.loadUrl("javascript:window.ResponseViewer.showResponse(document.getElementsByTagName('errorMsg')[0].textContent);");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page load shows the shared progress dialog again, and onPageFinished
                // dismisses it.
                progressDialog.show();
                Logger.log("onPageStarted");
                try {
                    URL url_ = new URL(url);
                    String domain = url_.getHost();
                    String path = url_.getPath();
                    Logger.log("onPageFinished");
                    Logger.log(path + "onPageFinished");
                    if (domain.contains("mobikwik")) {
                        // The response page is made invisible while it loads, so its raw content
                        // is never shown before the bridge reads it.
                        if (path.contains("mobilePaymentResponse.do")) {
                            try {
                                webView.setVisibility(View.INVISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                System.out.println(errorCode + "," + description + "," + failingUrl);
                Logger.log(errorCode + "onReceivedError");
                Logger.log(description + "onReceivedError");
                Logger.log(failingUrl + "onReceivedError");
            }

            @TargetApi(14)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                System.out.println("onReceivedSslError");
                String message = error.toString();
                Logger.log("error URL" + error.getUrl());
                Logger.log(" 123456" + message);
            }
        });
    }

    /**
     * JavaScript calls methods of this class on a WebView thread, not on the main thread, which is
     * why the UI changes are posted with runOnUiThread. status and txId carry values from one
     * script call to the next.
     */
    class PaymentJsBridge {

        private String status;
        private String txId;

        PaymentJsBridge(Context c) {
        }

        @JavascriptInterface
        public void checkStatus(final String value) {
            status = value;
            if (status != null) {
                MBKTopupWebViewActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Once a status arrives, the WebView is replaced with an empty View, so
                        // the page is no longer on screen.
                        MBKTopupWebViewActivity.this.setContentView(new View(MBKTopupWebViewActivity.this));
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkTxID(final String value) {
            txId = value;
        }

        @JavascriptInterface
        public void showResponse(final String response) {
            // A response that arrives before any status is ignored, so the result is sent only
            // after checkStatus has run.
            if (status == null)
                return;
            MBKTopupWebViewActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    System.out.println("status:  "
                            + PaymentJsBridge.this.status + "\n TXID:  " + txId
                            + "\n response: " + response);
                    Logger.log("status from xml : " + status);
                    Logger.log("txid from xml : " + txId);
                    MBKTopupResponseRequest re = new MBKTopupResponseRequest();
                    re.setTxid(txId);
                    re.setStatus(status);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("MBKTopupResponseRequest", re);
                    // Only status and txId go into the result; the response text is printed but
                    // not returned.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
        }

    }

    /**
     * Method that encrypts the payment details
     *
     * @param in  : Payment details
     * @param key : Encryption key
     * @return : encrypted string
     */
    public static String encryptField(String in, String key) {
        StringBuilder sb = new StringBuilder();

        // cycle through the input string
        for (int i = 0; i < in.length(); i++) {
            char toBeEncrypted = in.charAt(i);
            // Each character is shifted by the key character at the same position, with the key
            // repeating, and written as a decimal number followed by a comma. For in "12" and key
            // "ab", '1'(49)+'a'(97)=146 and '2'(50)+'b'(98)=148, giving "146,148,". An empty input
            // gives "".
            int converted = (toBeEncrypted + key.charAt(i % key.length()));
            sb.append(converted);
            sb.append(",");
        }

        return sb.toString();
    }

    /**
     * Method that calls the load method for the payment url
     * after encrypting the content to be loaded in the payment url
     */
    private void lockPortraitBelowOreo() {
        String str[] = paymentUrl.split("\\?");
        String cardnum = cardDetails.getCard_no();
        String expmnth = cardDetails.getExpiry_month();
        String expyr = cardDetails.getExpiry_year();
        String cvv = cardDetails.getCard_cvv();
        String postData = str[1];
        Logger.log("PostData: " + postData);
        // Without a saved card token, the card number, expiry month and expiry year are each
        // encoded with encKey. With a token, only cardId is sent in plain text.
        if (TextUtils.isEmpty(cardDetails.getCard_token()) || cardDetails.getCard_token().equals("")) {
            postData = postData + "&ccnumber=" + encryptField(cardnum, encKey);
            postData = postData + "&expmonth=" + encryptField(expmnth, encKey);
            postData = postData + "&expyear=" + encryptField(expyr, encKey);
        } else {
            postData = postData + "&cardId=" + cardDetails.getCard_token();
        }
        // The CVV is encoded and appended in both cases.
        postData = postData + "&cvv=" + encryptField(cvv, encKey);
        loadPostData(str[0], postData);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // The toast appears only while the activity is resumed and the connection is lost, and
        // only if its view is not already visible.
        if (isResumed() && !isConnected) {
            if (toast != null) {
                if (toast.getView() == null || toast.getView().getWindowVisibility() != View.VISIBLE)
                    toast.show();
            }
        }
    }
}
