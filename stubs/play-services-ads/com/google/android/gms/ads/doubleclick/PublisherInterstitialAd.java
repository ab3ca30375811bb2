// Stand-in for Google Mobile Ads (not served by the registry): the Ad Manager (DFP) interstitial. It never
// loads: loadAd ends in onAdFailedToLoad(ERROR_CODE_NO_FILL) and isLoaded() stays false, so show() shows nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NoFill;

public final class PublisherInterstitialAd {
    private AdListener adListener;
    private String adUnitId;
    private boolean loading;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(PublisherAdRequest request) {
        loading = true;
        NoFill.report(new NoFill.Load() {
            @Override
            public AdListener finish() {
                loading = false;
                return adListener;
            }
        });
    }

    public void show() {
    }
}
