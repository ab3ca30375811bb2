/*
 * Opens the CITY tab of the home screen and checks that two stories, which the class comment
 * places on the first and second pages of the section feed, are shown together.
 */
package com.sybezo.reader.app.features.home;

import static org.junit.Assert.assertTrue;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home tab's section list whose feed has a next page asks for it (curpg=2) at the end of the
 * list and adds its stories below the first page's.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionListPagingTest {

    @Test
    public void sectionListPagesOn() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "CITY");
        // Gives the list time to load its first page and to ask for the next one.
        AppStart.waitForStartedActivity(2000L);
        String texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Suburban rail adds twelve late-night services from Monday"));
        // Both headlines must be in the screen texts at once for the check to pass.
        assertTrue(texts, texts.contains("Coastal road's second tunnel opens for northbound cars"));
    }
}
