/*
 * Checks that a tabbed section opened through its L1 link shows its feed's tabs and the first
 * tab's stories. It then picks the second tab and checks that tab's own list is shown and the
 * first list is gone.
 */
package com.sybezo.reader.app.features.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A tabbed section opened from the drawer (through its L1 link) shows the tabs its feed lists and
 * the first tab's stories; picking the other tab shows that tab's own list.
 */
@RunWith(RobolectricTestRunner.class)
public class TabbedSectionTest {

    @Test
    public void tabsShowTheirOwnLists() throws Exception {
        // The link names the section "Metros-01". The app opens it within
        // NavigationFragmentActivity.
        NavigationFragmentActivity home = AppStart.startUntil("mmreaderactivities://L1/Metros-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(home);
        // Delhi and Chennai are the two tab titles; the pink line story belongs to the first tab.
        assertTrue(texts, texts.contains("Delhi") && texts.contains("Chennai"));
        assertTrue(texts, texts.contains("Metro's pink line runs its first driverless train"));

        // Selecting the Chennai tab loads its own list, which the wait below gives time to appear.
        AppStart.click(home, "Chennai");
        AppStart.waitForStartedActivity(2000L);
        texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Marina beach gets forty new lifeguard towers"));
        // The first tab's story must be gone, so the second tab is not just adding to the first
        // tab's list.
        assertFalse(texts, texts.contains("Metro's pink line runs its first driverless train"));
    }
}
