/*
 * Checks that a screen update and a share event reach the app's single Analytics instance and
 * Firebase. A TestObserver subscribed to observeEvents records every AnalyticsData in order.
 * updateAnalytics should emit one ScreenNameOnlyEvent, and trackAll the same share event twice.
 * The last event logged on the FirebaseAnalytics instance should carry the action and label as
 * bundle entries.
 */
package com.sybezo.reader.app.common.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.analytics.AnalyticsData;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.AnalyticsEvent;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void screenViewGoesToSeldeLixAndEventToFirebaseAndSeldeLix() {
        // The Analytics the app injected into AnalyticsManager (one instance for the whole app).
        Analytics analytics = AnalyticsManager.getInstance().analytics;
        // The observer is subscribed before anything is tracked, so the first recorded event is
        // the screen view.
        TestObserver<AnalyticsData> sent = analytics.observeEvents().test();

        AnalyticsManager.getInstance().updateAnalytics("/home/top", true);
        analytics.trackAll(AnalyticsEvent.shareBuilder().setEventAction("story").setEventLabel("42").build());
        // Runs the messages pending on the main looper, so events delivered through it are
        // recorded before the counts are read.
        ShadowLooper.idleMainLooper();

        List<AnalyticsData> events = sent.values();
        // One screen view plus the share event seen twice gives exactly three values.
        assertEquals(3, events.size());
        assertTrue(events.get(0) instanceof ScreenNameOnlyEvent);
        assertEquals("/home/top", ((ScreenNameOnlyEvent) events.get(0)).getScreenName());
        // trackAll hands the event to Firebase first, then to SeldeLix.
        assertEquals("Share", events.get(1).getEventName());
        assertEquals("Share", events.get(2).getEventName());

        List<Pair<String, Bundle>> logged = FirebaseAnalytics.getInstance(TOIApplication.getAppContext()).getLoggedEvents();
        // Only the last logged event is checked, since other events may have been logged on the
        // same instance before it.
        Pair<String, Bundle> last = logged.get(logged.size() - 1);
        assertEquals("Share", last.first);
        assertEquals("story", last.second.getString("eventAction"));
        assertEquals("42", last.second.getString("eventLabel"));
    }
}
