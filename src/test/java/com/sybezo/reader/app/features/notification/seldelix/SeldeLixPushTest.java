/*
 * configurePush initialises the SeldeLix singleton and registers the app's provider and action
 * listener under "project-app". Every test calls it first, and every payload carries the same
 * projectId. Pushes enter through handleRemoteMessage as a "message" data field holding JSON, and
 * each notification is looked up by the payload's notificationId. Delivery and button taps travel
 * as broadcasts. The delivery broadcast is picked from those Robolectric recorded and handed to
 * the receiver directly. The share and tap pending intents are sent, and the activity they start
 * is read back.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.library.db.tables.NotificationTable;
import com.seldelix.library.SeldeLix;
import com.seldelix.library.notifications.GrxPushActionsReceiver;
import com.seldelix.library.notifications.entities.PushConfigOptions2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * A SeldeLix push, configured the way SeldeLixGatewayImpl configures it (the app's provider and
 * action listener, built by their Dagger factories): the notification shows with the app's text,
 * and its delivery lands in the notification centre table; a push with a share action gets a share
 * button, which opens the share chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class SeldeLixPushTest {

    private static void configurePush(Application app) {
        // initialize must run before configurePush, since the configuration is stored on the
        // initialised singleton.
        SeldeLix.INSTANCE.initialize(app);
        SeldeLixNotificationProviderImpl provider = SeldeLixNotificationProviderImpl_Factory.newInstance(app,
                SeldeLixNotificationStyleExtender_Factory.newInstance(app, ImageDownloadProcessorImpl_Factory.newInstance()));
        SeldeLixNotificationActionListener listener = SeldeLixNotificationActionListener_Factory.newInstance(app);
        // The project id here must equal each payload's projectId for the push to be handled by
        // this configuration.
        SeldeLix.INSTANCE.configurePush("project-app", new PushConfigOptions2(android.R.drawable.ic_dialog_info, null,
                provider, listener, false));
    }

    @Test
    public void pushIsShownAndKeptInTheNotificationCentre() {
        Application app = RuntimeEnvironment.getApplication();
        configurePush(app);

        // notificationId 42 is the id the notification is posted under, which getNotification(42)
        // below relies on. grxNotificationId is a separate string id.
        String payload = "{\"projectId\":\"project-app\",\"grxNotificationId\":\"n-42\",\"notificationId\":42,"
                + "\"contentTitle\":\"Monsoon arrives early\",\"contentText\":\"Heavy rain in the city\","
                + "\"channelId\":\"news\",\"channelName\":\"News\",\"deepLink\":\"a/12345\",\"actions\":[]}";
        SeldeLix.INSTANCE.handleRemoteMessage(new RemoteMessage.Builder("sender@fcm").addData("message", payload).build());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(42);
        assertNotNull("notification not shown", notification);
        assertEquals("Monsoon arrives early", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Heavy rain in the city", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));

        // The SDK announces the delivery by broadcast; its receiver hands it to the app's listener.
        Intent delivered = null;
        // Broadcasts are only recorded here, so the last delivery broadcast is found and passed to
        // the receiver's onReceive directly.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.seldelix.library.NOTIFICATION_DELIVERED".equals(intent.getAction())) {
                delivered = intent;
            }
        }
        assertNotNull("no delivery broadcast", delivered);
        new GrxPushActionsReceiver().onReceive(app, delivered);

        // Exactly one row is expected, so the table must hold nothing from earlier tests.
        ArrayList<NotificationTable> saved = new NotificationTable().getAllNotifications(app);
        assertEquals(1, saved.size());
        assertEquals("Monsoon arrives early", saved.get(0).getNotiContent());
        assertEquals("a/12345", saved.get(0).getNotiDeepLink());
        // The new row is stored as unread, 0.
        assertEquals(0, saved.get(0).getIsRead());
    }

    @Test
    public void shareButtonOfAPushOpensTheShareChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        configurePush(app);
        // No contentText this time. The single share action carries both a URL and a message, and
        // both appear in the shared text.
        String payload = "{\"projectId\":\"project-app\",\"grxNotificationId\":\"n-43\",\"notificationId\":43,"
                + "\"contentTitle\":\"Metro line opens\",\"channelId\":\"news\",\"channelName\":\"News\",\"deepLink\":\"a/777\","
                + "\"actions\":[{\"type\":\"share\",\"shareUrl\":\"http://newsreader.example/a/777\",\"shareMessage\":\"Metro line opens\"}]}";
        SeldeLix.INSTANCE.handleRemoteMessage(new RemoteMessage.Builder("sender@fcm").addData("message", payload).build());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(43);
        assertNotNull("notification not shown", notification);
        // The share action must produce exactly one notification button, labelled with the
        // gateway's text_share string.
        assertEquals("no share button", 1, notification.actions.length);
        assertEquals(app.getString(com.seldelix.gatewayimpl.R.string.text_share), String.valueOf(notification.actions[0].title));

        // The button's broadcast reaches the SDK's button receiver, which opens the share chooser.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull("the share button opened nothing", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Metro line opens with Url http://newsreader.example/a/777",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingTheOlderOfTwoPushesOpensItsOwnStory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        configurePush(app);
        // Two pushes with ids 44 and 45 and different deep links. If their content intents were
        // the same PendingIntent, a tap on the older one would open a/222, so a/111 shows that
        // each keeps its own.
        SeldeLix.INSTANCE.handleRemoteMessage(new RemoteMessage.Builder("sender@fcm").addData("message",
                "{\"projectId\":\"project-app\",\"grxNotificationId\":\"n-44\",\"notificationId\":44,"
                + "\"contentTitle\":\"Budget session begins\",\"channelId\":\"news\",\"channelName\":\"News\",\"deepLink\":\"a/111\",\"actions\":[]}").build());
        SeldeLix.INSTANCE.handleRemoteMessage(new RemoteMessage.Builder("sender@fcm").addData("message",
                "{\"projectId\":\"project-app\",\"grxNotificationId\":\"n-45\",\"notificationId\":45,"
                + "\"contentTitle\":\"Rain delays play\",\"channelId\":\"news\",\"channelName\":\"News\",\"deepLink\":\"a/222\",\"actions\":[]}").build());

        Notification older = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(44);
        assertNotNull("notification not shown", older);
        older.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        // "Deeplink value" is the extra key the tap's activity intent carries, used exactly as
        // spelled.
        assertEquals("a/111", opened.getStringExtra("Deeplink value"));
    }
}
