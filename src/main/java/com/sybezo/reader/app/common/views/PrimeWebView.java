/*
 * Hosts a web page and gives it a JavaScript bridge to the signed-in user's details. Every client
 * passed to setWebViewClient is kept in a list, and the one client really installed on the WebView
 * forwards page start, page finish and URL overrides to each of them in order. When the remote
 * flag allows it, every finished page gets requestAndroidAppUserData injected and then
 * isAndroidAppReady called. The page answers through the bridge, and on the UI thread the user
 * data is sent as JSON only when the page's host equals the host of the last loadUrl call. Login
 * requests from the page are answered through onLoginSuccess or onLoginFailed, or handed to
 * ICallback.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.utils.TOISSOUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * A WebView Wrapper implemented to send data required for API to the WebPage
 */

public class PrimeWebView extends WebView {

    /**
     * Name under which JavaScriptInterface is exposed to the page; the injected script and
     * onDetachedFromWindow depend on the same name.
     */
    private static String JAVASCRIPT_OBJ = "javascript_obj";

    /**
     * Clients added through the overridden setWebViewClient, called in the order they were added.
     */
    private ArrayList<WebViewClient> mWebViewClients = new ArrayList<>();

    /**
     * Host of the last URL passed to loadUrl; isTrustedPage compares the current page's host
     * against it.
     */
    private String mTrustedHost;

