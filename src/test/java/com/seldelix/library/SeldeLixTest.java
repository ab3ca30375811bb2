/*
 * Exercises the SeldeLix SDK through its process-wide INSTANCE under Robolectric. It covers three
 * things: tracked events and a profile reaching an upload endpoint, a push message becoming a
 * notification whose share button works through GrxPushButtonActionReceiver, and HttpPoster
 * posting while logging is off. AppStart.server() provides a local HTTP server, and the tests read
 * back what it received with takePost. The application is kept in a static field, so initialize
 * runs only while that field is still null. Later tests reuse the SDK state set up by the first
 * one.
 */
package com.seldelix.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.events.model.Event;
import app.events.model.UserProfile;
import app.tracker.factory.Tracker;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.gatewayimpl.http.HttpPoster;
import com.seldelix.library.notifications.GrxPushActionsListener;
import com.seldelix.library.notifications.GrxPushButtonActionReceiver;
import com.seldelix.library.notifications.entities.PushConfigOptions2;
import com.seldelix.logging.GrxLogger;
import com.sybezo.reader.app.features.AppStart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK as the app uses it (SeldeLixGatewayImpl): one process-wide SeldeLix, initialized once,
 * with its upload-address setting pointed at the feed stand-in (AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeldeLixTest {
    /**
     * Set the first time setUp runs and never cleared; it also serves as the flag that
     * initialization already happened.
     */
    private static Application application;

    @Before
    public void initializeOnce() throws Exception {
        // The server is started before initialize, so it is already listening when the SDK picks
        // up its upload address.
        if (application == null) {
            AppStart.server(); // the feed stand-in, which the upload-address setting then names
            application = RuntimeEnvironment.getApplication();
            SeldeLix.INSTANCE.initialize(application);
        }
    }

    @Test
    public void trackedEventAndProfileAreUploaded() throws Exception {
        Tracker tracker = SeldeLix.INSTANCE.getTracker("project-1");
        tracker.startSession();
        tracker.trackEvent(Event.builder().setEventName("article_view").putProperty("section", "news").build());
        tracker.trackProfile(UserProfile.builder().setFirstName("Asha").build());

        // Queued events go out on the upload timer's first tick, ten seconds after start.
        String upload = AppStart.server().takePost("/upload.json", 30000);
        assertNotNull("no upload", upload);
        // The upload body is one JSON array mixing events and the profile. Entries are found by
        // their name field rather than by position, so their order in the batch does not matter.
        JsonArray events = new JsonParser().parse(upload).getAsJsonArray();
        JsonObject articleView = find(events, "article_view");
        assertNotNull(events.toString(), articleView);
        // projectCode comes from the tracker's code, since the event builder never sets it.
        assertEquals("project-1", articleView.get("projectCode").getAsString());
        assertEquals("news", articleView.getAsJsonObject("properties").get("section").getAsString());
        // The profile travels in the same array as an entry named Profile, with its fields under
        // properties.
        JsonObject profile = find(events, "Profile");
        assertNotNull(events.toString(), profile);
        assertEquals("Asha", profile.getAsJsonObject("properties").get("firstName").getAsString());
    }

    @Test
    public void pushShowsNotificationWithShareButtonThatSharesThroughReceiver() {
        // Push for project-2 with a stock icon and a listener whose callbacks do nothing. The test
        // checks only the shown notification and the share flow.
        SeldeLix.INSTANCE.configurePush("project-2", new PushConfigOptions2(android.R.drawable.ic_dialog_info, null,
                null, new GrxPushActionsListener() {
                    @Override
                    public void onNotificationOpened(GrxPushMessage grxPushMessage) {
                    }

                    @Override
                    public void onNotificationClosed(GrxPushMessage grxPushMessage) {
                    }

                    @Override
                    public void onNotificationDelivered(GrxPushMessage grxPushMessage) {
                    }
                }, false));
        // Sent as the FCM data value named message. notificationId 7 becomes the id under which
        // NotificationManager holds the notification. The single share action carries the URL and
        // message that reappear, joined, in the shared text.
        String payload = "{\"projectId\":\"project-2\",\"grxNotificationId\":\"n-1\",\"notificationId\":7,"
                + "\"contentTitle\":\"Budget today\",\"contentText\":\"All the numbers\",\"channelId\":\"news\","
                + "\"channelName\":\"News\",\"actions\":[{\"type\":\"share\",\"shareUrl\":\"https://news.example/b\","
                + "\"shareMessage\":\"Read this\"}]}";
        SeldeLix.INSTANCE.handleRemoteMessage(new RemoteMessage.Builder("sender@fcm").addData("message", payload).build());

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull("notification not shown", notification);
        assertEquals("Budget today", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, notification.actions.length);
        // The button title is the SDK's text_share string resource, not anything from the payload.
        assertEquals(application.getString(com.seldelix.gatewayimpl.R.string.text_share), notification.actions[0].title.toString());

        // The saved intent behind the button must target the receiver. Calling onReceive directly
        // runs what a tap would broadcast.
        Intent buttonIntent = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(GrxPushButtonActionReceiver.class.getName(), buttonIntent.getComponent().getClassName());
        new GrxPushButtonActionReceiver().onReceive(application, buttonIntent);

        // Handling the share cancels notification 7 and starts a chooser that wraps a share
        // intent. Its text is shareMessage, then " with Url ", then shareUrl.
        assertNull("notification not dismissed", shadowOf(manager).getNotification(7));
        Intent chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read this with Url https://news.example/b", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void httpPosterDeliversWhileLoggingIsOff() throws Exception {
        // With logging off, send must still deliver. The 0 timeout on takePost requires the post
        // to be already recorded by the time send returns.
        GrxLogger.debuggable = false;
        assertTrue(new HttpPoster().send(AppStart.server().getUrl("/commentcount.json"), "[]"));
        assertEquals("[]", AppStart.server().takePost("/commentcount.json", 0));
    }

    /**
     * Linear scan that returns the first entry whose name equals the given one. Entries without a
     * name are skipped, and null means not found, which callers turn into a failed assertion
     * showing the whole array.
     */
    private static JsonObject find(JsonArray events, String name) {
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            if (event.has("name") && name.equals(event.get("name").getAsString())) {
                return event;
            }
        }
        return null;
    }
}
