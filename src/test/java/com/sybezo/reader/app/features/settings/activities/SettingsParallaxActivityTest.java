package com.sybezo.reader.app.features.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.model.MasterFeedItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen's switches are kept: flipped on one visit, they show flipped on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsParallaxActivityTest {

    @Test
    public void switchesAreKeptForTheNextVisit() {
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        // as the manifest's start-up provider does on a phone
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        int[] switches = {R.id.sw_shake_feedback, R.id.sw_sticky_notification};
        Activity first = Robolectric.buildActivity(SettingsParallaxActivity.class).setup().get();
        boolean[] before = new boolean[switches.length];
        for (int i = 0; i < switches.length; i++) {
            CompoundButton button = first.findViewById(switches[i]);
            before[i] = button.isChecked();
            button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        Activity second = Robolectric.buildActivity(SettingsParallaxActivity.class).setup().get();
        for (int i = 0; i < switches.length; i++) {
            assertEquals(second.getResources().getResourceEntryName(switches[i]), !before[i],
                    ((CompoundButton) second.findViewById(switches[i])).isChecked());
        }
    }
}
