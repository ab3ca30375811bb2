// Stand-in for Google Mobile Ads (not served by the registry): the AdMob mediation adapter, named by callers
// only as the key of a request's network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
