package com.sybezo.reader.app.features.videos.activity;

import com.sybezo.reader.app.features.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The video screen loads its video from the master feed's FEED_VIDEO address and lists the
 * related videos as "Up Next".
 */
@RunWith(RobolectricTestRunner.class)
public class VideoShowDetailActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void videoDetailShowsItsRelatedVideos() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"v1\",\"tn\":\"video\",\"hl\":\"Harbour bridge opening\","
                + "\"yt\":\"abc123\",\"rv\":[{\"id\":\"v2\",\"tn\":\"video\",\"hl\":\"Reservoirs full after monsoon\"},"
                + "{\"id\":\"v1\",\"tn\":\"video\",\"hl\":\"Harbour bridge opening\"}]}]}"));
        server.start();
        String host = server.url("").toString().replaceAll("/$", "");
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"FEED_VIDEO\":\"/video/<msid>.json\"},"
                + "\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true}],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId("v1");
        item.setDomain("t");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShowDetailActivity.class)
                .putExtra("channel_item", item).putExtra("screen_name", "Videos");

        Activity activity = Robolectric.buildActivity(VideoShowDetailActivity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.ll_recycer_container);
        for (int i = 0; i < 200 && AppStart.allTexts(list).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        assertEquals("/video/v1.json", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        List<String> shown = AppStart.allTexts(list);
        assertTrue(shown.toString(), shown.contains("Up Next"));
        assertTrue(shown.toString(), shown.contains("Reservoirs full after monsoon"));
        // the playing video is not listed again as up next
        assertEquals(shown.toString(), shown.indexOf("Harbour bridge opening"), shown.lastIndexOf("Harbour bridge opening"));
    }
}
