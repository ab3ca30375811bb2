// Stand-in for the ad network's core: one tracking link of a VAST ad. The app parses it but reads nothing
// of it back, so nothing is kept.
package com.ixvevel.colombia.android.vast;

public class VastTrackingEvent {

    public VastTrackingEvent(String url, boolean repeatable, boolean tracked) {
    }
}
