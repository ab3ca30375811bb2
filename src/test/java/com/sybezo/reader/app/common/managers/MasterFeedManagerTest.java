package com.sybezo.reader.app.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import feedserver.FeedServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * MasterFeedConstants copies the master feed into static fields when the class is first loaded,
 * and Robolectric keeps one class loader for all test classes of one configuration; the extra
 * instrumented package gives this class a class loader of its own, so the constants come from the
 * feed this test serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "feedserver")
public class MasterFeedManagerTest {
    private final FeedServer server = new FeedServer(new File("stubs/feedserver/sample"));

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void masterFeedFromTheRootFeedFillsConstantsAndUrls() throws Exception {
        server.start();
        TOIApplication app = TOIApplication.getInstance();
        TOISharedPreferenceUtil.writeToPrefrences(app, RootFeedManager.KEY_ROOT_FEED_URL, server.getUrl("/rootfeed.json"));
        final boolean[] loaded = {false};
        new RootFeedManager().getMasterFeedData(app, true, new RootFeedManager.MasterFeedManagerListener() {
            @Override
            public void onMasterFeedSuccess(boolean isResetRequired) {
                loaded[0] = true;
            }

            @Override
            public void onMasterFeedFailure(int errorCode) {
            }

            @Override
            public void onRootFeedSuccess() {
            }
        });
        for (int i = 0; i < 250 && !loaded[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(loaded[0]);

        assertEquals(server.getUrl("/sections.json"), MasterFeedConstants.URL_SECTIONS_ALL);
        // The feed's path gets the domain of its key put in front and its placeholder filled; an
        // unknown key falls back to the default domain.
        assertEquals(server.getUrl("/story-1001.json"),
                MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", "1001", "t"));
        assertEquals(server.getUrl("/story-1002.json"),
                MasterFeedManager.getUrl(MasterFeedConstants.NEWS_ITEMID_FEED, "<msid>", "1002", "x"));
    }
}
