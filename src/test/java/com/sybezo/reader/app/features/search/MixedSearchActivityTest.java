/*
 * Drives the search screen through AppStart. A deep link or the home menu opens
 * MixedSearchActivity, and the query is set on the SearchView in its options menu. The tests read
 * the window's joined texts to check the news tab, the photos tab, and the failure shown for a
 * search with no query. waitForStartedActivity serves as a timed wait for loads to settle; its
 * result is not checked. The link test also writes a picture file under AppStart.feeds() and
 * reopens the screen, so the photo tile is seen first with its placeholder and then with the
 * bitmap.
 */
package com.sybezo.reader.app.features.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.search.activities.MixedSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A query typed into the search screen, or given by a search link, lists the news and the photos
 * that the search feeds return for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MixedSearchActivityTest {

    @Test
    public void queryListsNewsAndPhotos() throws Exception {
        MixedSearchActivity search = AppStart.startUntil("mmreaderactivities://ns/monsoon", MixedSearchActivity.class);
        AppStart.waitForStartedActivity(2000L);
        // The SearchView is the action view of the menu item, reached through the options menu the
        // shadow activity recorded.
        SearchView box = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing true submits the query, as if the user had pressed search.
        box.setQuery("bridge", true);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(search);
        assertTrue(texts, texts.contains("Harbour bridge opens to traffic after two years of work"));
        // the tabs, then the result count and its sort toggle head the list
        assertTrue(texts, texts.contains("News | Photos | 1 recent result | Show all | Harbour bridge"));

        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Tab 1 is the photos page, selected without smooth scrolling; the wait lets its list
        // load.
        AppStart.waitForStartedActivity(2000L);
        texts = AppStart.texts(search);
        assertTrue(texts, texts.contains("1 photo"));
    }

    /** The home menu's search opens the screen with no query: its failed load says so once, with a retry. */
    @Test
    public void searchFromTheHomeMenuWithoutAQuery() throws Exception {
        NavigationFragmentActivity home = AppStart.startUntil(NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(2000L);
        // AppStart.menu gives the Intent the menu item starts, and AppStart.start launches it.
        MixedSearchActivity search = (MixedSearchActivity) AppStart.start(AppStart.menu(home, R.id.menu_search));
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(search);
        assertTrue(texts, texts.contains("Show all | Oops! | Something went wrong | Try again"));
        // the failure takes the list's place under the sort row, not over it
        View failure = AppStart.find(search.getWindow().getDecorView(), v -> v.getId() == R.id.ll_somethingWentWrong && AppStart.seen(v));
        // The header is looked up two levels above the failure view, in the container they share.
        View header = ((View) failure.getParent().getParent()).findViewById(R.id.ll_list_header);
        int[] failureAt = new int[2], headerAt = new int[2];
        failure.getLocationOnScreen(failureAt);
        header.getLocationOnScreen(headerAt);
        // The failure's top must be at or below the header's bottom: a header at y=300 that is 48
        // high requires the failure at y=348 or lower down.
        assertTrue(failureAt[1] >= headerAt[1] + header.getHeight());
    }

    @Test
    public void searchLinksListTheirQuerysResults() throws Exception {
        MixedSearchActivity news = AppStart.startUntil("mmreaderactivities://ns/bridge", MixedSearchActivity.class);
        AppStart.waitForStartedActivity(3000L);
        String texts = AppStart.texts(news);
        assertTrue(texts, texts.contains("Harbour bridge opens to traffic after two years of work"));

        MixedSearchActivity photos = AppStart.startUntil("mmreaderactivities://ps/bridge", MixedSearchActivity.class);
        AppStart.waitForStartedActivity(3000L);
        texts = AppStart.texts(photos);
        assertTrue(texts, texts.contains("1 photo"));
        // the photo's tile shows its placeholder while the picture is not served, and the picture once it is
        Drawable shown = photoTile(photos).getDrawable();
        // While no picture file exists, the tile must show the drawable created from
        // placeholder_default.
        assertTrue("no placeholder", shown != null && shadowOf(shown).getCreatedFromResId() == R.drawable.placeholder_default);
        File picture = new File(AppStart.feeds(), "thumb/2001.jpg");
        Files.createDirectories(picture.getParentFile().toPath());
        // Files.copy with no options throws if the target already exists.
        Files.copy(new File("src/main/res/drawable/placeholder400x300.png").toPath(), picture.toPath());
        // The screen is reopened so the tile loads again, now that the picture exists.
        photos = AppStart.startUntil("mmreaderactivities://ps/bridge", MixedSearchActivity.class);
        AppStart.waitForStartedActivity(3000L);
        shown = photoTile(photos).getDrawable();
        // If the image is a LayerDrawable, its last layer, the one drawn on top, is taken as the
        // shown image.
        if (shown instanceof LayerDrawable) {
            shown = ((LayerDrawable) shown).getDrawable(((LayerDrawable) shown).getNumberOfLayers() - 1);
        }
        // Passes only for a bitmap that was not created from the placeholder resource.
        assertTrue("no picture", shown instanceof BitmapDrawable && shadowOf(shown).getCreatedFromResId() != R.drawable.placeholder_default);
    }

    /**
     * Returns the first shown view with id image_thumb in the window and fails the test if there
     * is none.
     */
    private static ImageView photoTile(MixedSearchActivity search) {
        View tile = AppStart.find(search.getWindow().getDecorView(), v -> v.getId() == R.id.image_thumb && AppStart.seen(v));
        assertNotNull("no photo tile in the window", tile);
        return (ImageView) tile;
    }
}
