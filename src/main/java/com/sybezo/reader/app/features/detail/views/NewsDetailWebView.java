/*
 * Shows a news item's web URL in a WebView page inside the detail pager, with a reduced toolbar.
 * setNewsItem stores the item and calls initUIViews, which finds the views, colours the toolbar,
 * hides five actions and calls onFeedLoaded. onFeedLoaded leaves the screen when the URL is empty;
 * otherwise setWebView turns comment actions back on from the item's flags, then shows the offline
 * retry view or loads the URL. onViewInFront clears the footer ad and logs analytics each time the
 * page comes to the front.
 */
package com.sybezo.reader.app.features.detail.views;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.helper.BaseActivityHelper;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.IRetryListener;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.views.CustomWebViewContainer;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.features.detail.actionbar.DetailActionBarView;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;

public class NewsDetailWebView extends ActionBarDetailPageView<NewsItems.NewsItem> {
    private CustomWebViewContainer customWebViewContainer;
    private ViewGroup llRetryContainer;
    private ProgressBar progressBar;
    private AppBarLayout mSmoothToolbar;

    public NewsDetailWebView(FragmentActivity context, ViewPager viewPager) {
        super(context, viewPager);

    }


    /**
     * Runs from setNewsItem after the base class has stored the item, because onFeedLoaded reads
     * mListItem. It needs the layout from getLayoutId to be inflated for the findViewById lookups
     * to succeed.
     */
    private void initUIViews() {
        customWebViewContainer = findViewById(R.id.webViewContainer);
        llRetryContainer = findViewById(R.id.ll_retry_container);
        progressBar = findViewById(R.id.progressBar);
        mSmoothToolbar = findViewById(R.id.app_bar_layout);

        initToolbar();
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.FONT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.WEB_COMMENT, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.BOOKMARK, false);
        setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.IMAGE_DOWNLOAD, false);
        // A list item that is not a NewsItem is passed as null. onFeedLoaded then keeps the
        // current detail item but still loads mListItem's URL.
        onFeedLoaded(mListItem instanceof NewsItems.NewsItem ? (NewsItems.NewsItem) mListItem : null);
    }

    private void initToolbar(){
        setToolBarId(R.id.toolbar);
        // The night theme gets the dark action-bar colour; every other theme gets the standard
        // one.
        int themeId = ThemeChanger.getCurrentTheme();
        mToolBar.setBackgroundColor(ContextCompat.getColor(getContext(),
                (themeId == R.style.NightModeTheme ? R.color.action_bar_color_dark : R.color.action_bar_color)));

    }

    @Override
    protected void onAdRefresh() {

    }

    @Override
    protected void setProgressVisibility(int visibility) {

    }

    @Override
    protected void setDescendantFocusability() {
    }




    /**
     * Returns true when offline, after showing the retry view. A retry waits 1000 ms and then
     * re-runs setWebView, which checks connectivity again, so retries keep showing the error until
     * a connection exists.
     */
    private boolean checkForErrors() {
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            MessageHelper.showErrorMessage(mContext, llRetryContainer, true, new IRetryListener() {
                @Override
                public void onReTry(View view) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setWebView(mListItem.getWebUrl());

                        }
                    }, 1000);
                }
            });
            return true;

        }
        return false;
    }

    @Override
    protected void onFeedLoaded(final NewsItems.NewsItem newsItem) {
        super.onFeedLoaded(newsItem);
        if (newsItem != null) {
            this.setDetailItem(newsItem);
        }
        // An empty URL closes the page through a back press and then shows the request-failure
        // snackbar. Nothing is loaded in that case.
        if (TextUtils.isEmpty(this.mListItem.getWebUrl())) {
            mContext.onBackPressed();
            MessageHelper.showSnackbar(this, MasterFeedConstants.REQUEST_FAILURE_MESSAGE);
        } else {
            setWebView(mListItem.getWebUrl());
        }
    }

    private void setWebView(String url) {
        // Comments stay hidden when disabled, as initUIViews left them. Prime-behaviour items get
        // the web comment action with its count bound by item id; all others get the plain comment
        // action.
        if (mDetailItem != null && !((NewsItems.NewsItem) mDetailItem).isCommentDisabled()) {
            if (this.mDetailItem.isPrimeBehaviour()) {
                setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.WEB_COMMENT, true);
                mToolBar.bindCommentCount(mListItem.getId());
            } else {
                setDetailActionVisibility(DetailActionBarView.DETAIL_ACTION_TYPE.COMMENT, true);
            }
        }
        // The prime hook depends only on prime behaviour, not on whether comments are enabled.
        if (mDetailItem != null && ((NewsItems.NewsItem) mDetailItem).isPrimeBehaviour()) {
            inflatePrimeHookIfRequired();
        }
        // Toolbar actions and the prime hook are set before this check, so they still appear when
        // the offline retry view is shown.
        if (checkForErrors()) {
            return;
        }

        // A new client is installed on every call; its only job is to hide the progress bar once a
        // page finishes loading.
        customWebViewContainer.getWebview().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null)
                    progressBar.setVisibility(GONE);
            }
        });
        // The item's URL gets the app's default query parameters appended before loading.
        customWebViewContainer.getWebview().loadUrl(WebKitUtil.getAppendedUrlWithDefaultParams(url));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view_toolbar;
    }

    @Override
    public void onViewInFront(int viewPosition, boolean inFront) {
        super.onViewInFront(viewPosition, inFront);
        // The prime plug is notified only when this page comes to the front, not when it leaves.
        if (mPrimePlug != null && inFront)
            mPrimePlug.onFront();
        if (inFront) {
            // The footer ad is cleared while a web page is in front. Then a GTM event and a
            // content-read event are logged with the item's web URL.
            BaseActivityHelper.setFooterAdView(mContext, null);
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("web_view_content_display", "/" + mSourcePath, mListItem.getWebUrl());
            TOICokeUtil.pushCokeEvent(mContext, "ContentRead", TOIApplication.getInstance().getAnalyticText(), mListItem.getWebUrl(),
                    mListItem.getTemplate() + "/" + mListItem.getHeadLine(), mListItem.getWebUrl());
        }

    }

    @Override
    public ViewGroup getErrorContainer() {
        // Returns null because errors here are shown in llRetryContainer by checkForErrors
        // instead.
        return null;
    }

    @Override
    public BaseDetailRelativeLayoutView setNewsItem(ListItem item) {
        super.setNewsItem(item);

        initUIViews();
        return this;
    }


}
