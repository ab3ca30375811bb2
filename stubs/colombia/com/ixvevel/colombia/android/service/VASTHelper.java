// Stand-in for the ad network's core: what the video view reads of a video item's VAST data (its
// media file, and where / whether its call-to-action shows).
package com.ixvevel.colombia.android.service;

import java.io.Serializable;

public class VASTHelper implements Serializable {
    private final String mediaFileUrl;
    private final int ctaAlign;
    private final boolean ctaOff;

    public VASTHelper(String mediaFileUrl, int ctaAlign, boolean ctaOff) {
        this.mediaFileUrl = mediaFileUrl;
        this.ctaAlign = ctaAlign;
        this.ctaOff = ctaOff;
    }

    public String getMediaFileUrl() { return mediaFileUrl; }
    public int getCta_align() { return ctaAlign; }
    public boolean isCtaOff() { return ctaOff; }
}
