package com.sybezo.reader.app.features.prime;

import com.sybezo.reader.model.MasterFeedItems;
import com.google.gson.Gson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralatro.android.timesprimesdk.activities.ValuePropActivity;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Prime jobs: the subscription-status server decides whether the signed-in user is prime, and
 * "buy" opens the subscription SDK's plan screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TOIPrimeUtilTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"tp_subscription_status\":\"" + server.url("/subscription/status") + "\"},"
                + "\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // the constants keep the feed they were first loaded with
        MasterFeedConstants.PRIME_USER_STATUS_API = server.url("/subscription/status").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String status(int planStatus) {
        return "{\"success\":true,\"bralaTroUser\":true,\"subscriptionStatusDTO\":{\"ssoId\":\"sso-1\",\"planStatus\":"
                + planStatus + "}}";
    }

    private void refreshAndWait(User user, String expected) throws Exception {
        TOIPrimeUtil.onUserRefreshed(user);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("\"ssoId\":\"sso-1\""));
        for (int i = 0; i < 200 && !expected.equals(TOIPrimeUtil.getInstance(false).getCurrentStatus()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(expected, TOIPrimeUtil.getInstance(false).getCurrentStatus());
    }

    @Test
    public void subscriptionStatusServerDecidesPrime() throws Exception {
        User user = new User();
        user.setSsoid("sso-1");
        user.setTicketId("ticket-1");
        TOISSOUtils.setCurrentUser(user, TOIApplication.getAppContext());
        // SSO says nothing of a subscription: not prime
        assertFalse(TOIPrimeUtil.getInstance(false).isUserPrime());

        server.enqueue(new MockResponse().setBody(status(5)));
        refreshAndWait(user, User.SUBSCRIPTION);
        assertTrue(TOIPrimeUtil.getInstance(false).isUserPrime());

        // an ended subscription is no longer prime
        server.enqueue(new MockResponse().setBody(status(6)));
        refreshAndWait(TOISSOUtils.checkCurrentUserFromPref(), User.SUBSCRIPTION_EXPIRED);
        assertFalse(TOIPrimeUtil.getInstance(false).isUserPrime());
    }

    @Test
    public void buyOpensThePlanScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TOIPrimeUtil.getInstance().convertToPrime(activity, "TOI Plus/test", Constants.COMING_TYPE_OTHERS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ValuePropActivity.class.getName(), next.getComponent().getClassName());
    }
}
