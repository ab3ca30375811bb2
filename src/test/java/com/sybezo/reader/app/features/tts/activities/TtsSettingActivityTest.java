/*
 * Robolectric test that builds the read-aloud settings screen twice. The first build checks the
 * speed and pitch sliders and their labels, then sets a speed by hand. The second reads the kept
 * value back.
 */
package com.sybezo.reader.app.features.tts.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.MasterFeedItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The read-aloud settings: a speed chosen with the slider is kept and shown on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsSettingActivityTest {

    @Test
    public void chosenSpeedIsKept() {
        // A master feed with every section empty is enough for the screen to be built.
        TOIApplication.getInstance().setMasterFeedItems(new Gson().fromJson(
                "{\"urls\":{},\"domains\":[],\"switch\":{},\"info\":{},\"strings\":{},\"channels\":[]}", MasterFeedItems.class));
        Activity first = Robolectric.buildActivity(TtsSettingActivity.class).setup().get();
        SeekBar speed = first.findViewById(R.id.seekBaarSpeed);
        assertTrue(AppStart.seen(speed) && AppStart.seen(first.findViewById(R.id.seekBaarPitch)));
        String texts = AppStart.texts(first);
        assertTrue(texts, texts.contains("Speed") && texts.contains("Pitch") && texts.contains("Change"));
        // setProgress alone does not end a drag, so the test calls onStopTrackingTouch itself, as
        // a finger lifting off would.
        speed.setProgress(15);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        shadowOf(Looper.getMainLooper()).idle();

        Activity second = Robolectric.buildActivity(TtsSettingActivity.class).setup().get();
        // Progress 15 must read as 1.5 on the label, a tenth of the slider position.
        assertEquals("1.5", ((TextView) second.findViewById(R.id.tvSpeed)).getText().toString());
        assertEquals(15, ((SeekBar) second.findViewById(R.id.seekBaarSpeed)).getProgress());
    }
}
