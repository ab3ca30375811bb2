/*
 * One test drives a single running app through several screens, makes each screen's feed fail, and
 * checks the words that AppStart.texts gathers from the window. Where the error picture is
 * expected, it also checks that picture. The steps share the app and the feed files under
 * AppStart.feeds(), so their order matters: a file deleted or rewritten in one step stays that way
 * for every later step. The splash comes first, then home, which is reused for the poll and the
 * briefs, and the later screens are reached by deep links.
 */
package com.sybezo.reader.app.features;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.managers.RootFeedManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.brief.BriefPagerView;
import com.sybezo.reader.app.features.livetv.LiveTvDetailActivity;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A failed load shows its words (and picture) in the window: the poll sheet whose feed fails, the briefs' new
 * stories bar, the vertical gallery and the video page whose feed is missing, a live channel with no programme
 * guide, and the splash screen's network error.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewsTest {

    @Test
    public void failedLoadsShowTheirWords() throws Exception {
        // a root feed address whose host is unknown: the network error
        Intent launcher = AppStart.launcher();
        // The address is written under the root feed key before anything starts, so the splash's
        // first load uses it.
        TOISharedPreferenceUtil.writeToPrefrences(RuntimeEnvironment.getApplication(), RootFeedManager.KEY_ROOT_FEED_URL, "http://feeds.invalid/rootfeed.json");
        // The first activity startAll returns within 3000 ms is taken as the splash.
        Activity splash = AppStart.startAll(launcher, 3000L).get(0);
        // The gathered texts are passed as the failure message, so a miss shows what the window
        // actually held.
        assertTrue(AppStart.texts(splash), AppStart.texts(splash).contains("No internet connection | Retry"));
        assertPicture(splash);

        // the poll's feed is missing
        new File(AppStart.feeds(), "poll-103.json").delete();
        // The poll file is already gone when home is reached, so the sheet opened through CITY and
        // VOTE NOW cannot load it.
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "CITY");
        AppStart.click(home, "VOTE NOW");
        // The sheet is a dialog, so its words are read from the dialog's own decor view, not from
        // home's.
        Dialog sheet = ShadowDialog.getLatestDialog();
        String texts = AppStart.texts(sheet.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Oops! | Something went wrong"));

        // the briefs list changes on the server while the reader is past the first card
        sheet.dismiss();
        // The sheet is dismissed before this click so that the click reaches home rather than the
        // dialog.
        AppStart.click(home, "BRIEFS");
        // Only a BriefPagerView that is currently shown is taken, in case more than one is in the
        // tree.
        BriefPagerView briefs = (BriefPagerView) AppStart.find(home.getWindow().getDecorView(), v -> v instanceof BriefPagerView && v.isShown());
        ((ViewPager) briefs.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The served list is read, the entry at index 2 (the third) is removed, and the file is
        // written back, so the next fetch differs from what is shown.
        File list = new File(AppStart.feeds(), "list-briefs.json");
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8));
        feed.getJSONArray("items").remove(2);
        Files.write(list.toPath(), feed.toString().getBytes(StandardCharsets.UTF_8));
        // Calling onTimeExpired with null runs the refresh check at once rather than waiting for
        // its timer.
        briefs.onTimeExpired(null);
        AppStart.waitForStartedActivity(briefs, 2000L);
        texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("New stories available | Close | Reload"));

        // Item 9999 has no feed here, so the gallery ends on its retry words.
        Activity gallery = AppStart.startUntil("mmreaderactivities://p/9999", ShowCaseVerticalActivity.class);
        AppStart.waitForStartedActivity(2000L);
        assertTrue(AppStart.texts(gallery), AppStart.texts(gallery).contains("Something went wrong | Try again"));

        // the master feed's channel ch9 names no programme guide: one programme only
        Activity channel = AppStart.startUntil("mmreaderactivities://t/ch9", LiveTvDetailActivity.class);
        assertTrue(AppStart.texts(channel), AppStart.texts(channel).contains("No details available"));

        // the video's feed goes missing between the link and its page
        Intent next = new Intent(Intent.ACTION_VIEW, Uri.parse("mmreaderactivities://v/3001")).setComponent(AppStart.launcher().getComponent());
        // Each hop waits up to 20000 ms for the next started intent, and the loop stops at the
        // first one that targets VideoShowDetailActivity, before that activity is started.
        while (!next.getComponent().getClassName().equals(VideoShowDetailActivity.class.getName())) {
            AppStart.start(next);
            next = AppStart.waitForStartedActivity(20000L);
        }
        // The feed is deleted after the routing and before the page starts, so only the page's own
        // load fails.
        new File(AppStart.feeds(), "video-3001.json").delete();
        Activity video = AppStart.start(next);
        AppStart.waitForStartedActivity(2000L);
        assertTrue(AppStart.texts(video), AppStart.texts(video).contains("Oops! | Something went wrong | Try again"));
        assertPicture(video);
    }

    /**
     * The error image with id iv_feed_error must be visible by AppStart.seen and must hold a
     * drawable.
     */
    private static void assertPicture(Activity activity) {
        ImageView picture = activity.findViewById(R.id.iv_feed_error);
        assertTrue(AppStart.seen(picture));
        assertNotNull(picture.getDrawable());
    }
}
