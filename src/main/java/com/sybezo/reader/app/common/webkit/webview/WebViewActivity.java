/*
 * Portrait activity that opens a URL from its launching intent in a WebView and keeps navigation
 * inside it. initData reads the intent extras before the layout is set, so the title, section,
 * news item and URL are ready when onCreate fills the toolbar, logs a display event and calls
 * setWebView. The WebView client sends tel and mailto links to dialer and email intents. It loads
 * every other link in place, records it as the share URL, and replaces a missing or default title
 * with the page's own title. A connectivity receiver, registered in onCreate and removed in
 * onDestroy, reloads the starting URL whenever a broadcast finds internet access.
 */
package com.sybezo.reader.app.common.webkit.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.ActivityWebViewBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.model.NewsItems;

import java.io.Serializable;

public class WebViewActivity extends ToolBarActivity {

    /**
     * Starting URL after default parameters and the pipe rewrite. Connectivity reloads always
     * return to this URL, whereas mShareUrl follows later navigation.
     */
    private String mUrl = "";

    /**
     * Fallback toolbar title; onPageFinished treats a title equal to this value as not yet set and
     * replaces it with the page title.
     */
    private String TITLE_APP = "The Times of India";
    /**
     * initData overwrites this with the title extra, which may be null; onPageFinished then fills
     * it in.
     */
    private String mTitle = "The Times of India";

    private boolean mDisableShare;
    /**
     * Last URL navigated to inside the WebView; this is what the share menu item sends.
     */
    private String mShareUrl;

    private boolean mBackToHome;
    private ActivityWebViewBinding mBinding;
    private NewsItems.NewsItem mNewsItem;
    private String mSection;

    /**
     * Builds the event label. For a prime item it joins content status, template and URL with
     * slashes, so status A, template B and URL u give A/B/u. Otherwise the label is the URL alone.
     */
    private String getGALabel() {
        if (mNewsItem != null && mNewsItem.isPrimeItem()) {
            return mNewsItem.getContentStatus() + "/" + mNewsItem.getTemplate() + "/" + mUrl;
        }
        return mUrl;
    }

