package com.ixvevel.colombia.android.service;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A parallax ad view given its item again, as a list that reuses it does, holds one image.
 */
@RunWith(RobolectricTestRunner.class)
public class ParallaxAdViewTest {

    @Test
    public void secondCommitKeepsOneImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeItem item = new NativeItem(null);
        item.setItemResponse(new ItemResponse(null));
        ParallaxAdView view = new ParallaxAdView(activity);
        view.commitItem(item);
        view.commitItem(item);
        assertEquals(1, view.getChildCount());
    }
}
