/*
 * Adds screen-view fields to an AnalyticsData. Subclasses supply the screen name, web URL, feed
 * URL and time spent, and the two map builders extend the parent's maps with them, passing each
 * value through getValue first. The nested builder declares the matching setters for subclass
 * builders.
 */
package com.sybezo.reader.analytics.events.baseEvents;

import com.sybezo.reader.analytics.AnalyticsData;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen view: the screen name, the page's web and feed URLs and the time spent on it.
 * AnalyticsImpl counts every one with a screen name as a page view.
 */
public abstract class BaseScreenViewEvent extends AnalyticsData {
    private static final String KEY_SCREEN_NAME = "screen_name";

    public abstract String getScreenName();

    public abstract String getWebUrl();

    public abstract String getFeedUrl();

    public abstract String getTimeSpent();

    @Override
    public HashMap<String, Object> generateSeldeLixMap() {
        HashMap<String, Object> map = super.generateSeldeLixMap();
        map.put("screenUri", getValue(getScreenName()));
        map.put("url", getValue(getWebUrl()));
        map.put("feedUrl", getValue(getFeedUrl()));
        map.put("timeSpent", getValue(getTimeSpent()));
        return map;
    }

    @Override
    public Map<String, String> generateFirebaseDataMap() {
        // Firebase gets only the screen name on top of the parent's entries; the URLs and the time
        // spent go into the SeldeLix map alone.
        Map<String, String> map = super.generateFirebaseDataMap();
        checkCompulsoryDebug(KEY_SCREEN_NAME, getScreenName());
        map.put(KEY_SCREEN_NAME, getValue(getScreenName()));
        return map;
    }

    /**
     * T is the concrete builder type, as in ScreenNameOnlyEvent.Builder, so these setters return
     * that subclass's builder and calls chain without casts.
     */
    public abstract static class BaseScreenViewEventBuilder<T> extends AnalyticsDataBuilder<T> {
        public abstract T setScreenName(String screenName);

        public abstract T setWebUrl(String webUrl);

        public abstract T setFeedUrl(String feedUrl);

        public abstract T setTimeSpent(String timeSpent);
    }
}
