/*
 * Drives MultiListWrapperView, which lists a section's feed, against a MockWebServer whose
 * dispatcher answers by request path. showSection builds a Section whose default URL points at the
 * server, shows the view in a FragmentActivity and starts it with initView. The tests then poll
 * with waitUntil while the main looper runs, and read the item ids back from the view's adapter
 * params. The three cases are paging to a second page, a feed with an empty section list, and a
 * server error that should bring up the retry view.
 */
package com.sybezo.reader.app.common.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MultiListWrapperViewTest {
    /**
     * Built once per test instance, since JUnit makes a new instance for each test; tearDown shuts
     * it down.
     */
    private final MockWebServer server = new MockWebServer();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // The section feed answers page 1 and page 2 by URL; any other feed fails.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query string, so page 2 is matched only as the whole
                // "/section.cms?curpg=2".
                switch (request.getPath()) {
                    case "/section.cms":
                        return new MockResponse().setBody(page(1, "1", "2"));
                    case "/section.cms?curpg=2":
                        return new MockResponse().setBody(page(2, "3"));
                    case "/nosections.cms":
                        // The same page-1 body, with "sectionitems":[] inserted just before the
                        // items array.
                        return new MockResponse().setBody(page(1, "1", "2").replace("\"items\":", "\"sectionitems\":[],\"items\":"));
                    default:
                        // Any other path, such as "/broken.cms", gets HTTP 500, which drives the
                        // failure case.
                        return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        // Installs a master feed whose maps and lists are all empty, so the view runs with a
        // master feed present but carrying no settings.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MultiListWrapperView showSection(String path) {
        // Section is an inner class, so a Sections instance is needed to create one.
        Sections.Section section = new Sections().new Section();
        section.setName("News");
        section.setDefaulturl(server.url(path).toString());
        MultiListWrapperView view = new MultiListWrapperView(activity, section, NewsItems.class);
        activity.setContentView(view);
        // The view is attached to the activity first; initView then starts the feed load.
        view.initView();
        return view;
    }

    /**
     * Builds a list feed body. For example, page(2, "3") gives
     * {"pg":{"cp":"2","tp":"2"},"items":[{"id":"3","tn":"news","hl":"Story 3"}]}, with "tp" always
     * "2".
     */
    private static String page(int page, String... ids) {
        StringBuilder items = new StringBuilder();
        for (String id : ids) {
            // A comma goes only before the second and later items, so the array stays valid JSON.
            items.append(items.length() == 0 ? "" : ",")
                    .append("{\"id\":\"").append(id).append("\",\"tn\":\"news\",\"hl\":\"Story ").append(id).append("\"}");
        }
        return "{\"pg\":{\"cp\":\"" + page + "\",\"tp\":\"2\"},\"items\":[" + items + "]}";
    }

    private static List<String> listedIds(MultiListWrapperView view) {
        List<String> ids = new ArrayList<>();
        // The adapter params are null before the first load, which yields an empty id list.
        if (view.getArrListAdapterParam() != null) {
            for (AdapterParams param : view.getArrListAdapterParam()) {
                // Only NewsItem data objects add an id; rows carrying any other data object are
                // left out.
                if (param.getDataObject() instanceof NewsItems.NewsItem) {
                    ids.add(((NewsItems.NewsItem) param.getDataObject()).getId());
                }
            }
        }
        return ids;
    }

    @Test
    public void sectionFeedIsListedAndItsNextPageAppended() throws Exception {
        MultiListWrapperView view = showSection("/section.cms");
        // The list shows page 1 and, as its end comes into view, loads page 2 (curpg=2) after it.
        waitUntil(() -> listedIds(view).contains("3"));
        assertEquals(Arrays.asList("1", "2", "3"), listedIds(view));
        String texts = AppStart.texts(activity);
        assertTrue(texts, texts.contains("Story 1") && texts.contains("Story 2"));
        List<String> paths = new ArrayList<>();
        // Drains the recorded requests in arrival order. getRequestCount is read once at the
        // loop's start, so a request arriving during the loop is not taken.
        for (int i = server.getRequestCount(); i > 0; i--) {
            paths.add(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        }
        assertEquals("/section.cms", paths.get(0));
        assertTrue(paths.toString(), paths.contains("/section.cms?curpg=2"));
    }

    @Test
    public void sectionFeedWithAnEmptySectionListIsListed() throws Exception {
        // The feed carries an empty section list beside its stories.
        MultiListWrapperView view = showSection("/nosections.cms");
        // Waits for "2", the last id of this single page.
        waitUntil(() -> listedIds(view).contains("2"));
        assertEquals(Arrays.asList("1", "2"), listedIds(view));
        String texts = AppStart.texts(activity);
        assertTrue(texts, texts.contains("Story 1") && texts.contains("Story 2"));
    }

    @Test
    public void failedSectionFeedShowsTheRetryView() throws Exception {
        MultiListWrapperView view = showSection("/broken.cms");
        waitUntil(() -> {
            View retry = view.findViewById(R.id.ll_somethingWentWrong);
            return retry != null && retry.getVisibility() == View.VISIBLE;
        });
        View retry = view.findViewById(R.id.ll_somethingWentWrong);
        assertTrue(retry != null && retry.getVisibility() == View.VISIBLE);
    }

    /**
     * Polls up to 250 times, 20 ms apart. On timeout it returns quietly and leaves the failure to
     * the caller's next assertion.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
