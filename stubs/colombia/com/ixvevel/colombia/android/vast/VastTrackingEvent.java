// Stand-in for the colombia ad network's core: one tracking link of a VAST ad.
package com.ixvevel.colombia.android.vast;

public class VastTrackingEvent {
    private final String url;
    private final boolean repeatable;
    private boolean tracked;

    public VastTrackingEvent(String url, boolean repeatable, boolean tracked) {
        this.url = url;
        this.repeatable = repeatable;
        this.tracked = tracked;
    }

    public String getUrl() { return url; }
    public boolean isRepeatable() { return repeatable; }
    public boolean isTracked() { return tracked; }
    public void setTracked() { tracked = true; }
}
