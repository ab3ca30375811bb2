/*
 * Checks that PrefetchManager fetches a listing's stories through the cache feed and that each
 * story lands in FeedManager's database. The master feed gets one default domain "t" pointing at
 * the MockWebServer, and static MasterFeedConstants supply the story template and the cache feed
 * URL. A listing holding the single story 101 is prefetched while the listener records every
 * PrefetchStatus. The test polls first for PREFETCHED and then for the stored story.
 */
package com.sybezo.reader.app.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.library.network.feed.FeedManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrefetchManagerTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void storiesOfAListingArePrefetchedIntoTheFeedCache() throws Exception {
        server.start();
        // Drops the trailing slash of the server URL, so joining it with a path that starts with
        // "/" gives no double slash.
        String host = server.url("/").toString().replaceAll("/$", "");
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[{\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true}],"
                        + "\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // The static domain list is set from the master feed just installed, so domain "t"
        // resolves to the server.
        MasterFeedConstants.domainItems = TOIApplication.getInstance().getDomainItemValuesList();
        MasterFeedConstants.NEWS_ITEMID_FEED = "/news/<msid>.cms";
        MasterFeedConstants.CACHE_FEED_URL = server.url("/cache?v=1").toString();
        // Fails early when the network state does not allow prefetch, rather than later at the
        // PREFETCHED wait.
        assertTrue(OfflineManager.isPrefetchEnabledOnCurrentNetwork(TOIApplication.getAppContext()));

        // The single queued response is the cache feed's answer, with the story under "news".
        server.enqueue(new MockResponse().setBody(
                "{\"news\":[{\"id\":\"101\",\"tn\":\"news\",\"dm\":\"t\",\"hl\":\"Story\"}]}"));
        NewsItems listing = new Gson().fromJson(
                "{\"items\":[{\"id\":\"101\",\"tn\":\"news\",\"dm\":\"t\"}]}", NewsItems.class);
        final List<PrefetchManager.PrefetchStatus> statuses = new ArrayList<>();
        PrefetchManager prefetchManager = new PrefetchManager();
        prefetchManager.setSectionName("Top");
        prefetchManager.setOnPrefetchStatusChangeListener((status, sectionName, count) -> statuses.add(status));

        prefetchManager.initializePrefetchingCall(listing, true);
        // Advances the main looper's clock by 5 s, running the messages posted with a delay within
        // that span.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (int i = 0; i < 250 && !statuses.contains(PrefetchManager.PrefetchStatus.PREFETCHED); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertTrue(statuses.toString(), statuses.contains(PrefetchManager.PrefetchStatus.PREFETCHED));
        // The query joins domain key and story id with "|", sent encoded as %7C: "t" and "101"
        // give newsid=t%7C101.
        assertEquals("/cache?v=1&newsid=t%7C101", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        // The story is written to the feed DB by a background job, under its own detail URL.
        String storyUrl = host + "/news/101.cms";
        // Polls for about 5 s while the background write to the database finishes.
        for (int i = 0; i < 250 && !FeedManager.getInstance().hasPrefetchedDataFoundInDB(storyUrl); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(FeedManager.getInstance().hasPrefetchedDataFoundInDB(storyUrl));
    }
}
