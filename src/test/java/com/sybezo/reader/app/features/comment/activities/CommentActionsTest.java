/*
 * Runs the comment list against one MockWebServer. Its dispatcher answers by path: a story 1003
 * comment with three replies, the replies list, a two-comment list for any other story, "success"
 * for posts and empty JSON otherwise. It records every request in a queue that the tests read.
 * setMasterFeed points the comment, reply, post and vote URLs at that server before each screen is
 * built. The tests open the list, click a logged-out action to capture the login intent, sign in,
 * return that intent with result 9001, and then check what the server received and what the list
 * shows. idle, request and views are the polling and lookup helpers.
 */
package com.sybezo.reader.app.features.comment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.app.features.login.activities.LoginSignUpActivity;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Replying to and voting on a story's comments from its comment list: logged out, the action opens
 * the login screen; once the reader has logged in there, the same action reaches the server with
 * the comment's id; replies past the two shown under a comment are reached through its "more
 * replies" row. One server for the class: the app keeps the master feed's addresses in static
 * fields.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActionsTest {

    /**
     * The server is started once for all tests and shut down after them, so requests from every
     * test collect in the same queue.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher fills the queue on the server's threads and request drains it on the test
     * thread, so a thread-safe blocking queue is used.
     */
    private static final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                // This check runs before the general /comments one, which would also match a
                // msid=1003 path.
                if (request.getPath().startsWith("/comments?msid=1003")) {
                    // Comment c3 carries AC_R_C_O_P "3", and the list shows it as the View 3
                    // Replies row.
                    return new MockResponse().setBody("{\"pg\":{\"cp\":\"1\",\"tp\":\"1\",\"tr\":\"1\",\"root\":{\"msid\":\"1003\"}},\"it\":["
                            + "{\"_id\":\"c3\",\"A_U_I\":\"91c3\",\"C_T\":\"Who pays for the upkeep?\",\"FL_N\":\"Meera\",\"A_DT\":\"1765699200000\",\"AC_R_C_O_P\":\"3\"}]}");
                }
                // Three replies: the list shows two under the comment, and the third is reached
                // through More replies.
                if (request.getPath().startsWith("/replies")) {
                    return new MockResponse().setBody("{\"pg\":{\"cp\":\"1\",\"tp\":\"1\",\"tr\":\"3\"},\"it\":["
                            + "{\"_id\":\"r1\",\"C_T\":\"The port trust does\",\"FL_N\":\"Ravi\",\"A_DT\":\"1765699300000\"},"
                            + "{\"_id\":\"r2\",\"C_T\":\"Tolls, mostly\",\"FL_N\":\"Asha\",\"A_DT\":\"1765699250000\"},"
                            + "{\"_id\":\"r3\",\"C_T\":\"The city, from next year\",\"FL_N\":\"Kiran\",\"A_DT\":\"1765699210000\"}]}");
                }
                if (request.getPath().startsWith("/comments")) {
                    return new MockResponse().setBody("{\"pg\":{\"cp\":\"1\",\"tp\":\"1\",\"tr\":\"2\",\"root\":{\"msid\":\"1001\"}},\"it\":["
                            + "{\"_id\":\"c1\",\"A_U_I\":\"91c1\",\"C_T\":\"Finally, a shorter commute\",\"FL_N\":\"Asha\",\"A_DT\":\"1765699200000\"},"
                            + "{\"_id\":\"c2\",\"A_U_I\":\"91c2\",\"C_T\":\"Tolls will go up next\",\"FL_N\":\"Ravi\",\"A_DT\":\"1765699100000\"}]}");
                }
                // POST_COMMENT is the bare path /postcomment and gets the plain word success;
                // every other unmatched path, the votes included, gets an empty JSON object.
                return new MockResponse().setBody(request.getPath().startsWith("/postcomment") ? "success" : "{}");
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static void setMasterFeed() {
        // server.url("") ends in a slash, and removing it lets each template below add its own
        // leading slash without doubling it.
        String host = server.url("").toString().replaceAll("/$", "");
        // Placeholders such as <msid>, <objectId> and <ticketId> are left for the app to fill. The
        // only domain entry, with key t and appkey TOI, matches the story's domain "t", and the
        // vote paths are expected to end with &appkey=TOI.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{"
                + "\"FEED_COMMENT_LIST_NEWEST\":\"" + host + "/comments?msid=<msid>&curpg=<pagenum>&appkey=<appkey>&ticketId=<ticketId>\","
                + "\"FEED_REPLIES_LIST_NEWEST\":\"" + host + "/replies?parentId=<parentId>&msid=<msid>&curpg=<pagenum>&appkey=<appkey>&ticketId=<ticketId>\","
                + "\"POST_COMMENT\":\"/postcomment\","
                + "\"API_UPVOTE_COMMENT\":\"" + host + "/upvote?msid=<msid>&objectId=<objectId>&ticketId=<ticketId>&appkey=<appkey>\","
                + "\"API_DOWNVOTE_COMMENT\":\"" + host + "/downvote?msid=<msid>&objectId=<objectId>&ticketId=<ticketId>&appkey=<appkey>\"},"
                + "\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true,\"ak\":\"TOI\"}],"
                + "\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // This runs again on every open, after the feed is set.
        TOISSOUtils.initSSOSDK();
    }

    private Activity openCommentsLoggedOut() throws Exception {
        // The wait is for the second comment's text, so both comments of story 1001 are listed
        // before the activity is returned.
        Activity activity = openComments("1001", "Tolls will go up next");
        assertTrue(AppStart.texts(activity), AppStart.allTexts(activity.getWindow().getDecorView()).contains("Tolls will go up next"));
        return activity;
    }

    /** Opens the comments of the story with this id and waits until the given text is shown. */
    private Activity openComments(String storyId, String shownText) throws Exception {
        setMasterFeed();
        NewsItems.NewsItem story = new NewsItems.NewsItem();
        story.setId(storyId);
        story.setDomain("t");
        story.setHeadLine("Harbour bridge opens to traffic");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListingActivity.class).putExtra("NewsItem", story);
        Activity activity = Robolectric.buildActivity(CommentListingActivity.class, intent).setup().get();
        // The loop runs up to 200 idle rounds of about 50 ms each. The activity is returned even
        // if the text never appears, and the caller's assertion then fails.
        for (int i = 0; i < 200 && !AppStart.allTexts(activity.getWindow().getDecorView()).contains(shownText); i++) {
            idle();
        }
        return activity;
    }

    /**
     * A comment with three replies: opening its replies shows the first two under it and the "more replies" row,
     * which opens the replies listing of that comment, where the third one is read.
     */
    @Test
    public void aCommentsThirdReplyIsReachedThroughMoreReplies() throws Exception {
        // Story 1003 is answered with only comment c3, whose reply row is the text waited for.
        Activity list = openComments("1003", "View 3 Replies");
        AppStart.click(list, "View 3 Replies");
        for (int i = 0; i < 200 && !AppStart.allTexts(list.getWindow().getDecorView()).contains("Tolls, mostly"); i++) {
            idle();
        }
        List<String> shown = AppStart.allTexts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("The port trust does") && shown.contains("Tolls, mostly"));

        // Earlier started activities are cleared, so the intent the More replies click returns is
        // the one that click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent replies = AppStart.click(list, "More replies");
        assertNotNull("the replies listing did not open", replies);
        assertEquals(CommentListingActivity.class.getName(), replies.getComponent().getClassName());
        // The replies listing gets its parent from the commentItemParent extra, which must be c3.
        assertEquals("c3", ((CommentItem) replies.getParcelableExtra("commentItemParent")).getId());
    }

    /** Clicks the view with this id in the given comment row; the login screen must open for it. */
    private ShadowActivity.IntentForResult clickLoggedOut(Activity list, int row, int id) {
        // Views with this id come in tree order, so row 0 is the first comment, c1, and row 1 is
        // c2.
        View action = views(list.getWindow().getDecorView(), id).get(row);
        assertTrue("the action is not seen in the window", AppStart.seen(action));
        action.performClick();
        // The action must start login for a result; logInFrom later returns the captured intent as
        // both the request and the data.
        ShadowActivity.IntentForResult login = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the login screen did not open", login);
        assertEquals(LoginSignUpActivity.class.getName(), login.intent.getComponent().getClassName());
        return login;
    }

    /** Logs in through SSO, as the login screen does, and hands its result (9001, its own intent) back. */
    private void logInFrom(Activity list, ShadowActivity.IntentForResult login) {
        // The login screen itself is never built; AppStart.signUp signs the reader in, and idle
        // lets that settle before the stored user is checked.
        AppStart.signUp(list, "Asha Rao");
        idle();
        assertNotNull("not logged in", TOISSOUtils.checkCurrentUserFromPref());
        // receiveResult finds the pending request by its intent and delivers result code 9001 to
        // the list for the action that opened login.
        shadowOf(list).receiveResult(login.intent, 9001, login.intent);
    }

    @Test
    public void replyNeedsLoginThenPostsWithTheParentComment() throws Exception {
        Activity list = openCommentsLoggedOut();
        assertEquals("Reply", ((android.widget.TextView) views(list.getWindow().getDecorView(), R.id.tv_reply).get(0)).getText().toString());
        ShadowActivity.IntentForResult login = clickLoggedOut(list, 0, R.id.tv_reply);
        // The login intent carries the comment being replied to, which must be c1, the first row.
        CommentItem asked = login.intent.getParcelableExtra("commentItem");
        assertEquals("c1", asked.getId());

        logInFrom(list, login);
        // After the login result, the list itself starts the reply screen for a result, without a
        // second click.
        ShadowActivity.IntentForResult reply = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull("the reply screen did not open after login", reply);
        assertEquals(CommentsReplyActivity.class.getName(), reply.intent.getComponent().getClassName());
        CommentsReplyActivity screen = Robolectric.buildActivity(CommentsReplyActivity.class, reply.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_write_comment)).setText("It opened a week late");
        screen.findViewById(R.id.iv_send).performClick();

        RecordedRequest post = request("/postcomment");
        String body = post.getBody().readUtf8();
        // The body is checked for substrings only: parentid and rootid both carry 91c1, c1's A_U_I
        // value, not its _id "c1"; msid is the story id.
        assertTrue(body, body.contains("parentid=91c1"));
        assertTrue(body, body.contains("rootid=91c1"));
        assertTrue(body, body.contains("msid=1001"));
        assertTrue(body, body.contains("week"));
        // The reply screen should finish once the success answer arrives; its result is then
        // handed to the list by hand.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(list).receiveResult(reply.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        idle();
        // the reply is seen under its comment, beside the thank-you card
        assertTrue(AppStart.texts(list), AppStart.texts(list).contains("It opened a week late"));
    }

    @Test
    public void votesNeedLoginThenReachTheServerWithTheCommentId() throws Exception {
        Activity list = openCommentsLoggedOut();
        // The tag object of the first upvote view is kept, so the loop below can tell by identity
        // when the reload has rebound that row.
        Object shown = views(list.getWindow().getDecorView(), R.id.iv_comment_upvoat).get(0).getTag();
        logInFrom(list, clickLoggedOut(list, 0, R.id.iv_comment_upvoat));
        // the login reloads the list: vote once its rows hold the reloaded comments, which a later reload would undo
        for (int i = 0; i < 200 && views(list.getWindow().getDecorView(), R.id.iv_comment_upvoat).get(0).getTag() == shown; i++) {
            idle();
        }
        // Requests from the reload are dropped, so the vote requests are the only ones left to
        // match.
        requests.clear();

        views(list.getWindow().getDecorView(), R.id.iv_comment_upvoat).get(0).performClick();
        RecordedRequest up = request("/upvote");
        // objectId carries the comment's _id c1; the ticket comes from the sign-in, so only the
        // start and the end of the path are checked.
        assertTrue(up.getPath(), up.getPath().startsWith("/upvote?msid=1001&objectId=c1&ticketId="));
        assertTrue(up.getPath(), up.getPath().endsWith("&appkey=TOI"));

        // The downvote goes on row 1, comment c2, so each count checked below belongs to a
        // different comment.
        views(list.getWindow().getDecorView(), R.id.iv_comment_downvoat).get(1).performClick();
        RecordedRequest down = request("/downvote");
        assertTrue(down.getPath(), down.getPath().startsWith("/downvote?msid=1001&objectId=c2&ticketId="));
        // the counts change once the answers are back
        for (int i = 0; i < 200 && !"1|1".equals(votes(list)); i++) {
            idle();
        }
        // "1|1" means one upvote shown on c1 and one downvote shown on c2.
        assertEquals("1|1", votes(list));
    }

    /** The first comment's up count and the second's down count. */
    private static String votes(Activity list) {
        View root = list.getWindow().getDecorView();
        return ((android.widget.TextView) views(root, R.id.tv_comment_upvoat).get(0)).getText() + "|"
                + ((android.widget.TextView) views(root, R.id.tv_comment_downvoat).get(1)).getText();
    }

    private static RecordedRequest request(String path) throws InterruptedException {
        // Polls for up to ten seconds, idling the main looper between 25 ms waits on the queue.
        // Requests to other paths are taken off the queue and dropped, so one call can consume a
        // request that a later call would have wanted.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            RecordedRequest request = requests.poll(25, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().startsWith(path)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    private static void idle() {
        // idleFor advances the main looper's clock by 25 ms and runs the tasks due by then; the
        // real sleep gives network threads time. An interrupt is flagged again rather than lost.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static List<View> views(View view, int id) {
        // Collects every view with this id, the root included, depth first in child order, whether
        // or not it is shown.
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }
}
