/*
 * Loads one paid ad item through the Google Mobile Ads AdLoader for a configured ad unit, as a
 * unified native ad, a publisher banner view, or either of the two, depending on the size string
 * stored for the unit. requestAd and requestFeedAd follow the same path: look up the ad code,
 * register a listener for each enabled format plus a failure listener, then load. They differ in
 * how outcomes are reported: requestAd hands them to the response's AdListener on the main thread,
 * while requestFeedAd calls the FeedAdCallback directly. On success the loaded object is wrapped
 * in a GoogleNativeAd, linked to the response or entity, and stored as its paid item.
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.OnPublisherAdViewLoadedListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.ArrayList;
import java.util.List;

public class GoogleAdsAdapter extends BaseAdAdapter{
    @Override
    public void requestAd(final BaseAdRequest request,final ItemResponse response){
        Log.debug("Col:aos:5.2.2", "Google ad request ");
        // With no ad code for this unit nothing is requested: the error tracker fires and failure
        // is reported at once.
        String googleAdCode = ConfigStore.getGoogleAdCode(response.getAdUnitId());
        if(StringUtil.isEmpty(googleAdCode)){
            NetworkUtil2.track(ConfigStore.getErrorTracker());
            onItemFailedOnMainThread(request,response,"failed with errorCode : empty google ad code");
            return;
        }
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(NetworkUtil2.context , googleAdCode);
        // The size string decides which formats the loader asks for. For example, "300x250,Fluid"
        // enables native (because of Fluid) and a 300x250 banner, while "320x50" enables only the
        // banner.
        String paidItemSize = ConfigStore.getPaidItemSize(response.getAdUnitId());
        if (shouldAddUnifiedNativeAd(paidItemSize)) {
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Both success listeners set the same network id before storing the item, then
                    // hand the result to onItemLoadedOnMainThread.
                    response.setAdNtwkId("3793");
                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(unifiedNativeAd, ColombiaAdManager.ITEM_TYPE.ADX_UNIFIED);
                    googleNativeAd.setItemResponse(response);
                    response.setPaidItem(googleNativeAd);
                    onItemLoadedOnMainThread(request, response);
                }
            });
        }
        // The banner format is skipped when the list is null or empty: the size string is null or
        // empty, holds only commas, or holds only Fluid or unparsable entries.
        List<AdSize> banneAdSizes=getBannerAdSize(paidItemSize);
        if(banneAdSizes!=null && banneAdSizes.size()>0){
            // forPublisherAdView takes the sizes as an array (varargs), so the list is converted
            // here.
            AdSize sizes[]=banneAdSizes.toArray(new AdSize[0]);
            adLoaderBuilder.forPublisherAdView(new OnPublisherAdViewLoadedListener() {
                @Override
                public void onPublisherAdViewLoaded(PublisherAdView publisherAdView) {
                    response.setAdNtwkId("3793");
                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(publisherAdView, ColombiaAdManager.ITEM_TYPE.BANNER);
                    googleNativeAd.setItemResponse(response);
                    response.setPaidItem(googleNativeAd);
                    onItemLoadedOnMainThread(request, response);
                }
            },sizes);
        }
        // Any load failure fires the error tracker and then goes through onItemFailedOnMainThread,
        // which may satisfy the response from a backup instead of reporting failure.
        AdLoader adLoader = adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                NetworkUtil2.track(ConfigStore.getErrorTracker());
                onItemFailedOnMainThread(request, response, "Adx error : " + errorCode);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(NetworkUtil2.getImageOrientation()).build()).build();

        // Targeting fields are copied only when present, and request may be null, in which case an
        // untargeted request is sent.
        PublisherAdRequest.Builder requestBuilder = new PublisherAdRequest.Builder();
        if (request != null) {
            if (request.getBirthDay() != null) {
                requestBuilder.setBirthday(request.getBirthDay());
            }

            if (request.getLocation() != null) {
                requestBuilder.setLocation(request.getLocation());
            }
            if (request.getReferer() != null) {
                requestBuilder.setContentUrl(request.getReferer());
            }
            // Gender is passed as its enum ordinal, so the declaration order of that enum matters
            // here.
            requestBuilder.setGender(request.getGender().ordinal());
        }
        PublisherAdRequest googleRequest = requestBuilder.build();
        adLoader.loadAd(googleRequest);

    }

    @Override
    public void requestFeedAd(final CmEntity cmEntity, final FeedAdCallback callback) {
        // Unlike requestAd, there is no backup fallback and no main-thread repost: every outcome
        // goes straight to callback.onComplete with a success flag, and the request carries no
        // targeting.
        String googleAdCode = ConfigStore.getGoogleAdCode(cmEntity.getAdUnitId());
        if (StringUtil.isEmpty(googleAdCode)) {
            NetworkUtil2.track(ConfigStore.getErrorTracker());
            callback.onComplete(cmEntity,false);
            return;
        }
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(NetworkUtil2.context , googleAdCode);
        String paidItemSize = ConfigStore.getPaidItemSize(cmEntity.getAdUnitId());
        if (shouldAddUnifiedNativeAd(paidItemSize)) {
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    cmEntity.setAdNtwkId("3793");
                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(nativeAd, ColombiaAdManager.ITEM_TYPE.ADX_UNIFIED);
                    googleNativeAd.setItemResponse(cmEntity);
                    cmEntity.setPaidItem(googleNativeAd);
                    callback.onComplete(cmEntity,true);

                }
            });
        }
        List<AdSize> banneAdSizes=getBannerAdSize(paidItemSize);
        if(banneAdSizes!=null && banneAdSizes.size()>0){
            AdSize sizes[]=banneAdSizes.toArray(new AdSize[0]);
            adLoaderBuilder.forPublisherAdView(new OnPublisherAdViewLoadedListener() {
                @Override
                public void onPublisherAdViewLoaded(PublisherAdView publisherAdView) {
                    cmEntity.setAdNtwkId("3793");
                    GoogleNativeAd googleNativeAd = new GoogleNativeAd(publisherAdView, ColombiaAdManager.ITEM_TYPE.BANNER);
                    googleNativeAd.setItemResponse(cmEntity);
                    cmEntity.setPaidItem(googleNativeAd);
                    callback.onComplete(cmEntity,true);
                }
            },sizes);
        }
        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                NetworkUtil2.track(ConfigStore.getErrorTracker());
                callback.onComplete(cmEntity,false);
            }
        });
        AdLoader adLoader = adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(NetworkUtil2.getImageOrientation()).build()).build();
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Parses a comma-separated "WIDTHxHEIGHT" list. For example, "300x250,320x50" gives two sizes.
     * Entries containing Fluid are skipped, and malformed entries such as "300" (no height, so an
     * index error) or "axb" are silently dropped by the catch. A null or empty string returns
     * null.
     */
    private List<AdSize> getBannerAdSize(String sizeStr){
        List<AdSize> adSizeList=null;
        if(sizeStr!=null && !sizeStr.isEmpty()) {
          String sizes[]=  sizeStr.split(",");
          if(sizes.length==0){
              return  null;
          }
            adSizeList=new ArrayList<>();
          for(String size:sizes){
              if(size.contains("Fluid")){
                  continue;
              }
              String s[]=size.split("x");//0-width,1-height
              try {
                  adSizeList.add(new AdSize(Integer.parseInt(s[0]), Integer.parseInt(s[1])));
              }catch (Exception ex){
              }
          }
        }
        return  adSizeList;
    }

    /**
     * Before failure is reported, the response may fill itself from a backup for this request; if
     * that succeeds, no failure callback is made.
     */
    private void onItemFailedOnMainThread(final BaseAdRequest request, final ItemResponse response, final String errString) {
        if(response.updateResponseFromBackup(request)){
            return;
        }
        final AdListener listener = response.getAdListener();
        // The listener is read on the calling thread and invoked on the main looper. Anything it
        // throws, including a ClassCastException from the cast, is swallowed inside the posted
        // runnable.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(listener != null){
                        listener.onItemRequestFailed((ColombiaAdRequest)request, response, new Exception(errString));
                    }
                } catch (Throwable t) {
                    //do nothing
                }
            }
        });

    }

    /**
     * Unlike the failure path, success is posted without any backup check.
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
    /**
     * Native is requested when no sizes are configured or when Fluid appears anywhere in the
     * string. For example, null or "" gives true, "300x250,Fluid" gives true, and "300x250" gives
     * false.
     */
    private boolean shouldAddUnifiedNativeAd(String paidItemSize){
        if (paidItemSize == null || paidItemSize.isEmpty()||paidItemSize.contains("Fluid")) {
            return  true;
        }
        return false;
    }
}
