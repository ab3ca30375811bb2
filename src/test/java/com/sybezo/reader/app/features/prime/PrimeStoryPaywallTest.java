/*
 * Builds a prime story page directly through DetailController for a reader who is not prime, with
 * the story served by a MockWebServer whose dispatcher answers only the story path. openStory sets
 * the master feed and the MasterFeedConstants fields, with the blocker after 2 paragraphs.
 * findPlug scans the children of the story's RecyclerView for a PRDetailPlug. textsBeforePlug
 * polls until the plug appears and then collects the texts of the rows above it, which the tests
 * compare with the paragraphs in the body. The box test instead scrolls each box row into view to
 * check their vertical order, then taps the video caption with synthetic touch events.
 */
package com.sybezo.reader.app.features.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.detail.interfaces.DetailController;
import com.sybezo.reader.app.features.detail.interfaces.OnViewVisibleInFront;
import com.sybezo.reader.app.features.detail.interfaces.SOURCE_GROUP;
import com.sybezo.reader.app.features.detail.prime.actionbar.PRDetailActionBarView;
import com.sybezo.reader.app.features.detail.prime.plug.PRDetailPlug;
import com.sybezo.reader.app.features.detail.views.BaseDetailRelativeLayoutView;
import com.sybezo.reader.app.features.videos.activity.PrimeVideoShowActivity;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Prime story job: for a user who is not prime, a prime story shows the paragraphs the master feed
 * allows and then the paywall plug, and nothing of the story after it, under a tool bar with one comment item.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeStoryPaywallTest {
    /**
     * Each test calls openStory once, which starts this server; tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void primeStoryStopsAtThePaywallForANonPrimeUser() throws Exception {
        // Four paragraphs against the limit of 2 set in openStory: the first two should come
        // before the plug and the third should not.
        BaseDetailRelativeLayoutView page = openStory("<p>First paragraph.</p><p>Second paragraph.</p>"
                + "<p>Third paragraph.</p><p>Fourth paragraph.</p>");

        List<View> rows = new ArrayList<>();
        List<String> before = textsBeforePlug(page, rows);
        // findPlug refills rows with the children present now, so rows and plug describe the same
        // moment.
        int plug = findPlug(rows, page);
        assertTrue(before.contains("First paragraph."));
        assertTrue(before.contains("Second paragraph."));
        assertFalse(before.contains("Third paragraph."));
        // the plug is the last row: the rest of the story is not shown
        assertEquals(rows.size() - 1, plug);
        // the prime tool bar has one comment item: the web view's own stays hidden
        View bar = AppStart.find(((Activity) page.getContext()).getWindow().getDecorView(),
                v -> v instanceof PRDetailActionBarView && v.isShown());
        View webComment = bar.findViewById(R.id.menu_web_comment);
        // menu_web_comment may not exist in the bar at all, and a null counts as hidden.
        assertTrue(AppStart.seen(bar.findViewById(R.id.menu_comment)) && (webComment == null || !AppStart.seen(webComment)));
    }

    /**
     * A prime story shorter than the paragraphs the master feed allows shows what it has and then
     * the paywall plug.
     */
    @Test
    public void shortPrimeStoryShowsItsParagraphAndThePaywall() throws Exception {
        // One paragraph, fewer than the limit of 2.
        BaseDetailRelativeLayoutView page = openStory("<p>First paragraph.</p>");

        // The list only receives the rows; it is not used afterwards.
        List<String> before = textsBeforePlug(page, new ArrayList<>());
        assertTrue(before.toString(), before.contains("First paragraph."));
    }

    /** Waits for the paywall plug among the story's rows and gives the texts of the rows above it. */
    private List<String> textsBeforePlug(BaseDetailRelativeLayoutView page, List<View> rows) throws InterruptedException {
        // Up to 300 rounds of 10 ms of looper time plus 10 ms of sleep, about 3 seconds in all,
        // before the assertion below fails with "no paywall plug".
        for (int i = 0; i < 300 && findPlug(rows, page) < 0; i++) {
            // the story body is added a moment after its top rows: the looper clock moves with the wait
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        int plug = findPlug(rows, page);
        assertTrue("no paywall plug", plug >= 0);
        List<String> before = new ArrayList<>();
        // Only rows whose index is below the plug's are read; each text is trimmed so an exact
        // paragraph matches in contains() whatever whitespace surrounds it.
        for (int i = 0; i < plug; i++) {
            for (String text : AppStart.allTexts(rows.get(i))) {
                before.add(text.trim());
            }
        }
        return before;
    }

    /**
     * A box of the story shows its rows one under another, and a tap on the caption of its video
     * opens that video.
     */
    @Test
    public void boxRowsStackAndATapOnItsVideoOpensIt() throws Exception {
        // The body is embedded in a JSON string, so its attribute quotes are written as \\\" in
        // Java source, which becomes \" in the JSON and a plain quote after Gson reads it.
        BaseDetailRelativeLayoutView page = openStory("<boxcontent>Box opening text.<quote au=\\\"Harbour chief\\\">The deal saves the port.</quote>"
                + "<video id=\\\"3001\\\" type=\\\"slike\\\" caption=\\\"Watch the harbour tour\\\"></video>Box closing text.</boxcontent>"
                + "<p>First paragraph.</p>");
        // The box's rows in the order they must appear, top to bottom.
        String[] rows = {"Box opening text.", "The deal saves the port.", "Watch the harbour tour", "Box closing text."};
        Activity activity = (Activity) page.getContext();
        // Polls until AppStart.scrollTo finds the last box row, before any row's position is
        // checked.
        for (int i = 0; i < 300 && AppStart.scrollTo(activity, rows[rows.length - 1]) == null; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // bottom holds the lower edge of the row checked before; each row's top must be at or
        // below it. For example, a row at y=100 that is 40 high sets bottom to 140, so the next
        // row must start at 140 or lower down.
        int bottom = 0;
        for (String row : rows) {
            // scrollTo is called again for each row so each one is brought into view before its
            // window position is read.
            View view = AppStart.scrollTo(activity, row);
            assertTrue(row + " not seen in " + AppStart.texts(activity), view != null && AppStart.seen(view));
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(row + " lies over the row above it", at[1] >= bottom);
            bottom = at[1] + view.getHeight();
        }

        View caption = AppStart.scrollTo(activity, "Watch the harbour tour");
        int[] at = new int[2];
        caption.getLocationInWindow(at);
        // The tap lands on the caption's centre in window coordinates, so dispatching it from the
        // decor view routes it to the caption.
        float x = at[0] + caption.getWidth() / 2f;
        float y = at[1] + caption.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // A down and an up at the same point, 50 ms apart, form a tap; both events use meta state
        // 0.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click handling after ACTION_UP, so the looper is idled before reading
        // the started activity.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrimeVideoShowActivity.class.getName(), next.getComponent().getClassName());
        // The extra must carry the id 3001 given to the video element in the body.
        assertEquals("3001", ((ListItem) next.getSerializableExtra("channel_item")).getId());
    }

    /**
     * The page of a prime story with this body, as the detail pager builds it for its opening item,
     * for a user who is not prime.
     */
    private BaseDetailRelativeLayoutView openStory(String body) throws Exception {
        // Answers only paths beginning with /story/2001 with the story; every other request, such
        // as the comment count, gets a 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/story/2001")) {
                    return new MockResponse().setBody("{\"it\":[{\"id\":\"2001\",\"tn\":\"news\",\"dm\":\"t\",\"cs\":\"prime\","
                            + "\"hl\":\"Inside the harbour deal\",\"Story\":\"" + body + "\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The trailing slash is removed so host + "/comments/…" has a single slash between the
        // parts.
        String host = server.url("/").toString().replaceAll("/$", "");
        // The domain entry's key "t" is the same value as the story's "dm" field.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"FEED_NEWS_ITEM\":\"/story/<msid>.json\","
                + "\"API_COMMENT_COUNT\":\"" + host + "/comments/<msid>.json\"},"
                + "\"domains\":[{\"hid\":\"1\",\"k\":\"t\",\"v\":\"" + host + "\",\"d\":true}],"
                + "\"info\":{\"paragraphCountForPrimeBlocker\":2},\"switch\":{\"isPrimeEnabled\":true},\"strings\":{},\"channels\":[]}",
                MasterFeedItems.class));
        // the constants keep the feed they were first loaded with
        MasterFeedConstants.domainItems = TOIApplication.getInstance().getDomainItemValuesList();
        // The same values as in the feed above; the limit of 2 is the one the tests' paragraph
        // counts are set against.
        MasterFeedConstants.NEWS_ITEMID_FEED = "/story/<msid>.json";
        MasterFeedConstants.API_COMMENT_COUNT = host + "/comments/<msid>.json";
        MasterFeedConstants.PRIME_INLINE_BLOCKER_FOR_ARTICLE_AFTER_THIS_PARAGRAPH = 2;
        MasterFeedConstants.isPrimeEnabled = true;
        // the Prime feature is on (remote config, master feed, a reader the root feed places in Asia);
        // the user is not prime
        TOIApplication.getInstance().setContinent("AS");
        // Reset after the continent is set, so the feature state is worked out again from it.
        FeatureManager.getInstance().reset();
        assertTrue(FeatureManager.Feature.PRIME.isEnabled());
        assertFalse(TOIPrimeUtil.getInstance().isPrimeUser());

        // The item has no Story field; the page gets the body from the server by the story's id.
        NewsItems.NewsItem story = new Gson().fromJson("{\"id\":\"2001\",\"tn\":\"news\",\"dm\":\"t\",\"cs\":\"prime\","
                + "\"hl\":\"Inside the harbour deal\"}", NewsItems.NewsItem.class);
        // the story page as the detail pager builds it for its opening item
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        ArrayList<ListItem> stories = new ArrayList<>(Collections.singletonList(story));
        // The page for position 0 of a one-item list, built with the "paywall" template.
        BaseDetailRelativeLayoutView page = DetailController.getDetailViewForTemplate(activity, 0, "paywall", pager, stories,
                "Prime", SOURCE_GROUP.DEFAULT);
        ((OnViewVisibleInFront) page).onViewInFront(0, true);
        activity.setContentView(page);
        return page;
    }

    /**
     * The rows of the story list, and the index of the paywall plug among them (-1 if none yet).
     */
    private static int findPlug(List<View> rows, View root) {
        // The caller's list is cleared and refilled on every call, so it always holds the latest
        // scan.
        rows.clear();
        // The first RecyclerView with a non-empty adapter is taken as the story list; empty ones
        // are skipped.
        RecyclerView list = (RecyclerView) AppStart.find(root, view -> view instanceof RecyclerView
                && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0);
        if (list == null) {
            return -1;
        }
        // Only attached children are scanned, so a plug that has not yet been laid out counts as
        // absent and -1 is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        for (int i = 0; i < rows.size(); i++) {
            // The plug can sit anywhere inside a row, so each row's whole subtree is searched.
            if (AppStart.find(rows.get(i), PRDetailPlug.class::isInstance) != null) {
                return i;
            }
        }
        return -1;
    }
}
