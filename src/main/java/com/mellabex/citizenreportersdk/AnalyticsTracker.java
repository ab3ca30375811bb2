/*
 * Holds one lazily created tracker that stores the app's CRUserProvider and passes analytics calls
 * to the shared lists in StoryRegistry. Screen tags go to every entry of listeners, and events go
 * to every entry of storyList. Nothing is delivered when the list in question is empty.
 */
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

    public CRUserProvider getSession() {
        return provider;
    }

    public void setCRUserProvider(CRUserProvider provider) {
        this.provider = provider;
    }

    public void trackScreen(String tag){
        for (ListIterator<StoryItem2> li = StoryRegistry.listeners.listIterator(); li.hasNext(); ) {
            li.next().getGaTag(tag);
        }
    }

    /**
     * The four arguments are handed to getGaAction in the order they were received.
     */
    public void trackEvent(String category, String label, String value, String IDtrack){
        for (ListIterator<StoryItem2> li = StoryRegistry.storyList.listIterator(); li.hasNext(); )
            li.next().getGaAction(category, label, value, IDtrack);
    }
}
