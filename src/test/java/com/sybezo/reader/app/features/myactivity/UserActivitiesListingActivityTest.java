/*
 * Checks that opening a story from home lists it in My activity, and that the Filter menu lays the
 * category choices over that list. AppStart drives each screen from the intent the previous one
 * started.
 */
package com.sybezo.reader.app.features.myactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A story read from home is listed in My activity, opened from home's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivitiesListingActivityTest {

    @Test
    public void readStoryIsListed() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        // Opening the story from home is what records it as read.
        AppStart.start(AppStart.click(home, "Monsoon reservoirs reach full capacity for the first time since 2019"));
        AppStart.waitForStartedActivity(3000L);

        // My activity is reached through home's menu item and built from the intent it starts.
        Activity myActivity = AppStart.start(AppStart.menu(home, R.id.menu_my_activity));
        assertEquals(UserActivitiesListingActivity.class, myActivity.getClass());
        // Waits for the list to load before its texts are read.
        AppStart.waitForStartedActivity(2000L);
        String texts = AppStart.texts(myActivity);
        assertTrue(texts, texts.contains("Monsoon reservoirs reach full capacity for the first time since 2019"));

        // the toolbar's Filter lays the categories over the list
        AppStart.menu(myActivity, 1);
        // "Photos" and "Apply" come from the filter layer, so both being present shows it opened.
        texts = AppStart.texts(myActivity);
        assertTrue(texts, texts.contains("Photos") && texts.contains("Apply"));
    }
}
