// Stand-in for the ad network's core: one request for several ad slots (publisher requests) with
// the audience options the app sets.
package com.ixvevel.colombia.android.service;

import android.location.Location;

import ads.model.BaseAdRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Collections;
import java.util.List;

public class ColombiaAdRequest extends BaseAdRequest {
    private final ColombiaAdManager adManager;
    private final List<PublisherAdRequest> requests;
    private final ColombiaAdManager.GENDER gender;
    private final boolean videoAutoPlay;
    private final String referer;

    private ColombiaAdRequest(Builder builder) {
        this.adManager = builder.adManager;
        this.requests = Collections.unmodifiableList(new ArrayList<>(builder.requests));
        this.gender = builder.gender;
        this.videoAutoPlay = builder.videoAutoPlay;
        this.referer = builder.referer;
    }

    public ColombiaAdManager getAdManager() { return adManager; }
    public List<PublisherAdRequest> getPublisherAdRequests() { return requests; }
    public ColombiaAdManager.GENDER getGender() { return gender; }
    public boolean isVideoAutoPlay() { return videoAutoPlay; }
    public String getReferer() { return referer; }
    public boolean isPlayInlineAsInterstitial() { return false; }
    public Date getBirthDay() { return null; }
    public Location getLocation() { return null; }
    /** This stand-in downloads no ad images or icons: the adapters return their URLs for the app to load. */
    public boolean downloadImage() { return false; }
    public boolean downloadIcon() { return false; }

    /** The slots of this request, each to be given its response. */
    public Collection<AdRequestResponse> getAdRequests() {
        List<AdRequestResponse> slots = new ArrayList<>();
        for (PublisherAdRequest request : requests) {
            slots.add(new AdRequestResponse(request));
        }
        return slots;
    }

    public static class Builder {
        private final ColombiaAdManager adManager;
        private final List<PublisherAdRequest> requests = new ArrayList<>();
        private ColombiaAdManager.GENDER gender = ColombiaAdManager.GENDER.UNKNOWN;
        private boolean videoAutoPlay;
        private String referer;

        public Builder(ColombiaAdManager adManager) {
            this.adManager = adManager;
        }

        public Builder addRequest(PublisherAdRequest request) { requests.add(request); return this; }
        public Builder addGender(ColombiaAdManager.GENDER gender) { this.gender = gender; return this; }
        public Builder addVideoAutoPlay(boolean autoPlay) { this.videoAutoPlay = autoPlay; return this; }
        public Builder addReferer(String referer) { this.referer = referer; return this; }
        public Builder addCustomAudience(String key, String value) { return this; }

        public ColombiaAdRequest build() {
            return new ColombiaAdRequest(this);
        }
    }
}
