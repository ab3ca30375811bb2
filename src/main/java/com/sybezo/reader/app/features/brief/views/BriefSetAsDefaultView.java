/*
 * Shows a Briefs card that asks the user to make Briefs the home screen, and also holds a footer
 * ad. The constructor runs initUI at once: it finds the views, makes the whole card clickable and
 * switches to confirmation texts if BriefUtils reports that setting Briefs as home has already
 * started. setNewsItem and onAdRefresh both go through bindFooterAd to load the ad.
 * onDetachedFromWindow destroys the ad.
 */
package com.sybezo.reader.app.features.brief.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.features.ads.dfp.views.TOIAdView;
import com.sybezo.reader.app.features.brief.BriefUtils;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;

/**
 * Default home toggle button view in Briefs tab
 */

public class BriefSetAsDefaultView extends BriefBaseItemView {


    private TOIAdView footerAdView;
    private TextView textViewTitle, textViewDesc, textViewFooterCTA;
    private ImageView imageViewChecked;

    public BriefSetAsDefaultView(Context context) {
        super(context);
        this.initUI();
    }

    private void initUI() {

        footerAdView = (TOIAdView) findViewById(R.id.footerAdView);

        textViewTitle = (TextView) findViewById(R.id.tv_title);
        textViewDesc = (TextView) findViewById(R.id.tv_desc);
        textViewFooterCTA = (TextView) findViewById(R.id.tv_cta);
        imageViewChecked = (ImageView) findViewById(R.id.iv_checked);

        // The card only acts while Briefs is not yet the default, logging the event first;
        // mContext is cast to Activity, so the card needs an Activity context.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BriefUtils.hasBriefSetAsDefault(mContext)) {
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs", "Set Briefs as home", "SET BRIEFS AS HOME/Briefs");
                    BriefUtils.setBriefHomeAsDefault((Activity) mContext, true);
                }
            }
        });

        // This check runs only once, in the constructor, so a card that already exists keeps its
        // first texts until a new instance is built.
        if (BriefUtils.hasActivityStartedSettingBriefAsHome(mContext)) {
            imageViewChecked.setVisibility(VISIBLE);
            textViewTitle.setText("Briefs has been set as your home screen.");
            textViewDesc.setText("To change go to App settings > Manage home");
            textViewFooterCTA.setVisibility(GONE);
        }
    }


    /**
     * The ad loads only when mDetailAdItem is present and the screen density is at least 320 dpi;
     * an empty headline gives the screen title "FOOTER Brief ".
     */
    protected void bindFooterAd() {
        if (mDetailAdItem != null && mContext.getResources().getDisplayMetrics().densityDpi >= 320) {
            String headLine = mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getHeadLine()) ? mNewsItem.getHeadLine() : "";
            footerAdView.load(mContext, new FooterAdRequestItem.Builder(mDetailAdItem.getFooter())
                    .setViewInFront(isBriefPagerTabInFront)
                    .setCtnAdUnitId(mDetailAdItem.getCtnFooter())
                    .setFanAdUnitId(mDetailAdItem.getFanFooter())
                    .setScreenTitle("FOOTER Brief " + headLine)
                    .setContentUrl(mDetailAdItem.getSecurl())
                    .build());
            // Runs only after a load request has been issued.
            setAdStateToModifiable();
        }
    }

    @Override
    protected void onAdRefresh() {
        bindFooterAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (footerAdView != null) {
            footerAdView.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.brief_set_as_home;
    }

    @Override
    public void onFront(boolean isInFront) {
        super.onFront(isInFront);
        if (isInFront) {
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs", "Set Briefs as home", "Shown/briefs");
        }
    }

    @Override
    public BriefBaseItemView setNewsItem(NewsItems.NewsItem newsItem) {
        super.setNewsItem(newsItem);
        this.bindFooterAd();
        return this;
    }


    @Override
    public ViewGroup getErrorContainer() {
        return null;
    }
}
