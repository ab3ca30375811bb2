/*
 * Records which brief items the user has read in the SQLite table brief_read_status_table, keyed
 * by item id and reached through the shared DBContentProvider instance. The two log methods write
 * a row holding the id, the current time and a moved flag, using CONFLICT_REPLACE so a conflicting
 * row is replaced instead of failing the insert. isBriefRead checks for a row, and
 * removeNonExisting drops rows whose id is missing from the latest item list.
 */
package com.sybezo.reader.app.features.brief;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.library.db.helper.DBContentProvider;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BriefDBHelper {

    /**
     * Any row for the id counts as read, whatever its moved flag; a null result from the provider
     * is treated as unread.
     */
    public static boolean isBriefRead(Context context, NewsItems.NewsItem item) {
        String query = "SELECT * FROM brief_read_status_table WHERE brief_read_id=?";
        DBContentProvider provider = DBContentProvider.getInstance(context);
        ArrayList results = provider.rawQuery("brief_read_status_table", query,
                new String[]{String.valueOf(item.getId())});
        return results != null && !results.isEmpty();
    }

    public static boolean isBriefMoved(Context context, NewsItems.NewsItem item) {
        return false;
    }

    /**
     * Differs from logBriefReadAndMoved only in writing false for brief_moved_status.
     */
    public static void logBriefRead(Context context, NewsItems.NewsItem item) {
        ContentValues values = new ContentValues();
        values.put("brief_read_id", item.getId());
        values.put("brief_read_time_stamp", System.currentTimeMillis());
        values.put("brief_moved_status", false);
        DBContentProvider provider = DBContentProvider.getInstance(context);
        provider.insertWithOnConflict("brief_read_status_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void logBriefReadAndMoved(Context context, NewsItems.NewsItem item) {
        ContentValues values = new ContentValues();
        values.put("brief_read_id", item.getId());
        values.put("brief_read_time_stamp", System.currentTimeMillis());
        values.put("brief_moved_status", true);
        DBContentProvider provider = DBContentProvider.getInstance(context);
        provider.insertWithOnConflict("brief_read_status_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * A null or empty list returns early, so no empty IN list is built and the table is left as it
     * is.
     */
    public static void removeNonExisting(Context context, List<NewsItems.NewsItem> items) {
        if (items != null && !items.isEmpty()) {
            // One placeholder per item, e.g. three items give "?, ?, ?", bound in order to the ids
            // built below.
            String placeholders = TextUtils.join(", ", Collections.nCopies(items.size(), "?"));
            String[] ids = new String[items.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = String.valueOf(items.get(i).getId());
            }
            DBContentProvider provider = DBContentProvider.getInstance(context);
            provider.rawQuery("brief_read_status_table",
                    String.format("DELETE FROM brief_read_status_table WHERE brief_read_id NOT IN (%s)", placeholders), ids);
        }
    }
}
