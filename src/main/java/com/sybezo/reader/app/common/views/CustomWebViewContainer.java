/*
 * Wraps a PrimeWebView with two progress indicators and back, reload and forward buttons, all
 * inflated from getLayoutId. Each constructor stores the context and runs initUI, which looks up
 * the views, wires the buttons and installs the chrome and web clients. Page start shows the
 * horizontal bar and resets it, progress updates fill it, and page finish hides both bars and
 * enables or dims the back and forward buttons according to the WebView's history. onClick handles
 * the buttons by moving through the WebView's history or reloading it.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;

public class CustomWebViewContainer extends RelativeLayout implements View.OnClickListener {

    /**
     * mWebViewLoaded stays null until the first page finishes, and from then on refers to the same
     * object as mWebview.
     */
    private PrimeWebView mWebview,mWebViewLoaded;
    private Context mContext;

    public PrimeWebView getWebview() {
        return mWebview;
    }

    private ProgressBar mProgressBar;

    private ProgressBar progressHorizontal;
    private ViewGroup webViewControlContainer;
    private ImageView btnBack, btnReload, btnForward;

    public CustomWebViewContainer(@NonNull Context context) {
        super(context);
        mContext = context;
        initUI();

    }
    public CustomWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public CustomWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    private void customiseWebView() {
        mWebview.setVisibility(View.VISIBLE);

        // JavaScript and DOM storage are turned on for loaded pages; zoom is turned off.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setSupportZoom(false);

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressHorizontal != null)
                    progressHorizontal.setProgress(newProgress);
            }
        });

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mWebViewLoaded = mWebview;
                if (mProgressBar != null)
                    mProgressBar.setVisibility(GONE);

                if (progressHorizontal != null)
                    progressHorizontal.setVisibility(GONE);

                // Enabled buttons are fully opaque and disabled ones are half transparent, the
                // same look initUI gives them at the start.
                if (view.canGoBack()) {
                    btnBack.setEnabled(true);
                    btnBack.setAlpha(1f);
                } else {
                    btnBack.setEnabled(false);
                    btnBack.setAlpha(0.5f);
                }

                if (view.canGoForward()) {
                    btnForward.setEnabled(true);
                    btnForward.setAlpha(1f);
                } else {
                    btnForward.setEnabled(false);
                    btnForward.setAlpha(0.5f);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressHorizontal != null) {
                    progressHorizontal.setVisibility(VISIBLE);
                    progressHorizontal.setProgress(0);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.contains("market://")) {
                    URLUtil.openAppPlayStore(mContext, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    private void initUI() {
        // Inflation must come first because every lookup below searches the inflated children. The
        // control container and its three buttons must exist in the layout, or the calls that
        // follow throw NullPointerException.
        inflate(mContext, getLayoutId(), this);
        mWebview = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progressBarContainer);
        progressHorizontal = findViewById(R.id.progressHorizontal);

        //btns
        webViewControlContainer = findViewById(R.id.webview_control_container);

        btnBack = webViewControlContainer.findViewById(R.id.btnBack);
        btnReload = webViewControlContainer.findViewById(R.id.btnRefresh);
        btnForward = webViewControlContainer.findViewById(R.id.btnForward);

        //btns listeners
        btnBack.setOnClickListener(this);
        btnReload.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        // Both history buttons start disabled and dimmed until onPageFinished can tell whether the
        // WebView can go back or forward.
        btnBack.setEnabled(false);
        btnForward.setEnabled(false);
        btnBack.setAlpha(0.5f);
        btnForward.setAlpha(0.5f);
        //customize web view
        customiseWebView();
    }

    /**
     * Subclasses may return another layout. It is read during construction, before any subclass
     * fields are initialised, so an override should return a constant and use the same view ids.
     */
    public int getLayoutId() {
        return R.layout.custom_webview_container;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                // Uses mWebViewLoaded once a page has finished and mWebview before that. Each
                // branch checks canGoBack or canGoForward first, so an empty history makes the
                // button do nothing.
                if (mWebViewLoaded != null) {
                    if (mWebViewLoaded.canGoBack()) {
                        mWebViewLoaded.goBack();
                    }
                }else{
                    if (mWebview.canGoBack()) {
                        mWebview.goBack();
                    }
                }
                break;

            case R.id.btnForward:
                if (mWebViewLoaded != null) {
                    if (mWebViewLoaded.canGoForward())
                        mWebViewLoaded.goForward();
                }else{
                    if (mWebview.canGoForward()) {
                        mWebview.goForward();
                    }
                }
                break;

            // Reload needs no history check and always hits one of the two references.
            case R.id.btnRefresh:
                if (mWebViewLoaded != null) {
                   mWebViewLoaded.reload();
                }else{
                    mWebview.reload();
                }
                break;
        }
    }

    /**
     * false uses GONE, so the control bar takes up no layout space instead of only being hidden.
     */
    public void updateBrowserControlVisibility(boolean isVisible) {
        if (webViewControlContainer != null) {
            if (isVisible) {
                webViewControlContainer.setVisibility(VISIBLE);

            } else {
                webViewControlContainer.setVisibility(GONE);

            }
        }
    }


}
