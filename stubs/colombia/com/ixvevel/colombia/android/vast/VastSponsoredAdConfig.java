// Stand-in for the colombia ad network's core: the sponsored-session extension of a VAST ad (ad-free time,
// pre / post audio companions).
package com.ixvevel.colombia.android.vast;

public class VastSponsoredAdConfig {
    private long adFreeDuration;
    private VastSponsoredCompanion preAudioCompanion;
    private VastSponsoredCompanion postAudioCompanion;

    public long getAdFreeDuration() { return adFreeDuration; }
    public void setAdFreeDuration(long adFreeDuration) { this.adFreeDuration = adFreeDuration; }
    public VastSponsoredCompanion getPreAudioCompanion() { return preAudioCompanion; }
    public void setPreAudioCompanion(VastSponsoredCompanion companion) { this.preAudioCompanion = companion; }
    public VastSponsoredCompanion getPostAudioCompanion() { return postAudioCompanion; }
    public void setPostAudioCompanion(VastSponsoredCompanion companion) { this.postAudioCompanion = companion; }
}
