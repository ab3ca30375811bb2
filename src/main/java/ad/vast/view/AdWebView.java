/*
 * Displays ad creatives from HTML or a URL in a WebView, sends every link the page follows to
 * TrackingUtil.openUri instead of navigating, and blocks drag gestures so the content stays in
 * place. The constructor applies all settings once: JavaScript on, no cache, third-party cookies
 * accepted on Lollipop and later, cross access from file URLs off, and scrollbars hidden. loadHtml
 * and loadOverviewUrl are the two ways to put content in the view.
 */
package ad.vast.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.config.NetworkUtil2;
import app.tracking.TrackingUtil;

public class AdWebView extends WebView {

    public AdWebView(Context context) {
        // The view is built on the application context, not on the context the caller passed in.
        super(context.getApplicationContext());

        configureSettings();
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new UrlHandlerClient());
        setOnTouchListener(new MoveTouchListener());
    }

    private void configureSettings() {
        WebSettings settings = getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try{
                CookieManager cookieManager = CookieManager.getInstance();
                // Any failure from the cookie manager is swallowed, so construction still
                // finishes.
                if (!cookieManager.acceptThirdPartyCookies(this)) {
                    cookieManager.setAcceptThirdPartyCookies(this, true);
                }
            } catch (Throwable ignore){}
        }
        // Zoom support turned on here is turned off again by disableScrollbars, which runs last,
        // so the final value is false.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        disableScrollbars();
    }

    @SuppressWarnings("deprecation")
    private void disableScrollbars() {
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        getSettings().setSupportZoom(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    public void loadHtml(String html) {
        // With a null base URL, the page has no origin for relative links and the WebView reports
        // about:blank as its URL.
        loadDataWithBaseURL(null , html, "text/html", "UTF-8", null);
    }

    public void loadOverviewUrl(String url) {
        // These two flags stay on the shared WebSettings, so they also affect any later loadHtml
        // call on this view.
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        this.loadUrl(url);
    }

    // Hands every navigation over to the tracking handler instead of loading it in this view
    private class UrlHandlerClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try{
                Uri uri = Uri.parse(url);
                TrackingUtil.openUri(NetworkUtil2.context, uri);
            } catch (Throwable t) {}
            // Returning true stops the WebView from loading the URL itself, and it is returned
            // even when parsing or opening fails.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }

    // Consumes move events so the content cannot be scrolled
    private class MoveTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only move events are consumed; down, up and other events return false, so taps still
            // reach the page and its links.
            return event.getAction() == MotionEvent.ACTION_MOVE;
        }
    }
}
