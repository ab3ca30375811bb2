/*
 * Keeps one pre-loaded fallback DFP banner per slot (header, footer and MREC) so a ready view can
 * be handed out when a placement needs a fallback. getDefaultPrefetchedView takes whatever the
 * slot's TimeExpiryCache holds and then calls prefetchIfNeeded. When fallback ads are enabled for
 * the type and the slot is free to load, prefetchIfNeeded picks the next ad code from the fallback
 * feed and sends a prefetch request through DFPAdController. The listener callbacks fill the cache
 * and clear the slot's loading flag, so the caches, loading flags and rotation indices are shared
 * state keyed by slot. DETAIL_MREC_AD and LIST_MREC_AD map to the same MREC slot throughout.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.common.cache.TimeExpiryCache;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.model.DFPAdFeedItem;

class DfpFallbackAdPreLoader {

    private static final String TAG = "DfpFallbackAdPreLoader";

    /**
     * Each slot has its own cache built with the shared DFP cache lifetime in hours; canPrefetch
     * asks the slot's cache through hasOpportunityToLoad whether another load is allowed.
     */
    private final TimeExpiryCache<PublisherAdView> headerCache = new TimeExpiryCache<>(1,AdConstants.DFP_AD_CACHE_TIME_IN_HRS);
    private final TimeExpiryCache<PublisherAdView> footerCache = new TimeExpiryCache<>(1,AdConstants.DFP_AD_CACHE_TIME_IN_HRS);
    private final TimeExpiryCache<PublisherAdView> mRecCache = new TimeExpiryCache<>(1,AdConstants.DFP_AD_CACHE_TIME_IN_HRS);
    // loading flags: [0] header, [1] footer, [2] mrec
    private boolean[] mLoadingArray = new boolean[3];
    /**
     * Rotation cursors into the feed's header, footer and MREC code lists; they start at -1 so the
     * first pre-increment in getAdCodeIdForType selects index 0.
     */
    private int currentHeaderIndex = -1;
    private int currentFooterIndex = -1;
    private int currentMRecIndex = -1;



    /**
     * Returns the cached view for the request's slot, or null when the request is null, the cache
     * gives nothing, or the type is none of the four handled ones; for an unknown type the later
     * prefetch is also rejected by canPrefetch.
     */
    PublisherAdView getDefaultPrefetchedView(AdRequest request) {
        PublisherAdView view = null;
        if (request != null) {
            switch (request.getAdType()) {
                case AdType.DETAIL_MREC_AD:
                case AdType.LIST_MREC_AD:
                    view = mRecCache.getAny();
                    break;
                case AdType.FOOTER_AD:
                    view = footerCache.getAny();
                    break;
                case AdType.HEADER_AD:
                    view = headerCache.getAny();
                default:
                    break;
            }
            // Runs for every non-null request, whether or not a view was found, so the slot is
            // topped up for the next caller.
            prefetchIfNeeded(request.getAdType());
        }
        return view;
    }


    /**
     * Empties all three caches; loading flags and rotation indices are left as they are, so a
     * request already in flight can still put a view into a cache afterwards.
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
     * Both the AdHelper switch for this type and canPrefetch must pass, and only then is the
     * rotation index advanced; an empty code (no feed, no list for the type, unknown type) makes
     * requestAd return without sending anything.
     */
    void prefetchIfNeeded(int adType) {
        if (AdHelper.getInstance().isDFPFallbackAdsEnabled(adType) && canPrefetch(adType)) {
            String adCodeId = getAdCodeIdForType(adType);
            requestAd(adType, adCodeId);
        }
    }

    /**
     * LIST_MREC_AD stands for the MREC slot used by both MREC types, so these three calls cover
     * every slot.
     */
    void prefetchAllAdTypesIfNeeded() {
        prefetchIfNeeded(AdType.HEADER_AD);
        prefetchIfNeeded(AdType.FOOTER_AD);
        prefetchIfNeeded(AdType.LIST_MREC_AD);
    }

    /**
     * A slot may load only when its cache allows it and no request for that slot is in flight; for
     * example, once requestAd sets the footer flag, footer prefetches return false until a
     * listener callback clears it. Unknown types give false.
     */
    private boolean canPrefetch(int adType) {
        switch (adType) {
            case AdType.DETAIL_MREC_AD:
            case AdType.LIST_MREC_AD:
                if (mRecCache.hasOpportunityToLoad() && !mLoadingArray[2]) {
                    return true;
                } else {
                    return false;
                }
            case AdType.FOOTER_AD:
                if (footerCache.hasOpportunityToLoad() && !mLoadingArray[1]) {
                    return true;
                } else {
                    return false;
                }
            case AdType.HEADER_AD:
                if (headerCache.hasOpportunityToLoad() && !mLoadingArray[0]) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }


    /**
     * Cycles through the feed's list for the type; with three header codes the index goes -1 to 0,
     * then 1, then 2, and the fourth call raises it to 3, which is out of range and resets to 0.
     * The same range check resets the index when the list has shrunk between calls. With no feed,
     * no fallback item, a null or empty list, an unknown type or any exception, the empty string
     * is returned.
     */
    private String getAdCodeIdForType(int adType) {
        String adCodeId = "";
        DFPAdFeedItem dfpAdFeedItem = DFPAdBooster.getInstance().getDfpAdFeedItem();
        try {
            if (dfpAdFeedItem != null && dfpAdFeedItem.getDfpAdFallBackItem() != null) {
                DFPAdFeedItem.DFPAdFallBackItem dfpAdFallBackItem = dfpAdFeedItem.getDfpAdFallBackItem();
                switch (adType) {
                    case AdType.DETAIL_MREC_AD:
                    case AdType.LIST_MREC_AD:
                        if (dfpAdFallBackItem.getMRecList() != null && !dfpAdFallBackItem.getMRecList().isEmpty()) {
                            currentMRecIndex++;
                            if (currentMRecIndex < 0 || currentMRecIndex >= dfpAdFallBackItem.getMRecList().size())
                                currentMRecIndex = 0;
                            adCodeId = dfpAdFallBackItem.getMRecList().get(currentMRecIndex);
                        }
                        break;
                    case AdType.FOOTER_AD:
                        if (dfpAdFallBackItem.getFooterList() != null && !dfpAdFallBackItem.getFooterList().isEmpty()) {
                            currentFooterIndex++;
                            if (currentFooterIndex < 0 || currentFooterIndex >= dfpAdFallBackItem.getFooterList().size())
                                currentFooterIndex = 0;
                            adCodeId = dfpAdFallBackItem.getFooterList().get(currentFooterIndex);
                        }
                        break;
                    case AdType.HEADER_AD:
                        if (dfpAdFallBackItem.getHeaderList() != null && !dfpAdFallBackItem.getHeaderList().isEmpty()) {
                            currentHeaderIndex++;
                            if (currentHeaderIndex < 0 || currentHeaderIndex >= dfpAdFallBackItem.getHeaderList().size())
                                currentHeaderIndex = 0;
                            adCodeId = dfpAdFallBackItem.getHeaderList().get(currentHeaderIndex);
                        }
                        break;
                    default:
                        break;

                }
            }
        } catch (Exception e) {
        }

        return adCodeId;

    }

    /**
     * Stores a loaded view in its slot's cache; null views and unknown types are ignored.
     */
    private void onSuccess(PublisherAdView inlineView, int adType) {
        if (inlineView != null) {
            switch (adType) {
                case AdType.DETAIL_MREC_AD:
                case AdType.LIST_MREC_AD:
                    mRecCache.put(inlineView);
                    break;
                case AdType.FOOTER_AD:
                    footerCache.put(inlineView);
                    break;
                case AdType.HEADER_AD:
                    headerCache.put(inlineView);
                    break;
            }
        }
    }

    /**
     * Index 0 is header, 1 footer and 2 MREC, shared by both MREC types; unknown types change
     * nothing.
     */
    private void setLoadingState(int adType, boolean state) {
        switch (adType) {
            case AdType.DETAIL_MREC_AD:
            case AdType.LIST_MREC_AD:
                mLoadingArray[2] = state;
                break;
            case AdType.FOOTER_AD:
                mLoadingArray[1] = state;
                break;
            case AdType.HEADER_AD:
                mLoadingArray[0] = state;
        }
    }

    /**
     * Builds a prefetch-type request around a fresh PublisherAdView made from the application
     * context and hands it to DFPAdController.
     */
    private void requestAd(int adType, String adCodeId) {
        if (TextUtils.isEmpty(adCodeId))
            return;
        // Joins the tag, ad code and type with underscores; it tags the log lines and is set as
        // the request id.
        final String adReqId = TAG + "_" + adCodeId + "_" + adType;
        Log.d(TAG, "requestAd: " + adReqId);

        AdRequest adRequest = new AdRequest.AdRequestBuilder(new PublisherAdView(TOIApplication.getAppContext()), adCodeId, adType).setAdListener(new MixedPartnersAdListener() {
            @Override
            public void onPartnerAdSuccess(View adView, String partnerName, AdRequest request) {
                Log.d(TAG, "onPartnerAdSuccess: " + adReqId);
                // The view reaches the cache, and the loading flag is cleared, only when the
                // partner view is a PublisherAdView.
                if (adView instanceof PublisherAdView) {
                    onSuccess((PublisherAdView) adView, adType);
                    setLoadingState(adType, false);
                }

            }

            @Override
            public void onPartnerAdFailed(final AdErrorResponse errorResponse, final String partnerName, final AdRequest request) {
                Log.d(TAG, "onPartnerAdFailed: " + adReqId);
                // Failure and no-fill both clear the flag so the slot can be tried on the next
                // prefetch.
                setLoadingState(adType, false);
            }

            @Override
            public ViewGroup getAdContainer() {
                // No container is given; the loaded view is only kept in a cache by this class.
                return null;
            }

            @Override
            public void onNoAdFilled(AdRequest request) {
                setLoadingState(adType, false);
            }
        }).setRequestId(adReqId).
                setRequestType(AdConstants.REQUEST_TYPE.PREFETCH_FALLBACK_ADS)
                .setLogTitle("DFP-Fallback").setCustomPriorityString("DFP")
                .setTaksId((DfpFallbackAdPreLoader.class.hashCode())).build();

        DFPAdController.getInstance().requestAd(adRequest);
        // Marks the slot as loading once the request has been handed over; from here canPrefetch
        // refuses this slot until a callback clears the flag.
        setLoadingState(adType, true);
    }

}
