/*
 * Drives a live-score push end to end under Robolectric. The device is tagged for live
 * notifications, a match-start data message goes to the Firebase messaging service, and the main
 * looper is polled until that service has asked to start another service. Robolectric only records
 * started services, so the captured intent is replayed into a LiveNotificationService built by
 * hand. The notification it posts and a preference its refresh writes later are the two results
 * checked. Both are reached by bounded loops that advance looper time and also sleep, so work on
 * background threads gets real time to finish.
 */
package com.sybezo.reader.app.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gartevo.utils.TagUtil;
import com.google.firebase.messaging.RemoteMessage;
import com.sybezo.reader.app.common.fcm.TOIFirebaseMessagingService;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.notification.live.LiveNotificationService;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A reader who pinned live scores gets a match-start push: the app reads the match feed, starts the
 * live notification service for the pinned match, which shows the feed's score and keeps
 * refreshing it from the same feed.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMatchNotificationTest {

    @Test
    public void matchStartPushShowsTheScoreFromTheMatchFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tag is added before the push arrives, so the push handling already sees the reader
        // as following live scores.
        TagUtil.addTag(UAirshipUtil.UA_TAG_LIVE_NOTIFICATIONS_WORLD_CUP);
        TOIFirebaseMessagingService push = Robolectric.buildService(TOIFirebaseMessagingService.class).create().get();

        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData(PushMessage.EXTRA_ALERT, "IND vs AUS has started")
                .addData("category", "live_notification").addData("is_match_start", "true")
                .addData("url", AppStart.server().getUrl("/livematch.json")).build());
        Intent start = null;
        // At most 200 rounds of 25 ms looper time plus a 25 ms sleep, so about 5 s of waiting in
        // all. getNextStartedService removes the intent it returns, and the loop stops on the
        // first one.
        for (int i = 0; i < 200 && start == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            start = shadowOf(app).getNextStartedService();
            Thread.sleep(25);
        }
        assertNotNull("the live notification service was not started", start);
        assertEquals(LiveNotificationService.class.getName(), start.getComponent().getClassName());
        // Starts the replayed service with flags 0 and start id 1, as the system would for its
        // first start request.
        Robolectric.buildService(LiveNotificationService.class, start).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when nothing was posted under this id, which the assertion below reports as
        // the score not being shown.
        Notification shown = shadowOf(manager).getNotification(2101);
        assertNotNull("live score not shown", shown);
        assertEquals("IND vs AUS", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The expected text is built from the feed's score for the batting side: 250 runs for 7
        // wickets after 48.2 overs.
        assertEquals("IND - 250/7 (48.2 overs)", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // the service's timer fetches the feed again and updates the notification, which notes the
        // wickets it has announced
        for (int i = 0; i < 400 && TOISharedPreferenceUtil.getStringPrefrences(app, "wickets_count").isEmpty(); i++) {
            // Up to 400 rounds of 50 ms looper time plus a 25 ms sleep. The loop stops once the
            // preference is no longer empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // The stored value pairs a team key with the 7 wickets from the score shown above, so the
        // refresh read the same feed.
        assertEquals("teama:7", TOISharedPreferenceUtil.getStringPrefrences(app, "wickets_count"));
    }
}
