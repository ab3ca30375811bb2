/*
 * Checks that bookmarks, read marks and section usage counts are kept in the database and not only
 * in manager memory, under Robolectric with a plain Application. Before each test, reflection
 * nulls the content provider singleton and the bookmark and read manager singletons, so every test
 * builds them again from the application context. Calling the same manager reset in the middle of
 * a test makes the next getInstance reload from the tables. The first test polls the main looper
 * until the usage count can be read, and only then resets.
 */
package com.library.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.library.basemodels.BusinessObject;
import com.library.db.managers.BookmarkManager;
import com.library.db.managers.PrefetchDbManager;
import com.library.db.managers.ReadManager;
import com.library.db.managers.UserBehaviorManager;
import com.library.db.tables.FeedTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    /**
     * Minimal BusinessObject whose id is what bookmark and read lookups match on. The headline is
     * read back after reload to show that the whole stored object comes back, not just its id.
     */
    public static class Story extends BusinessObject {
        private final String id;
        final String headline;

        Story(String id, String headline) {
            this.id = id;
            this.headline = headline;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    private Context context;

    @Before
    public void setUp() throws Exception {
        resetSingleton("com.library.db.helper.DBContentProvider", "INSTANCE");
        resetManagers();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Nulls a static field by reflection. Calling set(null, …) works only on a static field, so a
     * wrong name or an instance field throws and fails setUp.
     */
    private static void resetSingleton(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Drops the managers' in-memory state, so the next ones read the tables again. */
    private static void resetManagers() throws Exception {
        resetSingleton("com.library.db.managers.BookmarkManager", "mBookmarkManager");
        resetSingleton("com.library.db.managers.ReadManager", "mReadManager");
    }

    @Test
    public void bookmarksReadItemsAndSectionUsageAreStoredInTheDatabase() throws Exception {
        Story story = new Story("70411011", "Monsoon arrives early");
        BookmarkManager bookmarks = BookmarkManager.getInstance(context);
        assertTrue(bookmarks.addBookmark(story));
        assertFalse("a second add of the same id is refused", bookmarks.addBookmark(story));
        ReadManager.getInstance(context).addReadItem(story);
        UserBehaviorManager.updateCount(context, "Cricket");

        // Polls for up to ten seconds, idling the main looper every 10 ms, because the count may
        // not be stored when updateCount returns. The update used "Cricket" while the lookups use
        // "cricket" and "CRICKET", so the test requires matching that ignores case.
        long end = System.currentTimeMillis() + 10000;
        while (UserBehaviorManager.getCount(context, "cricket") == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Fresh managers read everything back from the tables.
        resetManagers();
        // A fresh singleton, so isBookmarked and the list must come from the bookmark table.
        // Exactly one entry shows the refused duplicate never reached the table.
        BookmarkManager reloaded = BookmarkManager.getInstance(context);
        assertTrue(reloaded.isBookmarked(story));
        assertEquals(1, reloaded.getBookmarksList().size());
        assertEquals("Monsoon arrives early", ((Story) reloaded.getBookmarksList().get(0)).headline);
        assertTrue(ReadManager.getInstance(context).isRead(story));
        assertFalse(ReadManager.getInstance(context).isRead(new Story("70411012", "Unread")));
        assertEquals(1, UserBehaviorManager.getCount(context, "CRICKET"));

        // There is no reset between delete and check, so the reloaded manager's in-memory view
        // must change at once.
        assertTrue(reloaded.deleteBookmark(story));
        assertFalse(reloaded.isBookmarked(story));
    }

    @Test
    public void clearingPrefetchedItemsEmptiesTheFeedTableAndKeepsReadHistory() throws Exception {
        Story story = new Story("70411013", "Read before");
        ReadManager.getInstance(context).addReadItem(story);
        // Inserts one feed row directly, so the clear has something to remove. The read mark added
        // just before shows that clearing leaves read history alone.
        new FeedTable().insertFeed(context, "https://feeds.example/a", "1", "1", "{}", false, "70411014");
        PrefetchDbManager.getInstance(context).clearPrefetchedItems();

        // Reset so the read check below comes from the table, not from the manager that recorded
        // it.
        resetManagers();
        assertTrue(ReadManager.getInstance(context).isRead(story));
        assertTrue(new FeedTable().getAllPrefetchedItem(context).isEmpty());
    }
}
