// Stand-in for the ad network's core: what one response carries of its request (slot, listener,
// ad manager).
package com.ixvevel.colombia.android.service;

import java.io.Serializable;

public class AdRequestParams implements Serializable {
    private Long adUnitId;
    private int position;
    private String sectionId;
    private transient AdListener adListener;
    private transient ColombiaAdManager adManager;

    public AdRequestParams setAdSlotParam(Long adUnitId, int position, String sectionId) {
        this.adUnitId = adUnitId;
        this.position = position;
        this.sectionId = sectionId;
        return this;
    }

    public AdRequestParams setAdListener(AdListener adListener) { this.adListener = adListener; return this; }
    public AdRequestParams setRequestCode(String requestCode) { return this; }
    public AdRequestParams setAdManager(ColombiaAdManager adManager) { this.adManager = adManager; return this; }
    public AdRequestParams setVideoAutoPlay(boolean videoAutoPlay) { return this; }
    public AdRequestParams setPlayInlineAsInterstitial(boolean value) { return this; }

    public Long getAdUnitId() { return adUnitId; }
    public int getPosition() { return position; }
    public String getSectionId() { return sectionId; }
    public AdListener getAdListener() { return adListener; }
    public ColombiaAdManager getAdManager() { return adManager; }

    /** The key a response is matched to its request by: ad unit, position and section. */
    public static String slotOf(Long adUnitId, int position, String sectionId) {
        return adUnitId + ":" + position + ":" + sectionId;
    }
}
