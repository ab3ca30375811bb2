/*
 * Checks the cube from feed to screen in one test. A MockWebServer serves a cube response, and a
 * master feed built with Gson points the cube URL at that server. CubeHelper's singleton is then
 * restarted, so its next poll reaches the server and passes the parsed holder to a callback. The
 * test reads the team fields back, asks a settings screen to show the cube, and opens a story to
 * check that the cube's rectangle does not overlap the story's headline or body. CubeHelper's
 * state outlives a single test, so tearDown stops its polling before the server goes down.
 */
package com.sybezo.reader.app.features.cube;

import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.TOIApplication;
import com.google.gson.Gson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.cube.model.CubeDataHolder;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cube widget job: the cube feed (MF wccubeurl) is fetched and handed to the cube view, with the
 * World Cup team scores parsed for the card; a screen shows the cube only once it has that data; a
 * story shows it in its corner, clear of the story's headline and text.
 */
@RunWith(RobolectricTestRunner.class)
public class CubeHelperTest {
    /**
     * Each test instance has its own server. It is started only after the response is queued and
     * is shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Polling stops before the server shuts down, so a late poll cannot hit a closed server or
        // carry over into the next test.
        CubeHelper.getInstance().stopHittingCubeUrl();
        server.shutdown();
    }

    @Test
    public void cubeFeedReachesTheCube() throws Exception {
        // a screen without cube data keeps the cube hidden
        SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        View cubeHolder = settings.findViewById(R.id.cubeHolder);
        // This is checked before any feed is set, so the visible state asserted later comes only
        // from the fetched data.
        assertFalse(AppStart.seen(cubeHolder));

        // This queued body is the only response, so only one poll gets an answer. teamb has no
        // score, wickets or overs; only its status is read back.
        server.enqueue(new MockResponse().setBody("{\"st\":\"true\",\"rt\":\"5\",\"dpt\":\"30\",\"items\":["
                + "{\"tn\":\"score_teams\",\"hl\":\"IND v AUS\",\"teama\":{\"name\":\"IND\",\"score\":\"250\",\"wickets\":\"7\",\"overs\":\"48.2\",\"status\":\"batting\"},"
                + "\"teamb\":{\"name\":\"AUS\",\"status\":\"Yet to bat\"}}]}"));
        // The server starts after the enqueue so the response is waiting for the first request,
        // and server.url below needs a running server.
        server.start();
        // Domains, switches, info, strings and channels are all empty, so wccubeurl is the only
        // value this master feed carries.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"wccubeurl\":\"" + server.url("/cube") + "\"},"
                + "\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // the constants keep the feed they were first loaded with
        MasterFeedConstants.CUBE_PAGE_URL = server.url("/cube").toString();

        // The latch lets the wait loop end as soon as the callback runs, and the AtomicReference
        // carries the holder out of the callback.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<CubeDataHolder> received = new AtomicReference<>();
        // The callback is registered before polling restarts, so the first response cannot arrive
        // without it.
        CubeHelper.getInstance().setCubeRunnable(holder -> {
            received.set(holder);
            latch.countDown();
        });
        // the screens started polling while the master feed named no cube URL
        CubeHelper.getInstance().stopHittingCubeUrl();
        CubeHelper.getInstance().startHittingCubeUrl();
        // The loop runs up to 100 rounds of 50 ms, about five seconds in all. Each round idles
        // Robolectric's main looper, where posted work runs only when idled, then waits briefly on
        // the latch.
        for (int i = 0; i < 100 && latch.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            latch.await(50, TimeUnit.MILLISECONDS);
        }

        // takeRequest waits up to five seconds and returns null if no request came; the path shows
        // the poll used the configured URL.
        assertEquals("/cube", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertNotNull(received.get());
        assertTrue(CubeHelper.getInstance().isCubeEnabled());
        // teama and teamb of the first item are parsed into team objects that expose a name and a
        // status.
        assertEquals("IND", received.get().getCubeItems().get(0).getTeamA().getName());
        assertEquals("Yet to bat", received.get().getCubeItems().get(0).getTeamB().getStatus());
        // with the feed in, the screen shows the cube in its window
        settings.showCubeInCurrentScreen();
        // Idling runs any work the call queued on the main looper before visibility is read.
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.seen(cubeHolder));
        String texts = AppStart.texts(settings);
        assertTrue(texts, texts.contains("IND v AUS") && texts.contains("250/7 (48.2)"));

        // a story opened now shows the cube in its corner, clear of its headline and text
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        Rect cube = new Rect();
        // getGlobalVisibleRect fills cube with the holder's window rectangle and returns false
        // when none of it is visible, so both conditions must hold.
        assertTrue(AppStart.seen(story.findViewById(R.id.cubeHolder)) && story.findViewById(R.id.cubeHolder).getGlobalVisibleRect(cube));
        for (String text : new String[]{"Harbour bridge opens to traffic after two years of work",
                "The new harbour bridge opened to traffic on Sunday morning. The four-lane link cuts the trip between the port and the eastern suburbs to about fifteen minutes."}) {
            // Each text is found by an exact content match anywhere under the decor view, so a
            // line holding only part of the text does not count.
            View line = AppStart.find(story.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
            Rect shown = new Rect();
            // Rect.intersects is true when the rectangles share any area, so a passing line lies
            // entirely clear of the cube.
            assertTrue(text, AppStart.seen(line) && line.getGlobalVisibleRect(shown) && !Rect.intersects(cube, shown));
        }
    }
}
