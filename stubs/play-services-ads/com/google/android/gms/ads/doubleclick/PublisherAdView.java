// Stand-in for Google Mobile Ads (not served by the registry): the Ad Manager (DFP) banner view. It shows
// nothing: loadAd ends in the AdListener's onAdFailedToLoad(ERROR_CODE_NO_FILL), so the callers' no-ad paths run.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NoFill;

public class PublisherAdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize[] adSizes;
    private boolean loading;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoading() {
        return loading;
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

    public void pause() {
    }

    public void resume() {
    }

    /**
     * This stub only drops the listener; a no-fill still pending from loadAd then just clears
     * loading and reaches no one.
     */
    public void destroy() {
        adListener = null;
    }
}
