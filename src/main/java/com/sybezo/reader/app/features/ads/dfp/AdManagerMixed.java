/*
 * Runs one ad request through an ordered chain of ad partners until one returns a view or the
 * chain runs out. loadAd drops a request whose DFP load is already in flight under the same id,
 * then tryAdForNextPartner asks the request's priority config for the next partner and hands it to
 * a DFP load, a prefetched DFP fallback, a Colombia (CTN) native ad, a Facebook Audience Network
 * ad or a product hook view. Every partner failure reports to the request's listener and re-enters
 * tryAdForNextPartner, so the chain advances through callbacks rather than a loop. DFP loads share
 * four concurrency slots and a bounded priority queue, and a DFP load that finishes, fails or is
 * destroyed mid-load frees its slot and starts the next queued request. All state changes that
 * carry analytics pass through updateAdRequestState.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ads.core.AdPartner;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdRequest;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.common.AdLoggerUtil;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.fan.NativeFanRectangleAdView;
import com.sybezo.reader.model.NewsItems;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.PriorityQueue;

/**
 * Keeps per-instance bookkeeping: the DFP requests holding concurrency slots, the overflow queue,
 * and a map of DFP loads by request id that loadAd uses to reject duplicates.
 */
public class AdManagerMixed {
    private static final String TAG = "AdManagerMixed";
    private static final String TAG_AD_QUEUE = "adqueue";
    /**
     * Capacity of the overflow queue; once six requests wait, adding a seventh evicts the one
     * ranked last in the queue's ordering.
     */
    private final int MAX_AD_QUEUE_REQUESTS = 6;
    /**
     * At most four DFP loads hold slots in mConcurrentRequests at once; a fifth DFP attempt is
     * queued instead of loaded.
     */
    private final int MAX_CONCURRENT_REQUESTS = 4;
    /**
     * Requests whose DFP load is in flight; an entry is added in tryAdForNextPartner before
     * tryAdViaDfp and removed on a prefetched success, load, failure or destroy-while-loading.
     */
    private ArrayList<AdRequest> mConcurrentRequests = new ArrayList<AdRequest>();

    /**
     * Waiting DFP requests, polled in AdRequest's natural order whenever a slot is freed.
     */
    private DFPAdDeque<AdRequest> mQueue = new DFPAdDeque<AdRequest>(MAX_AD_QUEUE_REQUESTS);
    /**
     * Keyed by getAdReqId; only DFP loads that reached the view's loadAd are put here, so requests
     * with an empty id are never stored or deduplicated.
     */
    private final ArrayMap<String, AdRequest> allRequestsMap = new ArrayMap<>();

    /**
     * Inside the EU only DFP and DFPFLB may serve; any other partner is failed with
     * FAIL_AD_PARTNER_NOT_IN_EU, which already moves the chain on, so a true return tells the
     * caller to stop. The name match here ignores case, while the dispatch switch later matches
     * exact names.
     */
    private boolean assertFailForEU(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        if (TOIApplication.getInstance().isEU()) {
            if (!"DFP".equalsIgnoreCase(mAdPartner.getName()) && !"DFPFLB".equalsIgnoreCase(mAdPartner.getName())) {
                Log.d(TAG, "[Partner not supported in EU]*** " + mAdRequestInitial + " partner : " + mAdPartner.getName());
                onPartnerAdFailed(mAdRequestInitial, mAdPartner.getName(), AdConstants.FAIL_AD_PARTNER_NOT_IN_EU);
                return true;
            }
        }
        return false;
    }

    /**
     * Fails the partner with FAIL_EMPTY_AD_UNIT_ID when its ad code is null or empty; as with the
     * other assert methods, true means the failure path, and so the next partner, has already run.
     */
    private boolean assertFailForEmptyAdCode(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        if (TextUtils.isEmpty(mAdPartner.getAdCode())) {
            Log.d(TAG, "[Empty Ad Code]*** " + mAdRequestInitial + " partner : " + mAdPartner.getName());
            onPartnerAdFailed(mAdRequestInitial, mAdPartner.getName(), AdConstants.FAIL_EMPTY_AD_UNIT_ID);
            return true;
        }
        return false;
    }

