/*
 * Both tests go through showPush. It builds the Firebase messaging service, hands it a data
 * message made only of Airship's title, alert and actions keys, idles the main looper, and finds
 * the posted notification by its text. The first test then reads the notification table back and
 * picks the row by its content. The second sends the notification's content intent and inspects
 * the activity Robolectric records as started.
 */
package com.sybezo.reader.app.features.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.library.db.tables.NotificationTable;
import com.sybezo.reader.app.common.fcm.TOIFirebaseMessagingService;
import com.urbanairship.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An FCM data message with no source is an Urban Airship push: the app's notification factory
 * shows it and keeps it, with its deep link, in the notification centre's table.
 */
@RunWith(RobolectricTestRunner.class)
public class UrbanAirshipPushTest {

    @Test
    public void airshipMessageIsShownAndKeptInTheNotificationCentre() {
        Application app = RuntimeEnvironment.getApplication();
        // The "^d" action carries the deep link that the notification centre row should keep.
        showPush("City news", "Metro line 3 opens on Monday", "{\"^d\":\"toi://a/4242\"}");
        NotificationTable saved = null;
        // The last matching row wins. Only its presence and its deep link are checked, so
        // duplicate rows would not fail the test.
        for (NotificationTable row : new NotificationTable().getAllNotifications(app)) {
            if ("Metro line 3 opens on Monday".equals(row.getNotiContent())) {
                saved = row;
            }
        }
        assertNotNull("not kept in the notification centre", saved);
        // kept as the action's JSON value, which the notification centre unescapes when opened
        assertTrue(saved.getNotiDeepLink(), saved.getNotiDeepLink().contains("a\\/4242"));
    }

    @Test
    public void openingASharePushOffersItsTextToShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The "^s" action carries the full share text, a headline followed by a link.
        Notification shown = showPush("Share", "Budget highlights in five minutes", "{\"^s\":\"Budget highlights toi://a/5151\"}");
        // send fires the notification's PendingIntent. Idling the looper lets anything it posted
        // run before the started activity is read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no share sheet opened", started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Budget highlights toi://a/5151", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** An Airship push with this title, text and actions arrives; gives the notification shown for it. */
    private static Notification showPush(String title, String alert, String actions) {
        TOIFirebaseMessagingService service = Robolectric.buildService(TOIFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData(PushMessage.EXTRA_TITLE, title)
                .addData(PushMessage.EXTRA_ALERT, alert)
                .addData(PushMessage.EXTRA_ACTIONS, actions).build());
        // Anything the service posted to the main thread has run before the posted notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // The test doesn't know the notification id, so it matches on the alert text and keeps the
        // last match. A missing text becomes "null" through String.valueOf and never equals the
        // alert.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (alert.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                shown = n;
            }
        }
        assertNotNull("notification not shown", shown);
        return shown;
    }
}
