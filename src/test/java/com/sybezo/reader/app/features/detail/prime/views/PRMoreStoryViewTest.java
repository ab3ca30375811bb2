package com.sybezo.reader.app.features.detail.prime.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The more-stories strip fills every holder it is bound to, as when the list binds it to another
 * holder after scrolling away and back.
 */
@RunWith(RobolectricTestRunner.class)
public class PRMoreStoryViewTest {

    @Test
    public void secondHolderIsFilled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PRMoreStoryView view = new PRMoreStoryView(activity, new ArrayList<>(), "MORE STORIES");
        view.onBindViewHolder(view.onCreateHolder(new FrameLayout(activity), 0), null, false);
        PRMoreStoryView.CustomViewHolder second = view.onCreateHolder(new FrameLayout(activity), 0);
        view.onBindViewHolder(second, null, false);
        assertEquals("MORE STORIES", second.mLable.getText().toString());
    }
}
