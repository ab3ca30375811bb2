/*
 * Runs the app from its launcher as a walkthrough, not a check, and asserts nothing. It follows
 * the chain of started activities and prints each screen's texts, saving a screenshot when native
 * graphics are on. It then clicks the first list item on the last screen and reports the screens
 * that follow, numbering them after the first batch. Last, it waits for one post to /upload.json
 * on the feed server and prints its body. All output goes to standard out with a "[start]" prefix.
 */
package com.sybezo.reader.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (see README): serves a feed folder (-Dfeeds=..., by default the sample in
 * stubs/feedserver/sample) from the feed server stand-in on loopback, points the app's root-feed
 * setting at it, starts the app's launcher under Robolectric, follows every activity that is
 * started, opens the first story of the home list, and prints each screen's visible texts and the
 * SeldeLix events that the app posted to the feed server.
 * Named so that a plain test run leaves it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Read from -Dsettle with a default of 5000 ms. It bounds each wait for a further
        // activity.
        long settle = Long.getLong("settle", 5000L);
        // The folder is only printed here; this method passes it nowhere else.
        File feeds = new File(System.getProperty("feeds", "stubs/feedserver/sample"));
        System.out.println("[start] feeds from " + feeds.getAbsolutePath() + " at " + AppStart.server().getAddress());
        List<Activity> screens = AppStart.startAll(AppStart.launcher(), settle);
        report(screens, 0);
        // The last screen of the start chain is the one on top, which is home when the start
        // succeeds.
        Intent next = openFirstListItem(screens.get(screens.size() - 1), settle);
        if (next == null) {
            System.out.println("[start] the last screen shows no list item to open");
        } else {
            // Passing screens.size() continues the numbering: after two start screens, the next
            // ones are 3, 4 and so on.
            report(AppStart.startAll(next, settle), screens.size());
        }
        // Waits up to 15 seconds; a null result means no post arrived and prints "none".
        String events = AppStart.server().takePost("/upload.json", 15000);
        System.out.println("[start] SeldeLix events at the feed server: " + (events == null ? "none" : events));
    }

    /**
     * Clicks the first item that can be clicked of the first list in the page content of the screen
     * (the tool bar screens' content frame, else the whole window) and returns what that starts.
     */
    private static Intent openFirstListItem(Activity screen, long settle) throws Exception {
        // findViewById returns null on screens without the content frame, and the search then
        // covers the whole decor view.
        View content = screen.findViewById(R.id.content_frame);
        View list = AppStart.find(content != null ? content : screen.getWindow().getDecorView(),
                view -> view.isShown() && view instanceof RecyclerView);
        // "view != list" keeps the list itself from matching, so only a descendant with a click
        // listener is taken.
        View item = list == null ? null : AppStart.find(list, view -> view != list && view.hasOnClickListeners());
        if (item == null) {
            return null;
        }
        item.performClick();
        // Waits up to settle ms for the activity the click starts; a null result is passed back to
        // start, which prints that case.
        return AppStart.waitForStartedActivity(settle);
    }

    private static void report(List<Activity> screens, int before) {
        for (Activity activity : screens) {
            // The pre-increment numbers the screens from before + 1, so a batch starting at 0
            // begins with screen 1.
            int number = ++before;
            System.out.println("[start] screen " + number + ": " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finished)" : ""));
            String texts = AppStart.texts(activity);
            if (!texts.isEmpty()) {
                // The texts arrive joined by " | ", and replacing that separator puts each text on
                // its own prefixed line.
                System.out.println("[start]   " + texts.replace(" | ", "\n[start]   "));
            }
            saveScreenshot(activity, number);
        }
    }

    /**
     * Saves target/screens/N-Activity.png when Robolectric draws natively
     * (-Drobolectric.graphicsMode=NATIVE); the legacy mode draws nothing worth keeping.
     */
    private static void saveScreenshot(Activity activity, int number) {
        View root = activity.getWindow().getDecorView();
        // Skips legacy graphics mode and any decor view not yet laid out, because a zero width or
        // height cannot make a bitmap.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE
                || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        File file = new File("target/screens", number + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; when the folder already exists, the call changes
        // nothing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("[start]   saved " + file.getPath());
        } catch (Exception e) {
            // Any failure is only printed, so a screenshot problem never stops the walkthrough.
            System.out.println("[start]   no screenshot: " + e);
        }
    }
}
