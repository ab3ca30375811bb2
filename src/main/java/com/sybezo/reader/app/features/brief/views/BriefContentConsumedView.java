/*
 * Shows a tappable view in the brief pager that, when tapped, logs an analytics event and sends an
 * in-app broadcast asking the host screen to scroll to the "Top-01" tab. It also hosts a footer
 * ad, which is built from mDetailAdItem and the headline of mNewsItem each time a news item is set
 * or the base class asks for an ad refresh. The footer ad view is destroyed when this view leaves
 * the window. When the view becomes visible, a separate "Shown" analytics event is logged.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;

public class BriefContentConsumedView extends BriefBaseItemView {

    private TOIAdView footerAdView;

    public BriefContentConsumedView(Context mContext) {
        super(mContext);
        initUI();
        // The whole view is the click target: a tap logs the event first and then broadcasts the
        // scroll request.
        setOnClickListener(v -> {
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs", "GO TO TOP NEWS", "GO TO TOP NEWS/Briefs");
            broadcastMoveToTopNews();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.brief_content_consumed;
    }

    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }

    private void broadcastMoveToTopNews() {

        // Sent through LocalBroadcastManager, so only receivers inside this app that registered
        // for "ACTION_SCROLL_TO_TAB" get it, and they read KEY_SECTION_TAB to pick the tab.
        Intent intent = new Intent("ACTION_SCROLL_TO_TAB");
        intent.putExtra("KEY_SECTION_TAB", "Top-01");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    private void initUI() {
        // Runs in the constructor, before setNewsItem can reach bindFooterAd, which calls load on
        // this field without checking it for null.
        footerAdView = findViewById(R.id.footerAdView);
    }


    /**
     * Does nothing when mDetailAdItem is null or the screen density is below 320 dpi. Otherwise it
     * builds a new request and loads it on every call, so setNewsItem and onAdRefresh each trigger
     * a fresh footer load.
     */
    protected void bindFooterAd() {
        if (mDetailAdItem != null) {

            // Footer ad is loaded only on xhdpi and denser screens
            if (mContext.getResources().getDisplayMetrics().densityDpi >= 320) {

                // With no headline, the screen title is "FOOTER Brief " with a trailing space;
                // with the headline "Rain" it becomes "FOOTER Brief Rain".
                String contentScreenTitle = "";
                if (mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getHeadLine())) {
                    contentScreenTitle = mNewsItem.getHeadLine();
                }

                FooterAdRequestItem footerAdRequestItem = new FooterAdRequestItem.Builder(mDetailAdItem.getFooter())
                        .setViewInFront(isBriefPagerTabInFront)
                        .setCtnAdUnitId(mDetailAdItem.getCtnFooter())
                        .setFanAdUnitId(mDetailAdItem.getFanFooter())
                        .setScreenTitle("FOOTER Brief " + contentScreenTitle)
                        .setContentUrl(mDetailAdItem.getSecurl())
                        .build();
                footerAdView.load(mContext,footerAdRequestItem);
                setAdStateToModifiable();
            }
        }
    }

    @Override
    protected void onAdRefresh() {
        bindFooterAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guarded because findViewById returns null when the inflated layout has no footerAdView.
        if (footerAdView != null) {
            footerAdView.onDestroy();
        }
    }

    @Override
    public void onFront(boolean visible) {
        super.onFront(visible);
        // Logged only when the view comes to the front, not when it leaves.
        if (visible) {
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs", "GO TO TOP NEWS", "Shown/briefs");
        }
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem newsItem) {
        super.setNewsItem(newsItem);
        // Runs after super.setNewsItem so that bindFooterAd reads the headline of the new item.
        bindFooterAd();
        return this;
    }


}
