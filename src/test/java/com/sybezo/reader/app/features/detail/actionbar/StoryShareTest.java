/*
 * Registers a messaging app that takes shared plain text, opens a story, and taps share on its
 * tool bar. It then inspects the chooser intent that was started: the wrapped share intent must
 * name that app and carry the headline followed by the story's web link.
 */
package com.sybezo.reader.app.features.detail.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.mum.reader.R;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.detail.ShowPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The share action of a story's tool bar opens the share chooser with the story's headline and
 * its web link, for the apps on the phone that take shared text.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryShareTest {

    @Test
    public void shareOpensTheChooserWithHeadlineAndLink() throws Exception {
        // a messaging app on the phone that takes shared text
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.ComposeActivity");
        // Without an activity in the shadow package manager, no app would match a share intent and
        // the chooser would have no target.
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(messages);
        // The filter matches a send of plain text in the default category, which is the kind of
        // intent a share of text resolves against.
        IntentFilter sharedText = new IntentFilter(Intent.ACTION_SEND);
        sharedText.addCategory(Intent.CATEGORY_DEFAULT);
        sharedText.addDataType("text/plain");
        apps.addIntentFilterForActivity(messages, sharedText);

        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        DetailActionBarView bar = DetailActionBarViewTest.find(story.getWindow().getDecorView());
        assertNotNull(AppStart.texts(story), bar);
        bar.getMenu().performIdentifierAction(R.id.menu_share, 0);

        // The started chooser intent is returned here, or null if nothing starts within three
        // seconds.
        Intent chooser = AppStart.waitForStartedActivity(3000L);
        assertNotNull("no share chooser was opened", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the real share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is aimed at the registered package, not left open to any app.
        assertEquals("org.example.messages", share.getPackage());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Harbour bridge opens to traffic after two years of work"));
        // Only the path of the link is checked, so the host it is built on may be anything.
        assertTrue(text, text.contains("/city/harbour-bridge-opens/articleshow/1001.cms"));
    }
}
