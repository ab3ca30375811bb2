/*
 * Builds the provider the way its generated factories do, with a style extender and an image
 * download processor, and feeds it a big-picture message whose image URL points at a
 * MockWebServer. Each test queues exactly one response before starting the server: a real PNG for
 * the success case, a 404 for the failure case. createNotification returns a result carrying a
 * builder, which the tests build to read the extras. The server is shut down after every test.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.graphics.Bitmap;

import com.seldelix.entity.notifications.GrxPushMessage;
import com.seldelix.gatewayimpl.notification.result.NotificationResult;
import com.seldelix.gatewayimpl.notification.result.ResultCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import app.rx.push.PushStyle;
import app.rx.push.StyleType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The app's builder for SeldeLix pushes (SeldeLixNotificationProviderImpl, as its Dagger factories
 * build it): a big-picture push fetches its image from the loopback server and shows it; when the
 * image can't be had, the text is shown instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeldeLixNotificationProviderTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own unstarted
     * server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private SeldeLixNotificationProviderImpl provider(Application app) {
        // The same construction chain that the app's Dagger factories perform, without a
        // component.
        return SeldeLixNotificationProviderImpl_Factory.newInstance(app,
                SeldeLixNotificationStyleExtender_Factory.newInstance(app, ImageDownloadProcessorImpl_Factory.newInstance()));
    }

    private GrxPushMessage message(String imageUrl) {
        // The tests check only the title, the text and the big-picture style with its image URL.
        // The other arguments are fixed values passed straight through.
        return new GrxPushMessage("Monsoon arrives early", "Heavy rain in the city", "n-7", 7, "news", "News",
                android.R.drawable.ic_dialog_info, null, "a/12345", "project-app", Collections.emptyList(),
                new PushStyle(StyleType.BIG_PICTURE, imageUrl, null), false, Collections.emptyMap());
    }

    @Test
    public void bigPicturePushShowsTheDownloadedImage() throws Exception {
        // A 40 by 20 bitmap encoded as PNG; the quality argument has no effect on PNG. Width 40 is
        // checked later to show that the picture was decoded from this body.
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Responses must be queued before requests arrive and are served in order, one per
        // request.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        Application app = RuntimeEnvironment.getApplication();

        NotificationResult result = provider(app).createNotification(message(server.url("/img/7.png").toString()));

        assertEquals(ResultCode.RESULT_OK, result.getResult());
        Notification notification = result.getBuilder().build();
        assertEquals("Monsoon arrives early", notification.extras.getString(Notification.EXTRA_TITLE));
        Bitmap picture = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
        assertNotNull("big picture not set", picture);
        assertEquals(40, picture.getWidth());
        // takeRequest waits up to 10 s and confirms the provider asked for exactly the path in the
        // message.
        assertEquals("/img/7.png", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
    }

    @Test
    public void pushWhoseImageFailsShowsItsText() throws Exception {
        // The 404 makes the image download fail. The provider must still return a builder, with no
        // picture set and the message text as big text.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        Application app = RuntimeEnvironment.getApplication();

        Notification notification = provider(app).createNotification(message(server.url("/missing.png").toString()))
                .getBuilder().build();

        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Heavy rain in the city", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
    }
}
