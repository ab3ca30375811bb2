/*
 * Opens stories from the app's start and reads back what their screens show. A live blog is
 * reached by a tap in its section list, the markets page by its link, and the home list's markets
 * row by scrolling. The last test edits the markets feed file on disk to drop one quote's change
 * fields, then runs the same checks. It writes the saved bytes back in a finally block, so the
 * other tests keep the unedited feed.
 */
package com.sybezo.reader.app.features.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * From the program's start: a live blog tapped in its section list and the markets link open in
 * ShowPageActivity, each showing the content of its feed (FEED_LS, MARKET_DATA_FEED); the home list's markets
 * row shows the index values of MARKET_DATA_FEED.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAndMarketStoryTest {

    @Test
    public void liveBlogFromSectionListShowsItsEntry() throws Exception {
        NavigationFragmentActivity section = AppStart.startUntil("mmreaderactivities://L1/Live-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        // click returns the intent the tap produced and start launches it. The class of the
        // resulting activity is therefore checked on its own below.
        Activity story = AppStart.start(AppStart.click(section, "Live: city marathon as it happens"));
        assertEquals(ShowPageActivity.class, story.getClass());
        // This second wait gives the story its own loading time before its texts are read.
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("City marathon: the leaders pass the harbour bridge"));
        assertTrue(texts, texts.contains("Twenty thousand runners set off from the fort at six"));
    }

    @Test
    public void homeMarketsRowShowsTheIndexValues() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        // Both index values must be reachable by scrolling the home list and visible once reached.
        for (String value : new String[]{"81250.40", "24610.05"}) {
            View view = AppStart.scrollTo(home, value);
            // The null check covers a value that scrollTo did not find, and the message prints
            // every text on the home screen.
            assertTrue(value + " not in " + AppStart.texts(home), view != null && AppStart.seen(view));
        }
    }

    @Test
    public void marketsLinkShowsIndexNamesAndValues() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://markets/1", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("SENSEX") && texts.contains("81250.40"));
        assertTrue(texts, texts.contains("NIFTY") && texts.contains("24610.05"));
        // the tool bar with its share action sits above the list, in the window
        assertTrue(AppStart.seen(story.findViewById(R.id.menu_share)));
    }

    /** A quote the feed gives with a price but no change is listed with the others. */
    @Test
    public void marketsLinkListsAQuoteWithoutAChange() throws Exception {
        File markets = new File(AppStart.feeds(), "markets.json");
        // The original bytes are kept so the finally block can restore the shared feed file
        // whether the checks pass or fail.
        byte[] original = Files.readAllBytes(markets.toPath());
        try {
            // The fragment is removed together with its leading comma, which leaves valid JSON:
            // that quote keeps its price but has no change fields. String.replace removes every
            // exact occurrence of it.
            Files.write(markets.toPath(), new String(original, StandardCharsets.UTF_8)
                    .replace(",\"NetChange\":\"-45.20\",\"PercentChange\":\"-0.18\"", "").getBytes(StandardCharsets.UTF_8));
            ShowPageActivity story = AppStart.startUntil("mmreaderactivities://markets/1", ShowPageActivity.class);
            AppStart.waitForStartedActivity(3000L);
            String texts = AppStart.texts(story);
            assertTrue(texts, texts.contains("SENSEX") && texts.contains("81250.40"));
            assertTrue(texts, texts.contains("NIFTY") && texts.contains("24610.05"));
        } finally {
            // The feed file is restored even after a failed assertion, since other tests read the
            // same file.
            Files.write(markets.toPath(), original);
        }
    }
}
