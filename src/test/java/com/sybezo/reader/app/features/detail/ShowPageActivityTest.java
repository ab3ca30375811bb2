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

/**
 * From the program's start: a story tapped in the home list opens in ShowPageActivity with its
 * headline and body, and swiping shows the next story of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPageActivityTest {

    @Test
    public void storyOpensFromHomeWithHeadlineAndBodyAndSwipesToTheNext() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        Activity story = AppStart.start(AppStart.click(home, "Harbour bridge opens to traffic after two years of work"));
        assertEquals(ShowPageActivity.class, story.getClass());
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Harbour bridge opens to traffic after two years of work"));
        assertTrue(texts, texts.contains("The new harbour bridge opened to traffic on Sunday morning."));

        ViewPager stories = story.findViewById(R.id.pager_news_detail);
        stories.setCurrentItem(1);
        AppStart.waitForStartedActivity(stories, 3000L);
        texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("All seven lakes that supply the city are full"));
    }
}
