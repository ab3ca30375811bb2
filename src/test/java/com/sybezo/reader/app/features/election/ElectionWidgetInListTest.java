package com.sybezo.reader.app.features.election;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A section list whose feed holds a results widget (template "resultwidget") shows the widget
 * with the parties and seats of the widget's own feed (with its district table and seat map), the
 * alliances first and the parties on the party toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectionWidgetInListTest {

    @Test
    public void resultsWidgetInASectionListShowsItsFeed() throws Exception {
        NavigationFragmentActivity screen = AppStart.startUntil("mmreaderactivities://L1/Elections-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(screen);
        assertTrue(texts, texts.contains("Assembly Election Results 2026"));
        assertTrue(texts, texts.contains("United Front | 4"));
        assertTrue(texts, texts.contains("People's Alliance | 3"));
        // the district row: its declared / total seats and the seats each alliance won there
        assertTrue(texts, texts.contains("North District | 4/5 | United Front | 3 | People's Alliance | 1"));
        // the seat map of the widget's SVG is drawn
        assertNotNull(((ImageView) screen.findViewById(R.id.parliament_view)).getDrawable());

        AppStart.click(screen, "Party");
        texts = AppStart.texts(screen);
        assertTrue(texts, texts.contains("Janata Party | 3 | Lok Dal | 2 | Others | 2"));
        // the list's next story lies below the widget: a reader scrolls to it
        AppStart.scrollTo(screen, "Counting of votes begins at 8 am in all districts");
        texts = AppStart.texts(screen);
        assertTrue(texts, texts.contains("Counting of votes begins at 8 am in all districts"));
    }
}
