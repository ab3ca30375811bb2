/*
 * Checks that the "Travel-01" section, a tiled one, opened through its L1 link, shows its stories
 * as tiles with their headlines.
 */
package com.sybezo.reader.app.features.news;

import static org.junit.Assert.assertTrue;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tiled section ("tiledhlmixed", tiles with their headlines) opened from the drawer (through its L1 link) shows its stories
 * as tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class TiledSectionTest {

    @Test
    public void tilesAreShown() throws Exception {
        // Opens the section through its L1 link and waits for its feed to load.
        NavigationFragmentActivity home = AppStart.startUntil("mmreaderactivities://L1/Travel-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        // Both stories' headlines must be shown on their tiles.
        String texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Ten winter treks for first-time walkers"));
        assertTrue(texts, texts.contains("Old city food lanes reopen after the rains"));
    }
}
