/*
 * Posts a comment end to end against a local MockWebServer. The master feed is replaced so that
 * POST_COMMENT and the domain keyed "t" both lead to that server. A reader is then signed up,
 * verified by OTP and logged in through the SSO manager before CommentsAddActivity is built for
 * one story. The test types a text, taps send, reads the request the server got, and waits for the
 * screen to finish with the comment as its result. The order matters: the feed is set and SSO
 * initialised before sign-up, and the login is asserted before the screen is built.
 */
package com.sybezo.reader.app.features.comment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melrodor.library.manager.BaseSSOManager;
import com.melrodor.library.manager.SSOManagerFactory;
import com.melrodor.library.models.SSOResponse;
import com.melrodor.library.models.User;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.comment.models.CommentItem;
import com.sybezo.reader.model.DomainItem;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import sso.sdk.core.SsoSdk;

/**
 * A logged-in reader writes a comment on a story: it is posted to the master feed's
 * POST_COMMENT on the story's domain and, once the server says success, handed back as the
 * screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsAddActivityTest {

    @Test
    public void loggedInCommentIsPostedAndReturned() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            String host = server.url("").toString().replaceAll("/$", "");
            // POST_COMMENT is a bare path. The domain entry keyed "t" matches the story's domain
            // set below and carries the server host. The test expects the post at /postcomment on
            // that server.
            TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"POST_COMMENT\":\"/postcomment\"},"
                    + "\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true,\"ak\":\"TOI\"}],"
                    + "\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
            TOISSOUtils.initSSOSDK();
            // nanoTime makes the address different on every run, so repeated sign-ups in one
            // process don't meet an address already used.
            String email = "asha" + System.nanoTime() + "@mail.test";
            // A plain activity serves as the Activity argument the SSO calls take. It is separate
            // from the screen under test.
            Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
            // The one-slot array lets the anonymous callback store the user, since a captured
            // local must be effectively final. onFailure does nothing, so any failure shows up
            // only in the assertNotNull on the stored user below.
            final User[] user = new User[1];
            BaseSSOManager.OnSSORequestWithUser result = new BaseSSOManager.OnSSORequestWithUser() {
                @Override
                public void onSuccess(User u) {
                    user[0] = u;
                }

                @Override
                public void onFailure(SSOResponse response) {
                }
            };
            BaseSSOManager sso = SSOManagerFactory.getInstance();
            // Sign-up, verification and login run in this order. Verification uses the code SsoSdk
            // reports as sent to that address. SignUp adapts the shared callback for the sign-up
            // call.
            sso.signUpWithIndiaTimes(host0, "Asha Rao", email, "secret12", "", null, false, new SignUp(result));
            sso.verifySignUpWithOTP(host0, "", email, SsoSdk.getInstance().getSentOtp(email), result);
            sso.loginWithIndiaTimes(host0, email, "secret12", result);
            // Idling the main looper runs posted callbacks, so the login has finished storing the
            // user before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("not logged in", TOISSOUtils.checkCurrentUserFromPref());

            // The story's domain "t" is the key of the master feed's domain entry, and its id 1001
            // is what the post must carry as msid.
            NewsItems.NewsItem story = new NewsItems.NewsItem();
            story.setId("1001");
            story.setDomain("t");
            story.setHeadLine("Harbour bridge opens to traffic");
            DomainItem domain = new Gson().fromJson("{\"k\":\"t\",\"v\":\"" + host + "\",\"ak\":\"TOI\"}", DomainItem.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsAddActivity.class)
                    .putExtra("NewsItem", story).putExtra("DomainItem", domain);
            // setup() takes the screen through create, start and resume. The idle after it lets
            // posted work finish before views are read.
            ActivityController<CommentsAddActivity> controller = Robolectric.buildActivity(CommentsAddActivity.class, intent).setup();
            CommentsAddActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // the text box and its send button are seen under the story's headline
            assertTrue(AppStart.texts(activity), AppStart.texts(activity).contains("Harbour bridge opens to traffic"));
            assertTrue("the text box is not seen", AppStart.seen(activity.findViewById(R.id.et_write_comment)));
            assertTrue("the send button is not seen", AppStart.seen(activity.findViewById(R.id.iv_send)));

            // The reply is queued before the tap so that the post the send button makes receives
            // "success". Going by the class comment, only that reply lets the screen hand the
            // comment back.
            server.enqueue(new MockResponse().setBody("success"));
            ((EditText) activity.findViewById(R.id.et_write_comment)).setText("Finally, a shorter commute");
            activity.findViewById(R.id.iv_send).performClick();
            // Blocks the test thread for up to 10 seconds; null means nothing reached the server.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("the comment was not posted", request);
            assertEquals("/postcomment", request.getPath());
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("msid=1001"));
            assertTrue(body, body.contains("Finally"));
            // Loops at most 200 times, each round idling the main looper by 25 ms of virtual time
            // and sleeping 25 ms of real time, so about 5 seconds in all. This gives the server's
            // reply time to reach the main thread and finish the screen.
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                Thread.sleep(25);
            }
            assertTrue("the screen stays open", activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The finished screen's result intent carries the posted CommentItem under "result",
            // and its text is the one typed.
            CommentItem posted = shadowOf(activity).getResultIntent().getParcelableExtra("result");
            assertEquals("Finally, a shorter commute", posted.getComment());
        } finally {
            server.shutdown();
        }
    }

    /**
     * Adapts the shared callback for the sign-up call. A success that carries a user is forwarded;
     * the no-argument success and any failure are ignored, so only a user fills the slot.
     */
    private static class SignUp implements BaseSSOManager.OnSSORequestWithUser, BaseSSOManager.OnSSORequest {
        private final BaseSSOManager.OnSSORequestWithUser result;

        SignUp(BaseSSOManager.OnSSORequestWithUser result) {
            this.result = result;
        }

        @Override
        public void onSuccess(User u) {
            result.onSuccess(u);
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(SSOResponse response) {
        }
    }
}
