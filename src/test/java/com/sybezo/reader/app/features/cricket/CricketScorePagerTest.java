/*
 * Checks the cricket score pager in two ways. The first test parses a two-match feed with Gson,
 * hands it to a pager built directly, and checks the card count and the team names on the first
 * card once laid out. The second replaces the sample sports section list with a single score card
 * row whose url leads to the sample live match feed, opens that section, and checks the card, the
 * pin button, its coach mark and the info dialog. The finally block writes the original list back,
 * so later tests read the unchanged file.
 */
package com.sybezo.reader.app.features.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.cricket.model.CricketItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Cricket scores job: the match feed becomes one score card per match in the score pager, each
 * card showing its teams.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketScorePagerTest {
    /**
     * Two matches: the first is live with team a's score and overs, the second is completed with a
     * result line. The pager should give one card for each.
     */
    private static final String MATCH_FEED = "{\"dpt\":\"30\",\"sclist\":["
            + "{\"gameid\":\"1\",\"islive\":\"true\",\"matchtext\":\"1st ODI\",\"teama\":{\"name\":\"IND\",\"score\":\"250\",\"wicket\":\"7\",\"over\":\"48.2\"},\"teamb\":{\"name\":\"AUS\"}},"
            + "{\"gameid\":\"2\",\"iscompleted\":\"true\",\"result\":\"ENG won by 5 wkts\",\"teama\":{\"name\":\"ENG\"},\"teamb\":{\"name\":\"NZ\"}}]}";

    @Test
    public void matchFeedGivesOneScoreCardPerMatch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CricketItem item = new Gson().fromJson(MATCH_FEED, CricketItem.class);
        // The second constructor argument is null here, and the pager stays detached until
        // setContentView below.
        CricketScorePager pager = new CricketScorePager(activity, null);
        pager.addPagerItems(item);

        // The adapter count is known right after addPagerItems, before any layout.
        assertEquals(2, pager.getCustomViewPager().getAdapter().getCount());
        // the pager makes its cards once it is on screen
        activity.setContentView(pager);
        // The ViewPager makes its child views only during layout, so the looper is idled after
        // attaching the pager and before child 0 is read.
        ShadowLooper.idleMainLooper();
        CricketScoreCardView first = (CricketScoreCardView) pager.getCustomViewPager().getChildAt(0);
        assertEquals("IND", ((TextView) first.findViewById(R.id.tv_team_name_Left)).getText().toString());
        assertEquals("AUS", ((TextView) first.findViewById(R.id.tv_team_name_right)).getText().toString());
    }

    /**
     * A section list with a score card row: the card shows the match feed, and for a match that can
     * be pinned the pin button with its coach mark, which its cross closes.
     */
    @Test
    public void pinnableLiveMatchShowsThePinButtonAndCoachMark() throws Exception {
        File sports = new File(AppStart.feeds(), "list-sports.json");
        // The file's bytes are kept so that finally can restore them even when an assertion fails.
        byte[] original = Files.readAllBytes(sports.toPath());
        try {
            Files.write(sports.toPath(), ("{\"items\":[{\"id\":\"6101\",\"tn\":\"scorecardlist\",\"hl\":\"Live scores\","
                    + "\"defaulturl\":\"{{host}}/livematch.json\"}]}").getBytes(StandardCharsets.UTF_8));
            // The deep link opens the sports section, whose list now holds only the score card
            // row.
            NavigationFragmentActivity screen = AppStart.startUntil("mmreaderactivities://L1/Sports-01", NavigationFragmentActivity.class);
            AppStart.waitForStartedActivity(3000L);
            String texts = AppStart.texts(screen);
            assertTrue(texts, texts.contains("Live scores"));
            // the pager is as tall as its first card, so the card's score is in the window
            assertTrue(texts, texts.contains("ENG") && texts.contains("301/5") && texts.contains("ENG won by 5 wkts"));
            assertTrue(texts, texts.contains("Pin the score to notifications"));
            // The coach mark must be seen along with the card. Its cross hides it by setting GONE,
            // not INVISIBLE.
            View coachMark = screen.findViewById(R.id.inclue_layout_coachmark);
            assertTrue(AppStart.seen(coachMark));

            coachMark.findViewById(R.id.crossBtn).performClick();
            assertEquals(View.GONE, coachMark.getVisibility());
            // the pin button explains the pinned score before the reader confirms
            AppStart.click(screen, "Pin the score to notifications");
            Dialog info = ShadowDialog.getLatestDialog();
            assertTrue(info.isShowing());
            assertTrue(AppStart.allTexts(info.getWindow().getDecorView()).contains("OK"));
        } finally {
            Files.write(sports.toPath(), original);
        }
    }
}
