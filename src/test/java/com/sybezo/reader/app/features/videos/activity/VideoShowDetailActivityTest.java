package com.sybezo.reader.app.features.videos.activity;

import com.sybezo.reader.app.features.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The video screen loads its video from the master feed's FEED_VIDEO address and lists the
 * related videos as "Up Next" (a video that is not on YouTube plays from the stream library:
 * StartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShowDetailActivityTest {

    /** Feed bodies by path. One server serves the class: the app keeps the master feed's addresses in static fields. */
    private static final Map<String, String> FEEDS = new ConcurrentHashMap<>();
    private static MockWebServer server;

    @AfterClass
    public static void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void videoDetailShowsItsRelatedVideos() throws Exception {
        FEEDS.put("/video/v1.json", "{\"items\":[{\"id\":\"v1\",\"tn\":\"video\",\"hl\":\"Harbour bridge opening\","
                + "\"yt\":\"abc123\",\"rv\":[{\"id\":\"v2\",\"tn\":\"video\",\"hl\":\"Reservoirs full after monsoon\"},"
                + "{\"id\":\"v1\",\"tn\":\"video\",\"hl\":\"Harbour bridge opening\"}]}]}");
        Activity activity = openVideo("v1");
        ViewGroup list = activity.findViewById(R.id.ll_recycer_container);
        for (int i = 0; i < 200 && AppStart.allTexts(list).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        assertTrue(awaitRequest("/video/v1.json"));
        List<String> shown = AppStart.allTexts(list);
        assertTrue(shown.toString(), shown.contains("Up Next"));
        assertTrue(shown.toString(), shown.contains("Reservoirs full after monsoon"));
        // the playing video is not listed again as up next
        assertEquals(shown.toString(), shown.indexOf("Harbour bridge opening"), shown.lastIndexOf("Harbour bridge opening"));
    }

    private static synchronized MockWebServer server() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String body = FEEDS.get(request.getPath());
                    return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
                }
            });
            server.start();
        }
        return server;
    }

    private static Activity openVideo(String id) throws Exception {
        String host = server().url("").toString().replaceAll("/$", "");
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"FEED_VIDEO\":\"/video/<msid>.json\"},"
                + "\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true}],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        item.setDomain("t");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShowDetailActivity.class)
                .putExtra("channel_item", item).putExtra("screen_name", "Videos");
        return Robolectric.buildActivity(VideoShowDetailActivity.class, intent).setup().get();
    }

    /** Lets the main looper run until the server is asked for the path, for at most 10 s. */
    private static boolean awaitRequest(String path) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            RecordedRequest request = server.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getPath())) {
                return true;
            }
        }
        return false;
    }
}
