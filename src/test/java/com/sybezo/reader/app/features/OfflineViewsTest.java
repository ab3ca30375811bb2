/*
 * One test starts the app once and switches AppStart.offline between steps, so each screen opens
 * or retries in the network state it needs. The poll sheet and the list's offline banner come from
 * home; the saved stories and a web story are opened from home's lists, a video page is built
 * directly, and a section list is reached by deep link. The helpers seen and seenId search a view
 * tree for a visible view, by text or by id, and every assertion relies on them.
 */
package com.sybezo.reader.app.features;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.views.CustomWebViewContainer;
import com.sybezo.reader.app.features.videos.activity.VideoShowDetailActivity;
import com.sybezo.reader.model.NewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * With no network each offline view shows its words (and picture) in the window: the poll sheet
 * after a vote, the offline banner row of a list (whose link opens the saved stories), a list's
 * first load, a web story and a video, whose retry reloads once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineViewsTest {

    @Test
    public void offlineViewsShowTheirWordsAndRetryReloads() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "CITY");
        AppStart.click(home, "VOTE NOW");
        // The sheet's decor view is kept so that it can still be searched after the vote.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the network drops before the vote is sent
        AppStart.offline(true);
        View option = AppStart.find(sheet, v -> v instanceof TextView && "No, keep it free".contentEquals(((TextView) v).getText()));
        ((View) option.getParent()).performClick();
        AppStart.waitForStartedActivity(2000L);
        // allTexts of the sheet is the failure message, so a miss shows everything the sheet held.
        assertTrue(AppStart.allTexts(sheet).toString(), seen(sheet, "No internet connection"));
        // The sheet is dismissed so that home takes input again.
        ShadowDialog.getLatestDialog().dismiss();
        // the city list gets the offline banner on top
        assertTrue(AppStart.texts(home), seenId(home, R.id.offlineTextView, "No internet connection"));
        assertTrue(AppStart.texts(home), seenId(home, R.id.tv_read_saved_stories, "Read saved stories"));
        // whose link opens the saved stories
        Activity saved = AppStart.start(AppStart.click(home, "Read saved stories"));
        AppStart.waitForStartedActivity(saved.getWindow().getDecorView(), 3000L);
        assertTrue(AppStart.texts(saved), AppStart.texts(saved).contains("News | Photos"));

        // a web story opened offline shows the offline page; its retry loads the page once the network is back
        AppStart.click(home, "NEWS");
        // The network is still off here, so the story opens on the offline page.
        Activity web = AppStart.start(AppStart.click(home, "Winter ferry timetable for every crossing from the harbour"));
        AppStart.waitForStartedActivity(2000L);
        // Passing null for img_offline checks only that the image is visible; with a non-null
        // text, the view found must be a TextView.
        assertTrue(AppStart.texts(web), seenId(web, R.id.tv_offline, "No internet connection") && seenId(web, R.id.img_offline, null));
        // The network is back before Try again is pressed, so the retry can load the page.
        AppStart.offline(false);
        AppStart.click(web, "Try again");
        CustomWebViewContainer page = (CustomWebViewContainer) AppStart.find(web.getWindow().getDecorView(), v -> v.getId() == R.id.webViewContainer && AppStart.seen(v));
        // The web view's last loaded address must contain the page's name, and the address itself
        // is the failure message.
        assertTrue(String.valueOf(shadowOf(page.getWebview()).getLastLoadedUrl()), shadowOf(page.getWebview()).getLastLoadedUrl().contains("/web-8001.html"));

        // so does a video
        AppStart.offline(true);
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId("3001");
        item.setDomain("t");
        // The video page is built directly, with a NewsItem of id 3001 and domain t under
        // "channel_item" plus a screen name, rather than through a link.
        Activity video = Robolectric.buildActivity(VideoShowDetailActivity.class, new Intent(home, VideoShowDetailActivity.class)
                .putExtra("channel_item", item).putExtra("screen_name", "Videos")).setup().get();
        AppStart.waitForStartedActivity(2000L);
        assertTrue(AppStart.texts(video), AppStart.texts(video).contains("No internet connection | Try again"));
        AppStart.offline(false);
        AppStart.click(video, "Try again");
        AppStart.waitForStartedActivity(2000L);
        // After the retry, the video's title from its feed is shown in place of the offline words.
        assertTrue(AppStart.texts(video), AppStart.texts(video).contains("Lake levels from the air after the monsoon"));

        // a section list opened offline shows the offline page
        AppStart.offline(true);
        // The section list is opened by deep link while offline, so its first load fails.
        NavigationFragmentActivity sports = AppStart.startUntil("mmreaderactivities://L1/Sports-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(2000L);
        assertTrue(AppStart.texts(sports), seenId(sports, R.id.tv_offline, "No internet connection") && seenId(sports, R.id.img_offline, null));
        assertTrue(AppStart.texts(sports), seenId(sports, R.id.tv_open_saved_stories, "Read saved stories"));
    }

    private static boolean seen(View root, String text) {
        // contentEquals compares the CharSequence from getText by content, so styled text still
        // matches.
        return AppStart.find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && AppStart.seen(v)) != null;
    }

    /**
     * A null text skips the text check, which lets image ids be tested; otherwise the view is cast
     * to TextView.
     */
    private static boolean seenId(Activity activity, int id, String text) {
        return AppStart.find(activity.getWindow().getDecorView(), v -> v.getId() == id && AppStart.seen(v)
                && (text == null || text.contentEquals(((TextView) v).getText()))) != null;
    }
}
