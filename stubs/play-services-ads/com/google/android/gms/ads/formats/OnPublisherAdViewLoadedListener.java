// Stand-in for Google Mobile Ads (not served by the registry): callback for a banner loaded through AdLoader
// (never called by the stand-in, which loads nothing).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public interface OnPublisherAdViewLoadedListener {
    void onPublisherAdViewLoaded(PublisherAdView publisherAdView);
}
