/*
 * Checks that a live channel's screen fetches its programme guide and shows it, and that it moves
 * on to the next channel. The first test serves a schedule from a MockWebServer, passes the
 * channel in the intent, and polls the main looper until the last programme appears. The second
 * gives the master feed two channels, opens the first, and taps next. Both set the master feed on
 * TOIApplication before the activity is built, because the screen reads it while it is being
 * created.
 */
package com.sybezo.reader.app.features.livetv;

import com.sybezo.reader.app.features.AppStart;

import static org.junit.Assert.assertNotNull;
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
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A live channel's screen asks the channel's now-playing feed for the next two hours and lists
 * the programme on air and the upcoming ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTvDetailActivityTest {

    /**
     * Passes only if the screen asks for the guide with a filled-in URL and then lists all three
     * programmes.
     */
    @Test
    public void channelScreenShowsItsProgrammeGuide() throws Exception {
        // The server has a single response queued, so a second request for the guide would get no
        // answer.
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // The feed's sections are all empty, including its channel list, because this test
            // hands the channel over in the intent.
            TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                    "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
            // Three programmes back to back; "Sports Tonight" comes last, which is why the wait
            // below watches for it.
            server.enqueue(new MockResponse().setBody("{\"Schedule\":{\"channel\":[{\"display-name\":\"City Live\",\"programme\":["
                    + "{\"title\":\"Morning Headlines\",\"desc\":\"The day's top stories\",\"start\":\"202612140900\",\"stop\":\"202612141000\"},"
                    + "{\"title\":\"Market Watch\",\"start\":\"202612141000\",\"stop\":\"202612141030\"},"
                    + "{\"title\":\"Sports Tonight\",\"start\":\"202612141030\",\"stop\":\"202612141100\"}]}]}}"));
            // The nowplaying_info template has the placeholders {channelname}, {fromdate} and
            // {todate}. The path check below shows that the screen puts in "CityLive" and two
            // 12-digit times.
            ChannelItem channel = new Gson().fromJson("{\"channelname\":\"CityLive\",\"channel_id\":\"c7\",\"nowplaying_info\":\""
                    + server.url("/schedule") + "?ch={channelname}&from={fromdate}&to={todate}\"}", ChannelItem.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvDetailActivity.class)
                    .putExtra(LiveTvDetailActivity.INTENT_DATA_CHANNEL_ITEM, channel);
            // setup() takes the activity through create, start and resume, which is when it asks
            // for the guide.
            Activity activity = Robolectric.buildActivity(LiveTvDetailActivity.class, intent).setup().get();

            // Waits up to 10 seconds and returns null if no request came, which the assertion
            // below turns into a clear failure.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("the programme guide was not requested", request);
            // For example, "/schedule?ch=CityLive&from=<12 digits>&to=<12 digits>" passes. A
            // placeholder left unfilled, or a time in any other shape, fails, and the path is
            // printed.
            assertTrue(request.getPath(), request.getPath().matches("/schedule\\?ch=CityLive&from=\\d{12}&to=\\d{12}"));
            View root = activity.getWindow().getDecorView();
            // The response is handled off the main thread and posted back to it. Each round idles
            // the looper 25 ms and sleeps 25 ms of real time. After 200 rounds, about 5 seconds of
            // sleep, the assertions run anyway and fail with the texts listed.
            for (int i = 0; i < 200 && !AppStart.allTexts(root).contains("Sports Tonight"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                Thread.sleep(25);
            }
            // The assertion messages print everything shown, so a failure shows what the screen
            // held instead.
            List<String> shown = AppStart.allTexts(root);
            assertTrue(shown.toString(), shown.contains("Morning Headlines"));
            assertTrue(shown.toString(), shown.contains("Market Watch"));
            assertTrue(shown.toString(), shown.contains("Sports Tonight"));
            // the player with its controls on top, the programme on air under it, both in the window
            assertTrue(AppStart.seen(activity.findViewById(R.id.containerPlayerWithAdPlayback)));
            assertTrue(AppStart.seen(activity.findViewById(R.id.fullscreen)));
            // "Morning Headlines", the first programme, must also be among the activity's texts
            // through AppStart.texts.
            String texts = AppStart.texts(activity);
            assertTrue(texts, texts.contains("Morning Headlines"));
        } finally {
            // Shut down in finally so the server's port and threads are released even when an
            // assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void nextChannelOpensWhenTheChannelCannotPlay() throws Exception {
        // Only the master feed holds the captions. The ids c7 and c8 tie these entries to the
        // items passed in the intent.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},"
                + "\"channels\":[{\"channelname\":\"CityLive\",\"channel_id\":\"c7\",\"caption\":\"News from the city, all day\"},"
                + "{\"channelname\":\"RiverTV\",\"channel_id\":\"c8\",\"caption\":\"River news all night\"}]}", MasterFeedItems.class));
        // the app reads the channel list once, at its start
        MasterFeedConstants.channelItems = TOIApplication.getInstance().getChannelItemsList();
        // The channels to step through carry only their ids, in order c7 then c8.
        ArrayList<NewsItems.NewsItem> channels = new ArrayList<>();
        for (String id : new String[]{"c7", "c8"}) {
            NewsItems.NewsItem item = new NewsItems.NewsItem();
            item.setChannelId(id);
            channels.add(item);
        }
        // The current channel is c7, looked up by id after the channel list has been read from the
        // feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvDetailActivity.class)
                .putExtra(LiveTvDetailActivity.INTENT_DATA_CHANNEL_ITEM, Utils.getChannelItem("c7"))
                .putExtra(LiveTvDetailActivity.INTENT_DATA_CHANNEL_ITEMS, channels);
        Activity activity = Robolectric.buildActivity(LiveTvDetailActivity.class, intent).setup().get();
        // the first channel has no stream, so no player is built; the next one is still offered
        activity.findViewById(R.id.next1).performClick();
        // Runs the work the click queued, so the next channel's content is on screen before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        // "River news all night" exists only as c8's caption in the master feed, so seeing it
        // proves the screen moved on to c8.
        String texts = AppStart.texts(activity);
        assertTrue(texts, texts.contains("River news all night"));
    }
}
