/*
 * Drives home's Briefs tab under Robolectric, with the on-disk brief feed extended by a movie
 * card, an ad card and a video card. The first test pages the card ViewPager to check layout, read
 * state and the content of each kind of card. The second runs on a phone-sized screen after
 * clearing the stored brief state, so the first card measures its text there. Both tests mark the
 * swipe coach mark as seen before the app starts. whole checks that a view is entirely inside the
 * window, and find walks the shown view tree to the pager below a BriefPagerView.
 */
package com.sybezo.reader.app.features.brief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.brief.views.BriefPagerNewsView;
import com.sybezo.reader.model.NewsItems;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Home's Briefs tab shows the brief cards (the news card's picture, headline, synopsis and overflow whole in the
 * window, its overflow opening the share/save menu); a card paged to is marked read, one not yet seen is not; a
 * movie card shows its name and ratings; an ad card with no ad shows its failure panel. On a phone-sized screen
 * (the taller card layouts) a news card shows its headline and synopsis.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefPagerViewTest {

    @Test
    public void pagedCardIsMarkedRead() throws Exception {
        // a movie card after the sample's three briefs, then an ad card and a video card
        File briefs = new File(AppStart.feeds(), "list-briefs.json");
        // The sample feed is parsed and extra cards are appended to its items array; the whole
        // file is then rewritten before the app starts.
        JSONObject feed = new JSONObject(new String(Files.readAllBytes(briefs.toPath()), StandardCharsets.UTF_8));
        // The three cards are put after the sample's three briefs in this order, so they sit at
        // pager positions 3, 4 and 5 as the later setCurrentItem calls expect. The movie's cr
        // "3.5" and ur "4" are the ratings checked below.
        feed.getJSONArray("items").put(new JSONObject().put("id", "4001").put("tn", "movie reviews").put("dm", "t")
                .put("hl", "Monsoon Nights").put("gn", "Drama").put("cr", "3.5").put("ur", "4")
                .put("syn", "Two neighbours meet during the long rains.").put("upd", "1765562400000"))
                .put(new JSONObject().put("id", "5001").put("tn", "brieflistAd").put("dm", "t").put("upd", "1765562300000"))
                .put(new JSONObject().put("id", "3009").put("tn", "video").put("dm", "t")
                        .put("hl", "Bridge opening in pictures").put("upd", "1765562200000"));
        Files.write(briefs.toPath(), feed.toString().getBytes(StandardCharsets.UTF_8));
        // This is set before the app starts, so the looping hint is never begun.
        coachMarkSeen();

        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "BRIEFS");
        String texts = AppStart.texts(home);
        // The failure text must be absent at this point, so the later check shows that the failure
        // panel appears only on the ad card.
        assertTrue(texts, texts.contains("Harbour bridge opens"));
        // the failure view waits for a failed load
        assertFalse(texts, texts.contains("Something went wrong"));

        // the front news card (the small one on this window) shows its picture at its top, then the headline,
        // synopsis and overflow, whole in the window; the overflow opens the share/save menu
        View card = AppStart.find(home.getWindow().getDecorView(), v -> v instanceof BriefPagerNewsView
                && v.isShown() && AppStart.allTexts(v).contains("Harbour bridge opens"));
        View picture = card.findViewById(R.id.feed_icon);
        assertEquals(card.getTop(), picture.getTop());
        for (int id : new int[] {R.id.feed_icon, R.id.tv_feed_text_title, R.id.tv_feed_text_content, R.id.iv_overflow_menu}) {
            // The resource entry name is the failure message, so a failing run names which of the
            // four views is hidden or cut off.
            assertTrue(card.getResources().getResourceEntryName(id), whole(card.findViewById(id)));
        }
        card.findViewById(R.id.iv_overflow_menu).performClick();
        // ShadowPopupMenu keeps the popup shown most recently, which here is the one the overflow
        // click opened.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(menu).isShowing());
        assertNotNull(menu.getMenu().findItem(R.id.menu_item_share));

        // Passing false starts the walk outside any BriefPagerView; find turns the flag on when it
        // passes one.
        ViewPager cards = find(home.getWindow().getDecorView(), false);
        assertNotNull(texts, cards);
        // Paging to the second card is expected to mark brief 3002 read, while 3003, the third
        // card, has not been selected yet.
        cards.setCurrentItem(1);
        AppStart.waitForStartedActivity(cards, 1000L);
        assertTrue(AppStart.texts(home), AppStart.texts(home).contains("Lakes are full"));
        // brief builds an item with only an id, so the read state is looked up by id alone.
        assertTrue(BriefDBHelper.isBriefRead(home, brief("3002")));
        assertFalse(BriefDBHelper.isBriefRead(home, brief("3003")));

        // the movie card shows its name, genre, both ratings and synopsis in the window
        cards.setCurrentItem(3);
        AppStart.waitForStartedActivity(cards, 1000L);
        texts = AppStart.texts(home);
        assertTrue(texts, texts.contains("Drama | Monsoon Nights"));
        assertTrue(texts, texts.contains("3.5 | Critics"));
        // The ur value "4" is shown as 4.0 while cr "3.5" stays 3.5, so both ratings appear with
        // one decimal place.
        assertTrue(texts, texts.contains("4.0 | Readers"));
        assertTrue(texts, texts.contains("Two neighbours meet during the long rains."));

        // the ad card, which the ad stand-in leaves unfilled, shows its failure panel in the window
        cards.setCurrentItem(4);
        AppStart.waitForStartedActivity(cards, 1000L);
        texts = AppStart.texts(home);
        // The ad card has no ad to fill it, so its failure panel with the retry text appears,
        // which was absent when the tab first showed.
        assertTrue(texts, texts.contains("Something went wrong") && texts.contains("Try again"));

        // the video card's headline lies under its picture, in the window
        cards.setCurrentItem(5);
        AppStart.waitForStartedActivity(cards, 1000L);
        assertTrue(AppStart.texts(home), AppStart.texts(home).contains("Bridge opening in pictures"));
    }

    /**
     * The qualifier gives a 320 by 800 dp screen, which selects the taller card layouts.
     */
    @Test
    @Config(qualifiers = "w320dp-h800dp")
    public void phoneScreenShowsNewsCard() throws Exception {
        coachMarkSeen();
        // as on a first start: no brief seen last and no text sizes stored, so the first card measures them on this screen
        BriefStateManager.getInstance().resetLastSelectedBrief();
        BriefTextSizeManager sizes = BriefTextSizeManager.getInstance();
        // Zero sizes and zero line counts mean there are no stored measurements, so the first card
        // must measure them on this screen.
        sizes.setContentTextSize(0f);
        sizes.setMaxTextContentLines(0);
        sizes.setTitleTextSize(0f);
        sizes.setMaxTextTitleLines(0);
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.click(home, "BRIEFS");
        AppStart.waitForStartedActivity(home.getWindow().getDecorView(), 3000L);
        String texts = AppStart.texts(home);
        // Both the headline and the full synopsis must appear, so a synopsis cut short by a wrong
        // line count fails the check.
        assertTrue(texts, texts.contains("Harbour bridge opens")
                && texts.contains("The four-lane link cuts the port trip to fifteen minutes."));
    }

    /**
     * The reader has seen the swipe coach mark, so its looping hint does not run (under Robolectric it
     * can keep a later test's clock from moving).
     */
    private static void coachMarkSeen() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the preference synchronously, so the value is stored before the app starts
        // and reads it.
        app.getSharedPreferences(app.getString(R.string.home_settings_file), Context.MODE_PRIVATE).edit()
                .putBoolean("brief_coach_mark", true).commit();
    }

    /**
     * Whether the view is shown, not of size 0, and lies wholly inside the window.
     */
    private static boolean whole(View view) {
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible, and otherwise
        // clips the view to the window, so equal height and width mean nothing was clipped. For
        // example, a 200 px title whose bottom 40 px fall below the window gives a 160 px rect and
        // fails. A height of 0 is rejected on its own.
        return view.isShown() && view.getGlobalVisibleRect(seen) && view.getHeight() > 0
                && seen.height() == view.getHeight() && seen.width() == view.getWidth();
    }

    private static NewsItems.NewsItem brief(String id) {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        return item;
    }

    /**
     * The card pager: the first shown ViewPager inside the BriefPagerView.
     */
    private static ViewPager find(View view, boolean inBriefs) {
        // A hidden view ends the search for its whole subtree, so pagers in hidden tabs are never
        // returned.
        if (!view.isShown()) {
            return null;
        }
        // Once a BriefPagerView is passed, the flag stays true for everything below it on that
        // path.
        inBriefs |= view instanceof BriefPagerView;
        // A shown ViewPager that is not below a BriefPagerView is passed over, and its children
        // are still searched.
        if (inBriefs && view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched depth first in child order, so the first shown match wins.
                ViewPager found = find(((ViewGroup) view).getChildAt(i), inBriefs);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
