/*
 * Robolectric tests of the video screens, all served by one lazily started MockWebServer. Its
 * dispatcher answers each path from the FEEDS map and gives 404 for any other. openVideo installs
 * a master feed whose domain t points at that server and whose FEED_VIDEO template is
 * /video/<msid>.json, then builds the given screen for a news item. The tests expect item v1 to be
 * fetched as /video/v1.json. awaitRequest turns the main looper while taking recorded requests in
 * order, so a test must wait for paths in the order they are requested. The Prime test also
 * changes the continent, the current user and a static constant.
 */
package com.sybezo.reader.app.features.videos.activity;

import com.sybezo.reader.app.features.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.detail.FullScreenVideoActivity;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.VideoMenuItems;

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
    /**
     * Static, so every test and the AfterClass shutdown share the same server.
     */
    private static MockWebServer server;

    @AfterClass
    public static void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    @Test
    public void videoDetailShowsItsRelatedVideos() throws Exception {
        // v1 lists itself among its related videos, which lets the test check that the playing
        // video is left out of Up Next.
        FEEDS.put("/video/v1.json", "{\"items\":[{\"id\":\"v1\",\"tn\":\"video\",\"hl\":\"Harbour bridge opening\","
                + "\"yt\":\"abc123\",\"rv\":[{\"id\":\"v2\",\"tn\":\"video\",\"hl\":\"Reservoirs full after monsoon\"},"
                + "{\"id\":\"v1\",\"tn\":\"video\",\"hl\":\"Harbour bridge opening\"}]}]}");
        Activity activity = openVideo("v1");
        ViewGroup list = activity.findViewById(R.id.ll_recycer_container);
        // Polls until the up-next list shows any text, up to 200 rounds of 25 ms idle plus 25 ms
        // sleep.
        for (int i = 0; i < 200 && AppStart.allTexts(list).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        // The request was made while loading; awaitRequest finds it among the server's recorded
        // requests.
        assertTrue(awaitRequest("/video/v1.json"));
        List<String> shown = AppStart.allTexts(list);
        assertTrue(shown.toString(), shown.contains("Up Next"));
        assertTrue(shown.toString(), shown.contains("Reservoirs full after monsoon"));
        // the playing video is not listed again as up next
        assertEquals(shown.toString(), shown.indexOf("Harbour bridge opening"), shown.lastIndexOf("Harbour bridge opening"));

        // the related video is seen under the player, and a tap on its row plays it: it has no stream, so the
        // player shows the stream error
        String seen = AppStart.texts(activity);
        assertTrue(seen, seen.contains("Up Next | Reservoirs full after monsoon"));
        // v2 has no yt id and no entry in FEEDS, so any fetch made for it gets a 404.
        AppStart.click(activity, "Reservoirs full after monsoon");
        TextView playing = activity.findViewById(R.id.tv_video_title);
        assertEquals("Reservoirs full after monsoon", playing.getText().toString());
        assertTrue(AppStart.seen(playing));
        assertTrue(AppStart.texts(activity), AppStart.seen(activity.findViewById(R.id.toiVideoError)));
    }

    /**
     * The players of a story's videos: a box video's player shows its controller and share button under
     * the portrait row, not over it; the inline video player, in portrait, shows the portrait row alone.
     */
    @Test
    public void playerShowsTheControlsOfItsOrientation() throws Exception {
        AppStart.startWorkManager();
        // The play address is a server path with no FEEDS entry, so fetching it gets a 404; the
        // test only looks at the layout.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.INTENT_DATA_VIDEO_PLAY_URL, server().url("/video/v1.mp4").toString());
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        Rect share = new Rect();
        Rect portraitRow = new Rect();
        assertTrue(AppStart.seen(player.findViewById(R.id.horizontalPlaybackControlView)));
        // getGlobalVisibleRect fills the rect and returns true only when part of the view is on
        // screen, so both views must be visible before their rects are compared.
        assertTrue(player.findViewById(R.id.share_land).getGlobalVisibleRect(share));
        assertTrue(player.findViewById(R.id.fullscreen).getGlobalVisibleRect(portraitRow));
        // Rects that do not overlap mean the share button sits outside the portrait row.
        assertFalse(Rect.intersects(share, portraitRow));

        VideoMenuItems.VideoMenuItem video = new VideoMenuItems.VideoMenuItem();
        video.setId("v1");
        // The inline player gets a VideoMenuItem under channel_item, not the NewsItem the detail
        // screens take.
        Activity inPage = Robolectric.buildActivity(FullScreenVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FullScreenVideoActivity.class).putExtra("channel_item", video)).setup().get();
        assertTrue(AppStart.seen(inPage.findViewById(R.id.share)));
        assertFalse(AppStart.seen(inPage.findViewById(R.id.share_land)));
    }

    /**
     * A Prime video: for a user who has not paid, the screen asks the feed server for nothing and
     * hands over to the Prime offer; once the subscription-status server calls the signed-in user
     * paid, the same screen loads the video.
     */
    @Test
    public void primeVideoIsAskedForOnlyForAPaidUser() throws Exception {
        FEEDS.put("/video/p1.json", "{\"items\":[{\"id\":\"p1\",\"tn\":\"video\",\"hl\":\"Members' briefing\"}]}");
        // Prime is offered outside the EU: a reader the root feed places in Asia
        TOIApplication.getInstance().setContinent("AS");
        Activity unpaid = openVideo(PrimeVideoShowActivity.class, "p1");
        // A false result comes only after the full 10 s of waiting, meaning no request for the
        // video path reached the server.
        assertFalse(awaitRequest("/video/p1.json"));
        assertTrue(unpaid.isFinishing());
        Intent offer = shadowOf(unpaid).getNextStartedActivity();
        // The offer screen is recognised by the package prefix of its class.
        assertTrue(String.valueOf(offer), offer != null && offer.getComponent().getClassName().startsWith("com.bralatro.android.timesprimesdk"));

        FEEDS.put("/subscription/status", "{\"success\":true,\"subscriptionStatusDTO\":{\"ssoId\":\"sso-1\",\"planStatus\":5}}");
        // the constants keep the feed they were first loaded with
        MasterFeedConstants.PRIME_USER_STATUS_API = server().url("/subscription/status").toString();
        User user = new User();
        user.setSsoid("sso-1");
        user.setTicketId("ticket-1");
        // The user is stored before onUserRefreshed, with the same sso-1 that the status reply
        // carries.
        TOISSOUtils.setCurrentUser(user, RuntimeEnvironment.getApplication());
        // as SSO does once it has refreshed the user
        TOIPrimeUtil.onUserRefreshed(user);
        assertTrue(awaitRequest("/subscription/status"));
        // The status reply is handled after the request is seen, so the loop waits up to 200
        // rounds for isPrimeUser to turn true.
        for (int i = 0; i < 200 && !TOIPrimeUtil.getInstance().isPrimeUser(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // A new screen for the same item, now opened for a paid user.
        Activity paid = openVideo(PrimeVideoShowActivity.class, "p1");
        assertTrue(awaitRequest("/video/p1.json"));
        assertFalse(paid.isFinishing());
    }

    /**
     * synchronized, so only one server is made even if it is called from two threads. The
     * dispatcher runs on the server's own thread, which is why FEEDS is a concurrent map.
     */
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
        return openVideo(VideoShowDetailActivity.class, id);
    }

    private static Activity openVideo(Class<? extends Activity> screen, String id) throws Exception {
        AppStart.startWorkManager();
        // url("") gives the root address ending in "/"; dropping the slash keeps host plus
        // /video/v1.json from having a double slash.
        String host = server().url("").toString().replaceAll("/$", "");
        // The feed is set again on every open so that its addresses point at the one shared
        // server. Its domain key t matches the domain given to the item below.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"FEED_VIDEO\":\"/video/<msid>.json\"},"
                + "\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true}],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        item.setDomain("t");
        // channel_item carries the item whose id fills <msid>, and screen_name is passed as
        // Videos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("channel_item", item).putExtra("screen_name", "Videos");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main looper run until the server is asked for the path, for at most 10 s. */
    private static boolean awaitRequest(String path) throws Exception {
        // Each round turns the main looper 25 ms and then waits up to 25 ms for a request.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // takeRequest removes each request from the record, so requests for other paths are
            // dropped here, and a later wait for one of them will not see it.
            RecordedRequest request = server.takeRequest(25, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getPath())) {
                return true;
            }
        }
        return false;
    }
}
