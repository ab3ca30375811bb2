/*
 * Robolectric tests of the settings screen. One flips two switches and rebuilds the screen to see
 * them kept. The other turns night mode on and measures the home screen's colours. Contrast and
 * luminance follow the WCAG relative-luminance formula on sRGB colours. The night-mode test fails
 * if the ground is not nearly black or if the selected tab's title falls below a 4.5 ratio against
 * it. Theme state is reset in a finally block, so a failure does not leave night mode on for later
 * tests.
 */
package com.sybezo.reader.app.features.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.MasterFeedItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen's switches are kept: flipped on one visit, they show flipped on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsParallaxActivityTest {

    @Test
    public void switchesAreKeptForTheNextVisit() {
        // A master feed with every section empty is enough to build the screen without loading
        // one.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // as the manifest's start-up provider does on a phone
        AppStart.startWorkManager();
        int[] switches = {R.id.sw_shake_feedback, R.id.sw_sticky_notification};
        Activity first = Robolectric.buildActivity(SettingsParallaxActivity.class).setup().get();
        boolean[] before = new boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            CompoundButton button = first.findViewById(switches[i]);
            // The state is read before the click, so the check holds whatever each switch starts
            // as.
            before[i] = button.isChecked();
            button.performClick();
        }
        // Runs the work the clicks posted to the main looper before the second screen reads the
        // stored values.
        shadowOf(Looper.getMainLooper()).idle();

        Activity second = Robolectric.buildActivity(SettingsParallaxActivity.class).setup().get();
        for (int i = 0; i < switches.length; i++) {
            // The message is the switch's id name, for example sw_shake_feedback, so a failure
            // names the switch.
            assertEquals(second.getResources().getResourceEntryName(switches[i]), !before[i],
                    ((CompoundButton) second.findViewById(switches[i])).isChecked());
        }
    }

    /**
     * Night mode switched on restarts the home screen dark, and its selected tab's title stands out
     * from the dark ground.
     */
    @Test
    public void nightModeHomeShowsTheSelectedTab() throws Exception {
        try {
            SettingsParallaxActivity settings = AppStart.startUntil("mmreaderactivities://settings/1", SettingsParallaxActivity.class);
            Activity home = AppStart.start(AppStart.click(settings, "Night mode"));
            assertEquals(NavigationFragmentActivity.class, home.getClass());
            AppStart.waitForStartedActivity(home.getWindow().getDecorView(), 3000L);
            // The cast throws unless the window background is a plain colour.
            int ground = ((ColorDrawable) home.getWindow().getDecorView().getBackground()).getColor();
            // A #121212 ground gives channels of 18/255 ≈ 0.071, which linearise to about 0.006,
            // well under 0.05.
            assertTrue("the home screen is not dark", luminance(ground) < 0.05);
            TabLayout tabs = home.findViewById(R.id.tabs);
            TabLayout.TabView selected = tabs.getTabAt(tabs.getSelectedTabPosition()).view;
            // Takes the first TextView found inside the selected tab's view as its title.
            TextView title = (TextView) AppStart.find(selected, v -> v instanceof TextView);
            assertTrue(AppStart.seen(title));
            double contrast = contrast(title.getCurrentTextColor(), ground);
            assertTrue(title.getText() + " at contrast " + contrast, contrast >= 4.5);
        } finally {
            ThemeChanger.resetTheme();
        }
    }

    /** The contrast ratio of two colours (WCAG), 1 to 21. */
    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // Adds 0.05 to both sides so that black is never a divisor of zero. White on black gives
        // 1.05 / 0.05 = 21; equal colours give 1.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Linearises each sRGB channel: values up to 0.03928 are divided by 12.92, and larger
            // ones are raised to 2.4, so 0.5 becomes about 0.214.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // The weights add up to 1, so white gives 1.0 and black gives 0.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
