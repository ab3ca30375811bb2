// Stand-in for Google Mobile Ads (not served by the registry): a loaded native ad. The stand-in loader never
// makes one; the type is there for the callers' listeners and instanceof checks.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
