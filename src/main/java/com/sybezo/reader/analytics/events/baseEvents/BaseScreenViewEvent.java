package com.sybezo.reader.analytics.events.baseEvents;

import java.util.HashMap;

/**
 * A screen view. AnalyticsImpl counts every one with a screen name as a page view; the time spent
 * on the screen goes to SeldeLix with it.
 */
public abstract class BaseScreenViewEvent extends BaseItemEvent {

    @Override
    public abstract String getScreenName();

    public abstract String getTimeSpent();

    @Override
    public HashMap<String, Object> generateSeldeLixMap() {
        HashMap<String, Object> map = super.generateSeldeLixMap();
        map.put("timeSpent", getValue(getTimeSpent()));
        return map;
    }

    public abstract static class BaseScreenViewEventBuilder<T> extends BaseItemEvent.BaseItemEventBuilder<T> {
        public abstract T setTimeSpent(String timeSpent);
    }
}
