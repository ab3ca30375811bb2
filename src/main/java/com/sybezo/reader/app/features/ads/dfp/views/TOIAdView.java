/*
 * Hosts a footer banner ad that loads through DFPAdController and, after a DFP fill, schedules one
 * delayed reload from a separate "_REF" ad unit. load builds the main request with CTN and FAN
 * backfill codes. Both that request and the refresh request report fills through onAdSuccess,
 * which swaps the shown view unless the view is disabled. The enabled and adLoaded flags together
 * decide visibility. The two PublisherAdView fields let onPause, onResume and onDestroy forward
 * lifecycle calls, and onDestroy also cancels pending refreshes and releases the Colombia task.
 * The context must be an Activity, because both requests cast it.
 */
package com.sybezo.reader.app.features.ads.dfp.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.NewsItems;

/**
 * Also receives Colombia CTN callbacks directly through OnCTNAdProcessListener.
 */
public class TOIAdView extends FrameLayout implements
        OnCTNAdProcessListener {
    /**
     * The main request's ad view, which is destroyed at the start of each load and replaced by the
     * delivered view on a DFP or DFPFLB fill.
     */
    protected PublisherAdView publisherAdView;
    /**
     * The refresh request's ad view, tracked separately so it can be paused, resumed and
     * destroyed.
     */
    protected PublisherAdView refreshPublisherAdView;
    /**
     * When this is false, load returns early and onAdSuccess drops any fill.
     */
    private boolean enabled = true;
    /**
     * Set when an ad is first shown and never cleared here. setEnabled shows the view only while
     * this is true.
     */
    private boolean adLoaded;
    /**
     * Built as the simple class name, "_" and the hashCode, for example "TOIAdView_42", and passed
     * to the Colombia manager in onDestroy.
     */
    private final String mColombiaTaskId;
    /**
     * Created lazily on the first scheduled refresh, bound to the calling thread's Looper.
     */
    private Handler refreshHandler;

    public TOIAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mColombiaTaskId = TOIAdView.class.getSimpleName() + "_" + hashCode();
        initUI();
    }

    public TOIAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mColombiaTaskId = TOIAdView.class.getSimpleName() + "_" + hashCode();
        initUI();
    }

    public TOIAdView(Context context) {
        super(context);
        this.mColombiaTaskId = TOIAdView.class.getSimpleName() + "_" + hashCode();
        initUI();
    }

    private void initUI() {
        // Hidden until onAdSuccess shows an ad. INVISIBLE keeps the layout space reserved, unlike
        // the GONE that setEnabled uses.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Requests the refresh ad with the same keyword, size and sentiment flag as load, forces DFP
     * priority, and passes no CTN or FAN codes.
     */
    private void loadRefreshDfpAd(final Context context, FooterAdRequestItem footerAdRequestItem) {
        if (footerAdRequestItem == null) return;
        refreshPublisherAdView = new PublisherAdView(TOIApplication.getAppContext());
        // For example, the unit "/123/home" becomes "/123/home_REF".
        String refreshDfpAdUnit = footerAdRequestItem.mDfpAdUnitId + "_REF";
        LoggerUtil.d("TOIAdView_REF", "Ad UnitID: " + refreshDfpAdUnit + "\n HeadLine: " + footerAdRequestItem.mScreenTitle + "\n Content URL: " + footerAdRequestItem.contentUrl, false);
        Log.d("", "");
        String sectionName = TOISharedPreferenceUtil.getStringPrefrences(context, "secion_name");
        DFPAdController.getInstance().requestAd(new AdRequest.AdRequestBuilder(refreshPublisherAdView, refreshDfpAdUnit, AdType.FOOTER_AD)
                .setKeyword(sectionName)
                .setCustomPriorityString("DFP")
                .setAdSizeFromFeedFooter(footerAdRequestItem.footerAdSizeFromFeed)
                .setActivity((Activity) getContext())
                .setNegativeSentiments(footerAdRequestItem.isNegativeSentiments)
                .setAdListener(new MixedPartnersAdListener() {

                    @Override
                    public ViewGroup getAdContainer() {
                        return TOIAdView.this;
                    }

                    @Override
                    public void onPartnerAdFailed(AdErrorResponse adError, String partnerId, AdRequest adRequest) {
                        LoggerUtil.d("TOIAdView", "Ad Failed Error Code : " + adError, false);
                    }

                    @Override
                    public void onPartnerAdSuccess(View adView, String partnerId, AdRequest adRequest) {
                        // Only DFP and DFPFLB fills are PublisherAdViews, so only those are kept.
                        // Views from other partners are shown but not tracked.
                        if (partnerId.equalsIgnoreCase("DFP") || partnerId.equalsIgnoreCase("DFPFLB")) {
                            refreshPublisherAdView = (PublisherAdView) adView;
                        }
                        onAdSuccess(adView);
                    }

                    @Override
                    public void onNoAdFilled(AdRequest adRequest) {

                    }

                }).setContentUrl(footerAdRequestItem.contentUrl).setTaksId(hashCode()).setLogTitle(footerAdRequestItem.mScreenTitle).build());

    }

    /**
     * The shared display path for main, refresh and CTN fills, which replaces any previous child
     * with adView. When the view is disabled the ad is dropped and adLoaded stays unchanged.
     */
    private void onAdSuccess(View adView) {
        if (!enabled) {
            LoggerUtil.d("TOIAdView", "Ad Loaded : Not Showing as disabled", false);
            return;
        }
        adLoaded = true;
        removeAllViews();
        addView(adView);
        setVisibility(View.VISIBLE);
    }

    private void refreshDfpAd(final Context context, final FooterAdRequestItem footerAdRequestItem) {
        // An unknown country fails the "IN" check and counts as outside India.
        String country = GeoLocationDataManager.getInstance().getCountryIfAvailable();

        // Returns unless refresh is on for this country. With both flags on it always proceeds;
        // otherwise it proceeds only for "IN" with the India flag, or for any other country with
        // the outside-India flag. For example, with only the India flag on and country "US", all
        // three clauses are true, so it returns.
        if ((!MasterFeedConstants.isRefreshDfpInIndia || !MasterFeedConstants.isRefreshDfpOutsideIndia) && ((!MasterFeedConstants.isRefreshDfpInIndia || !"IN".equalsIgnoreCase(country)) && (!MasterFeedConstants.isRefreshDfpOutsideIndia || "IN".equalsIgnoreCase(country)))) {
            return;
        }

        final int time = MasterFeedConstants.REFRESH_AD_INTERVAL;
        // The interval is in seconds and 0 turns refresh off. A value of 30 gives 30 * 1000 =
        // 30000 ms.
        if (time == 0) return;
        Log.d("AdFooterRefresh", footerAdRequestItem.mScreenTitle + " : RefreshAd Scheduled : Time: " + time);
        // The refresh runs once per successful DFP load. Pending refreshes are cancelled in
        // onDestroy.
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }
        // Runs the refresh after the delay, using the context and item captured from the original
        // load.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRefreshDfpAd(context, footerAdRequestItem);
            }
        }, time * 1000);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public void load(final Context context, final FooterAdRequestItem footerAdRequestItem) {
        // A null item or a disabled view returns before any request is made.
        if (footerAdRequestItem == null) return;
        LoggerUtil.d("TOIAdView", "Ad UnitID: " + footerAdRequestItem.mDfpAdUnitId + "\n HeadLine: " + footerAdRequestItem.mScreenTitle + "\n Content URL: " + footerAdRequestItem.contentUrl, false);
        if (!enabled) {
            LoggerUtil.d("TOIAdView", "Ad Disabled : Returning without showing Ad", false);
            return;
        }

        // Releases the previous main ad view before the field is overwritten.
        AdHelper.destroyDFPAd(publisherAdView);

        publisherAdView = new PublisherAdView(TOIApplication.getAppContext());
        String sectionName = TOISharedPreferenceUtil.getStringPrefrences(context, "secion_name");
        DFPAdController.getInstance().requestAd(new AdRequest.AdRequestBuilder(publisherAdView, footerAdRequestItem.mDfpAdUnitId, AdType.FOOTER_AD).setKeyword(sectionName)
                .setAdSizeFromFeedFooter(footerAdRequestItem.footerAdSizeFromFeed)
                .setNegativeSentiments(footerAdRequestItem.isNegativeSentiments)
                .setAdListener(new MixedPartnersAdListener() {

                    @Override
                    public ViewGroup getAdContainer() {
                        return TOIAdView.this;
                    }

                    @Override
                    public void onPartnerAdFailed(AdErrorResponse adError, String partnerId, AdRequest adRequest) {
                        LoggerUtil.d("TOIAdView", "Ad Failed Error Code : " + adError, false);
                    }

                    @Override
                    public void onPartnerAdSuccess(View adView, String partnerId, AdRequest adRequest) {
                        // Only a DFP or DFPFLB fill replaces publisherAdView and schedules a
                        // refresh. CTN or FAN fills are shown without one.
                        if (partnerId.equalsIgnoreCase("DFP") || partnerId.equalsIgnoreCase("DFPFLB")) {
                            publisherAdView = (PublisherAdView) adView;
                            refreshDfpAd(context, footerAdRequestItem);
                        }
                        onAdSuccess(adView);
                    }

                    @Override
                    public void onNoAdFilled(AdRequest adRequest) {

                    }

                }).setContentUrl(footerAdRequestItem.contentUrl).setCtnAdCode(footerAdRequestItem.mCtnAdUnitId).setFanAdCode(footerAdRequestItem.mFanAdUnit).setTaksId(hashCode()).setLogTitle(footerAdRequestItem.mScreenTitle).setActivity((Activity) getContext()).build());
    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest colombiaPubAdRequest, ItemFailedResponse itemFailedResponse) {
        // Only logs the failure, and whatever is currently shown stays in place.
        LoggerUtil.d("TOIAdView", "Ad Failed Error Code : " + itemFailedResponse, false);
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest colombiaPubAdRequest, NewsItems.NewsItem newsItem) {
        View ctnFooterView = ColombiaAdHelper.getHeaderFooterItemView(getContext(), newsItem);
        // If the helper returns no view, nothing changes.
        if (ctnFooterView != null) {
            onAdSuccess(ctnFooterView);
        }
    }

    /**
     * Destroys the loaded DFP ads and releases the Colombia task of this view.
     */
    public void onDestroy() {
        // Handler callbacks are removed first, so a pending refresh cannot start a new request on
        // a torn-down view. Exceptions are logged so teardown does not throw to the caller.
        try {
            if (refreshHandler != null) {
                refreshHandler.removeCallbacksAndMessages(null);
            }
            if (publisherAdView != null) {
                AdHelper.destroyDFPAd(publisherAdView);
                removeAllViews();
                publisherAdView = null;
            }
            if (refreshPublisherAdView != null) {
                AdHelper.destroyDFPAd(refreshPublisherAdView);
                removeAllViews();
                refreshPublisherAdView = null;
            }
            // Releases any Colombia work registered under this view's task id.
            TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
        }catch (Exception e){
            ToiCrashlyticsUtil.logException(e);
        }
    }

    public void onPause() {
        // Both fields are null before a load and after onDestroy, hence the checks.
        if (publisherAdView != null) {
            publisherAdView.pause();
        }
        if(refreshPublisherAdView != null){
            refreshPublisherAdView.pause();
        }
    }

    public void onResume() {
        if (publisherAdView != null) {
            publisherAdView.resume();
        }
        if(refreshPublisherAdView != null){
            refreshPublisherAdView.resume();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The view is visible only when enabled and an ad has loaded. For example,
        // setEnabled(true) before any fill gives GONE, and a later fill makes it VISIBLE through
        // onAdSuccess.
        setVisibility(enabled && adLoaded ? View.VISIBLE : View.GONE);
    }
}
