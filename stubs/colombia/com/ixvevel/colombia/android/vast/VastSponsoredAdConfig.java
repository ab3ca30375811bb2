// Stand-in for the ad network's core: the sponsored-session extension of a VAST ad (ad-free time,
// pre / post audio companions). The app parses it but reads nothing of it back, so nothing is kept.
package com.ixvevel.colombia.android.vast;

public class VastSponsoredAdConfig {
    public void setAdFreeDuration(long adFreeDuration) { }
    public void setPreAudioCompanion(VastSponsoredCompanion companion) { }
    public void setPostAudioCompanion(VastSponsoredCompanion companion) { }
}
