/*
 * Checks that the in-app browser's bottom bar, once it has a feed, shows one entry per section of
 * that feed. It edits the master feed on disk so the bar points at a two-section feed written next
 * to it, opens a story in the browser from home, and checks that the bar is visible and that both
 * names appear in order. The master feed file is read into memory first and written back in the
 * finally block, whether or not the test passes.
 */
package com.sybezo.reader.app.features.app_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.NewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The in-app browser opened from the app: its bottom bar stays hidden until the master feed's
 * bottom-bar feed arrives, then shows one entry per section of that feed.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

    @Test
    public void bottomBarShowsTheSectionsOfItsFeed() throws Exception {
        File master = new File(AppStart.feeds(), "masterfeed.json");
        byte[] original = Files.readAllBytes(master.toPath());
        try {
            // The bar feed has two sections; only the first carries a deep link, so a section
            // without a link still gets its own entry.
            Files.write(new File(AppStart.feeds(), "browser-bar.json").toPath(),
                    "{\"items\":[{\"name\":\"Top news\",\"dl\":\"mmreaderactivities://L1/News-01\"},{\"name\":\"Sports\"}]}"
                            .getBytes(StandardCharsets.UTF_8));
            // replaceFirst takes a regular expression, so the opening brace is escaped; the new
            // key becomes the first entry of the urls object, with {{host}} left as it is in the
            // file. If the master feed has no '"urls": {' text, nothing is inserted.
            Files.write(master.toPath(), new String(original, StandardCharsets.UTF_8).replaceFirst("\"urls\": \\{",
                    "\"urls\": {\"bottom_bar_native_webview\": \"{{host}}/browser-bar.json\",").getBytes(StandardCharsets.UTF_8));
            NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
            NewsItems.NewsItem page = new NewsItems.NewsItem();
            page.setWebUrl(AppStart.server().getUrl("/story-1001.json"));
            AppBrowserUtil.launchAppBrowser(home, page);

            // The browser is built from the intent the wait returns, and the next wait gives the
            // bar feed time to load before its visibility is read.
            Activity browser = AppStart.start(AppStart.waitForStartedActivity(3000L));
            AppStart.waitForStartedActivity(3000L);
            assertEquals(View.VISIBLE, browser.findViewById(R.id.layout_browser_bottom).getVisibility());
            String texts = AppStart.texts(browser);
            // The expected text joins the names with " | ", so the check also fixes their order:
            // Top news before Sports.
            assertTrue(texts, texts.contains("Top news | Sports"));
        } finally {
            Files.write(master.toPath(), original);
        }
    }
}
