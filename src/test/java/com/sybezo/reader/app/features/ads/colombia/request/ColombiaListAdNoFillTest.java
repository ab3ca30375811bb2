/*
 * Two tests build a MultiListWrapperView over a section page served by a MockWebServer and check
 * what the list keeps when a row cannot be filled. In the first test, a native ad slot gets no ad
 * from the ad network; in the second, a carousel row arrives with no items. serveSection queues
 * the page and replaces the master feed with an empty one, and newsSection points a "News" section
 * at that page. Each test pumps the main looper in a bounded loop until its condition holds, shuts
 * the server down, and then reads the adapter params to see which rows stayed and in what order.
 */
package com.sybezo.reader.app.features.ads.colombia.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ColombiaListAdNoFillTest {

    @Test
    public void listNativeAdSlotWithNoFillLeavesTheListWithoutTheAd() throws Exception {
        // A section page with a story, a native ad slot (template newslistdAd) and a story.
        MockWebServer server = serveSection("{\"id\":\"1\",\"tn\":\"news\",\"hl\":\"Story 1\"},"
                + "{\"id\":\"12345\",\"tn\":\"newslistdAd\"},"
                + "{\"id\":\"2\",\"tn\":\"news\",\"hl\":\"Story 2\"}");
        // The static Colombia switch, the continent and initColombia are all set before the list
        // is built, because the slot's row asks for its ad while the list loads.
        MasterFeedConstants.isColumbiaAdEnabled = true;
        // The root feed's continent: outside the privacy-sensitive regions, so ads are asked for.
        TOIApplication.getInstance().setContinent("AS");
        TOIColombiaAdManager.getInstance().initColombia();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        final List<ItemFailedResponse> failures = new ArrayList<>();
        Sections.Section section = newsSection(server);
        // The subclass records each failure and then calls super, so the list's own failure
        // handling still runs while the test waits on the recorded failure.
        MultiListWrapperView list = new MultiListWrapperView(activity, section, NewsItems.class) {
            @Override
            public void onCTNAdFailed(TOIColombiaPubAdRequest request, ItemFailedResponse response) {
                failures.add(response);
                super.onCTNAdFailed(request, response);
            }
        };
        activity.setContentView(list);
        list.initView();
        // The loop runs at most 250 rounds of 20 ms, about five seconds; each round runs the
        // queued main-thread work and gives the network thread time, and the loop ends at the
        // first failure.
        for (int i = 0; i < 250 && failures.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The server is shut down only after the wait, since the page must be fetched during it.
        server.shutdown();

        // The slot's row asked the ad network, which had no ad for it.
        assertEquals(1, failures.size());
        // The response's toString is the failure message if the cause is not a ColombiaException.
        assertTrue(failures.get(0).toString(), failures.get(0).getException() instanceof ColombiaException);
        // The stories are listed; the slot keeps its request row, which draws nothing.
        List<String> rows = new ArrayList<>();
        // Only rows whose data is a NewsItem are collected, and a row is marked ":slot" when its
        // view is a ColombiaAllAdRequestView, so one list checks both the order and which row
        // asked for the ad.
        for (AdapterParams param : list.getArrListAdapterParam()) {
            if (param.getDataObject() instanceof NewsItems.NewsItem) {
                rows.add(((NewsItems.NewsItem) param.getDataObject()).getId()
                        + (param.getItemView() instanceof ColombiaAllAdRequestView ? ":slot" : ""));
            }
        }
        // Here ids 1, 12345 and 2 keep their order, and only 12345 carries the request view.
        assertEquals(Arrays.asList("1", "12345:slot", "2"), rows);
    }

    @Test
    public void carouselRowWithoutItemsIsHiddenAndTheListStillShows() throws Exception {
        // A section page with a story, a "you may like" carousel row that has no items yet and a story.
        MockWebServer server = serveSection("{\"id\":\"1\",\"tn\":\"news\",\"hl\":\"Story 1\"},"
                + "{\"id\":\"c1\",\"tn\":\"topnewscarousal\"},"
                + "{\"id\":\"2\",\"tn\":\"news\",\"hl\":\"Story 2\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        Sections.Section section = newsSection(server);
        MultiListWrapperView list = new MultiListWrapperView(activity, section, NewsItems.class);
        activity.setContentView(list);
        list.initView();
        // The wait ends once "Story 2" is drawn, which shows that the row after the carousel was
        // reached.
        for (int i = 0; i < 250 && !AppStart.texts(activity).contains("Story 2"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        server.shutdown();

        // The carousel row is bound (and hidden) without stopping the list.
        List<String> rows = new ArrayList<>();
        for (AdapterParams param : list.getArrListAdapterParam()) {
            if (param.getDataObject() instanceof NewsItems.NewsItem) {
                rows.add(((NewsItems.NewsItem) param.getDataObject()).getId());
            }
        }
        // The empty carousel still holds its place in the adapter, between the two stories.
        assertEquals(Arrays.asList("1", "c1", "2"), rows);
        View carousel = AppStart.find(list, view -> view.getId() == R.id.rv_horizontal);
        // The row is hidden by giving the parent of the horizontal list a layout height of 0,
        // while it stays bound.
        assertEquals(0, ((View) carousel.getParent()).getLayoutParams().height);
        String texts = AppStart.texts(activity);
        assertTrue(texts, texts.contains("Story 1") && texts.contains("Story 2"));
    }

    /** Serves one section page holding these items, and sets an empty master feed. */
    private static MockWebServer serveSection(String items) throws Exception {
        MockWebServer server = new MockWebServer();
        // Only one response is queued, and it answers whatever path the list requests; the page
        // object sits beside the items array.
        server.enqueue(new MockResponse().setBody("{\"pg\":{\"cp\":\"1\",\"tp\":\"1\"},\"items\":[" + items + "]}"));
        server.start();
        // Every map and list in this master feed is empty, so anything the list reads from it
        // finds nothing configured.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        return server;
    }

    /** The "News" section whose page is the served one. */
    private static Sections.Section newsSection(MockWebServer server) {
        // Section is an inner class, so it is created from a fresh Sections instance.
        Sections.Section section = new Sections().new Section();
        section.setName("News");
        section.setDefaulturl(server.url("/section.cms").toString());
        return section;
    }
}
