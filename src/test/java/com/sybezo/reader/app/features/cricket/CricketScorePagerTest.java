package com.sybezo.reader.app.features.cricket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.app.features.cricket.model.CricketItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Cricket scores job: the match feed becomes one score card per match in the score pager, each
 * card showing its teams.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketScorePagerTest {
    private static final String MATCH_FEED = "{\"dpt\":\"30\",\"sclist\":["
            + "{\"gameid\":\"1\",\"islive\":\"true\",\"matchtext\":\"1st ODI\",\"teama\":{\"name\":\"IND\",\"score\":\"250\",\"wicket\":\"7\",\"over\":\"48.2\"},\"teamb\":{\"name\":\"AUS\"}},"
            + "{\"gameid\":\"2\",\"iscompleted\":\"true\",\"result\":\"ENG won by 5 wkts\",\"teama\":{\"name\":\"ENG\"},\"teamb\":{\"name\":\"NZ\"}}]}";

    @Test
    public void matchFeedGivesOneScoreCardPerMatch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CricketItem item = new Gson().fromJson(MATCH_FEED, CricketItem.class);
        CricketScorePager pager = new CricketScorePager(activity, null);
        pager.addPagerItems(item);

        assertEquals(2, pager.getCustomViewPager().getAdapter().getCount());
        // the pager makes its cards once it is on screen
        activity.setContentView(pager);
        ShadowLooper.idleMainLooper();
        CricketScoreCardView first = (CricketScoreCardView) pager.getCustomViewPager().getChildAt(0);
        assertEquals("IND", ((TextView) first.findViewById(R.id.tv_team_name_Left)).getText().toString());
        assertEquals("AUS", ((TextView) first.findViewById(R.id.tv_team_name_right)).getText().toString());
    }
}
