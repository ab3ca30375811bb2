/*
 * Loads a DFP banner for an AdRequest after a 300 ms delay and keeps track of requests that are in
 * flight, keyed by their request id. loadAd sets the ad unit and sizes on the view, then requestAd
 * registers the request in allRequestsMap, attaches a listener and posts the delayed load. When
 * the ad loads, fails or is destroyed, the listener removes the map entry and records the load
 * time. Load and failure are also forwarded to the request's own listener and to analytics.
 * cancelAd only removes the entry, which makes a load that is still pending skip itself.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.common.AdLoggerUtil;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;

import androidx.collection.ArrayMap;

public class AdManager {

    /**
     * Maps request id to request. Requests with an empty id are never stored, so they are neither
     * deduplicated nor cancellable.
     */
    private final ArrayMap<String, AdRequest> allRequestsMap = new ArrayMap<>();

    /**
     * Removing the entry stops only a load still waiting out the 300 ms delay, and only for a
     * non-empty id. Once loadAd has run on the view, the ad keeps loading.
     */
    public void cancelAd(AdRequest request) {
        removeFromRequestMap(request);
    }

    public void loadAd(AdRequest request) {
        request.getPublisherAdView().setAdUnitId(request.getAdUnitId());
        request.getPublisherAdView().setAdSizes(AdHelper.getInstance().getAdSize(request));
        Log.d("AdManager", "Hash code: " + request.getPublisherAdView().hashCode() + " Call made for " + request.getAdUnitId());
        requestAd(request);
    }

    private AdRequest getFromRequestMap(AdRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getAdReqId())) {
            return allRequestsMap.get(request.getAdReqId());
        }
        return null;
    }

    /**
     * Blocks only when the stored request with the same id reports LOADING. A stored request in
     * any other state is overwritten by putInRequestMap.
     */
    private boolean isRequestAlreadyLoading(AdRequest request) {
        AdRequest fromRequestMap = getFromRequestMap(request);
        return fromRequestMap != null && AdConstants.AdStates.LOADING == fromRequestMap.getAdState();
    }

    private void putInRequestMap(AdRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getAdReqId())) {
            allRequestsMap.put(request.getAdReqId(), request);
        }
    }

    private void removeFromRequestMap(AdRequest request) {
        if (request != null && !TextUtils.isEmpty(request.getAdReqId())) {
            allRequestsMap.remove(request.getAdReqId());
        }
    }

    private void requestAd(final AdRequest adRequest) {
        if (isRequestAlreadyLoading(adRequest)) {
            AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.INFO, "Already loading", adRequest);
            return;
        }
        adRequest.setPickTime();
        final PublisherAdRequest publisherRequest = AdHelper.getInstance().createPublisherRequest(adRequest);
        // Registered before the delay so that cancelAd, or a newer request with the same id, can
        // stop this pending load.
        putInRequestMap(adRequest);
        AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.VERBOSE, "Request placed", adRequest);

        // The view's listener is replaced on every request, so a reused view reports only to its
        // newest request.
        adRequest.getPublisherAdView().setAdListener(new CustomAdListener() {

            @Override
            public void onAdDestroy() {
                // Destroy clears the entry and stamps the load time but sends no callback to the
                // request's listener.
                super.onAdDestroy();
                removeFromRequestMap(adRequest);
                adRequest.setLoadTime();
                if (adRequest.getPublisherAdView().isLoading()) {
                    Log.d("AdManager", "[Destroy]***" + adRequest);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                removeFromRequestMap(adRequest);
                AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.ERROR, "Failed", adRequest);
                adRequest.getAdListener().onPartnerAdFailed(new AdErrorResponse(errorCode), "DFP", adRequest);
                adRequest.setLoadTime();
                // The GA event is sent only when the remote-config flag is on. The user timing
                // below is removed rather than stopped, so failures add no response time.
                if (FirebaseRemoteConfig.getInstance().getBoolean("DfpAdGATracking")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("dfp_ad_error", adRequest.getAdTypeName(),
                            adRequest.getErrorName(errorCode));
                }
                AnalyticsManager.getInstance().removeUserTimings("Ad_Response", adRequest.getAdTypeName(), adRequest.getUniqueID());
                Log.d("AdManager", "[Failure]***" + adRequest);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeFromRequestMap(adRequest);
                adRequest.getAdListener().onPartnerAdSuccess(adRequest.getPublisherAdView(), "DFP", adRequest);
                adRequest.setLoadTime();
                if (FirebaseRemoteConfig.getInstance().getBoolean("DfpAdGATracking")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("dfp_ad_response", adRequest.getAdTypeName(), adRequest.getAdUnitId());
                }
                Log.d("AdManager", "[Success]***" + adRequest);
                AdLoggerUtil.logDFP(AdLoggerUtil.LOG_TYPE.INFO, "Success", adRequest);
                // The response timing is stopped here and tagged with the current network class.
                AnalyticsManager.getInstance().stopUserTiming("Ad_Response", adRequest.getAdTypeName(), NetworkUtil.getNetworkClass(TOIApplication.getAppContext()), adRequest.getUniqueID());
            }
        });
        // new Handler() binds to the calling thread's Looper, so requestAd must run on a thread
        // that has one.
        new Handler().postDelayed(() -> {
            // Example: a request with id "x" is cancelled after 100 ms. The lookup then returns
            // null, which differs from adRequest, so the load is skipped. An empty id never
            // returns here.
            if (!TextUtils.isEmpty(adRequest.getAdReqId()) && getFromRequestMap(adRequest) != adRequest) {
                return;
            }
            try {
                if (FirebaseRemoteConfig.getInstance().getBoolean("DfpAdGATracking")) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("dfp_ad_request", adRequest.getAdTypeName(), adRequest.getAdUnitId());
                }
                AnalyticsManager.getInstance().startUserTiming("Ad_Response", adRequest.getAdTypeName(), adRequest.getUniqueID(), TOIApplication.getAppContext());
                // The request time is stamped just before loadAd, so the 300 ms delay is left out
                // of the measured response time.
                adRequest.setRequestTime();
                adRequest.getPublisherAdView().loadAd(publisherRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 300L);
    }
}
