/*
 * Sends FCM data messages straight to TOIFirebaseMessagingService.onMessageReceived and checks the
 * results in the shadow NotificationManager. The message's request_code becomes the notification
 * id, which is how each test finds its notification. The first test also reads NotificationTable
 * and the notification centre screen. The second sends a notification's content intent and
 * inspects the activity it starts. The third points the image at a missing file and polls until
 * the notification appears.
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
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.settings.activities.NotificationCentreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * An FCM data message of the app's own (tagged with a source other than SeldeLix) is shown as a
 * notification and kept in the notification centre's table, which the notification centre lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmPushTest {

    /**
     * The message must reach three places: the notification shade, the stored table, and the
     * centre screen.
     */
    @Test
    public void fcmMessageIsShownAndKeptInTheNotificationCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is built and created but never started, so onMessageReceived is called on it
        // directly.
        TOIFirebaseMessagingService service = Robolectric.buildService(TOIFirebaseMessagingService.class).create().get();

        // Request code "77" becomes notification id 77, which is what getNotification(77) reads
        // below.
        service.onMessageReceived(message("Monsoon arrives early", "Heavy rain in the city", "deeplink", "toi://a/12345", "77"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The body is shown as the notification's EXTRA_TEXT.
        Notification notification = shadowOf(manager).getNotification(77);
        assertNotNull("notification not shown", notification);
        assertEquals("Heavy rain in the city", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Exactly one row is expected, because the test starts with a fresh application and an
        // empty table.
        ArrayList<NotificationTable> saved = new NotificationTable().getAllNotifications(app);
        assertEquals(1, saved.size());
        assertEquals("Heavy rain in the city", saved.get(0).getNotiContent());

        // the notification centre lists it, and a tap on it opens its link
        NotificationCentreActivity centre = AppStart.startUntil("mmreaderactivities://NotificationCenter", NotificationCentreActivity.class);
        // Waits, up to 3 seconds, until the centre's list has loaded into its window.
        AppStart.waitForStartedActivity(centre.getWindow().getDecorView(), 3000L);
        String texts = AppStart.texts(centre);
        assertTrue(texts, texts.contains("Heavy rain in the city"));
        // AppStart.click returns the intent that the tap started. It must target ShowPageActivity
        // for the deeplink.
        Intent opened = AppStart.click(centre, "Heavy rain in the city");
        assertEquals(ShowPageActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Two notifications are posted, and the older one must still open its own link, not the newer
     * one's.
     */
    @Test
    public void tappingTheOlderOfTwoFcmMessagesOpensItsOwnLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TOIFirebaseMessagingService service = Robolectric.buildService(TOIFirebaseMessagingService.class).create().get();
        // Request codes 81 and 82, with links ending 111 and 222. Each notification must keep its
        // own content intent and extras.
        service.onMessageReceived(message("Budget session begins", "Budget session begins", "deeplink", "toi://a/111", "81"));
        service.onMessageReceived(message("Rain delays play", "Rain delays play", "deeplink", "toi://a/222", "82"));
        shadowOf(Looper.getMainLooper()).idle();

        // The older notification, id 81, is read after the second one has been posted.
        Notification older = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(81);
        assertNotNull("notification not shown", older);
        // Sending the content intent acts like a tap; the idle lets the app start the activity.
        older.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        assertEquals("toi://a/111", opened.getStringExtra("Deeplink value"));
    }

    /**
     * A failed image download must still post the notification, with its text.
     */
    @Test
    public void fcmMessageWhoseImageFailsIsShownWithoutIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TOIFirebaseMessagingService service = Robolectric.buildService(TOIFirebaseMessagingService.class).create().get();
        // img_link points at a path the test server has no file for, so fetching the image fails.
        service.onMessageReceived(message("Metro line opens", "Metro line opens", "img_link", AppStart.server().getUrl("/no-such-image.jpg"), "83"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The image is fetched off the main thread, so the notification appears only later. The
        // loop polls up to 200 rounds of 25 ms idle and 25 ms sleep.
        for (int i = 0; i < 200 && shadowOf(manager).getNotification(83) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        Notification notification = shadowOf(manager).getNotification(83);
        assertNotNull("notification not shown", notification);
        assertEquals("Metro line opens", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** An FCM data message of the app's own, with its title, body, one link (a deep link or an image) and request code. */
    private static RemoteMessage message(String title, String body, String linkKey, String link, String requestCode) {
        // "source" set to "toi" marks the message as the app's own. The data carries the keys the
        // service reads: title, body, the given link key, and request_code.
        return new RemoteMessage.Builder("sender@fcm").addData("source", "toi").addData("title", title).addData("body", body)
                .addData(linkKey, link).addData("request_code", requestCode).build();
    }
}
