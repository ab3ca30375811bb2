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
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import app.events.model.Event;
import app.events.model.UserProfile;
import app.tracker.factory.Tracker;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.library.notifications.GrxPushActionsListener;
import com.seldelix.library.notifications.GrxPushButtonActionReceiver;
import com.seldelix.library.notifications.entities.PushConfigOptions2;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK as the app uses it (SeldeLixGatewayImpl): one process-wide SeldeLix, initialized once,
 * with its upload-address setting pointed at a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeldeLixTest {
    private static MockWebServer server;
    private static Application application;
    private static Context sdkContext;

    @Before
    public void initializeOnce() throws Exception {
        if (sdkContext == null) {
            server = new MockWebServer();
            server.start();
            application = RuntimeEnvironment.getApplication();
            sdkContext = contextWithUploadUrl(application, server.url("/upload").toString());
            SeldeLix.INSTANCE.initialize(sdkContext);
        }
    }

    /** The app's context, with the upload-address setting pointed at the test's server. */
    private static Context contextWithUploadUrl(final Context base, final String uploadUrl) {
        final Resources resources = new Resources(base.getAssets(), base.getResources().getDisplayMetrics(),
                base.getResources().getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == com.seldelix.gatewayimpl.R.string.upload_url ? uploadUrl : base.getResources().getString(id);
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void trackedEventAndProfileAreUploaded() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        Tracker tracker = SeldeLix.INSTANCE.getTracker("project-1");
        tracker.startSession();
        tracker.trackEvent(Event.builder().setEventName("article_view").putProperty("section", "news").build());
        tracker.trackProfile(UserProfile.builder().setFirstName("Asha").build());

        // Queued events go out on the upload timer's first tick, ten seconds after start.
        RecordedRequest request = server.takeRequest(30, TimeUnit.SECONDS);
        assertNotNull("no upload", request);
        assertEquals("POST", request.getMethod());
        assertEquals("/upload", request.getPath());
        JsonArray events = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonArray();
        JsonObject articleView = find(events, "article_view");
        assertNotNull(events.toString(), articleView);
        assertEquals("project-1", articleView.get("projectCode").getAsString());
        assertEquals("news", articleView.getAsJsonObject("properties").get("section").getAsString());
        JsonObject profile = find(events, "Profile");
        assertNotNull(events.toString(), profile);
        assertEquals("Asha", profile.getAsJsonObject("properties").get("firstName").getAsString());
    }

    @Test
    public void pushShowsNotificationWithShareButtonThatSharesThroughReceiver() {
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
        String payload = "{\"projectId\":\"project-2\",\"grxNotificationId\":\"n-1\",\"notificationId\":7,"
                + "\"contentTitle\":\"Budget today\",\"contentText\":\"All the numbers\",\"channelId\":\"news\","
                + "\"channelName\":\"News\",\"actions\":[{\"type\":\"share\",\"shareUrl\":\"https://news.example/b\","
                + "\"shareMessage\":\"Read this\"}]}";
        SeldeLix.INSTANCE.handleRemoteMessage(new RemoteMessage.Builder("sender@fcm").addData("message", payload).build());

        NotificationManager manager = (NotificationManager) sdkContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull("notification not shown", notification);
        assertEquals("Budget today", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, notification.actions.length);
        assertEquals(application.getString(com.seldelix.gatewayimpl.R.string.text_share), notification.actions[0].title.toString());

        Intent buttonIntent = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(GrxPushButtonActionReceiver.class.getName(), buttonIntent.getComponent().getClassName());
        new GrxPushButtonActionReceiver().onReceive(sdkContext, buttonIntent);

        assertNull("notification not dismissed", shadowOf(manager).getNotification(7));
        Intent chooser = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Read this with Url https://news.example/b", share.getStringExtra(Intent.EXTRA_TEXT));
    }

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
