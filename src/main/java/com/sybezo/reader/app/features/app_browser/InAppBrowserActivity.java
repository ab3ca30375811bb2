/*
 * A simple in-app web browser for a news item's URL. It shows a WebView with progress bars, a URL
 * label, back, forward, reload and close buttons, a bottom bar of shortcuts and a footer ad.
 * onCreate configures the WebView and its clients, starts the bottom bar and the ad, then passes
 * its own launch intent to onNewIntent. onNewIntent reads the serialized NewsItem and loads its
 * web URL, and later intents to the running instance load the same way. After the first finished
 * page, browserWebviewLoaded points to the WebView and the navigation buttons act on it. Closing,
 * or backing out with no page history left, opens NavigationFragmentActivity with CLEAR_TOP.
 */
package com.sybezo.reader.app.features.app_browser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.library.asynctask.TaskManager;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;

public class InAppBrowserActivity extends AppCompatActivity {

    private WebView browserWebview;
    /**
     * Null until the first onPageFinished, then the same object as browserWebview; until then the
     * button handlers use browserWebview.
     */
    private WebView browserWebviewLoaded;
    /**
     * The centre spinner is hidden on the first finished page and is never shown again in this
     * class.
     */
    private ProgressBar mProgressBar;
    private ProgressBar progressHorizontal;
    private ImageView ivReload;
    private ImageView ivClose;
    private ImageView ivBack;
    private ImageView ivForward;
    private TOITextView tvUrl;
    private TOIAdView mFooterAdView;

    private NewsItems.NewsItem newsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide transition is set before the content view.
        setActivityTransition();
        setContentView(R.layout.activity_inapp_browser);
        initUI();
        // JavaScript, zoom, plugins, file access and DOM storage are all enabled on the single
        // WebView.
        browserWebview.getSettings().setJavaScriptEnabled(true);
        browserWebview.getSettings().setSupportZoom(true);
        browserWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        browserWebview.getSettings().setAllowFileAccess(true);
        browserWebview.getSettings().setDomStorageEnabled(true);
        browserWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressHorizontal != null) {
                    // newProgress runs from 0 to 100 and drives the horizontal bar.
                    progressHorizontal.setProgress(newProgress);
                }
            }
        });
        browserWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, java.lang.String url) {
                super.onPageFinished(view, url);
                browserWebviewLoaded = browserWebview;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                if (progressHorizontal != null) {
                    progressHorizontal.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
                // The back and forward icons drop to 0.5 alpha when the history has no entry in
                // that direction and return to 1 when it does. They are recomputed after each
                // finished page, starting dimmed from initNavController.
                if (view.canGoBack()) {
                    ivBack.setAlpha(1f);
                }else {
                    ivBack.setAlpha(0.5f);
                }
                if (view.canGoForward()) {
                    ivForward.setAlpha(1f);
                }else {
                    ivForward.setAlpha(0.5f);
                }


            }

            @Override
            public void onPageStarted(android.webkit.WebView view, java.lang.String url, android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the horizontal bar again from 0, and the label shows the
                // URL now loading, which includes redirects.
                if (progressHorizontal != null) {
                    progressHorizontal.setVisibility(View.VISIBLE);
                    progressHorizontal.setProgress(0);
                }
                tvUrl.setText(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.contains("market://")) {
                    URLUtil.openAppPlayStore(InAppBrowserActivity.this, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        BrowserBottomView bottomView = findViewById(R.id.layout_browser_bottom);
        // The bottom bar fills itself asynchronously and stays as the layout sets it until the
        // feed arrives.
        bottomView.loadAndSetToiSections();
        initNavController();

        // onResume also calls loadFooterAd, so on first start the footer ad is requested twice.
        loadFooterAd();
        // Sending the launch intent through onNewIntent gives the first launch and later
        // relaunches one loading path.
        onNewIntent(getIntent());
    }

    private void initNavController() {
        ivBack.setAlpha(0.5f);
        ivForward.setAlpha(0.5f);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first and then calling launchTop returns the user to the main
                // navigation activity.
                finish();
                launchTop();
            }
        });
        ivReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload acts on the view that has finished a page if there is one, otherwise on
                // the base WebView.
                if(browserWebviewLoaded != null) {
                    browserWebviewLoaded.reload();
                }else {
                    browserWebview.reload();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(browserWebviewLoaded != null) {
                    if(browserWebviewLoaded.canGoForward()) browserWebviewLoaded.goForward();
                }else {
                    if(browserWebview.canGoForward()) browserWebview.goForward();
                }
            }
        });
    }

    /**
     * Returns true only when it moved back in page history; onBackPressed leaves the activity only
     * on false.
     */
    private boolean handleBack(){
        if (browserWebviewLoaded != null) {
            if (browserWebviewLoaded.canGoBack()) {
                browserWebviewLoaded.goBack();
                return true;
            }
        } else if (browserWebview.canGoBack()) {
            browserWebview.goBack();
            return true;
        }
        return false;
    }

    private void initUI(){
        browserWebview = findViewById(R.id.browserWebview);
        mProgressBar = findViewById(R.id.progressBar);
        progressHorizontal = findViewById(R.id.progressHorizontal);
        ivClose = findViewById(R.id.ivClose);
        ivReload = findViewById(R.id.ivReload);
        ivBack = findViewById(R.id.ivBack);
        ivForward = findViewById(R.id.ivForward);
        tvUrl = findViewById(R.id.tvUrl);
        mFooterAdView = findViewById(R.id.footerAdView);
    }

    private void loadFooterAd() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                // Runs in the background; a result that is not an AdCollectionItem, null included,
                // is ignored on completion.
                return TOIApplication.getInstance().getExtraAds();
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                if (result instanceof AdCollectionItem) {
                    AdCollectionItem.AppBrowserAdItem browserAdItem = ((AdCollectionItem) result).getAppBrowserAdItem();
                    if (browserAdItem != null && mFooterAdView != null) {
                        // The request is built from the browser ad item's three footer unit ids,
                        // with the ad view in front and a screen title.
                        mFooterAdView.load(InAppBrowserActivity.this, new FooterAdRequestItem.Builder(browserAdItem.getDfpFooter())
                                .setViewInFront(true)
                                .setCtnAdUnitId(browserAdItem.getCtnFooter())
                                .setFanAdUnitId(browserAdItem.getFanFooter())
                                .setScreenTitle("FOOTER InAppBrowser ")
                                .build());
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; only when there is no history does the activity
        // finish and open the main activity.
        if(!handleBack()){
            super.onBackPressed();
            launchTop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Reads the serialized "NewsItem" extra put by AppBrowserUtil.launchAppBrowser; the
            // label shows the URL at once, before onPageStarted fires.
            newsItem = (NewsItems.NewsItem) intent.getSerializableExtra("NewsItem");
            String newsUrl = newsItem.getWebUrl();
            browserWebview.loadUrl(newsUrl);
            tvUrl.setText(newsUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFooterAd();
        // An analytics view event is sent on every resume, not only on the first start.
        GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Browser_session", "View", "NA");
    }


    /**
     * launch the top activity
     */
    private void launchTop() {
        Intent intent = new Intent(this, NavigationFragmentActivity.class);
        // CLEAR_TOP finishes the activities above an existing NavigationFragmentActivity in the
        // task and brings it to the front.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void setActivityTransition() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

}
