/*
 * Serves the election page, data hub, filter and map feeds from a MockWebServer whose dispatcher
 * reads the fields of the test at request time. A test sets those fields, then calls openDataHub,
 * which points the master feed at the server and builds ElectionDetailActivity with the page
 * address. Results appear once the network work has run, so checks wait through waitFor, which
 * keeps idling the main looper until the views show the data.
 */
package com.sybezo.reader.app.features.election.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.MasterFeedItems;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Election data hub job: the page feed names the data hub, its filter feed and its map; the hub
 * card shows the alliance results, the party results on the party toggle, and the map drawn from
 * the SVG.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectionDetailActivityTest {
    /**
     * One year of data (2019, 543 seats). NDA has 350 won and 3 leading, and UPA has 91 won. Delhi
     * holds two seats: ecid 1 won by BJP and ecid 2 won by INC, and the mapping puts BJP in NDA
     * and INC in UPA.
     */
    private static final String HUB = "{\"etype\":\"lok-sabha\","
            + "\"al_master\":[{\"nm\":\"NDA\",\"an\":\"NDA\",\"cc\":\"#FF8800\"},{\"nm\":\"UPA\",\"an\":\"UPA\",\"cc\":\"#0055AA\"}],"
            + "\"pr_master\":[{\"nm\":\"BJP\",\"an\":\"BJP\",\"cc\":\"#FF9933\"},{\"nm\":\"INC\",\"an\":\"INC\",\"cc\":\"#00BFFF\"}],"
            + "\"yrdata\":[{\"yr\":2019,\"ttl_seats\":543,\"el_yrs\":[2019,2014],"
            + "\"al_rslt\":[{\"nm\":\"NDA\",\"ws\":350,\"ls\":3},{\"nm\":\"UPA\",\"ws\":91}],"
            + "\"starpr_rslt\":[{\"nm\":\"BJP\",\"ws\":303},{\"nm\":\"INC\",\"ws\":52}],"
            + "\"al_pr_mapping\":[{\"pr\":\"BJP\",\"al\":\"NDA\"},{\"pr\":\"INC\",\"al\":\"UPA\"}],"
            + "\"states\":[{\"nm\":\"Delhi\",\"an\":\"DL\",\"ttl_seats\":2,\"cns\":["
            + "{\"nm\":\"New Delhi\",\"ecid\":1,\"lwpr\":\"BJP\"},{\"nm\":\"Chandni Chowk\",\"ecid\":2,\"lwpr\":\"INC\"}]}]}]}";
    /**
     * A 100 by 80 map whose left half is the path with id DL and whose right half is the path with
     * id UP.
     */
    private static final String MAP = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"80\">"
            + "<path id=\"DL\" d=\"M0 0 L50 0 L50 80 L0 80 Z\"/><path id=\"UP\" d=\"M50 0 L100 0 L100 80 L50 80 Z\"/></svg>";

    /**
     * A new server is made for each test instance and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Every request path, query included, in the order the requests arrived.
     */
    private final List<String> paths = new ArrayList<>();
    /** The page item's filter feed (none when null), the data hub feed, and the level opened. */
    private String filters = "filters";
    private String hub = HUB;
    /**
     * Only 12 changes how openDataHub builds the intent; any other value opens the national page.
     */
    private int viewType = 11;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Must run after the fields are set, and only once per test, because it starts the server.
     */
    private ElectionDetailActivity openDataHub() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The base is read from the running server, so every link in the page feed points
                // back to it.
                String base = server.url("/").toString();
                paths.add(request.getPath());
                // The match is on the path without its query, so a page request such as
                // /page?yr=2019 is still answered as /page.
                switch (request.getRequestUrl().encodedPath()) {
                    case "/page":
                        // The page holds one datahub item with the hub feed and the map; its
                        // filterurl is left out when filters is null.
                        return new MockResponse().setBody("{\"items\":[{\"tn\":\"datahub\",\"url\":\"" + base + "hub\","
                                + (filters == null ? "" : "\"filterurl\":\"" + base + filters + "\",") + "\"svgUrl\":\"" + base + "india.svg\"}]}");
                    case "/hub":
                        return new MockResponse().setBody(hub);
                    case "/filters":
                        return new MockResponse().setBody("{\"filters\":[{\"id\":\"state\",\"label\":\"STATE\",\"values\":[{\"name\":\"Delhi\",\"cns\":[\"DL_1\"]}]}]}");
                    case "/india.svg":
                        return new MockResponse().setBody(MAP);
                    default:
                        // Any other path gets a 404, so a stray request fails instead of returning
                        // data.
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // A minimal master feed whose only address is the data hub page; the other sections are
        // empty.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"dataHubUrl\":\"" + server.url("/page") + "\"},"
                + "\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // From key 2 opens the national page.
        Intent intent = new Intent(TOIApplication.getAppContext(), ElectionDetailActivity.class)
                .putExtra("ELECTION_PAGE_URL", server.url("/page").toString())
                .putExtra("ELECTION_FROM_KEY", 2);
        if (viewType == 12) {
            // a state opens as from the map: the master feed's page address with the state code
            MasterFeedConstants.ELECTION_PAGE_URL = server.url("/page") + "?yr=<year>";
            // From key 1 with view type 12 and region DL opens Delhi's state page instead.
            intent.putExtra("ELECTION_FROM_KEY", 1).putExtra("ELECTION_DATAHUB_VIEW_TYPE", 12).putExtra("ELECTION_DATAHUB_REGION_ID", "DL");
        }
        // setup runs the activity through create, start and resume, so its feeds are requested
        // from here on.
        return Robolectric.buildActivity(ElectionDetailActivity.class, intent).setup().get();
    }

    @Test
    public void dataHubShowsResultsPartiesAndMap() throws Exception {
        ElectionDetailActivity activity = openDataHub();
        RecyclerView list = activity.findViewById(R.id.data_hub_list);
        // the alliance view is the default: one card per alliance with its won + leading seats
        waitFor(() -> list.findViewById(R.id.party_data_container) != null
                && ((LinearLayout) list.findViewById(R.id.party_data_container)).getChildCount() == 2);
        LinearLayout cards = list.findViewById(R.id.party_data_container);
        assertEquals("NDA", text(cards.getChildAt(0), R.id.party_name));
        // 353 is NDA's 350 won seats plus its 3 leading ones.
        assertEquals("353", text(cards.getChildAt(0), R.id.party_data_1));
        assertEquals("UPA", text(cards.getChildAt(1), R.id.party_name));
        // The year shown is the yr of the first yrdata entry.
        assertEquals("2019", ((TextView) list.findViewById(R.id.tv_year)).getText().toString());

        // the map is fetched from the item's SVG address and drawn
        ImageView map = list.findViewById(R.id.map_view);
        waitFor(() -> map.getDrawable() != null);
        // Both the map and the filter feed must have been requested from the server.
        assertTrue(paths.contains("/india.svg"));
        assertTrue(paths.contains("/filters"));
        assertEquals(View.GONE, list.findViewById(R.id.data_hub_progress_bar).getVisibility());
        // the toggles and the party cards are seen, the map lies below the cards
        String texts = AppStart.texts(activity);
        assertTrue(texts, texts.contains("Alliance | Party"));
        assertTrue(texts, texts.contains("NDA | 353 | UPA | 91"));
        // The map starts no higher than the bottom of the cards.
        assertTrue(map.getTop() >= cards.getBottom());
        // the filter button and the map's zoom buttons show their art
        for (int id : new int[]{R.id.btn_filter, R.id.btn_zoom_in, R.id.btn_zoom_out}) {
            assertNotNull(((ImageButton) list.findViewById(id)).getDrawable());
        }
        assertTrue(AppStart.seen(list.findViewById(R.id.btn_filter)));

        // a filter from the filter feed (state Delhi: seat DL_1) gives the results of its seats
        RecyclerView tabs = list.findViewById(R.id.filters_tab_layout);
        // Waits for the filter tabs to be bound, then opens the second one.
        waitFor(() -> tabs.getAdapter() != null && tabs.getChildCount() == 2);
        tabs.getChildAt(1).performClick();
        RecyclerView values = list.findViewById(R.id.rv_filters_values);
        // The value list holds two rows, and Delhi is the second.
        waitFor(() -> values != null && values.getChildCount() == 2);
        assertEquals("Delhi", text(values.getChildAt(1), R.id.radiobtn));
        values.getChildAt(1).findViewById(R.id.radiobtn).performClick();
        list.findViewById(R.id.tvFilterApply).performClick();
        // Delhi's filter lists only DL_1, which is seat ecid 1, so the total is 1. That seat went
        // to BJP, which maps to NDA, so NDA shows 1 and UPA shows 0.
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_total_seats_data_value)).getText().toString());
        assertEquals("NDA", text(cards.getChildAt(0), R.id.party_name));
        assertEquals("1", text(cards.getChildAt(0), R.id.party_data_1));
        assertEquals("0", text(cards.getChildAt(1), R.id.party_data_1));

        // the party toggle shows the party table for the same seats
        list.findViewById(R.id.tbtn_party).performClick();
        // The party view keeps the filtered seats and lists BJP before INC, the order of
        // pr_master.
        assertEquals("BJP", text(cards.getChildAt(0), R.id.party_name));
        assertEquals("INC", text(cards.getChildAt(1), R.id.party_name));
    }

    @Test
    public void tapOnAStateOfTheMapOpensThatState() throws Exception {
        ElectionDetailActivity activity = openDataHub();
        RecyclerView list = activity.findViewById(R.id.data_hub_list);
        // The tap is only sent once the map is drawn and loading is over, so the map can handle
        // it.
        waitFor(() -> list.findViewById(R.id.map_view) != null
                && ((ImageView) list.findViewById(R.id.map_view)).getDrawable() != null
                && list.findViewById(R.id.data_hub_progress_bar).getVisibility() == View.GONE);
        ImageView map = list.findViewById(R.id.map_view);
        // a single tap on the left half of the national map (the Delhi path of the SVG)
        float[] point = {map.getDrawable().getIntrinsicWidth() * 0.25f, map.getDrawable().getIntrinsicHeight() * 0.5f};
        // The image matrix turns drawable coordinates into view coordinates, taking account of how
        // the map was scaled in its view.
        map.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point[0], point[1], 0));
        // Idling for 500 ms lets tap handling that was posted with a delay run before the started
        // intent is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // the state screen of the tapped region opens, for the year shown
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ElectionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("ELECTION_DATAHUB_VIEW_TYPE", 0));
        assertEquals("DL", next.getStringExtra("ELECTION_DATAHUB_REGION_ID"));
        // The state screen is opened for 2019, the year of the hub data.
        assertEquals(2019, next.getIntExtra("ELECTION_YEAR", 0));
    }

    @Test
    public void statePageWithoutStateDataShowsTheError() throws Exception {
        // the state's feed has the year but no state results yet
        viewType = 12;
        // A hub feed whose year has an empty list of states.
        hub = "{\"etype\":\"lok-sabha\",\"yrdata\":[{\"yr\":2019,\"states\":[]}]}";
        ElectionDetailActivity activity = openDataHub();
        // Waits until the hub has been fetched and the refresh layout is hidden before the error
        // view is checked.
        waitFor(() -> paths.contains("/hub") && activity.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_container).getVisibility());
    }

    @Test
    public void pageWithoutFilterFeedHidesTheProgressBar() throws Exception {
        // Without a filter address the page item has no filterurl, so no filter feed is ever
        // fetched.
        filters = null;
        ElectionDetailActivity activity = openDataHub();
        RecyclerView list = activity.findViewById(R.id.data_hub_list);
        waitFor(() -> list.findViewById(R.id.party_data_container) != null);
        // The progress bar must not stay on waiting for a filter feed that never comes.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    /**
     * Fails at once if the child with that id is missing, rather than throwing a null pointer
     * later.
     */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /**
     * Makes up to 300 rounds, idling the main looper and sleeping 10 ms each time, about three
     * seconds in all, so that results posted from the network reach the views. The final assert
     * fails the test if the condition never became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
