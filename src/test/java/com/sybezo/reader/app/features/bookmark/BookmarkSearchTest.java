package com.sybezo.reader.app.features.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.library.db.managers.BookmarkManager.BusinessObjectType;
import com.sybezo.reader.app.common.utils.BookmarkUtil;
import com.sybezo.reader.model.NewsItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A bookmarked story is listed in saved stories and found by the bookmark search by its headline.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkSearchTest {

    private static NewsItems.NewsItem story(String id, String headline) {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        item.setTemplate("news");
        item.setHeadLine(headline);
        return item;
    }

    @Test
    public void bookmarkedStoryIsSavedAndFoundBySearch() {
        assertTrue(BookmarkUtil.addBookmark(story("11", "Harbour Bridge opens"), BusinessObjectType.NEWS, null));
        assertTrue(BookmarkUtil.addBookmark(story("12", "Monsoon arrives early"), BusinessObjectType.NEWS, null));
        // Bookmarking the same story again keeps one entry.
        assertFalse(BookmarkUtil.addBookmark(story("11", "Harbour Bridge opens"), BusinessObjectType.NEWS, null));

        List<NewsItems.NewsItem> saved = BookmarkUtil.getBookmarksNewsList().getArrlistItem();
        assertEquals(2, saved.size());

        List<NewsItems.NewsItem> found = BookmarkUtil.getBookmarksNewsList("bridge").getArrlistItem();
        assertEquals(1, found.size());
        assertEquals("11", found.get(0).getId());
        assertEquals("Harbour Bridge opens", found.get(0).getHeadLine());
        assertEquals(0, BookmarkUtil.getBookmarksNewsList("election").getArrlistItem().size());
    }
}
