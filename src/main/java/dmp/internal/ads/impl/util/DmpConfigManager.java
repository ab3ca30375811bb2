/*
 * A static pass-through to TrackingUtil.sendTracking: every argument is forwarded unchanged, and
 * nothing is checked or kept here.
 */
package dmp.internal.ads.impl.util;

import app.tracking.TrackingUtil;

/**
 * Reports DMP goal pixels (such as a survey's answers) through the ads SDK's tracker.
 */
public class DmpConfigManager {

    /**
     * Sends url with the given priority (smaller goes first), logging message; offline hands it to
     * the offline trackers when the device has no network.
     */
    public static void trackUrl(String url, int priority, String message, boolean offline) {
        TrackingUtil.sendTracking(url, priority, message, offline);
    }
}
