/*
 * Opens the election section list from its deep link and checks the election cards drawn from feed
 * files served by AppStart. Screen texts are joined as "a | b", so each assertion matches a run of
 * adjacent labels. Two of the tests rewrite feed files before the screen starts and always write
 * the saved bytes back in finally, so later tests read the files unchanged.
 */
package com.sybezo.reader.app.features.election;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.mum.reader.R;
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
        // The widget title and its alliance rows come from the widget's own feed, not from the
        // list feed.
        assertTrue(texts, texts.contains("Assembly Election Results 2026"));
        // An alliance row reads as its name followed by the seats it won.
        assertTrue(texts, texts.contains("United Front | 4"));
        assertTrue(texts, texts.contains("People's Alliance | 3"));
        // the district row: its declared / total seats and the seats each alliance won there
        assertTrue(texts, texts.contains("North District | 4/5 | United Front | 3 | People's Alliance | 1"));
        // the seat map of the widget's SVG is drawn
        assertNotNull(((ImageView) screen.findViewById(R.id.parliament_view)).getDrawable());

        // The Party toggle switches the widget from alliance rows to party rows.
        AppStart.click(screen, "Party");
        texts = AppStart.texts(screen);
        assertTrue(texts, texts.contains("Janata Party | 3 | Lok Dal | 2 | Others | 2"));
        // the list's next story lies below the widget: a reader scrolls to it
        AppStart.scrollTo(screen, "Counting of votes begins at 8 am in all districts");
        texts = AppStart.texts(screen);
        assertTrue(texts, texts.contains("Counting of votes begins at 8 am in all districts"));
    }

    /**
     * The party toggle of a results widget whose alliances lead in more districts than its parties
     * shows the parties' districts only.
     */
    @Test
    public void resultsWidgetPartyToggleShowsOnlyThePartiesDistricts() throws Exception {
        File widget = new File(AppStart.feeds(), "election-widget.json");
        // The feed is saved before the rewrite so that finally can put it back byte for byte.
        byte[] original = Files.readAllBytes(widget.toPath());
        try {
            // Alliances lead in North (3 of 5) and South (1 of 4), while the parties lead only in
            // North. The district row reads as seats won out of total, so North shows 3/5 for the
            // parties; in the first test it showed 4/5, the sum of 3 and 1.
            Files.write(widget.toPath(), ("{\"st\":true,\"title\":\"Assembly Election Results 2026\",\"ttl_seats\":9,\"dpt\":\"600\","
                    + "\"svgUrl\":\"{{host}}/election-parliament.svg\","
                    + "\"al_rslt\":{\"rslt\":[{\"nm\":\"United Front\",\"ws\":4,\"cc\":\"#E65100\"}],\"topState_rslt\":["
                    + "{\"nm\":\"North District\",\"ttl_seats\":5,\"rslt\":[{\"nm\":\"United Front\",\"ws\":3,\"cc\":\"#E65100\"}]},"
                    + "{\"nm\":\"South District\",\"ttl_seats\":4,\"rslt\":[{\"nm\":\"United Front\",\"ws\":1,\"cc\":\"#E65100\"}]}]},"
                    + "\"pr_rslt\":{\"rslt\":[{\"nm\":\"Janata Party\",\"ws\":3,\"cc\":\"#EF6C00\"}],\"topState_rslt\":["
                    + "{\"nm\":\"North District\",\"ttl_seats\":5,\"rslt\":[{\"nm\":\"Janata Party\",\"ws\":3,\"cc\":\"#EF6C00\"}]}]}}")
                    .getBytes(StandardCharsets.UTF_8));
            NavigationFragmentActivity screen = AppStart.startUntil("mmreaderactivities://L1/Elections-01", NavigationFragmentActivity.class);
            AppStart.waitForStartedActivity(3000L);
            String texts = AppStart.texts(screen);
            // South District appears while the alliance view is shown.
            assertTrue(texts, texts.contains("South District"));

            AppStart.click(screen, "Party");
            texts = AppStart.texts(screen);
            assertTrue(texts, texts.contains("North District | 3/5 | Janata Party | 3"));
            // After the toggle South is gone, because the parties' district table holds only
            // North.
            assertFalse(texts, texts.contains("South District"));
        } finally {
            Files.write(widget.toPath(), original);
        }
    }

    /**
     * A pie card (template "allstatepie") shows its feed's state tabs, the alliance and party
     * toggles, the pie and its legend; the party toggle gives the parties' legend.
     */
    @Test
    public void pieCardInASectionListShowsItsPieAndLegend() throws Exception {
        // Both the list and the master feed are rewritten here, so both are saved first.
        File list = new File(AppStart.feeds(), "list-elections.json");
        File master = new File(AppStart.feeds(), "masterfeed.json");
        byte[] originalList = Files.readAllBytes(list.toPath());
        byte[] originalMaster = Files.readAllBytes(master.toPath());
        try {
            // A pie feed with one state, two alliances and two parties is written under the name
            // the list item points at.
            Files.write(new File(AppStart.feeds(), "election-pie.json").toPath(), ("{\"st\":\"true\",\"et\":\"4102444800000\","
                    + "\"allianceName\":\"Alliances\",\"partyName\":\"Parties\",\"states\":[{\"name\":\"Goa\",\"key\":\"goa\","
                    + "\"ts\":\"40\",\"ws\":\"20\",\"ls\":\"10\",\"cap\":\"Leads + wins\","
                    + "\"alliance\":[{\"name\":\"Coastal Front\",\"lw\":\"18\",\"cc\":\"#E65100\"},{\"name\":\"Hill Alliance\",\"lw\":\"12\",\"cc\":\"#1565C0\"}],"
                    + "\"party\":[{\"name\":\"Sea Party\",\"lw\":\"16\",\"cc\":\"#EF6C00\"},{\"name\":\"Hill Party\",\"lw\":\"14\",\"cc\":\"#1976D2\"}]}]}")
                    .getBytes(StandardCharsets.UTF_8));
            // The list is reduced to a single pie card, whose data address uses the feed host
            // placeholder.
            Files.write(list.toPath(), ("{\"items\":[{\"id\":\"4003\",\"tn\":\"allstatepie\",\"hl\":\"State results\","
                    + "\"defaulturl\":\"{{host}}/election-pie.json\"}]}").getBytes(StandardCharsets.UTF_8));
            // the election cards are switched on in the master feed
            Files.write(master.toPath(), new String(originalMaster, StandardCharsets.UTF_8)
                    .replace("\"isElectionHomeWidgetEnabled\": false", "\"isElectionHomeWidgetEnabled\": true").getBytes(StandardCharsets.UTF_8));
            // The master feed is loaded again from the rewritten file.
            AppStart.loadMasterFeed(true, false);
            // the constants keep the feed they were first loaded with
            MasterFeedConstants.isElectionHomeWidgetEnabled = true;
            NavigationFragmentActivity screen = AppStart.startUntil("mmreaderactivities://L1/Elections-01", NavigationFragmentActivity.class);
            // This overload waits on the given window's decor view, so the pie's content can load
            // and lay out.
            AppStart.waitForStartedActivity(screen.getWindow().getDecorView(), 3000L);
            String texts = AppStart.texts(screen);
            // The state's name is shown in capitals as its tab, followed by the toggle labels
            // taken from allianceName and partyName.
            assertTrue(texts, texts.contains("GOA | Alliances | Parties"));
            assertTrue(texts, texts.contains("Coastal Front | Hill Alliance"));
            View pie = screen.findViewById(R.id.pie_chart);
            // The pie must be in the window and laid out with a height, not merely present in the
            // tree.
            assertTrue(AppStart.seen(pie) && pie.getHeight() > 0);

            AppStart.click(screen, "Parties");
            texts = AppStart.texts(screen);
            // The legend switches from the alliance names to the party names.
            assertTrue(texts, texts.contains("Sea Party | Hill Party"));
        } finally {
            Files.write(list.toPath(), originalList);
            Files.write(master.toPath(), originalMaster);
        }
    }
}
