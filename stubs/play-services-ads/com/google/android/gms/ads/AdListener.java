// Stand-in for Google Mobile Ads (not served by the registry): the ad event listener. Callers subclass it
// and override the callbacks they need; the stand-in ad views and loaders only ever call onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
