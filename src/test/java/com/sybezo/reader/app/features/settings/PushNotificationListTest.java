/*
 * Robolectric test that opens push preferences through the settings screen, turns one category
 * off, then starts the same intent again to see whether the choice survived. The choice is checked
 * in three places: the switch on the fresh screen, the Urban Airship tag set and the shared
 * preference. The category helper finds a switch by its label among the list's rows.
 */
package com.sybezo.reader.app.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.settings.activities.PushNotificationListActivity;
import com.sybezo.reader.app.features.settings.activities.SettingsParallaxActivity;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Push preferences, opened from the settings screen: a news category switched off loses its
 * Urban Airship tag and shows off again when the screen is opened the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationListTest {

    @Test
    public void categorySwitchedOffIsKept() throws Exception {
        SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
        Intent push = AppStart.click(settings, "Push notifications");
        Activity first = AppStart.start(push);
        assertEquals(PushNotificationListActivity.class, first.getClass());
        CompoundButton business = category(first, "Business");
        assertTrue("a new reader gets every category", business.isChecked());
        business.performClick();

        // Starting the same intent again builds a new screen, so the switch state it shows can
        // only come from what was stored.
        CompoundButton again = category(AppStart.start(push), "Business");
        assertFalse(again.isChecked());
        assertFalse(UAirship.shared().getPushManager().getTags().contains("Business"));
        // Sports still being tagged shows that only the category switched off lost its tag.
        assertTrue(UAirship.shared().getPushManager().getTags().contains("Sports"));
        // The default is true, so a missing key would read as on; false proves that a value was
        // written.
        assertFalse(TOISharedPreferenceUtil.getBoolPrefrences(first, "push_Business", true));
    }

    private static CompoundButton category(Activity screen, String name) {
        ViewGroup list = screen.findViewById(R.id.ll_push_categories);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every direct child is cast, so a row that is not a CompoundButton throws
            // ClassCastException.
            CompoundButton row = (CompoundButton) list.getChildAt(i);
            // contentEquals compares the label as a CharSequence, so styled text matches too.
            if (name.contentEquals(row.getText())) {
                return row;
            }
        }
        // Always fails, with the category name, when no row matched, so the return below is never
        // reached.
        assertNotNull(name + " not listed", null);
        return null;
    }
}
