// Stand-in for Google Analytics (play-services-analytics-impl, not served by the registry): a property's tracker.
// Nothing is sent: it keeps only the screen name; its other settings and the hits given to send() are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    /**
     * The tracking id is dropped here, while the SDK's tracker puts it on every hit it sends.
     */
    Tracker(String trackingId) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Kotlin callers set the screen name as a property (tracker.screenName = ...), which needs this getter. */
    public String getScreenName() {
        return screenName;
    }

    public void setAppName(String appName) {
    }

    public void setAppId(String appId) {
    }

    public void setAppVersion(String appVersion) {
    }

    public void setAnonymizeIp(boolean anonymize) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    /** No service is reached: the hit is dropped. */
    public void send(Map<String, String> hit) {
    }
}
