// Stand-in for the colombia ad network's core: the sponsor companion of an audio ad (its audio and creative).
package com.ixvevel.colombia.android.vast;

public class VastSponsoredCompanion {
    private String audioSrc;
    private VastCompanionResource companionResource;

    public String getAudioSrc() { return audioSrc; }
    public void setAudioSrc(String audioSrc) { this.audioSrc = audioSrc; }
    public VastCompanionResource getCompanionResource() { return companionResource; }
    public void setCompanionResource(VastCompanionResource companionResource) { this.companionResource = companionResource; }
}
