package com.sybezo.reader.start;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (see README): serves a feed folder (-Dfeeds=..., by default the sample in
 * stubs/feedserver/sample) from the feed server stand-in on loopback, points the app's root-feed
 * setting at it, starts the app's launcher under Robolectric, follows every activity that is
 * started, opens the first story of the home list, and prints each screen's visible texts.
 * Named so that a plain test run leaves it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        File feeds = new File(System.getProperty("feeds", "stubs/feedserver/sample"));
        FeedServer server = new FeedServer(feeds);
        server.start();
        try {
            System.out.println("[start] feeds from " + feeds.getAbsolutePath() + " at " + server.getAddress());
            AppRunner.pointRootFeedAt(server.getUrl("/rootfeed.json"));
            AppRunner runner = new AppRunner(Long.getLong("settle", 5000L));
            runner.launch();
            if (!runner.openFirstListItem()) {
                System.out.println("[start] the last screen shows no list item to open");
            }
        } finally {
            server.stop();
        }
    }
}
