/*
 * Robolectric tests of the video analytics path. The first uses a path-based dispatcher that
 * serves the player config, a stream and the stats endpoint, with the base URL stored in
 * slike_analytics_prefs. It initialises StreamManager, requests a stream and reports a
 * MEDIA_LOADED event. It then checks that the entry is stored and the SASENDER unique work
 * enqueued, and runs SASenderWorker by hand so the batch is posted and the store emptied. The
 * second shows a 503 reply making the worker fail and keeping the entry. waitFor runs the main
 * looper under a 20 second deadline.
 */
package in.slike.player.analytics.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import in.slike.player.analytics.lite.utils.AnalyticsUtils2;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Video analytics as the video screens use it: the stream is requested, a player event is
 * reported, the entry is stored and the sender worker posts it to the analytics server (a loopback
 * server that also serves the config and stream feeds).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTrackerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void reportedEventIsStoredAndPostedBySenderWorker() throws Exception {
        // Replies are chosen by path, so request order does not matter. Any unknown path gets a
        // 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The file name in this path is the key passed to init below.
                if (path.equals("/feed/playerconfig/beta/r001/key-1.json")) {
                    return new MockResponse().setBody("{\"settings\":{\"channel\":\"news\"}}");
                }
                // The path is built from the media id ab12cd34: "12" and "cd" are its third-fourth
                // and fifth-sixth characters, followed by the full id twice.
                if (path.equals("/feed/stream/12/cd/ab12cd34/ab12cd34.json")) {
                    // The F40 flavor's url is the value checked after requestStreamLegacy.
                    return new MockResponse().setBody("{\"duration\":60000,\"flavors\":{\"hls\":{\"url\":\"https://cdn.test/ab12cd34.m3u8\"},"
                            + "\"F40\":{\"url\":\"https://cdn.test/ab12cd34_360.mp4\"}}}");
                }
                // Any 200 reply here lets the worker succeed. The interval in the body is not
                // checked.
                if (path.equals("/multistats")) {
                    return new MockResponse().setBody("{\"body\":{\"interval\":30000}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager must be initialised before StreamManager or AnalyticsTracker enqueue work,
        // and here it uses its own single-thread executor.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        // commit writes synchronously, so the local server's URL is in place before StreamManager
        // first reads the prefs.
        app.getSharedPreferences("slike_analytics_prefs", Context.MODE_PRIVATE).edit()
                .putString(AnalyticsUtils2.BASE_URL_KEY, server.url("/").toString()).commit();

        // The one-element arrays let the callbacks hand their results out of the lambdas.
        final StreamConfig[] config = new StreamConfig[1];
        StreamManager.getInstance().init(app, "key-1", false, false, (c, e) -> config[0] = c);
        waitFor(() -> config[0] != null);
        assertEquals("news", config[0].channel);

        final MediaInfo[] stream = new MediaInfo[1];
        StreamManager.getInstance().requestStreamLegacy(app, "VideoShow", "", false, "ab12cd34", (s, e) -> stream[0] = s);
        // This waits for both the callback and the cached copy, so the later fillEvent finds the
        // stream.
        waitFor(() -> stream[0] != null && StreamManager.getInstance().getCachedStream(app, "ab12cd34") != null);
        assertEquals("https://cdn.test/ab12cd34_360.mp4", stream[0].flavors.get("F40").url);

        PlaybackInfo loaded = StreamManager.getInstance().fillEvent(app, "ab12cd34", null, 120, EventType.MEDIA_LOADED, null, 0, 0, false);
        AnalyticsTracker.getInstance().reportEvent(app, loaded, null);

        AnalyticsStore store = new AnalyticsStore(app);
        // The event's entry is found by the at=1& fragment it carries.
        waitFor(() -> unsentContaining(store, "at=1&") != null);
        String entry = unsentContaining(store, "at=1&");
        // A stored entry starts with "stats~~" and holds k set to the media id.
        assertTrue(entry, entry.startsWith("stats~~") && entry.contains("&k=ab12cd34"));
        // Exactly one SASENDER unique work is expected from the report.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SASENDER").get(10, TimeUnit.SECONDS);
        assertEquals(1, work.size());

        // The parameters are built by hand so the worker runs directly rather than through
        // WorkManager. The executors and services it does not need are left null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList("SASENDER"),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableFuture<ListenableWorker.Result> result = new SASenderWorker(app, params).startWork();
        waitFor(result::isDone);
        assertEquals(ListenableWorker.Result.success(), result.get());

        RecordedRequest post = null;
        // This drains every recorded request, waiting up to a second each time, and keeps the last
        // one to /multistats.
        for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals("/multistats")) post = r;
        }
        assertNotNull("nothing posted", post);
        assertEquals("POST", post.getMethod());
        String form = post.getBody().readUtf8();
        assertTrue(form, form.startsWith("url="));
        // The url= form field is decoded twice, because the batch is percent-encoded twice in the
        // body.
        String batch = URLDecoder.decode(URLDecoder.decode(form.substring(4), "UTF-8"), "UTF-8");
        // The part before "~~~~" is the entry's payload, and that payload must appear in the
        // posted batch.
        assertTrue(batch, batch.contains(entry.split("~~~~")[0]));
        // A successful send clears the unsent entries.
        assertTrue(store.getUnsentEntries().second.isEmpty());
    }

    @Test
    public void failedSendKeepsEntriesForTheNextRun() throws Exception {
        // The only reply queued is a 503, so the worker's single send fails.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsStore store = new AnalyticsStore(app);
        // The entry is built by hand in the stored format: the payload, then "~~~~", then the
        // local server's URL, so the send reaches the 503.
        String entry = "stats~~at=1&k=ab12cd34~~~~" + server.url("/");
        store.saveEntry(entry);

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList("SASENDER"),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableFuture<ListenableWorker.Result> result = new SASenderWorker(app, params).startWork();
        waitFor(result::isDone);
        assertTrue(result.get() instanceof ListenableWorker.Result.Failure);
        // After the failure the entry is still there, unchanged, and it is the only unsent one.
        assertEquals(Collections.singletonList(entry), store.getUnsentEntries().second);
    }

    /**
     * This returns the first unsent entry containing part, or null. The unsent list is the pair's
     * second element.
     */
    private static String unsentContaining(AnalyticsStore store, String part) {
        for (String s : store.getUnsentEntries().second) {
            if (s.contains(part)) return s;
        }
        return null;
    }

    /** Runs the main looper, where the network replies are delivered, until done holds. */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // After 20 seconds the assertion fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The pause lets the background threads move on between looper passes.
            Thread.sleep(20);
        }
    }
}
