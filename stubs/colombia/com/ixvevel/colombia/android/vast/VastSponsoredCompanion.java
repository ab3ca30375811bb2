// Stand-in for the ad network's core: the sponsor companion of an audio ad (its audio and creative). The
// app parses it but reads nothing of it back, so nothing is kept.
package com.ixvevel.colombia.android.vast;

public class VastSponsoredCompanion {
    public void setAudioSrc(String audioSrc) { }
    public void setCompanionResource(VastCompanionResource companionResource) { }
}
