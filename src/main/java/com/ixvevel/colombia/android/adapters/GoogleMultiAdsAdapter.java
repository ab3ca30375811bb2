/*
 * Requests a batch of four unified native ads for one ad unit and reports them together as a
 * single result. requestAd creates a MultiAdLoader, whose constructor builds and starts the
 * loader. The loader is kept in a field that the listeners read through isLoading() to tell
 * whether more ads are still coming. Ads are collected in a list as they arrive; once loading
 * stops, the batch counts as loaded only if it holds exactly four, and any other outcome is
 * reported as failure on the main thread. Feed requests are not served and complete as
 * unsuccessful at once.
 */
package com.ixvevel.colombia.android.adapters;

import ads.config.ConfigStore;
import ads.config.NetworkUtil2;
import ads.tracking.StringUtil;
import ads.model.BaseAdRequest;
import ads.model.callback.FeedAdCallback;
import mediation.adapter.BaseAdAdapter;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.LinkedList;
import java.util.List;

public class GoogleMultiAdsAdapter extends BaseAdAdapter {
    /**
     * One instance serves one request. Its adLoader field is the state its listeners share, and it
     * is set to null once a result has been reported.
     */
    private class MultiAdLoader {
        public AdLoader adLoader;
        public MultiAdLoader(final BaseAdRequest request,final ItemResponse response){
            // The native listener captures this list and fills it across callbacks.
            final List<GoogleNativeAd> ads= new LinkedList<>();
            String googleAdCode = ConfigStore.getGoogleAdCode(response.getAdUnitId());
            if (StringUtil.isEmpty(googleAdCode)) {
                onItemFailedOnMainThread(request,response);
                return;
            }
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(NetworkUtil2.context , googleAdCode);
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(final UnifiedNativeAd nativeAd) {
                    // While the loader still reports loading, more ads are expected, so the ad is
                    // only queued.
                    if (adLoader.isLoading()) {
                        GoogleNativeAd googleNativeAd = new GoogleNativeAd(nativeAd, ColombiaAdManager.ITEM_TYPE.ADX_UNIFIED);
                        ads.add(googleNativeAd);
                    } else {
                        GoogleNativeAd googleNativeAd = new GoogleNativeAd(nativeAd, ColombiaAdManager.ITEM_TYPE.ADX_UNIFIED);
                        ads.add(googleNativeAd);
                        // The count matches loadAds(…, 4): for example, three ads followed by the
                        // end of loading means failure.
                        if (ads.size() == 4) {
                            // The whole list is stored as the paid items, and each ad then gets
                            // this response as its item response.
                            response.setAdNtwkId("3793");
                            response.setPaidItems(ads);
                            for(GoogleNativeAd googleAd:ads){
                                googleAd.setItemResponse(response);
                            }
                            onItemLoadedOnMainThread(request, response);
                        } else {
                            onItemFailedOnMainThread(request, response);
                        }
                        // Clearing the field marks the request as finished for the failure
                        // listener.
                        adLoader = null;
                    }
                }
            });
            if (adLoader != null && adLoader.isLoading()) {
                onItemFailedOnMainThread(request,response);
            } else {
                // Image URLs are returned instead of downloaded images unless the request asks for
                // images or icons to be downloaded, and only one image per ad is requested.
                adLoader = adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdFailedToLoad(int errorCode) {
                        // The error is ignored while the loader is still loading; failure is
                        // reported only when the loader is null or has stopped.
                        if (!(adLoader == null || !adLoader.isLoading())) {
                            return;
                        }
                        onItemFailedOnMainThread(request,response);
                        adLoader = null;
                    }

                }).withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(NetworkUtil2.getImageOrientation()).setReturnUrlsForImageAssets((request.downloadImage() || request.downloadIcon()) ? false : true).setRequestMultipleImages(false).build()).build();
                // Asks for up to four ads in a single call.
                adLoader.loadAds(new AdRequest.Builder().build(), 4);
            }
        }
    }
    @Override
    public void requestAd(final BaseAdRequest request,final ItemResponse response){
        new MultiAdLoader(request,response);
    }

    @Override
    public void requestFeedAd(final CmEntity cmEntity, FeedAdCallback callback) {
        // Reports failure without any network call.
        callback.onComplete(cmEntity,false);
    }

    /**
     * Every failure path uses this one fixed message, and no backup response is tried before
     * reporting.
     */
    private void onItemFailedOnMainThread(final BaseAdRequest request, final ItemResponse response) {
        final AdListener listener = response.getAdListener();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(listener != null){
                        listener.onItemRequestFailed((ColombiaAdRequest)request, response, new Exception("failed with errorCode : empty google ad code"));
                    }
                } catch (Throwable t) {
                    //do nothing
                }
            }
        });

    }

    /**
     * The listener is invoked on the main looper, and any exception it throws is swallowed.
     */
    private void onItemLoadedOnMainThread(final BaseAdRequest request, final ItemResponse response) {
        final AdListener listener = response.getAdListener();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(listener != null){
                        listener.onItemLoaded((ColombiaAdRequest)request, response);
                    }
                } catch (Throwable t) {
                    //do nothing
                }
            }
        });

    }



}