    /**
     * Only PH is restricted: it must serve a list or detail MREC, otherwise it fails with
     * FAIL_AD_PARTNER_TYPE_NOT_COMPATIBLE. Every other partner name returns false.
     */
    private boolean assertFailForIncompatibleType(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        switch (mAdPartner.getName()) {
            case "PH":
                if (mAdRequestInitial.getAdType() != AdType.LIST_MREC_AD && mAdRequestInitial.getAdType() != AdType.DETAIL_MREC_AD) {
                    Log.d(TAG, "[Partner not supported for ad type]*** " + mAdRequestInitial + " partner : " + mAdPartner.getName());
                    onPartnerAdFailed(mAdRequestInitial, mAdPartner.getName(), AdConstants.FAIL_AD_PARTNER_TYPE_NOT_COMPATIBLE);
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * End of the chain: the listener hears that no partner filled, then FAILURE is recorded with
     * the reason, which is where the dfp_ad_error event gets its reason.
     */
    private void onNoAdFilled(AdRequest mAdRequestInitial, int reason) {
        mAdRequestInitial.getAdListener().onNoAdFilled(mAdRequestInitial);
        AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.ERROR, "Failed", mAdRequestInitial);
        updateAdRequestState(mAdRequestInitial, AdConstants.AdStates.FAILURE, reason);
    }

    /**
     * Reports one partner's failure to the listener before trying the next partner, so listeners
     * see failures in chain order and onNoAdFilled last. For failures raised synchronously, such
     * as the EU or empty-code checks, these calls nest, recursing once per failing partner.
     */
    private void onPartnerAdFailed(AdRequest mAdRequestInitial, String partnerName, int reason) {
        Log.d(TAG, "[failed for partner]*** " + " partner : " + partnerName + "for request " + mAdRequestInitial + " in : " + AdManagerMixed.this + " with error code : " + reason);
        mAdRequestInitial.getAdListener().onPartnerAdFailed(new AdErrorResponse(reason), partnerName, mAdRequestInitial);
        tryAdForNextPartner(mAdRequestInitial);
    }

    /**
     * Picks the success state by partner: DFP, DFPFLB and PH each get their own, while CTN and FB
     * match no case, so the request keeps its prior state and no success analytics are sent for
     * them. The listener is called in every case.
     */
    private void onPartnerAdSuccess(AdRequest mAdRequestInitial, String partnerName, View adView) {
        Log.d(TAG, "[success for partner]*** " + partnerName + " for request : " + mAdRequestInitial);
        switch (partnerName) {
            case "DFP":
                updateAdRequestState(mAdRequestInitial, AdConstants.AdStates.SUCCESS, null);
                break;
            case "DFPFLB":
                updateAdRequestState(mAdRequestInitial, AdConstants.AdStates.DPF_FALLBACK_AD_SUCCESS, null);
                break;
            case "PH":
                updateAdRequestState(mAdRequestInitial, AdConstants.AdStates.PRODUCT_FALLBACK_SUCCESS, null);
                break;
        }
        mAdRequestInitial.getAdListener().onPartnerAdSuccess(adView, partnerName, mAdRequestInitial);
    }

    /**
     * Priority queue with a fixed cap; as no comparator is passed, elements are ordered by natural
     * ordering and must be Comparable. add evicts instead of growing once the cap is reached.
     */
    private class DFPAdDeque<E> extends PriorityQueue<E> {
        private static final long serialVersionUID = 1L;
        /**
         * Maximum size, also used as the cap of the copy made in removeLast.
         */
        private int capicity;

        public DFPAdDeque(int initialCapacity) {
            super(initialCapacity);
            capicity = initialCapacity;
        }

        public boolean add(E e) {

            // At the cap, the element ranked last is dropped before adding, so the new one is
            // always accepted even if it ranks lowest itself. Example: with six waiting, the
            // sixth-ranked leaves and the new request enters, keeping the size at six.
            if (size() == capicity) {
                Log.d("DFPAdDeque", "Capacity Reached");
                removeLast();
            }

            boolean isAdded = super.add(e);
            Log.d("DFPAdDeque", "[Thread-" + Thread.currentThread().getName() + ", Add Request-" + e + ", isAdded-" + isAdded + ", size-" + size() + "]");
            return isAdded;

        }

        /**
         * Returns the head, the smallest by natural ordering, or null when empty; every caller
         * here loads only a non-null result.
         */
        @Override
        public E poll() {
            E e = super.poll();

            Log.d("DFPAdDeque", "[Thread-" + Thread.currentThread().getName() + ", Poll Request-" + e + ", size-" + size() + "]");
            return e;
        }

        @Override
        public boolean remove(Object o) {
            boolean isRemoved = super.remove(o);
            Log.d("DFPAdDeque", "[Thread-" + Thread.currentThread().getName() + ", Remove Request-" + o + ", isRemoved-" + isRemoved + ", size-" + size() + "]");
            return isRemoved;
        }

        /**
         * Finds the lowest-ranked element by copying the queue and removing heads until one is
         * left, then removes an equal element from this queue. The copy is filled only up to its
         * cap, so its own add never evicts. On an empty queue the final remove() throws
         * NoSuchElementException; add calls this only when full.
         */
        public boolean removeLast() {
            PriorityQueue<E> reverseQueue = new DFPAdDeque<>(capicity);
            reverseQueue.addAll(this);
            while (reverseQueue.size() > 1) {
                reverseQueue.remove();
            }

            return remove(reverseQueue.remove());
        }
    }

    /**
     * Loads one DFP ad into the request's PublisherAdView; the caller has already taken a
     * concurrency slot for it.
     */
    private void tryAdViaDfp(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        if (mAdRequestInitial == null) {
            return;
        }

        // For user requests, a prefetched view from DFPAdBooster is served as a DFP success with
        // no network load; the caller's slot is released here because no DFP callback will free
        // it.
        if (mAdRequestInitial.getRequestType().isUserRequest()) {
            PublisherAdView topPrefetchedAdView = DFPAdBooster.getInstance().getTopPrefetchedAdView(mAdRequestInitial);
            if (topPrefetchedAdView != null) {
                mConcurrentRequests.remove(mAdRequestInitial);
                onPartnerAdSuccess(mAdRequestInitial, "DFP", topPrefetchedAdView);
                return;
            }
        }


        mAdRequestInitial.getPublisherAdView().setAdUnitId(mAdRequestInitial.getAdUnitId());
        mAdRequestInitial.getPublisherAdView().setAdSizes(AdHelper.getInstance().getAdSize(mAdRequestInitial));
        // Tags the view with its request under the detail_request key, so code holding only the
        // view can reach the AdRequest.
        mAdRequestInitial.getPublisherAdView().setTag(R.string.detail_request, mAdRequestInitial);
        PublisherAdRequest request = AdHelper.getInstance().createPublisherRequest(mAdRequestInitial);
        mAdRequestInitial.getPublisherAdView().setAdListener(new CustomAdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The map entry, state and slot are cleared first, as onPartnerAdFailed may already
                // run the next partner, which sets its own state and may load DFP again.
                removeFromRequestMap(mAdRequestInitial);
                mAdRequestInitial.setAdState(AdConstants.AdStates.FAILURE);

                mConcurrentRequests.remove(mAdRequestInitial);
                onPartnerAdFailed(mAdRequestInitial, "DFP", errorCode);

                // Once the failure is handled, the freed slot goes to the queue's head; loadAd
                // restarts that request's partner chain.
                AdRequest queuedRequest = mQueue.poll();
                if (queuedRequest != null) {
                    Log.d(TAG_AD_QUEUE, "[on Ad failed : polled from queue " + queuedRequest);
                    Log.d(TAG, "[on Ad failed : polled from queue " + queuedRequest);
                    loadAd(queuedRequest);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The map entry and slot are released before the listener runs, so a loadAd from
                // the listener for the same id is not rejected as a duplicate.
                removeFromRequestMap(mAdRequestInitial);

                mConcurrentRequests.remove(mAdRequestInitial);
                onPartnerAdSuccess(mAdRequestInitial, "DFP", mAdRequestInitial.getPublisherAdView());
                AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.INFO, "Success", mAdRequestInitial);

                AdRequest queuedRequest = mQueue.poll();
                if (queuedRequest != null) {
                    Log.d(TAG_AD_QUEUE, "[on Ad loaded : polled from queue " + queuedRequest);
                    Log.d(TAG, "[on Ad loaded : polled from queue " + queuedRequest);
                    loadAd(queuedRequest);
                }
            }

            @Override
            public void onAdDestroy() {
                super.onAdDestroy();
                // Acts only while the view is still loading; after a load or failure, those
                // callbacks have already released the slot and map entry.
                if (mAdRequestInitial.getPublisherAdView().isLoading()) {
                    // Set directly instead of through updateAdRequestState, which takes no action
                    // for DESTROYED anyway.
                    mAdRequestInitial.setAdState(AdConstants.AdStates.DESTROYED);
                    mAdRequestInitial.setLoadTime();
                    mConcurrentRequests.remove(mAdRequestInitial);
                    removeFromRequestMap(mAdRequestInitial);

                    Log.d(TAG, "[Destroy]***" + mAdRequestInitial + this);
                    AdRequest queuedRequest = mQueue.poll();
                    if (queuedRequest != null) {
                        Log.d(TAG_AD_QUEUE, "[on Ad destroyed : polled from queue " + queuedRequest);
                        Log.d(TAG, "[on Ad destroyed : polled from queue " + queuedRequest);
                        loadAd(queuedRequest);
                    }
                }
            }
        });

        try {
            // State becomes LOADING, starting the response timing, before the load, and the map
            // entry is written after it; an exception in between is only printed, leaving the
            // state LOADING with no map entry.
            updateAdRequestState(mAdRequestInitial, AdConstants.AdStates.LOADING, null);
            mAdRequestInitial.getPublisherAdView().loadAd(request);
            putInRequestMap(mAdRequestInitial);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Overwrites any earlier entry with the same id; requests with a null or empty id are skipped.
     */
    private void putInRequestMap(AdRequest mAdRequestInitial) {
        if (mAdRequestInitial != null && !TextUtils.isEmpty(mAdRequestInitial.getAdReqId())) {
            allRequestsMap.put(mAdRequestInitial.getAdReqId(), mAdRequestInitial);
        }
    }

    /**
     * Does nothing for a request without an id or one not in the map.
     */
    private void removeFromRequestMap(AdRequest mAdRequestInitial) {
        if (mAdRequestInitial != null && !TextUtils.isEmpty(mAdRequestInitial.getAdReqId())) {
            allRequestsMap.remove(mAdRequestInitial.getAdReqId());
        }
    }

    /**
     * Each call asks the request's priority config for its next partner; null means the chain is
     * exhausted and ends with onNoAdFilled.
     */
    private void tryAdForNextPartner(final AdRequest mAdRequestInitial) {
        AdPartner mAdPartner = mAdRequestInitial.getAdPriorityConfig().getNextPartner();
        if (mAdPartner == null) {
            Log.d(TAG, "[Ad Partners exhausted]*** returning" + " for request : " + mAdRequestInitial);
            onNoAdFilled(mAdRequestInitial, AdConstants.FAIL_AD_PARTNERS_EXHAUSTED);
            return;
        }
        Log.d(TAG, "[trying with " + mAdPartner.getName() + "] for request : " + mAdRequestInitial);
        // The EU check runs before any partner-specific check, so in the EU CTN, FB and PH fail
        // with the EU reason even when their ad code is also empty.
        if (assertFailForEU(mAdRequestInitial, mAdPartner)) {
            return;
        }
        switch (mAdPartner.getName()) {
            case "DFP":
                if (assertFailForEmptyAdCode(mAdRequestInitial, mAdPartner)) {
                    return;
                }
                // Example: with four DFP loads in flight, a fifth is queued; when any of the four
                // calls back, it is polled and re-enters through loadAd.
                if (mConcurrentRequests.size() < MAX_CONCURRENT_REQUESTS) {
                    mConcurrentRequests.add(mAdRequestInitial);
                    tryAdViaDfp(mAdRequestInitial, mAdPartner);
                } else {
                    Log.d(TAG_AD_QUEUE, "[MAX requests in parallel queuing: " + mAdRequestInitial);
                    Log.d(TAG, "[MAX requests in parallel queuing: " + mAdRequestInitial);
                    // markQueued is recorded on the priority config before queuing; a polled
                    // request re-enters through loadAd, which asks that config for its next
                    // partner again.
                    mAdRequestInitial.getAdPriorityConfig().markQueued();
                    mQueue.add(mAdRequestInitial);
                }
                break;
            // The DFP fallback skips the empty-code check and the concurrency cap; it takes a
            // ready view from DFPAdBooster and needs no slot.
            case "DFPFLB":
                tryDfpPrefetchFallback(mAdRequestInitial, mAdPartner);
                break;
            case "CTN":
                if (assertFailForEmptyAdCode(mAdRequestInitial, mAdPartner)) {
                    return;
                }
                tryCTNAd(mAdRequestInitial, mAdPartner);
                break;
            case "FB":
                if (assertFailForEmptyAdCode(mAdRequestInitial, mAdPartner)) {
                    return;
                }
                tryFanAd(mAdRequestInitial, mAdPartner);
                break;
            // PH is checked for ad type rather than ad code.
            case "PH":
                if (assertFailForIncompatibleType(mAdRequestInitial, mAdPartner)) {
                    return;
                }
                tryProductHookAd(mAdRequestInitial, mAdPartner);
                break;
        }
    }

    /**
     * Serves a view prepared by DFPAdBooster for this request; with none available it fails with
     * code 0 and the chain moves on.
     */
    private void tryProductHookAd(AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        Log.d(TAG, "[trying product hook]***" + mAdRequestInitial + AdManagerMixed.this);
        View productFallbackView = DFPAdBooster.getInstance().getProductFallbackView(mAdRequestInitial);
        if (productFallbackView != null) {
            onPartnerAdSuccess(mAdRequestInitial, "PH", productFallbackView);
        } else {
            onPartnerAdFailed(mAdRequestInitial, "PH", 0);
        }
    }

    /**
     * Same pattern with the DFP fallback view, whose success maps to DPF_FALLBACK_AD_SUCCESS in
     * onPartnerAdSuccess.
     */
    private void tryDfpPrefetchFallback(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        PublisherAdView dfpFallbackAdView = DFPAdBooster.getInstance().getDFPFallbackAdView(mAdRequestInitial);
        if (dfpFallbackAdView != null) {
            onPartnerAdSuccess(mAdRequestInitial, "DFPFLB", dfpFallbackAdView);
        } else {
            onPartnerAdFailed(mAdRequestInitial, "DFPFLB", 0);
        }
    }

    /**
     * Chooses the Facebook format by ad type: MRECs use a native rectangle view, header and footer
     * a banner of height 50, and any other type fails at once with code 0.
     */
    private void tryFanAd(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {
        if (mAdRequestInitial.getAdType() == AdType.LIST_MREC_AD || mAdRequestInitial.getAdType() == AdType.DETAIL_MREC_AD) {
            final NativeFanRectangleAdView nativeFanRectangleAdView = new NativeFanRectangleAdView(mAdRequestInitial.getActivity(), mAdPartner.getAdCode());
            nativeFanRectangleAdView.setAdListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    onPartnerAdSuccess(mAdRequestInitial, "FB", nativeFanRectangleAdView);
                }

                @Override
                public void onAdError(AdError adError) {
                    // The Facebook SDK's own error code is passed on as the failure reason.
                    onPartnerAdFailed(mAdRequestInitial, "FB", adError.getErrorCode());
                }
            });
            nativeFanRectangleAdView.load();
        } else if (mAdRequestInitial.getAdType() == AdType.FOOTER_AD || mAdRequestInitial.getAdType() == AdType.HEADER_AD) {
            final AdView adView = new AdView(mAdRequestInitial.getActivity(), mAdPartner.getAdCode(), AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    onPartnerAdFailed(mAdRequestInitial, "FB", adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    onPartnerAdSuccess(mAdRequestInitial, "FB", adView);
                }

                // Clicks and impressions are not tracked here.
                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            adView.loadAd();
        } else {
            onPartnerAdFailed(mAdRequestInitial, "FB", 0);
        }
    }

    /**
     * Requests one Colombia native item and turns it into a view that matches the slot type.
     */
    private void tryCTNAd(final AdRequest mAdRequestInitial, AdPartner mAdPartner) {

        final int adType = mAdRequestInitial.getAdType();
        ColombiaAdConstants.AD_REQUEST_TYPE requestType = null;
        // Detail MRECs use the list MREC request type; any other ad type leaves requestType null.
        switch (adType) {
            case AdType.HEADER_AD:
                requestType = ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD;
                break;
            case AdType.FOOTER_AD:
                requestType = ColombiaAdConstants.AD_REQUEST_TYPE.FOOTER_AD;
                break;
            case AdType.DETAIL_MREC_AD:
            case AdType.LIST_MREC_AD:
                requestType = ColombiaAdConstants.AD_REQUEST_TYPE.LIST_MREC_AD;
                break;
        }
        // Built from the request's own CTN backfill code, not the partner's ad code checked
        // earlier.
        TOIColombiaAdRequest toiColombiaSingleRequest = ColombiaAdHelper.getNewColombiaSingleRequest(
                mAdRequestInitial.getCtnBackFillAdCode(), "", ColombiaAdHelper.getUserSelectedSection(), requestType, new OnCTNAdProcessListener() {
                    @Override
                    public void onCTNAdSuccess(TOIColombiaPubAdRequest request, NewsItems.NewsItem item) {
                        View ctnView = null;
                        if (mAdRequestInitial.getAdType() == AdType.LIST_MREC_AD
                                || mAdRequestInitial.getAdType() == AdType.DETAIL_MREC_AD) {
                            ctnView = ColombiaAdHelper.getShowPageMrecViewWithCtnItem(mAdRequestInitial.getActivity(), item);
                        } else if (mAdRequestInitial.getAdType() == AdType.HEADER_AD
                                || mAdRequestInitial.getAdType() == AdType.FOOTER_AD) {
                            ctnView = ColombiaAdHelper.getHeaderFooterItemView(mAdRequestInitial.getActivity(), item);
                        }
                        // A null view, from an ad type that is neither MREC nor header or footer
                        // or from a helper returning none, is routed through onCTNAdFailed so the
                        // chain moves to the next partner.
                        if (ctnView == null) {
                            onCTNAdFailed(request, new ItemFailedResponse(AdConstants.FAIL_AD_PARTNER_TYPE_NOT_COMPATIBLE));
                            return;
                        }
                        onPartnerAdSuccess(mAdRequestInitial, "CTN", ctnView);
                    }

                    @Override
                    public void onCTNAdFailed(TOIColombiaPubAdRequest request, ItemFailedResponse failedResponse) {
                        onPartnerAdFailed(mAdRequestInitial, "CTN", failedResponse.getErrorCode());

                    }
                });
        // Keyed by the request's unique id, the same key cancelAd uses to destroy pending Colombia
        // ads.
        TOIColombiaAdManager.getInstance().getNativeAds(toiColombiaSingleRequest, mAdRequestInitial.getActivity(), mAdRequestInitial.getUniqueID());
    }

    /**
     * Sets the state, then does timing and analytics for it; a null request or state changes
     * nothing. GTM events are sent only when the remote config flag DfpAdGATracking is true, while
     * user timing runs regardless.
     */
    private void updateAdRequestState(AdRequest mAdRequest, AdConstants.AdStates adState, Integer reason) {
        if (mAdRequest == null || adState == null) {
            return;
        }
        mAdRequest.setAdState(adState);
        switch (mAdRequest.getAdState()) {
            // LOADING records the request time and starts the Ad_Response timing, which SUCCESS
            // stops with the network class and the other outcomes discard.
            case LOADING:
                mAdRequest.setRequestTime();
                if (FirebaseRemoteConfig.getInstance().getBoolean("DfpAdGATracking")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("dfp_ad_request", mAdRequest.getAdTypeName(), mAdRequest.getAdUnitId());
                }
                AnalyticsManager.getInstance().startUserTiming("Ad_Response", mAdRequest.getAdTypeName(), mAdRequest.getUniqueID(), TOIApplication.getAppContext());

                break;
            case SUCCESS:
                mAdRequest.setLoadTime();
                if (FirebaseRemoteConfig.getInstance().getBoolean("DfpAdGATracking")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("dfp_ad_response", mAdRequest.getAdTypeName(), mAdRequest.getAdUnitId());
                }
                AnalyticsManager.getInstance().stopUserTiming("Ad_Response", mAdRequest.getAdTypeName(), NetworkUtil.getNetworkClass(TOIApplication.getAppContext()), mAdRequest.getUniqueID());
                break;
            case PREFETCH_SUCCESS:
                // no tracking on ad fetch
                mAdRequest.setLoadTime();
                AnalyticsManager.getInstance().removeUserTimings("Ad_Response", mAdRequest.getAdTypeName(), mAdRequest.getUniqueID());
                break;
            case DPF_FALLBACK_AD_SUCCESS:
                mAdRequest.setLoadTime();
                AnalyticsManager.getInstance().removeUserTimings("Ad_Response", mAdRequest.getAdTypeName(), mAdRequest.getUniqueID());
                break;
            // Unlike the other success states, product fallback sets no load time.
            case PRODUCT_FALLBACK_SUCCESS:
                AnalyticsManager.getInstance().removeUserTimings("Ad_Response", mAdRequest.getAdTypeName(), mAdRequest.getUniqueID());
                break;
            case FAILURE:
                if (FirebaseRemoteConfig.getInstance().getBoolean("DfpAdGATracking")) {
                    // The reason comes from onNoAdFilled, which is only called with
                    // FAIL_AD_PARTNERS_EXHAUSTED, so per-partner error codes are not what this
                    // event reports.
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("dfp_ad_error", mAdRequest.getAdTypeName(), mAdRequest.getErrorName(reason));
                }
                AnalyticsManager.getInstance().removeUserTimings("Ad_Response", mAdRequest.getAdTypeName(), mAdRequest.getUniqueID());
                break;
            // Destroyed and cancelled requests leave their timing untouched.
            case DESTROYED:
            case CANCELLED:
                break;
            default:
                AnalyticsManager.getInstance().removeUserTimings("Ad_Response", mAdRequest.getAdTypeName(), mAdRequest.getUniqueID());
                break;
        }
    }

    /**
     * Only a request still waiting in the queue is marked CANCELLED. For one already loading, this
     * drops its map entry so a later loadAd with the same id is no longer rejected, while its slot
     * stays in mConcurrentRequests until its DFP callback. Pending Colombia ads for its unique id
     * are destroyed in every case.
     */
    public void cancelAd(AdRequest mAdRequestInitial) {
        boolean contains = mQueue.remove(mAdRequestInitial);
        TOIColombiaAdManager.getInstance().destroy(mAdRequestInitial.getUniqueID());
        if (contains) {
            AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.WARNING, "Cancel Ad", mAdRequestInitial);
            Log.d(TAG, "cancelAd id: " + mAdRequestInitial.getAdUnitId() + " type: " + mAdRequestInitial.getAdTypeName() + AdManagerMixed.this);
            updateAdRequestState(mAdRequestInitial, AdConstants.AdStates.CANCELLED, null);
        }
        removeFromRequestMap(mAdRequestInitial);
    }

