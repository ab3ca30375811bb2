// Stand-in for Google Analytics (play-services-analytics-impl, not served by the registry): a property's tracker.
// It keeps its settings; a hit given to send() is dropped: nothing is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public String getScreenName() {
        return get("&cd");
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void setAppId(String appId) {
        set("&aid", appId);
    }

    public void setAppVersion(String appVersion) {
        set("&av", appVersion);
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : "0");
    }

    public void enableAdvertisingIdCollection(boolean enable) {
        set("&ate", enable ? "1" : "0");
    }

    /** No service is reached: the hit is dropped. */
    public void send(Map<String, String> hit) {
    }
}
