/*
 * Robolectric tests of BudgetWidgetView. The first serves a top-widget feed from a local
 * MockWebServer and points both the master feed and MasterFeedConstants.URL_TOP_WIDGET at it. It
 * then binds a freshly created holder and runs the main looper until the grid has children, and
 * checks the header's visibility, its title and the grid count. The second binds the widget inside
 * a FragmentActivity, destroys the activity, and checks that no receiver still registered on the
 * application is the widget's mLockStateReceiver.
 */
package com.sybezo.reader.app.features.budget;

import com.sybezo.reader.model.MasterFeedItems;
import com.sybezo.reader.TOIApplication;
import com.google.gson.Gson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Budget widget job: the top-widget feed (MF URL_TOP_WIDGET) fills the widget's header and grid
 * when its header status is "true".
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetWidgetViewTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, and
     * tearDown shuts it down afterwards.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void topWidgetFeedFillsTheWidget() throws Exception {
        // The enqueued body answers the first request. A header status of "true" is the case that
        // shows the widget, and the two griditem entries are what the count check at the end
        // expects.
        server.enqueue(new MockResponse().setBody("{\"header\":{\"st\":\"true\",\"title\":\"Budget 2026\",\"hl\":\"Budget speech\"},"
                + "\"griditem\":[{\"tn\":\"news\",\"hl\":\"Tax slabs\"},{\"tn\":\"news\",\"hl\":\"Fiscal deficit\"}]}"));
        // The server is started here so that its port is fixed before server.url is built into the
        // feed below.
        server.start();
        // The master feed has only URL_TOP_WIDGET, pointing at the local server. All other
        // sections are empty.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson("{\"urls\":{\"URL_TOP_WIDGET\":\"" + server.url("/topwidget") + "\"},"
                + "\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // the constants keep the feed they were first loaded with
        MasterFeedConstants.URL_TOP_WIDGET = server.url("/topwidget").toString();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BudgetWidgetView widget = new BudgetWidgetView(activity);
        // The holder is created with a throwaway FrameLayout parent and view type 0, then bound at
        // once, and binding is what sends the feed request.
        BudgetWidgetView.ThisViewHolder holder = widget.onCreateHolder(new FrameLayout(activity), 0);
        widget.onBindViewHolder(holder, null, true);

        // takeRequest returns null after 5 seconds with no request, so this fails if binding never
        // asked for the feed.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // This polls up to 200 times at 10 ms each, about 2 seconds, and stops as soon as the grid
        // has a child. The views are filled only when queued main-looper work runs.
        for (int i = 0; i < 200 && holder.mBinding.llGridItems.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, holder.mBinding.llTopParentWidget.getVisibility());
        assertEquals("Budget 2026", holder.mBinding.tvTopWidgetTitle.getText().toString());
        // Two griditem entries in the body give two child views.
        assertEquals(2, holder.mBinding.llGridItems.getChildCount());
    }

    /** The activity closed while the widget is still bound: its screen receiver goes with it. */
    @Test
    public void closingTheActivityDropsTheScreenReceiver() {
        // Here urls is empty, because only the receiver's lifecycle is under test.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // setup() takes the activity through create, start and resume, so it is resumed when the
        // widget binds.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        BudgetWidgetView widget = new BudgetWidgetView(controller.get());
        widget.onBindViewHolder(widget.onCreateHolder(new FrameLayout(controller.get()), 0), null, true);
        // The activity is taken down in the order Android requires: pause, stop, destroy.
        controller.pause().stop().destroy();
        // Every receiver still registered on the application is compared by identity, and an empty
        // list passes.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotSame(widget.mLockStateReceiver, w.broadcastReceiver);
        }
    }
}
