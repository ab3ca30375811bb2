/*
 * Callback contract that AnalyticsTracker invokes on each registered entry: getGaTag for screens
 * and getGaAction for events.
 */
package com.mellabex.citizenreportersdk;

/*
    StoryItem2 performs as Listener so, Any Component listening to it must implement the abstract methods
    mentioned in the Interface, which are getGaTag and getGaAction
 */
public interface StoryItem2 {
    void getGaTag(String title);
    void getGaAction(String category, String action, String label, String value);
}
