/*
 * Opens the comment list for one story against a MockWebServer and checks the request made, the
 * comments shown, and where the write button leads with nobody logged in. Before the test, setUp
 * starts the server and points the master feed's newest-comment url and the domain keyed "t" at
 * it; tearDown shuts the server down. openComments queues one page of two comments, builds the
 * screen and waits until the first comment is in the window. The test then reads the recorded
 * request and clicks the write button.
 */
package com.sybezo.reader.app.features.comment.activities;

import com.sybezo.reader.app.features.AppStart;

import static org.junit.Assert.assertEquals;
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
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import org.junit.After;
import org.junit.Before;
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
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The comments of a story are read from the master feed's comment list, with the story's id and
 * its domain's app key; writing one while logged out opens the login screen (one test: the
 * screen keeps refreshing its list in the background).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * paired with setUp's start and tearDown's shutdown.
     */
    private final MockWebServer server = new MockWebServer();
    private NewsItems.NewsItem story;

    @Before
    public void setUp() throws Exception {
        server.start();
        String host = server.url("").toString().replaceAll("/$", "");
        // The url template holds the placeholders <msid>, <pagenum>, <appkey> and <ticketId>. The
        // test expects msid 1001, page 1 and app key TOI, taken from the domain's ak, and no
        // ticketId parameter at all.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{"
                + "\"FEED_COMMENT_LIST_NEWEST\":\"" + host + "/comments?msid=<msid>&curpg=<pagenum>&appkey=<appkey>&ticketId=<ticketId>\"},"
                + "\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true,\"ak\":\"TOI\"}],"
                + "\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        TOISSOUtils.initSSOSDK();
        story = new NewsItems.NewsItem();
        story.setId("1001");
        story.setDomain("t");
        story.setHeadLine("Harbour bridge opens to traffic");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every screen built here gets the same story under "NewsItem".
     */
    private Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("NewsItem", story);
    }

    private Activity openComments() throws Exception {
        // One page of one (cp and tp "1") with tr "2" and two items. Their C_T texts are what the
        // test later looks for in the window.
        server.enqueue(new MockResponse().setBody("{\"pg\":{\"cp\":\"1\",\"tp\":\"1\",\"tr\":\"2\",\"root\":{\"msid\":\"1001\",\"hl\":\"Harbour bridge opens to traffic\"}},"
                + "\"it\":[{\"_id\":\"c1\",\"C_T\":\"Finally, a shorter commute\",\"FL_N\":\"Asha\",\"A_DT\":\"1765699200000\"},"
                + "{\"_id\":\"c2\",\"C_T\":\"Tolls will go up next\",\"FL_N\":\"Ravi\",\"A_DT\":\"1765699100000\"}]}"));
        Activity activity = Robolectric.buildActivity(CommentListingActivity.class, intent(CommentListingActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits at most 200 rounds of 25 ms looper time plus a 25 ms sleep, about 5 seconds, and
        // stops as soon as the first comment is shown. It never fails on its own; a timeout shows
        // up in the test's assertions.
        for (int i = 0; i < 200 && !AppStart.allTexts(root).contains("Finally, a shorter commute"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        return activity;
    }

    @Test
    public void storyCommentsAreListedAndWritingOneLoggedOutOpensLogin() throws Exception {
        Activity activity = openComments();

        // Only one response was queued, so the first recorded request is the list load.
        RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/comments?msid=1001&curpg=1&appkey=TOI", request.getPath());
        // both comments and the write button are seen in the window at once
        String shown = AppStart.texts(activity);
        assertTrue(shown, shown.contains("Finally, a shorter commute") && shown.contains("Tolls will go up next"));
        View write = activity.findViewById(R.id.fab);
        // A width above zero shows that the button was laid out, not just marked visible.
        assertTrue("the write button is not seen", AppStart.seen(write) && write.getWidth() > 0);

        // Clearing the queue of started activities first means the intent read next comes from
        // this click alone.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        write.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is told that it came from Comments, under the key "CoomingFrom".
        assertEquals("Comments", next.getStringExtra("CoomingFrom"));
    }
}
