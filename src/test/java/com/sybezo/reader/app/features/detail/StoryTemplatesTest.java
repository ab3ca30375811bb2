/*
 * Opens a story of each template, from a link or a section list tap, and reads back the text and
 * row visibility its view shows. The templates are a photo story, a movie review with its critic
 * tabs and trivia page, a points table, and the set-as-home row. Some tests write feed files
 * before opening a story: a comment count file, and a second movie review built with Gson from the
 * first under a new id with an empty goofs list. openTrivia holds the shared steps: open a movie
 * page, scroll its trivia row into view, tap it, and return the activity that tap starts.
 */
package com.sybezo.reader.app.features.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.moviereview.activities.TriviaGoofsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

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
    public void storyCommentCountOpensItsComments() throws Exception {
        // The count file is written before the story opens, so the comment item reads 12 and the
        // tap below can find it by the text "12 COMMENTS".
        Files.write(new File(AppStart.feeds(), "commentcount.json").toPath(), "[{\"count\": \"12\"}]".getBytes());
        Activity story = AppStart.openFromHome("Harbour bridge opens to traffic after two years of work");
        Intent comments = AppStart.click(story, "12 COMMENTS");
        // Only the intent's target class is compared; the comment list itself is never launched.
        assertEquals(CommentListingActivity.class.getName(), comments.getComponent().getClassName());
    }

    @Test
    public void movieReviewLinkShowsTitleRatingAndReview() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://m/4001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Monsoon Nights"));
        assertTrue(texts, texts.contains("A tender story of two neighbours who meet during the long rains."));
        assertTrue(texts, texts.contains("3.5"));
        // the extra rows show only what the movie has: trivia and goofs, no summary, reactions or box office
        assertEquals(View.VISIBLE, story.findViewById(R.id.ll_trGf).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.ll_plotSpoiler).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.ll_TwitterReactions).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.ll_BoxOffice).getVisibility());
    }

    @Test
    public void movieReviewTabsSwitchBetweenItsCriticReviews() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://m/4001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        // Both critics' names appear in one tab line joined by a bar before any tab is tapped.
        assertTrue(texts, texts.contains("Critic | Second opinion"));

        // The intent click returns is ignored, since tapping a tab changes the page in place.
        AppStart.click(story, "Second opinion");
        texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Slow in places, but the rain-soaked city is a character of its own."));
        assertTrue(texts, texts.contains("Guest reviewer | Dec 13, 2026"));
    }

    @Test
    public void movieTriviaRowOpensItsTriviaAndGoofs() throws Exception {
        Activity trivia = openTrivia("4001");
        assertEquals(TriviaGoofsActivity.class, trivia.getClass());
        String texts = AppStart.texts(trivia);
        assertTrue(texts, texts.contains("The rain scenes were shot over three real monsoon weeks."));
        assertTrue(texts, texts.contains("The clock on the ferry pier shows noon in the night scenes."));
    }

    @Test
    public void movieWithoutGoofsOpensItsTrivia() throws Exception {
        // the same movie under another id, with an empty goofs list
        File feeds = AppStart.feeds();
        // The feed is read as UTF-8 and parsed into a tree, so only the id and goof fields of the
        // it object change and the rest of the movie stays the same.
        JsonObject movie = JsonParser.parseString(new String(Files.readAllBytes(new File(feeds, "moviereview-4001.json").toPath()), "UTF-8")).getAsJsonObject();
        movie.getAsJsonObject("it").addProperty("id", "4002");
        movie.getAsJsonObject("it").add("goof", new JsonArray());
        // The copy is named after the new id, as the 4001 file is, so the m/4002 link below opens
        // it.
        Files.write(new File(feeds, "moviereview-4002.json").toPath(), movie.toString().getBytes("UTF-8"));
        Activity trivia = openTrivia("4002");
        String texts = AppStart.texts(trivia);
        // Only the trivia line is checked; with goofs empty, the trivia must still be listed.
        assertTrue(texts, texts.contains("The rain scenes were shot over three real monsoon weeks."));
    }

    /** Opens the movie's page and taps its trivia row, scrolled into the window as a reader does. */
    private static Activity openTrivia(String movieId) throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://m/" + movieId, ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        View row = story.findViewById(R.id.ll_trGf);
        // Requesting the row's full rectangle with immediate set to true scrolls its parents until
        // the row is on screen before the tap.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        // Idling the main looper lets the scroll and any layout it triggers finish before click
        // searches for the text.
        shadowOf(Looper.getMainLooper()).idle();
        return AppStart.start(AppStart.click(story, "TRIVIA/GOOFS"));
    }

    @Test
    public void pointsTableTappedInSectionListShowsTeamRows() throws Exception {
        NavigationFragmentActivity sports = AppStart.startUntil("mmreaderactivities://L1/Sports-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        // Tapping a team name in the section list opens the points table story, which lists every
        // team.
        Activity story = AppStart.start(AppStart.click(sports, "Harbour Hawks"));
        assertEquals(ShowPageActivity.class, story.getClass());
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Coastal League, group A"));
        assertTrue(texts, texts.contains("Ferry Falcons"));
        // The row is matched as one string, with its cells separated by " | ".
        assertTrue(texts, texts.contains("Lighthouse Lions | 6 | 4 | 12"));
    }

    @Test
    public void setAsHomeRowInSectionListShowsItsOffer() throws Exception {
        NavigationFragmentActivity sports = AppStart.startUntil("mmreaderactivities://L1/Sports-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(sports);
        // The offer text must appear in the section list itself, with no tap needed.
        assertTrue(texts, texts.contains("Make Briefs your home screen"));
    }
}
