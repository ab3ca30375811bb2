/*
 * Shows a web page inside a pager item and switches between a WebView and an offline panel as
 * connectivity changes. The URL arrives through setUrlAndHeading, which stores it and runs
 * populateView to wire the saved-stories link and load the page with default parameters appended.
 * A connectivity broadcast receiver is registered in the constructor and removed when the view
 * leaves the window. Each broadcast reruns checkForOffline, which either shows the WebView and
 * reloads the stored URL or hides it behind the offline container. The progress bar is hidden when
 * a page finishes loading.
 */
package com.sybezo.reader.app.common.webkit.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.activities.databinding.ViewItemHtmlBinding;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.interfaces.OnPagerFrontView;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.views.BaseView;
import com.sybezo.reader.app.common.webkit.WebKitUtil;

public class HTMLItemView extends BaseView implements OnPagerFrontView {

    /**
     * Page to load, set only by setUrlAndHeading; both load paths skip loading when it is empty.
     */
    private String mWebUrl;

    private ViewItemHtmlBinding mBinding;

    public HTMLItemView(Context context) {
        super(context);
        // The binding must exist before the receiver is registered, because a broadcast leads to
        // checkForOffline, which touches its views.
        mBinding  = DataBindingUtil.inflate(mInflater, R.layout.view_item_html, this, true);
        initNetworkStateReceiver();
    }

    private void initNetworkStateReceiver() {
        // The registration is held by the hosting context rather than by this view, so
        // onDetachedFromWindow must undo it.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(networkStateReceiver, intentFilter);
    }

    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };

    private void initUI(){
        // Makes the inner offline layout visible; whether the user actually sees it depends on the
        // container visibility that checkForOffline sets.
        mBinding.layoutOfflineViewLayout.llOfflineView.setVisibility(View.VISIBLE);
        mBinding.layoutOfflineViewLayout.tvOpenSavedStories.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // Saved stories open only when the context is a BaseActivity; with any other host
                // the tap does nothing.
                if(mContext instanceof BaseActivity){
                    ActivityLaunchHelper.callSavedStoriesFragment(mContext);
                }
            }
        });
    }

    private void populateView() {
        initUI();
        if (!TextUtils.isEmpty(mWebUrl)) {
            setWebView();
        }
    }

    private void setWebView() {
        // A new client is installed on every call, so each reload after a connectivity change
        // replaces the previous one.
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mBinding.progressBar != null) {
                    mBinding.progressBar.setVisibility(GONE);
                }
            }
        });

        // Each run restarts from the stored URL, with default parameters appended by WebKitUtil.
        mBinding.webView.loadUrl(WebKitUtil.getAppendedUrlWithDefaultParams(mWebUrl));
    }

    protected void checkForOffline() {
        // With access, the WebView is shown and the page is reloaded from mWebUrl. Without access,
        // only the visibilities change and the current page stays in the hidden WebView.
        if (NetworkUtil.hasInternetAccess(mContext)) {
            mBinding.webView.setVisibility(VISIBLE);
            mBinding.layoutOfflineViewLayout.nsOfflineContainer.setVisibility(GONE);
            if (!TextUtils.isEmpty(mWebUrl)) {
                setWebView();
            }
        } else {
            mBinding.webView.setVisibility(GONE);
            mBinding.layoutOfflineViewLayout.nsOfflineContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (networkStateReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws, so the failure is caught
                // and printed and the detach still completes.
                mContext.unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFront(boolean isFront) {
        if (mContext instanceof BaseActivity) {
            // Passes null as the hosting activity's footer ad view whenever the context is a
            // BaseActivity, on both front and back transitions.
            ToolBarActivity activity = (ToolBarActivity)mContext;
            activity.setFooterAdView(null);
        }
        if(isFront){

                LoggerUtil.d("ONFRONT_VIEW","ONFRONT_VIEW_HTML", false);
        }
    }

    protected void onNetworkStateChanged() {
        checkForOffline();
    }

    public void setUrlAndHeading(String url, String heading) {

        try {
            this.mWebUrl = url;
            // A null URL is thrown and caught at once, so it is only logged to crash reporting and
            // populateView never runs. An empty string gets through and populates the view without
            // loading anything.
            if (mWebUrl == null) {
                throw new IllegalStateException("Web url can't be null. Please provide one");
            }
            populateView();
        } catch (Exception exce) {
            ToiCrashlyticsUtil.logException(exce);
        }
    }

    @Override
    public boolean isPrefetchAvailableOnSection() {
        // Reports that no prefetching applies to this section.
        return false;
    }

    public View getView() {
        return this;
    }

    @Override
    public void onPagerViewDestroyed() {
    }
}
