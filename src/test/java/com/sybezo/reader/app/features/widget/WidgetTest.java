package com.sybezo.reader.app.features.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.widget.service.RemoteFetchService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import feedserver.FeedServer;

/**
 * The home-screen widget's refresh goes root feed, master feed, home sections, then the "Top-01"
 * section's list, and the widget's rows show those stories.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private FeedServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void widgetListsTheTopStories() throws Exception {
        File feeds = folder.newFolder("feeds");
        for (File file : new File("stubs/feedserver/sample").listFiles()) {
            Files.copy(file.toPath(), new File(feeds, file.getName()).toPath());
        }
        Files.write(new File(feeds, "sections.json").toPath(), ("{\"home\":[{\"name\":\"Top\",\"uid\":\"Top-01\",\"tn\":\"mixed\","
                + "\"defaulturl\":\"{{host}}/list-news.json\"}]}").getBytes(StandardCharsets.UTF_8));
        server = new FeedServer(feeds);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        TOISharedPreferenceUtil.writeToPrefrences(app, RootFeedManager.KEY_ROOT_FEED_URL, server.getUrl("/rootfeed.json"));

        // a widget on the home screen, as the launcher places it
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_layout);
        Robolectric.buildService(RemoteFetchService.class, new Intent(app, RemoteFetchService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}).putExtra("isToBeRefresh", true))
                .create().startCommand(0, 1);
        boolean fetched = false;
        for (int i = 0; i < 400 && !fetched; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                fetched |= "com.sybezo.reader.widget.DATA_FETCHED".equals(sent.getAction());
            }
        }
        assertTrue("the widget was not told of new data", fetched);

        ListProvider rows = new ListProvider(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        rows.onDataSetChanged();
        assertEquals(2, rows.getCount());
        RemoteViews first = rows.getViewAt(0);
        View row = first.apply(app, new FrameLayout(app));
        assertEquals("Harbour bridge opens to traffic after two years of work",
                ((TextView) row.findViewById(R.id.heading)).getText().toString());
    }
}