    /**
     * True only when a request with the same id is tracked and in LOADING; as only DFP loads enter
     * the map, a CTN or FB attempt in flight does not block a repeat.
     */
    private boolean isRequestAlreadyLoading(AdRequest mAdRequestInitial) {
        AdRequest fromRequestMap = getFromRequestMap(mAdRequestInitial);
        if (fromRequestMap != null && AdConstants.AdStates.LOADING == fromRequestMap.getAdState()) {
            return true;
        }
        return false;
    }

    /**
     * Debug summary: tracked DFP loads, requests holding slots, and queue length.
     */
    @Override
    public String toString() {
        return "[Loading-" + (allRequestsMap.size()) + ", " + "ConQRq-" + mConcurrentRequests + ", " +
                "QSize-" + (mQueue.size()) + "]";
    }

    /**
     * Public entry point. Null is ignored, and a duplicate of an in-flight DFP load is dropped
     * with only a log line, so its listener gets no callback for this call.
     */
    public void loadAd(final AdRequest mAdRequestInitial) {
        if (mAdRequestInitial == null) {
            return;
        }
        if (isRequestAlreadyLoading(mAdRequestInitial)) {
            AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.INFO, "Already loading", mAdRequestInitial);
            Log.d(TAG, "isRequestAlreadyLoading: " + AdManagerMixed.this);
            return;
        }
        AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.VERBOSE, "Request placed", mAdRequestInitial);
        Log.d(TAG, "[Request]***" + mAdRequestInitial);

        tryAdForNextPartner(mAdRequestInitial);


    }

    /**
     * Looks up by id, returning null for a request without one.
     */
    private AdRequest getFromRequestMap(AdRequest mAdRequestInitial) {
        if (mAdRequestInitial != null && !TextUtils.isEmpty(mAdRequestInitial.getAdReqId())) {
            return allRequestsMap.get(mAdRequestInitial.getAdReqId());
        }
        return null;
    }

}
