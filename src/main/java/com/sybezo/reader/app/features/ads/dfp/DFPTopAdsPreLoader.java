/*
 * Keeps prefetched DFP views for section header, footer and MREC slots in time-expiring caches
 * keyed by ad unit id. Section ids come from the booster's config: either the first entry of
 * topSections or the entry after a given section, wrapping around. That section's mapping item
 * supplies the header, footer and MREC list unit ids. Each id not already cached is requested
 * through DFPAdController with a DFP-only priority, and successful views are stored.
 * getTopPrefetchedView serves views from the cache chosen by ad type and looked up by unit id.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.common.AdLoggerUtil;
import com.sybezo.reader.app.features.ads.common.cache.TimeExpiryCache;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.model.DFPAdFeedItem;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

class DFPTopAdsPreLoader {

    private static final String TAG = "DFPTopAdsPreLoader";
    /**
     * Entries expire after AdConstants.DFP_AD_CACHE_TIME_IN_HRS. Separate caches per slot mean the
     * same unit id used as header and footer is stored twice without colliding.
     */
    private final TimeExpiryCache<PublisherAdView> headerCache = new TimeExpiryCache<>(1, AdConstants.DFP_AD_CACHE_TIME_IN_HRS);
    private final TimeExpiryCache<PublisherAdView> footerCache = new TimeExpiryCache<>(1, AdConstants.DFP_AD_CACHE_TIME_IN_HRS);
    /**
     * Detail and list MREC types share this one cache.
     */
    private final TimeExpiryCache<PublisherAdView> mRecCache = new TimeExpiryCache<>(1, AdConstants.DFP_AD_CACHE_TIME_IN_HRS);

    /**
     * The fields are final and initialised inline, so these null checks always pass.
     */
    public void clear() {
        if (headerCache != null) {
            headerCache.clear();
        }
        if (footerCache != null) {
            footerCache.clear();
        }
        if (mRecCache != null) {
            mRecCache.clear();
        }
    }


    /**
     * Fetch First Ad Id configured for Section and make a request.
     */
    void prefetchFirstSectionAds() {
        // Gets an empty id when there is no config or topSections is empty, in which case
        // prefetchAdForSection returns without requesting anything.
        String sectionId = getFirstSectionId();
        prefetchAdForSection(sectionId);
    }

    /**
     * Fetch Probable Next Ad Id configured for Section and make a request.
     *
     * @param section
     */
    void prefetchNextProbableSectionAds(Sections.Section section) {
        // Prefetches the section after the given one, not the given section itself.
        if (section != null
                && !TextUtils.isEmpty(section.getAdContainerId())
        ) {
            String sectionId = section.getAdContainerId();
            sectionId = getNextProbableSectionId(sectionId);
            prefetchAdForSection(sectionId);
        }
    }

    //Top Ad Cache
    public PublisherAdView getTopPrefetchedView(AdRequest adRequest) {
        /*
        Cached ads are looked up by the ad unit id of the request
         */
        if (adRequest == null || TextUtils.isEmpty(adRequest.getAdUnitId())) {
            return null;
        } else {

            switch (adRequest.getAdType()) {
                case AdType.HEADER_AD:
                    return headerCache.get(adRequest.getAdUnitId());

                case AdType.FOOTER_AD:
                    return footerCache.get(adRequest.getAdUnitId());

                case AdType.DETAIL_MREC_AD:
                case AdType.LIST_MREC_AD:
                    // A DETAIL_MREC request can therefore receive a view prefetched as LIST_MREC
                    // under the same unit id.
                    return mRecCache.get(adRequest.getAdUnitId());

                default:
                    return null;
            }
        }
    }


    //Private Functions


    /**
     * Get first section Id configured in Ad Config Data
     *
     * @return sectionId
     */
    private String getFirstSectionId() {
        DFPAdBooster dfpAdBooster = DFPAdBooster.getInstance();
        DFPAdFeedItem item = dfpAdBooster.getDfpAdFeedItem();
        if (item != null) {
            ArrayList<String> topSections = item.getTopSections();
            if (!topSections.isEmpty())
                return topSections.get(0);
        }
        return "";
    }


    private DFPAdFeedItem.AdSectionMappingItem getMappingItem(String sectionId) {
        if (TextUtils.isEmpty(sectionId))
            return null;

        DFPAdBooster dfpAdBooster = DFPAdBooster.getInstance();
        DFPAdFeedItem item = dfpAdBooster.getDfpAdFeedItem();
        if (item == null
                || item.getAdSectionMappingItems() == null
                || item.getAdSectionMappingItems().isEmpty()
        ) {
            return null;
        }

        ArrayList<DFPAdFeedItem.AdSectionMappingItem> sectionMappingItems = item.getAdSectionMappingItems();
        // Matching ignores case and skips null entries; the first match wins if section ids
        // repeat.
        for (DFPAdFeedItem.AdSectionMappingItem adSectionMappingItem : sectionMappingItems) {
            if (adSectionMappingItem != null &&
                    sectionId.equalsIgnoreCase(adSectionMappingItem.getSectionId())) {
                return adSectionMappingItem;
            }
        }
        return null;
    }


    /**
     * With topSections ["home","city","sports"], "City" gives "sports", "sports" wraps to "home",
     * and an unknown "tech" gives "". Any exception also yields "".
     */
    private String getNextProbableSectionId(String sectionId) {
        String defaultId = "";
        try {
            if (!TextUtils.isEmpty(sectionId)) {
                DFPAdBooster dfpAdBooster = DFPAdBooster.getInstance();
                DFPAdFeedItem item = dfpAdBooster.getDfpAdFeedItem();
                if (item != null) {
                    ArrayList<String> topSections = item.getTopSections();

                    if (!topSections.isEmpty()) {
                        for (int i = 0; i < topSections.size(); i++) {
                            if (sectionId.equalsIgnoreCase(topSections.get(i)))
                                if (i < topSections.size() - 1) {
                                    return topSections.get(i + 1);
                                } else {
                                    return topSections.get(0);
                                }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return defaultId;
    }

    /**
     * An adType outside the four AdType constants always returns false, so such a request is never
     * treated as already cached.
     */
    private boolean ifPresentInPrefetchCache(int adType, String adCodeId) {
        if (!TextUtils.isEmpty(adCodeId)) {
            if (adType == AdType.HEADER_AD) {
                return headerCache.containsValidItem(adCodeId);

            } else if (adType == AdType.FOOTER_AD) {
                return footerCache.containsValidItem(adCodeId);

            } else if (adType == AdType.DETAIL_MREC_AD || adType == AdType.LIST_MREC_AD) {
                return mRecCache.containsValidItem(adCodeId);
            }
        }
        return false;
    }


    /**
     * Cache loaded Prefetched Ad
     *
     * @param adView
     * @param adType
     * @param adCodeId
     */
    private void onAdLoaded(PublisherAdView adView, int adType, String adCodeId) {
        // Views whose type matches none of the cases are dropped without being cached.
        if (adView != null
                && !TextUtils.isEmpty(adCodeId)
        ) {
            switch (adType) {
                case AdType.HEADER_AD:
                    headerCache.put(adCodeId, adView);
                    break;

                case AdType.FOOTER_AD:
                    footerCache.put(adCodeId, adView);
                    break;

                case AdType.DETAIL_MREC_AD:
                case AdType.LIST_MREC_AD:
                    mRecCache.put(adCodeId, adView);
                    break;
            }
        }
    }

    /**
     * Preloads ad for the required section
     *
     * @param sectionId Id of the section to prefetch ad for.
     */
    private void prefetchAdForSection(String sectionId) {
        if (TextUtils.isEmpty(sectionId)) {
            return;
        }

        // If no mapping exists for the section, nothing is requested. Otherwise each of the three
        // requests is skipped on its own when its unit id is empty.
        DFPAdFeedItem.AdSectionMappingItem item = getMappingItem(sectionId);
        if (item != null) {
            // onAdLoaded and ifPresentInPrefetchCache route by the AdType constants, so these
            // literal types decide which cache each view is checked against and stored in.
            requestAd(1, item.getHeader(), sectionId);
            requestAd(2, item.getFooter(), sectionId);
            requestAd(5, item.getMRecList(), sectionId);
        }
    }


    private void requestAd(int adType, String adCodeId, final String sectionId) {
        // Skips the request when DFP is missing from the region's priority list or a valid cached
        // view already exists for this type and unit id.
        if (!TextUtils.isEmpty(adCodeId)
                && DFPAdController.getInstance().isPartnerTypeEnabled("DFP")
                && !ifPresentInPrefetchCache(adType, adCodeId)
        ) {
            // For example, section "city", unit "/123/hdr" and type 1 give "city_/123/hdr_1".
            final String adReqId = sectionId + "_" + adCodeId + "_" + adType;
            Log.d("DFPTopAdsPreLoader", "requestAd: " + adReqId);
            // Each prefetch builds a new PublisherAdView on the application context.
            AdRequest adRequest = new AdRequest.AdRequestBuilder(new PublisherAdView(TOIApplication.getAppContext()), adCodeId, adType)
                    .setAdListener(new MixedPartnersAdListener() {
                        @Override
                        public void onPartnerAdSuccess(View view, String partnerId, AdRequest request) {
                            AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.INFO, "[PrefetchSectionAd" + adReqId + " Success", request);
                            LoggerUtil.d(TAG, "onAdLoaded: " + adReqId);
                            // Only PublisherAdView results are cached. Failures and no-fill are
                            // ignored, so the next prefetch for the section simply tries again.
                            if (view instanceof PublisherAdView) {
                                DFPTopAdsPreLoader.this.onAdLoaded((PublisherAdView) view, adType, adCodeId);
                            }
                        }

                        @Override
                        public void onPartnerAdFailed(AdErrorResponse errorResponse, String partnerId, AdRequest request) {
                        }

                        @Override
                        public void onNoAdFilled(AdRequest par1AdRequest) {
                        }

                        @Override
                        public ViewGroup getAdContainer() {
                            return null;
                        }
                    })
                    .setRequestId(adReqId)
                    .setLogTitle("PrefetchSectionAd")
                    .setRequestType(AdConstants.REQUEST_TYPE.PREFETCH_TOP_ADS)
                    .setCustomPriorityString("DFP")
                    .setTaksId(DfpFallbackAdPreLoader.class.hashCode())
                    .build();

            // The request goes through requestAd, so the ad-free check applies; type 5 is skipped
            // for prime users.
            DFPAdController.getInstance().requestAd(adRequest);
        }
    }


}
