/*
 * Wraps one DFP publisher interstitial per adapter. fetchAd creates it on the first call, sets its
 * listener and ad unit code once, then starts a load unless one is pending or already finished.
 * The listener passes the load outcome to setInProgress, sends failures to tryNextFallback and
 * calls recordShown when the ad opens. showAd displays a loaded ad and otherwise goes back through
 * requestAd.
 */
package com.ads.interstitial.base;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import com.ads.interstitial.InterstitialAdInfo;

import org.jetbrains.annotations.NotNull;

/**
 * Interstitial ad adapter for DFP interstitial ads
 *
 */
public final class DfpInterstitialAdapter extends BaseInterstitialAd {
    /**
     * Created on the first fetchAd and reused afterwards, so its listener keeps the context from
     * that first call.
     */
    private PublisherInterstitialAd ad;

    public DfpInterstitialAdapter(@NotNull InterstitialAdInfo adInfo) {
        super(adInfo);
    }

    @NotNull
    private AdListener createListener(@NotNull final Context context) {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d(getLogTag(), "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d(getLogTag(), "onAdFailedToLoad");
                // The progress flag is cleared before falling back, on failure as well as on
                // success.
                setInProgress(false);

                tryNextFallback(context);
            }

            @Override
            public void onAdLoaded() {
                setInProgress(false);

                Log.d(getLogTag(), "onAdLoaded");
            }

            @Override
            public void onAdOpened() {
                Log.d(getLogTag(), "onAdOpened");
                recordShown(context);
            }
        };
    }

    @Override
    protected void fetchAd(@NotNull Context context) {
        if (ad == null) {
            ad = new PublisherInterstitialAd(context);

            if (ad != null) {
                ad.setAdListener(createListener(context));
            }
            if (ad != null) {
                ad.setAdUnitId(getAdInfo().getAdCode());
            }
        }

        // Skipping when the ad is already loading or loaded stops a second request from being
        // issued on the same ad object.
        if (ad == null || (!ad.isLoading() && !ad.isLoaded())) {
            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

            if (ad != null) {
                ad.loadAd(builder.build());
            }
            // Set after the request is issued; the listener clears it again on load or on failure.
            setInProgress(true);

            Log.d(getLogTag(), "loadAd Ad id: " + getAdInfo().getAdCode());
        }
    }

    @Override
    protected void showAd(@NotNull Context context) {
        if (ad != null && ad.isLoaded()) {
            ad.show();

            Log.d(getLogTag(), "show ad Ad id: " + getAdInfo().getAdCode());
        } else {
            // An ad that is missing or not yet loaded sends the call back through requestAd
            // instead of showing anything.
            requestAd(context);
        }
    }

    /**
     * Has no body here; loading goes through fetchAd.
     */
    @Override
    public void loadAd() {
    }
}
