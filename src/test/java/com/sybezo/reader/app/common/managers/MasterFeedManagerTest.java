/*
 * Loads the master feed from the shared feed server through AppStart. It then checks the section
 * URL that the feed leaves in MasterFeedConstants, and the story URLs that
 * MasterFeedManager.getUrl builds.
 */
package com.sybezo.reader.app.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * MasterFeedConstants copies the master feed into static fields when the class is first loaded,
 * and Robolectric keeps one class loader for all test classes of one configuration; the extra
 * instrumented package gives this class a class loader of its own, so the constants come from the
 * feed this test serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "feedserver")
public class MasterFeedManagerTest {
    @Test
    public void masterFeedFromTheRootFeedFillsConstantsAndUrls() throws Exception {
        // loadMasterFeed returns null when the feed fails or gives no answer in time, so a
        // non-null value means onMasterFeedSuccess ran.
        assertNotNull(AppStart.loadMasterFeed(true, false));
        FeedServer server = AppStart.server();

        assertEquals(server.getUrl("/sections.json"), MasterFeedConstants.URL_SECTIONS_ALL);
        // The feed's path gets the domain of its key put in front and its placeholder filled; an
        // unknown key falls back to the default domain.
        assertEquals(server.getUrl("/story-1001.json"),
                MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", "1001", "t"));
        assertEquals(server.getUrl("/story-1002.json"),
                MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", "1002", "x"));
    }
}
