/*
 * Drives a Facebook interstitial for the ad code in the ad info. fetchAd builds a fresh ad
 * whenever the current one is missing, not loaded or invalidated, and starts its load with a
 * config that carries the listener. The listener clears the progress flag on load or error, passes
 * errors to tryNextFallback and calls recordShown once the interstitial is displayed. showAd shows
 * only a valid loaded ad, and loadAd destroys the current one.
 */
package com.ads.interstitial.base;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import com.ads.interstitial.InterstitialAdInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Interstitial ad adapter for Facebook interstitial ads
 *
 */
public final class FacebookInterstitialAdapter extends BaseInterstitialAd {
    /**
     * Replaced with a new instance on each fetchAd that meets the condition; the listener built
     * for it keeps that call's context.
     */
    private InterstitialAd ad;

    public FacebookInterstitialAdapter(@NotNull InterstitialAdInfo adInfo) {
        super(adInfo);
    }

    @NotNull
    private InterstitialAdListener createListener(@NotNull final Context context) {
        return new InterstitialAdListener() {
            @Override
            public void onAdClicked(@NotNull Ad ad) {
                Log.d(getLogTag(), "onAdClicked");
            }

            @Override
            public void onAdLoaded(@NotNull Ad ad) {
                setInProgress(false);

                Log.d(getLogTag(), "onAdLoaded");
            }

            @Override
            public void onError(@NotNull Ad ad, @NotNull AdError adError) {
                setInProgress(false);

                Log.d(getLogTag(), "onError: " + adError.getErrorMessage());
                tryNextFallback(context);
            }

            @Override
            public void onInterstitialDismissed(@NotNull Ad ad) {
                Log.d(getLogTag(), "onInterstitialDismissed");
            }

            @Override
            public void onInterstitialDisplayed(@NotNull Ad ad) {
                Log.d(getLogTag(), "onInterstitialDisplayed");

                // Counted when the interstitial is displayed, not when it loads or is clicked.
                recordShown(context);
            }

            @Override
            public void onLoggingImpression(@NotNull Ad ad) {
                Log.d(getLogTag(), "onLoggingImpression");
            }
        };
    }

    @Override
    public void loadAd() {
        // Releases the current ad, if one exists.
        if (ad != null) {
            ad.destroy();

            Log.d(getLogTag(), "destroyAd");
        }
    }

    @Override
    protected void fetchAd(@NotNull Context context) {
        // A load still in progress also counts as not loaded, so calling again mid-load starts
        // over with a new ad object.
        if (ad == null || (!ad.isAdLoaded() || ad.isAdInvalidated())) {
            ad = new InterstitialAd(context, getAdInfo().getAdCode());

            try {
                if (ad != null) {
                    InterstitialAd.InterstitialLoadAdConfig adConfig = null;

                    if (ad != null) {
                        InterstitialAd.InterstitialAdLoadConfigBuilder builder = ad.buildLoadAdConfig();
                        if (builder != null) {
                            builder = builder.withAdListener(createListener(context));
                        }
                        if (builder != null) {
                            adConfig = builder.build();
                        }
                    }

                    ad.loadAd(adConfig);
                }
                // Reached only when loadAd returns normally; if it throws, the catch below just
                // logs, and the progress flag is not set.
                setInProgress(true);

                Log.d(getLogTag(), "loadAd Ad id: " + getAdInfo().getAdCode());
            } catch (Throwable e) {
                Log.d(getLogTag(), "Interstitial ad load requested. Exception: " + e);
            }
        }
    }

    @Override
    protected void showAd(@NotNull Context context) {
        // A missing or invalidated ad is requested again, while a valid ad that has not finished
        // loading is neither shown nor requested again.
        if (ad != null && !ad.isAdInvalidated()) {
            try {
                if (ad == null) {
                    return;
                }
                if (ad != null && ad.isAdLoaded()) {
                    ad.show();


                    Log.d(getLogTag(), "Interstitial ad show. Ad id: " + getAdInfo().getAdCode());
                }
            } catch (Throwable e) {
                // Exceptions from show are logged and not rethrown, so the caller sees a normal
                // return.
                Log.d(getLogTag(), "Interstitial ad show. Exception: " + e);

                return;
            }
        } else {
            requestAd(context);
        }
    }
}
