/*
 * Each test reaches the photo section by deep link through AppStart and gathers the on-screen text
 * with AppStart.texts, so assertions check visible strings from the served feeds. openGallery
 * builds on openPhotoSection, sets the coach-mark count and opens a gallery by clicking its title.
 * Several calls to waitForStartedActivity serve only as timed waits for loading, and their result
 * is ignored. One test rewrites a feed file on disk and restores it in finally. Another adds an
 * image file under the feed directory so the slideshow has a picture to load.
 */
package com.sybezo.reader.app.features.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.photos.showcase.ShowCaseActivity;
import com.sybezo.reader.app.features.photos.vertical.ShowCaseVerticalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The photo section lists its galleries; a gallery opens as a vertical list of its photos (the
 * slideshow feed), and a photo tapped there opens the slideshow, which pages to the next photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    @Test
    public void photoSectionListsItsGalleries() throws Exception {
        NavigationFragmentActivity screen = openPhotoSection();
        String texts = AppStart.texts(screen);
        // Both gallery titles come from the section's feed.
        assertTrue(texts, texts.contains("The harbour bridge at night"));
        assertTrue(texts, texts.contains("Lakes brim after the monsoon"));
    }

    @Test
    public void galleryOpensAsAVerticalListOfItsPhotos() throws Exception {
        Activity gallery = openGallery();
        String texts = AppStart.texts(gallery);
        assertTrue(texts, texts.contains("All 400 lamps along the bridge come on at dusk."));
        // the caption starts below the photo's share and bookmark buttons, not under them
        int[] caption = new int[2];
        int[] bookmark = new int[2];
        gallery.findViewById(R.id.tv_showcase_image_desc).getLocationInWindow(caption);
        View button = gallery.findViewById(R.id.ib_bookmark_btn);
        button.getLocationInWindow(bookmark);
        assertTrue(caption[1] + " < " + bookmark[1] + "+" + button.getHeight(), caption[1] >= bookmark[1] + button.getHeight());
        // the next photo lies below the first: the reader scrolls the list to it
        ((RecyclerView) gallery.findViewById(R.id.rv_showcase_vertical_list)).scrollToPosition(2);
        // Used as a wait of up to 1000 ms for the scrolled rows to bind.
        AppStart.waitForStartedActivity(1000L);
        texts = AppStart.texts(gallery);
        assertTrue(texts, texts.contains("The first city buses crossed the bridge just after 10 pm."));
    }

    @Test
    public void galleryWithoutPaginationShowsItsPhotos() throws Exception {
        // The same feed file the other gallery tests read, so it is put back byte for byte in
        // finally, even when an assertion fails.
        File feed = new File(AppStart.feeds(), "slideshow-2001.json");
        byte[] original = Files.readAllBytes(feed.toPath());
        try {
            // Removes the first "pg": {...}, entry with its trailing comma. [^}]* stops at the
            // first closing brace, so this only works while that object holds no nested braces.
            Files.write(feed.toPath(), new String(original, StandardCharsets.UTF_8)
                    .replaceFirst("\"pg\": \\{[^}]*\\},", "").getBytes(StandardCharsets.UTF_8));
            String texts = AppStart.texts(openGallery());
            assertTrue(texts, texts.contains("All 400 lamps along the bridge come on at dusk."));
        } finally {
            Files.write(feed.toPath(), original);
        }
    }

    @Test
    public void photoOpensInTheSlideshowWhichPagesOn() throws Exception {
        // the first photo is served, so the slideshow shows the picture with its headline and caption
        File photo = new File(AppStart.feeds(), "photo/5001.jpg");
        Files.createDirectories(photo.getParentFile().toPath());
        // The path is relative to the working directory, so the test expects to run from the
        // module root. The copied file is the project's placeholder PNG.
        Files.copy(new File("src/main/res/drawable/placeholder400x300.png").toPath(), photo.toPath());
        Activity gallery = openGallery();
        // Clicking the first photo's image asks for the slideshow, which start builds once its
        // intent is seen.
        gallery.findViewById(R.id.iv_showcase).performClick();
        Activity slideshow = AppStart.start(AppStart.waitForStartedActivity(3000L));
        assertEquals(ShowCaseActivity.class, slideshow.getClass());
        AppStart.waitForStartedActivity(2000L);
        ViewPager pager = slideshow.findViewById(R.id.pager_showcase);
        // The pager's pages are tagged with their position, so the current item finds the page
        // being shown.
        String page = AppStart.allTexts(pager.findViewWithTag(pager.getCurrentItem())).toString();
        assertTrue(page, page.contains("Lamps light up the span"));
        assertTrue(page, page.contains("All 400 lamps along the bridge come on at dusk."));
        String texts = AppStart.texts(slideshow);
        // In the slideshow's own text the headline and caption appear joined by " | ".
        assertTrue(texts, texts.contains("Lamps light up the span | All 400 lamps along the bridge come on at dusk."));

        // Pages to the second photo, whose headline is checked after a short wait for it to bind.
        pager.setCurrentItem(1);
        AppStart.waitForStartedActivity(2000L);
        page = AppStart.allTexts(pager.findViewWithTag(pager.getCurrentItem())).toString();
        assertTrue(page, page.contains("First buses cross"));
    }

    private static NavigationFragmentActivity openPhotoSection() throws Exception {
        // The deep link string is used as is. The following wait lets the section's list load.
        NavigationFragmentActivity screen = AppStart.startUntil("mmreaderactivities://L1/Photos-01", NavigationFragmentActivity.class);
        AppStart.waitForStartedActivity(3000L);
        return screen;
    }

    private static Activity openGallery() throws Exception {
        NavigationFragmentActivity section = openPhotoSection();
        // A reader who has seen the gallery's swipe-up hint: it loops its animation endlessly, and
        // Robolectric's looper never idles while it runs. Written once the app runs, as the app
        // re-reads its settings file at start.
        TOISharedPreferenceUtil.writeToPrefrences(section, "KEY_PHOTOGALLERY_COACH_MARK_COUNT", 1);
        // click returns the intent the title's tap asked to start, and start builds that activity.
        Activity gallery = AppStart.start(AppStart.click(section, "The harbour bridge at night"));
        assertEquals(ShowCaseVerticalActivity.class, gallery.getClass());
        AppStart.waitForStartedActivity(3000L);
        return gallery;
    }
}
