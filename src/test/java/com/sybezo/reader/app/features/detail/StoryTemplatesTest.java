package com.sybezo.reader.app.features.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the program's start: a story of each template opens in ShowPageActivity and shows the
 * content of its feed in that template's view.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryTemplatesTest {

    @Test
    public void photostoryLinkShowsHeadlineAndPhotoCaptions() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://f/3001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Ten sights along the new harbour walk"));
        assertTrue(texts, texts.contains("Boats leave for the islands every half hour."));
    }

    @Test
    public void movieReviewLinkShowsTitleRatingAndReview() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://m/4001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Monsoon Nights"));
        assertTrue(texts, texts.contains("A tender story of two neighbours who meet during the long rains."));
        assertTrue(texts, texts.contains("3.5"));
    }

    @Test
    public void pointsTableTappedInSectionListShowsTeamRows() throws Exception {
        NavigationFragmentActivity sports = AppStart.startUntil("mmreaderactivities://L1/Sports-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        Activity story = AppStart.start(AppStart.click(sports, "Harbour Hawks"));
        assertEquals(ShowPageActivity.class, story.getClass());
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Coastal League, group A"));
        assertTrue(texts, texts.contains("Ferry Falcons"));
        assertTrue(texts, texts.contains("Lighthouse Lions | 6 | 4 | 12"));
    }
}
