/*
 * Turns on app indexing by rewriting the master feed file in place, then starts the app until home
 * opens. It checks that MasterFeedConstants picked up the switch and that home still lists the
 * sample story. The class holds only this test because the constants keep the first feed loaded in
 * the JVM.
 */
package com.sybezo.reader.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * With the master feed's app indexing switch on, the start opens home, which records its view with
 * the app index. A class of its own: the master feed constants keep the first feed of the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIndexingStartTest {

    @Test
    public void homeOpensWithAppIndexingOn() throws Exception {
        File masterFeed = new File(AppStart.feeds(), "masterfeed.json");
        String feed = new String(Files.readAllBytes(masterFeed.toPath()), StandardCharsets.UTF_8);
        // The replace only matches the exact text with one space after the colon. With any other
        // spacing nothing changes, and the isAppIndexingEnabled assertion fails.
        Files.write(masterFeed.toPath(), feed.replace("\"isAppIndexingEnabled\": false", "\"isAppIndexingEnabled\": true")
                .getBytes(StandardCharsets.UTF_8));
        Activity home = AppStart.startUntil(NavigationFragmentActivity.class);
        assertTrue(MasterFeedConstants.isAppIndexingEnabled);
        AppStart.waitForStartedActivity(1000L);
        // The first argument is the failure message, so a failure prints every text home shows.
        assertTrue(AppStart.texts(home), AppStart.texts(home).contains("Harbour bridge opens to traffic after two years of work"));
    }
}
