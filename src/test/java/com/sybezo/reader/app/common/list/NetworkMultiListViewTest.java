/*
 * Checks that NetworkMultiListView and GenericMultiListView both end with the retry view shown and
 * the progress bar gone when the first page arrives as HTML instead of feed JSON. Each test queues
 * that HTML page on a MockWebServer and builds a set-up FragmentActivity. It then makes the list
 * with the Page model and the server's /list.cms URL, and calls loadList(true, true, 1). The
 * shared assertion polls the main looper until the retry view appears.
 */
package com.sybezo.reader.app.common.list;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NetworkMultiListViewTest {
    private final MockWebServer server = new MockWebServer();

    /** A page of the list's feed. */
    public static class Page extends BusinessObject implements Listable<String> {
        /**
         * Page is the model the list parses its feed into; list() hands back these items and
         * pages() reports a single page.
         */
        List<String> items = new ArrayList<>();

        @Override
        public List<String> list() {
            return items;
        }

        @Override
        public int pages() {
            return 1;
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void firstPageAnsweredWithAnHtmlPageShowsTheRetryView() throws Exception {
        FragmentActivity activity = portalAnswersTheFeed();
        NetworkMultiListView<String, Page> view = new NetworkMultiListView<String, Page>(activity, Page.class,
                server.url("/list.cms").toString()) {
            @Override
            protected BaseItemView getItemView(String object, int index) {
                return null;
            }
        };
        activity.setContentView(view);
        view.loadList(true, true, 1);
        assertRetryShownInsteadOfLoader(view);
    }

    @Test
    public void genericListFirstPageAnsweredWithAnHtmlPageShowsTheRetryView() throws Exception {
        FragmentActivity activity = portalAnswersTheFeed();
        GenericMultiListView<String, Page> view = new GenericMultiListView<String, Page>(activity, Page.class,
                server.url("/list.cms").toString()) {
            @Override
            protected BaseItemView getItemView(String item, int index) {
                return null;
            }
        };
        activity.setContentView(view);
        view.loadList(true, true, 1);
        assertRetryShownInsteadOfLoader(view);
    }

    /** A login portal answers the feed with its own page. */
    private FragmentActivity portalAnswersTheFeed() {
        server.enqueue(new MockResponse().setBody("<html><body>Sign in to the network</body></html>"));
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Polls up to 250 times at 20 ms apart, about five seconds in all, idling the main looper each
     * round. It then requires the retry view visible and the progress bar gone.
     */
    private static void assertRetryShownInsteadOfLoader(View list) throws InterruptedException {
        View retry = list.findViewById(R.id.ll_somethingWentWrong);
        for (int i = 0; i < 250 && retry.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list_progressBar).getVisibility());
    }
}
