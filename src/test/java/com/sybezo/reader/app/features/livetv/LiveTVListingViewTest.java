/*
 * Builds a live TV listing view directly in a plain activity, with a master feed that names one
 * channel and a section feed served by a MockWebServer. The feed lists a known channel and an
 * unknown one. Once the feed arrives, the known channel must show its caption from the master
 * feed, the now-playing bar must take no room, and the watch-live label must be shown.
 */
package com.sybezo.reader.app.features.livetv;

import com.sybezo.reader.app.features.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The "channels" section lists the channels its feed names, each with the caption the master
 * feed gives that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTVListingViewTest {

    @Test
    public void channelSectionListsTheKnownChannels() throws Exception {
        // The server is shut down in finally, even when an assertion fails.
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // The master feed knows only channel c7, with its caption.
            TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},"
                    + "\"channels\":[{\"channelname\":\"CityLive\",\"channel_id\":\"c7\",\"caption\":\"News from the city, all day\"}]}", MasterFeedItems.class));
            // The feed names c7 and c99; c99 is not in the master feed.
            server.enqueue(new MockResponse().setBody("{\"items\":[{\"id\":\"11\",\"tn\":\"livetvtimesnow\",\"channel_id\":\"c7\",\"hl\":\"CityLive\"},"
                    + "{\"id\":\"12\",\"tn\":\"livetvtimesnow\",\"channel_id\":\"c99\",\"hl\":\"Gone TV\"}]}"));
            // The section's default address points at the server, so the view's fetch reaches the
            // queued response.
            Sections.Section section = new Gson().fromJson("{\"name\":\"Live TV\",\"uid\":\"TV-01\",\"tn\":\"channels\",\"defaulturl\":\""
                    + server.url("/channels.json") + "\"}", Sections.Section.class);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // initView runs before the view is attached, as this test calls them.
            LiveTVListingView view = new LiveTVListingView(activity, section, NewsItems.class);
            view.initView();
            activity.setContentView(view);

            // Waits up to ten seconds for the view's request; null means it never asked for the
            // feed.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("the channel feed was not requested", request);
            // Makes up to 200 rounds of a 25 ms looper idle and a 25 ms sleep, about ten seconds,
            // stopping early once the caption appears.
            for (int i = 0; i < 200 && !AppStart.allTexts(view).contains("News from the city, all day"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                Thread.sleep(25);
            }
            String shown = AppStart.texts(activity);
            assertTrue(shown, shown.contains("News from the city, all day"));
            // nothing plays yet: the now-playing bar takes no room above the channels
            assertEquals(0, view.findViewById(R.id.llStickyParent).getHeight());
            // the channel streams nothing yet: its buttons show, disabled, with their words
            assertTrue(shown, shown.contains(activity.getString(R.string.lbl_watch_live)));
        } finally {
            // Shutting the server down here frees its port even when an assertion above has
            // failed.
            server.shutdown();
        }
    }
}
