/*
 * Drives the app's start through AppStart against the feed server and checks each outcome. The
 * launcher chain must end on home with the feed's sections and top story, and an event upload must
 * reach /upload.json. A stored bookmark with odd-length text must not stop the start. Changing one
 * value in the root feed must turn the master feed check from false to true. A video deep link
 * must play, and a root feed address with no server behind it must leave the splash showing retry
 * and an error. The root feed test restores rootfeed.json in its finally block.
 */
package com.sybezo.reader.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.library.db.tables.BookMarkTable;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start: the splash loads the root and master feed and the sections, then opens home
 * with the feed's sections, past old bookmarks it cannot read, and the app's SeldeLix events go to
 * the feed server; without a feed server the splash offers its retry. A later check of the root
 * feed asks for a reset only when it names a newer master feed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWithTheFeedsSections() throws Exception {
        List<Activity> screens = AppStart.startAll(AppStart.launcher(), 5000L);
        // The first screen must be the splash and the last must be home; any screens in between
        // are allowed.
        assertEquals(SplashScreenActivity.class, screens.get(0).getClass());
        Activity home = screens.get(screens.size() - 1);
        assertEquals(NavigationFragmentActivity.class, home.getClass());
        // the start's SeldeLix events reach the feed stand-in on the upload timer's first tick
        assertNotNull("no SeldeLix upload", AppStart.server().takePost("/upload.json", 30000));
        // AppStart.texts joins the texts with " | ", and the split regex escapes the pipe.
        List<String> texts = Arrays.asList(AppStart.texts(home).split(" \\| "));
        // The section tabs show the names in capitals.
        assertTrue(texts.toString(), texts.stream().anyMatch("News"::equalsIgnoreCase));
        assertTrue(texts.toString(), texts.stream().anyMatch("City"::equalsIgnoreCase));
        assertTrue(texts.toString(), texts.contains("Harbour bridge opens to traffic after two years of work"));
        // the grid menu's items wait in the options menu, off the list
        assertFalse(texts.toString(), texts.contains("My activity"));
    }

    @Test
    public void firstStartAfterAnUpdateGetsPastAnOddLengthOldBookmark() throws Exception {
        // an older version's stored bookmark, its text of odd length; the splash migrates it
        ContentValues row = new ContentValues();
        // Five characters, an odd length, is the case the test's name says the start must get
        // past. The test passes when startUntil reaches home without throwing.
        row.put("bookmark_id", "9001");
        row.put("bookmark_item", "abcde");
        // The row is inserted before the start, so the splash finds it already stored.
        BookMarkTable.insert(RuntimeEnvironment.getApplication(), null, row);
        AppStart.startUntil(NavigationFragmentActivity.class);
    }

    @Test
    public void updateCheckAsksForResetOnlyWhenTheRootFeedNamesANewerMasterFeed() throws Exception {
        File rootFeed = new File(AppStart.feeds(), "rootfeed.json");
        byte[] original = Files.readAllBytes(rootFeed.toPath());
        try {
            // With the unchanged root feed, the first load returns FALSE and leaves a master feed
            // available. The call with both flags true also returns FALSE while nothing has
            // changed.
            assertEquals(Boolean.FALSE, AppStart.loadMasterFeed(false, false));
            assertTrue(TOIApplication.getInstance().isMasterFeedAvailable());
            assertEquals(Boolean.FALSE, AppStart.loadMasterFeed(true, true));

            String text = new String(original, StandardCharsets.UTF_8);
            // Swaps one value in the root feed for a larger one; after that, the same call with
            // both flags true must return TRUE.
            Files.write(rootFeed.toPath(), text.replace("1765670400000", "1765756800000").getBytes(StandardCharsets.UTF_8));
            assertEquals(Boolean.TRUE, AppStart.loadMasterFeed(true, true));
        } finally {
            Files.write(rootFeed.toPath(), original);
        }
    }

    @Test
    public void videoLinkPlaysTheStreamOfAVideoNotOnYoutube() throws Exception {
        // A deep link that must end on VideoShowDetailActivity.
        Activity video = AppStart.startUntil("mmreaderactivities://v/3001", VideoShowDetailActivity.class);
        // Gives the screen up to 3 seconds for a further activity before its texts are read.
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(video);
        assertTrue(texts, texts.contains("Lake levels from the air after the monsoon"));
        // The error text must not show, so the stream has to be accepted by the player.
        assertFalse(texts, texts.contains("Video could not be played"));
    }

    @Test
    public void splashOffersRetryWhenTheFeedServerIsDown() throws Exception {
        // Starting and then stopping a server gives a loopback root feed address that nothing
        // answers.
        FeedServer down = new FeedServer(AppStart.feeds());
        down.start();
        String rootFeedUrl = down.getUrl("/rootfeed.json");
        down.stop();
        // The preference is written after launcher(), so the stopped server's address is the one
        // stored when the start runs.
        Intent launcher = AppStart.launcher();
        TOISharedPreferenceUtil.writeToPrefrences(RuntimeEnvironment.getApplication(), RootFeedManager.KEY_ROOT_FEED_URL, rootFeedUrl);
        List<Activity> screens = AppStart.startAll(launcher, 3000L);
        // Only the splash: nothing else may start within 3 seconds.
        assertEquals(1, screens.size());
        Activity splash = screens.get(0);
        assertTrue(AppStart.texts(splash), AppStart.texts(splash).contains(splash.getString(R.string.retry)));
        TextView message = splash.findViewById(R.id.tv_error_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(message.getText().length() > 0);
    }
}
