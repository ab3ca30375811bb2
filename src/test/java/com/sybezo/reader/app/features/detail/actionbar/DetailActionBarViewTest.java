/*
 * Finds the story tool bar by walking the view tree and checks what it shows and does. On a plain
 * story it checks the share, comment and bookmark items. On a story with a picture it checks that
 * the bar's background lets the picture show through. On a web story from the home list it checks
 * the loaded page and the fetched comment count. The find helper returns the first shown
 * DetailActionBarView in a depth-first walk. The bookmark test reads the saved list back through
 * BookmarkUtil, and the web story test writes the comment count file before opening.
 */
package com.sybezo.reader.app.features.detail.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.common.views.CustomWebViewContainer;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.app.features.comment.activities.CommentListingActivity;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.model.NewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * A story's tool bar is in the window, also on a story with no image, with one comment item, which shows
 * no count it was not given and opens the comments; its bookmark action saves the story: it is then listed in
 * saved stories. Over a story's picture the bar lets the picture show through. A web story of the home list
 * opens its page under its bar, whose comment item shows the count fetched for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActionBarViewTest {

    @Test
    public void bookmarkedStoryIsListedInSavedStories() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1001", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        // The bar is the first shown one found depth-first. A null fails the next line with all
        // screen texts as its message.
        DetailActionBarView bar = find(story.getWindow().getDecorView());
        assertNotNull(AppStart.texts(story), bar);
        assertTrue("the bar and its share action are in the window", AppStart.seen(bar.findViewById(R.id.menu_share)));
        // one comment count: the web view's own count stays hidden on a story
        View webComment = bar.findViewById(R.id.menu_web_comment);
        View comment = bar.findViewById(R.id.menu_comment);
        // The web comment item may be missing from this bar's layout altogether, so null counts as
        // hidden.
        assertTrue(AppStart.seen(comment) && (webComment == null || !AppStart.seen(webComment)));
        // no count was fetched for the bar: its badge shows no number, and the item opens the comments
        assertFalse(AppStart.seen(comment.findViewById(R.id.tv_menu_comment_count)));
        comment.performClick();
        // The tap starts the comments screen, and waitForStartedActivity returns that intent, so
        // only its target class is compared.
        Intent comments = AppStart.waitForStartedActivity(3000L);
        assertEquals(CommentListingActivity.class.getName(), comments.getComponent().getClassName());
        // The bookmark is triggered through the bar's menu by item id with flags 0, not by a tap
        // on a view.
        bar.getMenu().performIdentifierAction(R.id.menu_bookmark, 0);
        // This gives the save up to a second; any intent it returns is ignored.
        AppStart.waitForStartedActivity(1000L);

        List<NewsItems.NewsItem> saved = BookmarkUtil.getBookmarksNewsList().getArrlistItem();
        // One saved item with the matching headline confirms the bookmark stored this story and
        // only this story.
        assertEquals(1, saved.size());
        assertEquals("Harbour bridge opens to traffic after two years of work", saved.get(0).getHeadLine());
    }

    @Test
    public void storyPictureShowsThroughTheBar() throws Exception {
        ShowPageActivity story = AppStart.startUntil("mmreaderactivities://a/1004", ShowPageActivity.class);
        AppStart.waitForStartedActivity(3000L);
        DetailActionBarView bar = find(story.getWindow().getDecorView());
        View picture = story.findViewById(R.id.iv_newsdetail);
        Rect barRect = new Rect();
        Rect pictureRect = new Rect();
        // getGlobalVisibleRect fills each rectangle and returns false if nothing is visible, so
        // both calls must succeed before the rectangles are compared.
        assertTrue(AppStart.seen(picture) && bar.getGlobalVisibleRect(barRect) && picture.getGlobalVisibleRect(pictureRect));
        assertTrue("the picture reaches under the bar", Rect.intersects(barRect, pictureRect));
        // the bar's ground over the picture lets it through
        Bitmap ground = ((BitmapDrawable) bar.getBackground()).getBitmap();
        // The pixel at width/2, height/2 is sampled, and an alpha of 0 means it is fully
        // transparent there.
        assertEquals(0, Color.alpha(ground.getPixel(ground.getWidth() / 2, ground.getHeight() / 2)));
    }

    @Test
    public void webStoryShowsItsPageAndTheFetchedCommentCount() throws Exception {
        // The file holds a one-element array, and its count of 7 is the number the badge must
        // show.
        Files.write(new File(AppStart.feeds(), "commentcount.json").toPath(), "[{\"count\": \"7\"}]".getBytes());
        Activity story = AppStart.openFromHome("Winter ferry timetable for every crossing from the harbour");
        View root = story.getWindow().getDecorView();
        // the page's web view lies in the room under the bar (Robolectric's web view itself keeps no size)
        CustomWebViewContainer page = (CustomWebViewContainer) AppStart.find(root, v -> v.getId() == R.id.webViewContainer && AppStart.seen(v));
        // A height above half the window's shows that the container fills the space below the bar
        // rather than a thin strip.
        assertTrue(page.getHeight() > root.getHeight() / 2);
        // Robolectric's web view shadow records the last URL loaded, so this checks the page the
        // container actually loaded.
        assertTrue(shadowOf(page.getWebview()).getLastLoadedUrl().contains("/web-8001.html"));
        // The shown count view is searched for across the whole window rather than inside a bar
        // lookup.
        TextView count = (TextView) AppStart.find(root, v -> v.getId() == R.id.tv_menu_comment_count && AppStart.seen(v));
        assertEquals("7", count.getText().toString());
    }

    /**
     * The walk is depth-first and pre-order: a view is tested before its children, and children in
     * index order. isShown also requires every ancestor to be visible, so a bar inside a hidden
     * parent is skipped.
     */
    static DetailActionBarView find(View view) {
        if (view instanceof DetailActionBarView && view.isShown()) {
            return (DetailActionBarView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DetailActionBarView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no shown bar is in the subtree; the callers assert on the result.
        return null;
    }
}
