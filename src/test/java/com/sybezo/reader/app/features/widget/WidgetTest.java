/*
 * Checks the home-screen widget end to end under Robolectric. It narrows the sections feed to one
 * home section, runs the widget's fetch service twice and waits for each data-fetched broadcast.
 * It then builds the rows through ListProvider and draws the first row into an activity beside the
 * widget's own view. The sections file is read first and always written back in the finally block,
 * so later tests see it unchanged. ListProvider reads its rows only after both fetches have
 * broadcast, and the first row is built on another thread while the main looper is idled here.
 */
package com.sybezo.reader.app.features.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.widget.service.RemoteFetchService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The home-screen widget's refresh goes root feed, master feed, home sections, then the "Top-01"
 * section's list, and the widget's rows show those stories.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Test
    public void widgetListsTheTopStories() throws Exception {
        // The file's bytes are kept so the finally block can restore them even when an assertion
        // fails.
        File sections = new File(AppStart.feeds(), "sections.json");
        byte[] original = Files.readAllBytes(sections.toPath());
        try {
            // A single home section with uid "Top-01" whose list is list-news.json; the {{host}}
            // placeholder is left as it is in the JSON.
            Files.write(sections.toPath(), ("{\"home\":[{\"name\":\"Top\",\"uid\":\"Top-01\",\"tn\":\"mixed\","
                    + "\"defaulturl\":\"{{host}}/list-news.json\"}]}").getBytes(StandardCharsets.UTF_8));
            Application app = RuntimeEnvironment.getApplication();
            AppStart.launcher();

            // a widget on the home screen, as the launcher places it
            int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_layout);
            // the fetch the new widget asks for, then the forced refresh that follows its first fetch
            for (int fetch = 1; fetch <= 2; fetch++) {
                // A fresh service is built for each round with isToBeRefresh set, and startCommand
                // gets the round number as its start id, so the ids are 1 then 2.
                Robolectric.buildService(RemoteFetchService.class, new Intent(app, RemoteFetchService.class)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}).putExtra("isToBeRefresh", true))
                        .create().startCommand(0, fetch);
                int fetched = 0;
                // Up to 400 rounds of 25 ms each, about 10 seconds. Each round idles the main
                // looper and also sleeps in real time, so work off the main thread can progress.
                for (int i = 0; i < 400 && fetched < fetch; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                    Thread.sleep(25);
                    // The count restarts at zero because getBroadcastIntents holds every broadcast
                    // sent so far. Round 2 therefore needs two DATA_FETCHED broadcasts in total,
                    // not one new one per round.
                    fetched = 0;
                    for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                        fetched += "com.sybezo.reader.widget.DATA_FETCHED".equals(sent.getAction()) ? 1 : 0;
                    }
                }
                // ">=" allows extra broadcasts. Only a shortfall after the whole wait fails the
                // round.
                assertTrue("the widget was not told of new data", fetched >= fetch);
            }

            // ListProvider takes the widget id from the intent extra. onDataSetChanged loads the
            // rows, and the count check expects three stories from the section's list.
            ListProvider rows = new ListProvider(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
            rows.onDataSetChanged();
            assertEquals(3, rows.getCount());
            // the launcher asks for rows on a binder thread, where the row's image is fetched
            RemoteViews first = Executors.newSingleThreadExecutor().submit(() -> rows.getViewAt(0)).get(10, TimeUnit.SECONDS);
            // the widget drawn on a home screen, its first row as its list shows it
            LinearLayout screen = new LinearLayout(Robolectric.buildActivity(Activity.class).setup().get());
            screen.setOrientation(LinearLayout.VERTICAL);
            ((Activity) screen.getContext()).setContentView(screen);
            // The shadow returns the widget's view already inflated, and it may already sit in a
            // parent. It is detached first because addView refuses a view that has a parent.
            View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
            if (widget.getParent() != null) {
                ((ViewGroup) widget.getParent()).removeView(widget);
            }
            // Height 0 with weight 1 makes the widget take the room the row leaves over in the
            // vertical layout.
            screen.addView(widget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            // apply inflates the RemoteViews into a real view, using screen as the parent for its
            // layout parameters.
            View row = first.apply(app, screen);
            screen.addView(row);
            // Idling runs the pending layout and posted work before the visibility checks below.
            shadowOf(Looper.getMainLooper()).idle();
            TextView heading = row.findViewById(R.id.heading);
            assertEquals("Harbour bridge opens to traffic after two years of work", heading.getText().toString());
            assertTrue(AppStart.seen(heading));
            // the list takes the widget's room, over its refresh button
            assertTrue(AppStart.seen(widget.findViewById(R.id.listViewWidget)));
            assertTrue(AppStart.seen(widget.findViewById(R.id.refresh_big_widget_button)));
        } finally {
            // Restores the original sections feed whether or not the test passed.
            Files.write(sections.toPath(), original);
        }
    }
}