    /**
     * The only client installed on the WebView itself; it runs the default handling and then fans
     * each event out to mWebViewClients.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            for (int i = 0; mWebViewClients != null && i < mWebViewClients.size(); i++) {
                mWebViewClients.get(i).onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            for (int i = 0; mWebViewClients != null && i < mWebViewClients.size(); i++) {
                mWebViewClients.get(i).onPageStarted(view, url, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The first listed client that returns true ends the loop and the load is overridden,
            // so later clients are not asked; if none claims it, the default decision applies.
            for (int i = 0; mWebViewClients != null && i < mWebViewClients.size(); i++) {
                if (mWebViewClients.get(i).shouldOverrideUrlLoading(view, url))
                    return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    /**
     * Installs the fan-out client through super.setWebViewClient, because the overridden
     * setWebViewClient would only add it to the list.
     */
    private void applyWebviewSetting() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setAllowFileAccess(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient());
        super.setWebViewClient(webViewClient);
    }


    /**
     * Receives login requests from the page when no user is stored; with no callback set, such a
     * request gets no reply.
     */
    private ICallback callback;

    public interface ICallback {
        void loginRequest(String callback, String issue);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Shape of the JSON sent to the page by getFormattedData; Gson uses the field names as the
     * keys.
     */
    private class PrimeDataModel implements Serializable {
        private String ticketid;

        private String ssoid;

        private String ssec;

        private String appname;

        private String andver;

        private String pc;

        public void setAndver(String andver) {
            this.andver = andver;
        }

        public void setAppName(String appname) {
            this.appname = appname;
        }

        public void setPc(String pc) {
            this.pc = pc;
        }

        public void setSsec(String ssec) {
            this.ssec = ssec;
        }

        public void setSsoid(String ssoid) {
            this.ssoid = ssoid;
        }

        public void setTicketId(String ticketId) {
            this.ticketid = ticketId;
        }

    }

    /**
     * Every constructor runs customize, so settings and the bridge are set up however the view is
     * created.
     */
    public PrimeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        customize();

    }

    public PrimeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        customize();
    }

    public PrimeWebView(Context context) {
        super(context);
        customize();
    }


    /**
     * Reports success to the page if a user is logged in, otherwise asks the callback to show the login screen.
     **/

    private void callLoginScreen(String callback, String issue) {
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null) {
            callWebLoginSuccess(callback, issue);
        } else {
            // The host gets the page's callback name and issue unchanged, and can answer later
            // with callWebLoginSuccess or callWebNotLoggedIn.
            if (this.callback != null)
                this.callback.loginRequest(callback, issue);
        }

    }

    /**
     * Calls the page's onLoginSuccess with the callback name, the stored user's ssoid and the
     * issue. It is posted to the UI thread because bridge methods are invoked on a background
     * thread, and the stored user is read again when the Runnable runs.
     */
    public void callWebLoginSuccess(final String callback, final String issue) {
        post(() -> {
            String jsCall = "javascript:onLoginSuccess(" + toJsString(callback) + "," + toJsString(TOISSOUtils.checkCurrentUserFromPref().getSsoid()) + "," + toJsString(issue) + ")";
            Log.d("VESPA", jsCall);
            PrimeWebView.super.loadUrl(jsCall);
        });
    }

    public void callWebNotLoggedIn(final String callback, final String issue) {
        post(() -> PrimeWebView.super.loadUrl("javascript:onLoginFailed(" + toJsString(callback) + ",'Not LoggedIn'," + toJsString(issue) + ")"));
    }

    /**
     * Gson turns the text into a quoted, escaped JSON string that the page reads as a JavaScript
     * string literal, e.g. abc becomes "abc"; a null value becomes the text "null", not JavaScript
     * null.
     */
    private static String toJsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    public class JavaScriptInterface {

        @JavascriptInterface
        public void dataFetchedFromWeb(String isDataFetched) {
            // Reached from the page through the injected requestAndroidAppUserData; only the text
            // "true", in any case, triggers a reply, and the host check and getUrl run on the UI
            // thread through post.
            if (isDataFetched.equalsIgnoreCase("true"))
                post(() -> {
                    if (isTrustedPage())
                        sendData(getFormattedData());
                });
        }


        @JavascriptInterface
        public void checkLoggedInUser(String callback, String issue) {
            // Answers at once from the stored user and never opens the login screen.
            User user = TOISSOUtils.checkCurrentUserFromPref();
            if (user != null)
                callWebLoginSuccess(callback, issue);
            else
                callWebNotLoggedIn(callback, issue);
        }

        @JavascriptInterface
        public void requestLogin(String callback, String issue) {
            // Unlike checkLoggedInUser, a signed-out user is routed to ICallback instead of
            // getting onLoginFailed.
            callLoginScreen(callback, issue);
        }

    }

    /**
     * Settings are always applied, but the bridge and the page-finished hook are only added when
     * the remote flag is on. The hook goes through the overridden setWebViewClient, so it is the
     * first listed client and runs after the default onPageFinished.
     */
    private void customize() {
        applyWebviewSetting();
        if (!ToiFireBaseUtils.isJsBridgeAndroidEnabled()) {
            return;
        }

        addJavascriptInterface(new JavaScriptInterface(), JAVASCRIPT_OBJ);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                injectJavaScriptFunction();
            }

        });

    }

    /**
     * With no stored user only appname and andver are set, and because Gson skips null fields by
     * default the JSON then has just those two keys; pc is also left out when the status code is
     * empty.
     */
    private String getFormattedData() {

        PrimeDataModel primeDataModel = new PrimeDataModel();
        primeDataModel.setAppName("toi");
        primeDataModel.setAndver(String.valueOf(5792));
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null) {
            if (!TextUtils.isEmpty(user.getPrimeStatusCode())) {
                primeDataModel.setPc(user.getPrimeStatusCode());
            }
            primeDataModel.setSsec(user.getSsec());
            primeDataModel.setTicketId(user.getTicketId());
            primeDataModel.setSsoid(user.getSsoid());
        }
        return (new Gson()).toJson(primeDataModel);

    }

    private void injectJavaScriptFunction() {
        // Both calls go through super.loadUrl and so skip rememberHost. The first makes
        // requestAndroidAppUserData forward its message to dataFetchedFromWeb; the second tells
        // the page the app side is ready.
        super.loadUrl("javascript: " +
                "window.androidObj.requestAndroidAppUserData = function(message) { " +
                JAVASCRIPT_OBJ + ".dataFetchedFromWeb(message) }");
        super.loadUrl("javascript: isAndroidAppReady()");

    }

    private void sendData(final String result) {
        post(new Runnable() {
            @Override
            public void run() {
                // The JSON is wrapped again by toJsString, so getAppUserInfo receives it as a
                // string that it has to parse, not as an object.
                PrimeWebView.super.loadUrl("javascript: getAppUserInfo(" + toJsString(result) + ")");
            }
        });
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        // Adds to the list instead of replacing, so several clients observe the same page events.
        mWebViewClients.add(webViewClient);
    }

    @Override
    public void loadUrl(String url) {
        // Records the host before loading so isTrustedPage can later compare the current page with
        // it.
        rememberHost(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        rememberHost(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    private void rememberHost(String url) {
        // A null URL, or one with no host such as a javascript: URL, leaves the previous host in
        // place.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host != null)
            mTrustedHost = host;
    }

    private boolean isTrustedPage() {
        String url = getUrl();
        // False when either host is unknown; the comparison ignores case, and a page that has
        // moved to another host gets no user data.
        return mTrustedHost != null && url != null && mTrustedHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the bridge only under the same flag that added it in customize.
        if (ToiFireBaseUtils.isJsBridgeAndroidEnabled()) {
            removeJavascriptInterface(JAVASCRIPT_OBJ);
        }
        super.onDetachedFromWindow();
    }
}
