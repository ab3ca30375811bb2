package com.mellabex.citizenreportersdk;

import java.util.ListIterator;

public class AnalyticsTracker {

    private CRUserProvider provider;

    private AnalyticsTracker() {
    }

    private static AnalyticsTracker instance;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    public CRUserProvider getProvider() {
        return provider;
    }

    public void setProvider(CRUserProvider provider) {
        this.provider = provider;
    }

    public void trackTag(String tag){
        for (ListIterator<StoryItem2> li = StoryRegistry.tagListeners.listIterator(); li.hasNext(); ) {
            li.next().getGaTag(tag);
        }
    }

    public void trackAction(String category, String label, String value, String IDtrack){
        for (ListIterator<StoryItem2> li = StoryRegistry.actionListeners.listIterator(); li.hasNext(); )
            li.next().getGaAction(category, label, value, IDtrack);
    }
}
