/*
 * Exercises bookmarks in two ways. The first test works through BookmarkUtil (adding, listing and
 * searching by headline text) and then opens the Saved Stories screen through its deep link. The
 * second writes a row straight into BookMarkTable in an older serialized encoding and checks that
 * a full app start leaves that story listed. story builds minimal news items, and
 * storedByAnOlderVersion produces the older encoding from Java serialization.
 */
package com.sybezo.reader.app.features.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import androidx.viewpager.widget.ViewPager;

import com.library.db.managers.BookmarkManager.BusinessObjectType;
import com.library.db.tables.BookMarkTable;
import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.app.features.AppStart;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.bookmark_v3.NewsFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * A bookmarked story is listed in saved stories and found by the bookmark search by its headline;
 * a story an older version bookmarked is listed there after the first start of the update.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkSearchTest {

    /**
     * Only the id, the template and the headline are set; the headline is the text the search
     * below matches.
     */
    private static NewsItems.NewsItem story(String id, String headline) {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        item.setTemplate("news");
        item.setHeadLine(headline);
        return item;
    }

    @Test
    public void bookmarkedStoryIsSavedAndFoundBySearch() throws Exception {
        // The first add of each id returns true; the repeated add just below reuses both id and
        // headline and must return false.
        assertTrue(BookmarkUtil.addBookmark(story("11", "Harbour Bridge opens"), BusinessObjectType.NEWS, null));
        assertTrue(BookmarkUtil.addBookmark(story("12", "Monsoon arrives early"), BusinessObjectType.NEWS, null));
        // Bookmarking the same story again keeps one entry.
        assertFalse(BookmarkUtil.addBookmark(story("11", "Harbour Bridge opens"), BusinessObjectType.NEWS, null));

        // Two entries, not three, confirms that the duplicate add stored nothing.
        List<NewsItems.NewsItem> saved = BookmarkUtil.getBookmarksNewsList().getArrlistItem();
        assertEquals(2, saved.size());

        // "bridge" finds "Harbour Bridge opens" although the case differs, so the search ignores
        // case here. "election" matches neither headline and gives an empty list rather than null.
        List<NewsItems.NewsItem> found = BookmarkUtil.getBookmarksNewsList("bridge").getArrlistItem();
        assertEquals(1, found.size());
        assertEquals("11", found.get(0).getId());
        assertEquals("Harbour Bridge opens", found.get(0).getHeadLine());
        assertEquals(0, BookmarkUtil.getBookmarksNewsList("election").getArrlistItem().size());

        // saved stories lists them under its News tab; its Photos tab, with nothing saved, shows its empty picture
        NavigationFragmentActivity savedStories = AppStart.startUntil("mmreaderactivities://SavedStories", NavigationFragmentActivity.class);
        // The wait is tied to the Saved Stories window, so its tabs and rows are laid out before
        // their texts are read.
        AppStart.waitForStartedActivity(savedStories.getWindow().getDecorView(), 3000L);
        String texts = AppStart.texts(savedStories);
        assertTrue(texts, texts.contains("News | Photos | Harbour Bridge opens | Monsoon arrives early"));
        ((ViewPager) savedStories.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The pager was switched to index 1, the Photos tab, without smooth scrolling; this wait
        // lets that page lay out before its empty picture is looked for.
        AppStart.waitForStartedActivity(savedStories.getWindow().getDecorView(), 2000L);
        // The search is limited to the pager's subtree, and the view must also pass AppStart.seen.
        assertNotNull(AppStart.find(savedStories.findViewById(R.id.view_pager), v -> v.getId() == R.id.img_NoDataFound && AppStart.seen(v)));
    }

    @Test
    public void firstStartAfterAnUpdateListsAnOldBookmark() throws Exception {
        // NewsFeedItem is an inner class, so it is created through an enclosing NewsFeed instance.
        NewsFeed.NewsFeedItem story = new NewsFeed().new NewsFeedItem();
        story.setId("21");
        story.setHeadLine("Old ferry returns to the harbour");
        ContentValues row = new ContentValues();
        row.put("bookmark_id", "21");
        row.put("bookmark_item", storedByAnOlderVersion(story));
        // The row is inserted through the table directly, bypassing BookmarkUtil, so it holds only
        // the older encoding when the app starts.
        BookMarkTable.insert(RuntimeEnvironment.getApplication(), null, row);

        AppStart.startUntil(NavigationFragmentActivity.class);

        NewsItems.NewsItem saved = null;
        // The loop keeps the last item whose id is "21", so only a missing item fails the check,
        // not a repeated one.
        for (NewsItems.NewsItem item : BookmarkUtil.getBookmarksNewsList().getArrlistItem()) {
            saved = "21".equals(item.getId()) ? item : saved;
        }
        assertNotNull("the old bookmark is listed", saved);
        assertEquals("Old ferry returns to the harbour", saved.getHeadLine());
    }

    /** The story as an older version stored it: serialized, each byte as two letters from 'a'. */
    private static String storedByAnOlderVersion(Object story) throws Exception {
        // The object is serialized fully before the stream closes; the bytes are read only after
        // the try block ends.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(story);
        }
        StringBuilder letters = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Each byte is split into its high and low four bits, and each part is added to 'a'.
            // For example, 0x3A gives 'd' then 'k', and -1 (0xFF) gives 'p' then 'p'; masking with
            // 0xf keeps the sign bits of a negative byte out of the high part.
            letters.append((char) ('a' + ((b >> 4) & 0xf))).append((char) ('a' + (b & 0xf)));
        }
        return letters.toString();
    }
}
