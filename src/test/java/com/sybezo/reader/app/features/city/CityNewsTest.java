package com.sybezo.reader.app.features.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.features.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * City news opened from the drawer (its L1 link) lists the cities of its feed; picking one shows
 * that city's stories. Its Change button opens the city picker, and the city picked there replaces
 * the list with the new city's stories and fetches the city's widget mapping (CITY_MAPPING_API).
 */
@RunWith(RobolectricTestRunner.class)
public class CityNewsTest {

    @Test
    public void pickedCityShowsItsStories() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil("mmreaderactivities://L1/City-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Pune") && texts.contains("Nagpur"));

        AppStart.click(home, "Pune");
        AppStart.waitForStartedActivity(2000L);
        texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Hill fort trail shut for repairs until March"));

        Intent picker = AppStart.click(home, "Change");
        assertEquals(CitySelectionActivity.class.getName(), picker.getComponent().getClassName());
        Activity cities = AppStart.start(picker);
        AppStart.waitForStartedActivity(2000L);
        AppStart.click(cities, "Nagpur");
        assertTrue(cities.isFinishing());

        AppStart.waitForStartedActivity(2000L);
        texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Orange growers win a new cold-storage yard"));
        assertFalse(texts, texts.contains("Hill fort trail shut for repairs until March"));
        String mapping = "";
        for (int i = 0; i < 40 && mapping.isEmpty(); i++) {
            AppStart.waitForStartedActivity(100L);
            mapping = CityMappingDataManager.getInstance().getWidgetMappingValue("Nagpur");
        }
        assertEquals("weather-nagpur", mapping);
    }
}
