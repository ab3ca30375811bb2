/*
 * Opens stories the way a reader does and checks their text. A tap on a home list headline leads
 * to ShowPageActivity, and its pager is then moved to the next page. A link opens a story whose
 * feed file was edited on disk to add a partner field. That edit is undone in a finally block,
 * because all tests share the feed files.
 */
package com.sybezo.reader.app.features.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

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
 * From the program's start: a story tapped in the home list opens in ShowPageActivity with its
 * headline and body, and swiping shows the next story of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPageActivityTest {

    @Test
    public void storyOpensFromHomeWithHeadlineAndBodyAndSwipesToTheNext() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        // The tap yields an intent that start launches, and the class check shows the home list
        // sends this story to ShowPageActivity.
        Activity story = AppStart.start(AppStart.click(home, "Harbour bridge opens to traffic after two years of work"));
        assertEquals(ShowPageActivity.class, story.getClass());
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Harbour bridge opens to traffic after two years of work"));
        assertTrue(texts, texts.contains("The new harbour bridge opened to traffic on Sunday morning."));

        ViewPager stories = story.findViewById(R.id.pager_news_detail);
        // setCurrentItem(1) moves the pager to its second page, as a swipe would.
        stories.setCurrentItem(1);
        // The wait on the pager gives the new page up to three seconds, so its text is in place
        // before it is read.
        AppStart.waitForStartedActivity(stories, 3000L);
        texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("All seven lakes that supply the city are full"));
    }

    /**
     * A story whose feed names a partner (plain text, as the cross-branding line usually is) shows
     * the partner line under its headline.
     */
    @Test
    public void storyShowsItsPartnerLine() throws Exception {
        File feed = new File(AppStart.feeds(), "story-1001.json");
        // The original bytes are kept so the feed can be restored after the checks, whatever their
        // outcome.
        byte[] original = Files.readAllBytes(feed.toPath());
        try {
            // The partner field is inserted right after the au entry and must match its exact
            // spacing. Where that text is absent, replace leaves the file as it was.
            Files.write(feed.toPath(), new String(original, StandardCharsets.UTF_8)
                    .replace("\"au\": \"City desk\",", "\"au\": \"City desk\", \"partnertxt\": \"In association with Harbour Times\",")
                    .getBytes(StandardCharsets.UTF_8));
            ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1001", ShowPageActivity.class);
            AppStart.waitForStartedActivity(3000L);
            String texts = AppStart.texts(story);
            assertTrue(texts, texts.contains("Harbour bridge opens to traffic after two years of work"));
            assertTrue(texts, texts.contains("In association with Harbour Times"));
        } finally {
            // The shared story feed is restored for the other tests even when an assertion failed.
            Files.write(feed.toPath(), original);
        }
    }
}
