/*
 * Runs FeedManager end to end against a local MockWebServer. Each request is built with
 * GetParamBuilder and run through executeRequest, and its FeedResponse is caught by the
 * OnDataProcessed callback in a one-slot array. setUp nulls the content provider and FeedManager
 * singletons and calls initDBHelper again, so each test gets a manager tied to its own
 * application's database. The server is started per test and shut down afterwards. The tests cover
 * a network fetch followed by a memory hit and a feed-table hit, a non-JSON body reported as a
 * parsing failure, and an empty reply after which the next request still reaches the server.
 */
package com.library.network.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.db.helper.DBContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedManagerTest {

    /** The caller's model: a feed title and its items. */
    public static class SectionFeed extends BusinessObject {
        String title;
        /**
         * Declared as a list, but the first test sends items as a single object; parsing must wrap
         * it into a list of one.
         */
        ArrayList<Item> items;
    }

    public static class Item extends BusinessObject {
        String id;
    }

    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Both singletons are cleared before initDBHelper, so the manager and its database helper
        // are made from this test's application context.
        resetSingleton(DBContentProvider.class, "INSTANCE");
        resetSingleton(FeedManager.class, "mInstance");
        context = RuntimeEnvironment.getApplication();
        FeedManager.getInstance().initDBHelper(context);
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void resetSingleton(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the request and waits up to ten seconds for the callback, idling the main looper every
     * 10 ms so that posted deliveries run. An interrupt ends the wait early; an empty holder then
     * fails the assertion instead of returning null.
     */
    private FeedResponse fetch(FeedParams.GetParamBuilder builder, final FeedResponse[] holder) {
        FeedManager.getInstance().executeRequest(builder.build(), context);
        long end = System.currentTimeMillis() + 10000;
        while (holder[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertNotNull("no response delivered", holder[0]);
        return holder[0];
    }

    /**
     * The callback only stores the response in holder[0], which fetch polls. The cast expects
     * FeedManager to deliver a FeedResponse.
     */
    private FeedParams.GetParamBuilder request(String url, final FeedResponse[] holder) {
        return new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                holder[0] = (FeedResponse) response;
            }
        });
    }

    @Test
    public void fetchesFromServerThenFromMemoryCacheAndFeedTable() throws Exception {
        // A single item sent without its array still becomes a list of one.
        server.enqueue(new MockResponse().setBody("{\"title\":\"Top Stories\",\"items\":{\"id\":\"a1\"}}"));
        String url = server.url("/feeds/top").toString();

        FeedResponse[] first = new FeedResponse[1];
        // The first call reaches the server, so isDataFromCache is false, and the parsed object
        // carries the URL as its request tag.
        FeedResponse fromServer = fetch(request(url, first).setModelClassForJson(SectionFeed.class), first);
        assertTrue(fromServer.hasSucceeded());
        assertFalse(fromServer.isDataFromCache());
        SectionFeed feed = (SectionFeed) fromServer.getBusinessObj();
        assertEquals("Top Stories", feed.title);
        assertEquals(1, feed.items.size());
        assertEquals("a1", feed.items.get(0).id);
        assertEquals(url, feed.getRequestTag());

        FeedResponse[] second = new FeedResponse[1];
        // Same URL again: it is served from cache, and the request count still at 1 shows no
        // second network call.
        FeedResponse fromMemory = fetch(request(url, second).setModelClassForJson(SectionFeed.class), second);
        assertTrue(fromMemory.isDataFromCache());
        assertEquals("Top Stories", ((SectionFeed) fromMemory.getBusinessObj()).title);
        assertEquals(1, server.getRequestCount());

        // A feed only in feed_table is answered from there, without a network call.
        String storedUrl = server.url("/feeds/stored").toString();
        // forceCache writes a raw JSON string for storedUrl, stamped with the current time. The
        // request below sets no model class, so the raw string comes back through
        // getResonseString.
        FeedManager.getInstance().forceCache(storedUrl, "", String.valueOf(System.currentTimeMillis()), "{\"title\":\"Saved\"}");
        FeedResponse[] third = new FeedResponse[1];
        FeedResponse fromTable = fetch(request(storedUrl, third), third);
        assertTrue(fromTable.hasSucceeded());
        assertEquals("{\"title\":\"Saved\"}", fromTable.getResonseString());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unparsableBodyIsAParsingFailure() throws Exception {
        // An HTML page cannot be read as JSON into SectionFeed, so the response fails with
        // PARSING_FALIED instead of succeeding.
        server.enqueue(new MockResponse().setBody("<html>maintenance</html>"));
        String url = server.url("/feeds/broken").toString();
        FeedResponse[] holder = new FeedResponse[1];
        FeedResponse response = fetch(request(url, holder).setModelClassForJson(SectionFeed.class), holder);
        assertFalse(response.hasSucceeded());
        assertEquals(FeedResponse.PARSING_FALIED, response.getStatusCode());
    }

    @Test
    public void emptyBodyIsNotKeptAndTheNextRequestGoesToTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        // Two replies queued in order. The second request gets the JSON body only if it goes to
        // the server, that is, if nothing was kept for this URL from the empty first reply.
        server.enqueue(new MockResponse().setBody("{\"title\":\"Back\"}"));
        String url = server.url("/feeds/empty").toString();
        FeedResponse[] first = new FeedResponse[1];
        // The first request is marked isToBeCached(false), and an empty body is reported as not
        // succeeded.
        assertFalse(fetch(request(url, first).isToBeCached(false), first).hasSucceeded());
        FeedResponse[] second = new FeedResponse[1];
        assertEquals("{\"title\":\"Back\"}", fetch(request(url, second), second).getResonseString());
    }
}
