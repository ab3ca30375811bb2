/*
 * Declares the app's analytics entry points: a stream of tracked events, methods that send one
 * AnalyticsData to Firebase, to SeldeLix or to all sinks, and screen-view hits keyed by a BBC URL
 * or a GA tracker id.
 */
package com.sybezo.reader.analytics;

import io.reactivex.Observable;

/**
 * The app's analytics sinks: Firebase, SeldeLix, publisher GA trackers and BBC hits. Implemented by
 * AnalyticsImpl and provided by TOIAppModule.
 */
public interface Analytics {

    /**
     * Every event that was handed to Firebase or to SeldeLix (profiles excepted).
     */
    Observable<AnalyticsData> observeEvents();

    void trackAll(AnalyticsData data);

    void trackBbcScreenView(String bbcUrl, String screenName);

    void trackFirebase(AnalyticsData data);

    void trackSeldeLix(AnalyticsData data);

    void trackPubScreenView(String gaTrackerId, String screenName);
}
