// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): the media of an ad (its URL).
package com.google.ads.interactivemedia.v3.api.player;

public class AdMediaInfo {
    private final String url;

    public AdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
