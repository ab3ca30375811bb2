/*
 * Keeps one lazily created instance that owns the DFP ad configuration and three ad helpers, and
 * runs its work as TaskManager jobs. loadAdConfigIfRequired is the main entry: after a background
 * step it requests the DFP config URL from the master feed. A fresh, non-cached success replaces
 * dfpAdFeedItem, persists it under "KEY_DFP_AD_CONFIG" and queues a first-section prefetch. Every
 * response then queues the fallback prefetch. Each prefetch job first reloads the config from
 * preferences if none is in memory, then calls into a preloader from its completion callback.
 * DFPTopAdsPreLoader reads the shared config back through getDfpAdFeedItem.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.library.asynctask.TaskManager;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.model.DFPAdFeedItem;
import com.sybezo.reader.model.Sections;

public class DFPAdBooster {

    private static final String TAG = "DFPAdBooster";
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static DFPAdBooster sInstance;
    private DfpFallbackAdPreLoader dfpFallbackAdPreLoader;
    private MRecProductFallbackController mRecProductFallbackController;
    private DFPTopAdsPreLoader topAdsPreLoader;
    /**
     * Set either from a freshly downloaded config or, while still null, from the copy saved in
     * shared preferences. DFPTopAdsPreLoader reads it to find its section list and ad unit ids.
     */
    private DFPAdFeedItem dfpAdFeedItem;

    /**
     * Calls init, so all three helpers exist as soon as the instance does.
     */
    private DFPAdBooster() {
        init();
    }

    public static DFPAdBooster getInstance() {
        if (sInstance == null) {
            sInstance = new DFPAdBooster();
        }
        return sInstance;
    }

    /**
     * Dereferences both preloaders without null checks, relying on init having run in the
     * constructor.
     */
    public void clearCachedAds() {
        topAdsPreLoader.clear();
        dfpFallbackAdPreLoader.clear();
    }

    public void doPrefetchIfRequired() {
        // The config is read from preferences only in the background callback, and the fallback
        // prefetch is started only from the completion callback.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {

                if (dfpAdFeedItem == null) {
                    // Reading PlaceHolder DFP Ad Config
                    dfpAdFeedItem = (DFPAdFeedItem) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getInstance().getApplicationContext(), "KEY_DFP_AD_CONFIG");
                }

                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                // Prefetch BG cache for all common Ad types of config.
                if (dfpFallbackAdPreLoader != null) {
                    dfpFallbackAdPreLoader.prefetchAllAdTypesIfNeeded();
                }
            }
        });

    }

    /**
     * Returns null when there is no fallback preloader; otherwise the result is whatever that
     * preloader returns for the request.
     */
    public PublisherAdView getDFPFallbackAdView(AdRequest adRequest) {
        if (dfpFallbackAdPreLoader != null) {
            return dfpFallbackAdPreLoader.getDefaultPrefetchedView(adRequest);
        }
        return null;
    }

    public DFPAdFeedItem getDfpAdFeedItem() {
        return dfpAdFeedItem;
    }

    public View getProductFallbackView(AdRequest adRequest) {
        if (mRecProductFallbackController != null) {
            return mRecProductFallbackController.getProductFallBackView(adRequest);
        }
        return null;
    }

    /**
     * Returns null both when no top preloader exists and when it has nothing cached for the
     * request, for example a request whose ad unit id is empty.
     */
    public PublisherAdView getTopPrefetchedAdView(AdRequest adRequest) {
        if (topAdsPreLoader != null) {
            return topAdsPreLoader.getTopPrefetchedView(adRequest);
        }
        return null;
    }

    /**
     * Replaces all three helpers with new instances, so calling it again drops any views cached in
     * the previous DFPTopAdsPreLoader's caches.
     */
    public  void init() {
        dfpFallbackAdPreLoader = new DfpFallbackAdPreLoader();
        mRecProductFallbackController = new MRecProductFallbackController();
        topAdsPreLoader = new DFPTopAdsPreLoader();
    }

    public void loadAdConfigIfRequired() {
        LoggerUtil.d(TAG, "loadAdConfigIfRequired: ");
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                // The result is discarded here; the completion step calls getUrls again and
                // continues only if that returns non-null.
                TOIApplication.getInstance().getUrls();
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                // If the master feed is unavailable, the URLs are null or API_DFP_ADS is empty, no
                // request is made, and this path does not queue doPrefetchIfRequired either.
                if (TOIApplication.getInstance().isMasterFeedAvailable() && TOIApplication.getInstance().getUrls() != null && !TextUtils.isEmpty(MasterFeedConstants.API_DFP_ADS)) {

                    // In setActivityTaskId, this is the anonymous TaskListner, not the booster.
                    // The response may come from a cache that lives for
                    // DFP_AD_CONFIG_URL_CACHE_TIME_MINS.
                    FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(MasterFeedConstants.API_DFP_ADS,
                            response -> {
                                FeedResponse feedResponse = (FeedResponse) response;
                                // A cached response neither replaces the in-memory config nor
                                // triggers the first-section prefetch, but it still falls through
                                // to the fallback prefetch below.
                                if (feedResponse.hasSucceeded() && !feedResponse.isDataFromCache()) {
                                    LoggerUtil.d(TAG, "loadAdConfigIfRequired: - new config loaded[" + feedResponse.getResonseString() + "]");

                                    // Update and persist the Configuration received.
                                    dfpAdFeedItem = (DFPAdFeedItem) feedResponse.getBusinessObj();
                                    // The config is saved so that a later job can read it from
                                    // preferences while dfpAdFeedItem is null.
                                    TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_DFP_AD_CONFIG", dfpAdFeedItem);

                                    // Prefetch ads of the first configured section
                                    prefetchFirstSectionAds();
                                }
                                // Prefetch BG cache for all common Ad types of config.
                                // Even if No new config is received here, we may prefetch from a saved config.
                                doPrefetchIfRequired();
                            })
                            .setActivityTaskId(this.hashCode())
                            .setModelClassForJson(DFPAdFeedItem.class)
                            .setCachingTimeInMins(AdConstants.DFP_AD_CONFIG_URL_CACHE_TIME_MINS);

                    FeedManager.getInstance().executeRequest(getParamBuilder.build());
                }
            }
        });
    }

    public void prefetchFirstSectionAds() {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {

                if (dfpAdFeedItem == null) {
                    // Reading PlaceHolder DFP Ad Config
                    dfpAdFeedItem = (DFPAdFeedItem) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getInstance().getApplicationContext(), "KEY_DFP_AD_CONFIG");
                }

                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                // Prefetch top ads of the first configured section.
                if (topAdsPreLoader != null) {
                    topAdsPreLoader.prefetchFirstSectionAds();
                }
            }
        });
    }

    /**
     * The section is captured for the completion callback. The preloader ignores a null section or
     * one with an empty ad container id.
     */
    public void prefetchNextProbableSectionAds(Sections.Section section) {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {

                if (dfpAdFeedItem == null) {
                    // Reading PlaceHolder DFP Ad Config
                    dfpAdFeedItem = (DFPAdFeedItem) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getInstance().getApplicationContext(), "KEY_DFP_AD_CONFIG");
                }

                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object result) {
                // Prefetch top ads of the section likely to be opened next.
                if (topAdsPreLoader != null) {
                    topAdsPreLoader.prefetchNextProbableSectionAds(section);
                }
            }
        });
    }
}
