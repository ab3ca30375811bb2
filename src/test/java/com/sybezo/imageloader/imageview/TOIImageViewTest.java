/*
 * Checks that TOIImageView, once laid out inside a live activity, fetches an image URL from a
 * local MockWebServer and reports the result through ImageLoadCallback. The server answers with
 * one PNG, and the view is given a fixed 120x80 size. The code then polls the main looper until a
 * callback fires or ten seconds pass. Finally it checks the path the server received and the
 * drawable the view now holds.
 */
package com.sybezo.imageloader.imageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.sybezo.imageloader.ImageLoaderCallbacks;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TOIImageViewTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * A fresh server is made for each test, started in setUp and shut down in tearDown, so
     * responses queued by one test never reach another.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bindImageURLLoadsTheImageThroughGlide() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Base64.decode(PNG, Base64.DEFAULT))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TOIImageView imageView = new TOIImageView(activity);
        activity.setContentView(imageView);
        // Gives the view a known 120x80 size before the bind, so a load that waits for its
        // target's size can start at once.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        imageView.layout(0, 0, 120, 80);

        // One-element arrays let the anonymous callback store results that the polling loop below
        // can read.
        final Drawable[] loaded = new Drawable[1];
        final boolean[] failed = new boolean[1];
        imageView.bindImageURL(server.url("/photo/1.png").toString(), new ImageLoaderCallbacks.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Drawable drawable) {
                loaded[0] = drawable;
            }

            @Override
            public void onImageLoadingFailed() {
                failed[0] = true;
            }
        });

        // Polls for at most 10 s. Each pass runs the messages posted to the main looper, where the
        // callbacks arrive, then sleeps 10 ms so background loading threads get time to work.
        long end = System.currentTimeMillis() + 10000;
        while (loaded[0] == null && !failed[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("image load failed", !failed[0]);
        assertNotNull("image not loaded", loaded[0]);
        // takeRequest waits up to 10 s and returns null when nothing arrived, so a missing request
        // fails here with an exception rather than an assertion message.
        assertEquals("/photo/1.png", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        assertNotNull(imageView.getDrawable());
    }
}