    /**
     * Picks the event source: a non-empty section extra first, then the news item's section name
     * for prime items, and otherwise the title, which may be null.
     */
    private String getGA_Source() {
        if (mNewsItem != null && mNewsItem.isPrimeItem()) {
            if (!TextUtils.isEmpty(mSection)) {
                return mSection;
            } else {
                return mNewsItem.getSectionName();
            }
        }
        if (!TextUtils.isEmpty(mSection)) {
            return mSection;
        }
        return mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs first so that mTitle and mUrl are ready for the toolbar, the analytics
        // call and the load below.
        initData();
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setWrapperContentView(R.layout.activity_web_view);
        // The binding can only be made after setWrapperContentView has put the layout in place.
        mBinding = DataBindingUtil.bind(findViewById(R.id.rl_Top_Level_Layout));
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.tvSubheaderTitle.setText(mTitle);
            setToolbarTitle(mTitle);
        }
        // The subheader text is set above but then hidden, so the title appears only in the
        // toolbar.
        mBinding.tvSubheaderTitle.setVisibility(View.GONE);
        mBinding.webViewContainer.setVisibility(View.VISIBLE);
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("web_view_content_display", getGA_Source(), getGALabel());
        setWebView();
        initNetworkStateReceiver();
        showCubeInCurrentScreen();

    }

    private void initData() {
        mDisableShare = getIntent().getBooleanExtra("disableShare", false);
        mSection = getIntent().getStringExtra("sectionName");
        mTitle = getIntent().getStringExtra("title");
        mBackToHome = getIntent().getBooleanExtra("isBackToHome", false);
        Serializable serializable = getIntent().getSerializableExtra("NewsItem");
        // Any value under this extra that is not a NewsItem is treated as absent.
        mNewsItem = (serializable != null && serializable instanceof NewsItems.NewsItem) ? (NewsItems.NewsItem) serializable : null;
        String url = getIntent().getStringExtra("url");
        // Default parameters are appended through WebKitUtil, together with the news item's prime
        // status; a missing news item counts as not prime.
        mUrl = WebKitUtil.getAppendedUrlWithDefaultParams(url, false, mNewsItem != null && mNewsItem.isPrimeItem());

        // When the URL contains a double pipe, every pipe becomes a slash, so a||b becomes a//b
        // and x|y||z becomes x/y//z.
        if (mUrl != null && mUrl.contains("||")) {
            mUrl = mUrl.replace("|", "/");
        }
        // The share URL starts as the loaded URL and is then updated by in-page navigation.
        mShareUrl = mUrl;
    }

    private void initNetworkStateReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetworkStateReceiver, intentFilter);
    }

    BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };

    /**
     * Builds a send intent with the message/rfc822 type so that email apps handle it; the single
     * address is wrapped in a one-element array.
     */
    private static Intent newEmailIntent(String addresses, String subject,
                                         String body, String cc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{addresses});
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.setType("message/rfc822");
        return intent;
    }

    private void setWebView() {

        // Each call installs a new client and reloads mUrl, so a connectivity change sends the
        // page back to its starting URL.
        mBinding.webViewContainer.getWebview().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mBinding.progressBar != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
                // A title is replaced only when it is missing or equals TITLE_APP, ignoring case.
                // It is replaced by the page's title if the page has one, and otherwise by
                // TITLE_APP.
                if (TextUtils.isEmpty(mTitle) || mTitle.equalsIgnoreCase(TITLE_APP)) {
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        mTitle = view.getTitle();
                        setToolbarTitle(view.getTitle());
                    } else {
                        mTitle = TITLE_APP;
                        setToolbarTitle(TITLE_APP);
                    }

                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every branch returns true, so the WebView never navigates by itself and this
                // method decides each case.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("mailto:")) {
                    // The address is the recipient part parsed from the mailto link.
                    MailTo mt = MailTo.parse(url);
                    String to = mt.getTo();
                    Intent intent = newEmailIntent(to, mt.getSubject(), mt.getBody(), mt.getCc());
                    startActivity(intent);
                    view.reload();
                    return true;
                } else {
                    // Each followed link becomes the share target before it is loaded in this same
                    // WebView.
                    mShareUrl = url;
                    view.loadUrl(url);

                }
                return true;
            }
        });
        mBinding.webViewContainer.getWebview().loadUrl(mUrl);
        Log.d("TAG_LOG_WEB_PAGE", "Loading Web View Activity With Url-" + mUrl);
    }

    protected void checkForOffline() {
        // A broadcast triggers a reload only when internet is available and a URL exists; losing
        // the connection leaves the page unchanged.
        if (NetworkUtil.hasInternetAccess(this) && !TextUtils.isEmpty(mUrl)) {
            setWebView();
        }
    }

    @Override
    public void onBackPressed() {
        // The reverse slide animations are set before finishing, mirroring the slide-in set in
        // onCreate.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // For notification-centre items the activity just finishes. Otherwise, if the back-to-home
        // flag is set, the navigation activity is started with CLEAR_TOP first. finish runs in
        // every case.
        if (mNewsItem != null && "NOTIFICATION_CENTER".equalsIgnoreCase(mNewsItem.getTemplate())) {
            finish();
        } else if (mBackToHome) {
            Intent intent = new Intent(this, NavigationFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_share) {
            share();
        }
        // Both handled ids still fall through to the superclass handler.
        return super.onOptionsItemSelected(menuItem);
    }

    private void share() {
        // Nothing is shared when no URL has been recorded.
        if (!TextUtils.isEmpty(mShareUrl)) {
            ShareUtil.share(mContext, mTitle, null, mShareUrl, "detail", mShareUrl, "");
        }
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared it is cleared, then refilled with the share menu unless
        // the disableShare extra was true.
        menu.clear();
        if (!mDisableShare) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.live_blog_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected void onNetworkStateChanged() {
        checkForOffline();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregister failures, such as for a receiver that was never registered, are caught
            // and printed so that destruction completes.
            if (mNetworkStateReceiver != null) {
                unregisterReceiver(mNetworkStateReceiver);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
