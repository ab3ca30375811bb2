/*
 * Checks that UserActivityDBHelper stores each story read once, lists the newest first, and
 * narrows the list by template or by a search in the headline. The test runs on a plain
 * Application, and setUp clears DBContentProvider's singleton so the database opened is this
 * test's own.
 */
package com.sybezo.reader.app.features.myactivity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sybezo.reader.app.features.myactivity.filters.SearchActivityFilter;
import com.sybezo.reader.app.features.myactivity.filters.StoryTemplateFilter;
import com.sybezo.reader.app.features.myactivity.model.UserActivityItem;
import com.sybezo.reader.model.NewsItems;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

/**
 * My activity: what was read is listed newest first, and the filters narrow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserActivityDBHelperTest {
    /**
     * The application for this run, passed to every helper call.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The static INSTANCE is set to null through reflection, so a provider left by an earlier
        // test's application is not reused.
        Field field = Class.forName("com.library.db.helper.DBContentProvider").getDeclaredField("INSTANCE");
        field.setAccessible(true);
        field.set(null, null);
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a story with only the fields that listing and filtering use: id, template and
     * headline.
     */
    private static NewsItems.NewsItem story(String id, String template, String headline) {
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setId(id);
        item.setTemplate(template);
        item.setHeadLine(headline);
        return item;
    }

    @Test
    public void readStoriesAreListedNewestFirstAndFiltered() throws Exception {
        // Logs stories 1, 2 and then 1 again. The list must come back as [1, 2], not [1, 2, 1] or
        // [2, 1].
        UserActivityDBHelper.logReadStory(context, story("1", "news", "Harbour bridge opens"));
        // The short sleeps make each entry's time different, so newest first gives one definite
        // order.
        Thread.sleep(5);
        UserActivityDBHelper.logReadStory(context, story("2", "photo", "Monsoon in pictures"));
        Thread.sleep(5);
        // Reading a story again moves it to the top instead of listing it twice.
        UserActivityDBHelper.logReadStory(context, story("1", "news", "Harbour bridge opens"));

        // A null filter returns everything.
        List<UserActivityItem> all = UserActivityDBHelper.getActivities(context, null);
        assertEquals(2, all.size());
        // The stored item gives back the whole story, headline included, through getData().
        assertEquals("1", all.get(0).getId());
        assertEquals("Harbour bridge opens", ((NewsItems.NewsItem) all.get(0).getData()).getHeadLine());
        assertEquals("2", all.get(1).getId());

        // resetTo("photo") keeps only the story with template "photo", which is story 2.
        StoryTemplateFilter photos = new StoryTemplateFilter();
        photos.resetTo("photo");
        List<UserActivityItem> onlyPhotos = UserActivityDBHelper.getActivities(context, photos);
        assertEquals(1, onlyPhotos.size());
        assertEquals("2", onlyPhotos.get(0).getId());

        // "bridge" occurs only in story 1's headline.
        SearchActivityFilter search = new SearchActivityFilter();
        search.setQuery("bridge");
        List<UserActivityItem> found = UserActivityDBHelper.getActivities(context, search);
        assertEquals(1, found.size());
        assertEquals("1", found.get(0).getId());
    }
}
