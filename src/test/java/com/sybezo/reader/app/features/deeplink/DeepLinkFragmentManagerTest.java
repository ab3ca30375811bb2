package com.sybezo.reader.app.features.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.search.activities.MixedSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A link of each type the router knows, opened with the app, opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkFragmentManagerTest {

    @Test
    public void linksOpenTheirScreens() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1002", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(story);
        assertTrue(texts, texts.contains("Monsoon reservoirs reach full capacity for the first time since 2019"));

        AppStart.startUntil("mmreaderactivities://f/102", ShowPageActivity.class);

        MixedSearchActivity search = AppStart.startUntil("mmreaderactivities://ns/flood", MixedSearchActivity.class);
        assertEquals("flood", search.getIntent().getStringExtra("KEY_QUERY_STRING"));

        NavigationFragmentActivity poll = AppStart.startUntil("mmreaderactivities://pl/103", NavigationFragmentActivity.class);
        assertTrue(poll.getIntent().getBooleanExtra("isPollDeeplink", false));
    }
}
