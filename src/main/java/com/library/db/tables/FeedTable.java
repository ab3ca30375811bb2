/*
 * Stores and reads cached feed responses in feed_table through the DBContentProvider singleton,
 * keyed by feed URL. insertFeed and insertOfflineMapFeed write rows with replace-on-conflict. When
 * a force id is present, they also register it with PrefetchDbManager and store it in feed_url_id.
 * Each read method runs a raw SELECT and casts the result to a list of FeedTable. It then reads
 * the fields that populateData copied from a cursor row. maintainCapping trims the rows with the
 * oldest feed_time_stamp so the table stays at a given size.
 */
package com.library.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.DBContentProvider;
import com.library.db.managers.PrefetchDbManager;
import com.library.utils.Serializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FeedTable implements BaseTable {

    /**
     * Row fields are filled only by populateData and read directly by the query methods of this
     * class; there are no setters.
     */
    private String mFeedId;
    private String mFeedUrl;
    private String mFeedContent;
    private String mTimeStamp;
    private String mUserType;
    /**
     * Holds the feed_url_id column, which is where the force id is stored; getAllPrefetchedItem
     * collects it.
     */
    private String mMsid;
    private String mServerTimeStamp;

    public FeedTable() {
    }

    @Override
    public void clearData(Context context) {
        DBContentProvider.getInstance(context).clearData("feed_table");
    }

    public void deleteFeed(Context context, String url) {
        // String.valueOf turns a null url into the text "null", so the delete then matches only
        // rows stored with that literal URL instead of failing.
        DBContentProvider.getInstance(context)
                .delete(
                        "feed_table",
                        "feed_url" + "=?",
                        new String[]{String.valueOf(url)});
    }

    public void deleteFeedStartsWith(Context context, String url) {
        // the wildcard belongs in the bound argument for a prefix match
        DBContentProvider.getInstance(context)
                .delete(
                        "feed_table",
                        "feed_url" + " like ?",
                        new String[]{String.valueOf(url) + "%"});
    }

    @Override
    public void populateData(Cursor cursor) {
        // A null cursor leaves every field unchanged. getColumnIndex returns -1 for a missing
        // column, so the cursor must carry all seven columns read here.
        if (cursor != null) {
            this.mFeedId =
                    cursor.getString(cursor.getColumnIndex("feed_id"));
            this.mMsid =
                    cursor.getString(cursor.getColumnIndex("feed_url_id"));
            this.mFeedUrl =
                    cursor.getString(cursor.getColumnIndex("feed_url"));
            this.mFeedContent =
                    cursor.getString(
                            cursor.getColumnIndex("feed_content"));
            this.mTimeStamp =
                    cursor.getString(
                            cursor.getColumnIndex("feed_time_stamp"));
            this.mUserType =
                    cursor.getString(
                            cursor.getColumnIndex("feed_user_type"));
            this.mServerTimeStamp =
                    cursor.getString(
                            cursor.getColumnIndex(
                                    "feed_server_time_stamp"));
        }
    }

    public void maintainCapping(Context context, int maxCount) {
        int countTotal =
                DBContentProvider.getInstance(context)
                        .countTotalRecords("feed_table");
        // cappingCount is how far the table is over the limit: with 120 rows and maxCount 100 it
        // is 20. Nothing is deleted at 100 rows or fewer.
        int cappingCount = countTotal - maxCount;

        if (cappingCount > 0) {
            // Picks the cappingCount URLs with the smallest feed_time_stamp and deletes every row
            // carrying one of them, so the oldest entries go first.
            String whereClause =
                    "feed_url"
                            + " in (select "
                            + "feed_url"
                            + " from "
                            + "feed_table"
                            + " order by "
                            + "feed_time_stamp"
                            + " asc limit "
                            + cappingCount
                            + ")";

            int rowsDeleted =
                    DBContentProvider.getInstance(context)
                            .delete("feed_table", whereClause, null);
            Log.i("DBHelper", "MaintainCapping called. Rows deleted : " + rowsDeleted);
        }
    }

    /**
     * Writes or replaces one cached feed. userType is unboxed, so a null Boolean throws
     * NullPointerException before anything is stored; true is stored as 1 and false as 0.
     */
    public void insertFeed(
            Context context,
            String url,
            String servertimeStamp,
            String timeStamp,
            String data,
            Boolean userType,
            String msId) {

        ContentValues values = new ContentValues();
        values.put("feed_url", url);
        values.put("feed_content", data);
        values.put("feed_time_stamp", timeStamp);
        if (userType) {
            values.put("feed_user_type", 1);
        } else {
            values.put("feed_user_type", 0);
        }

        // The force id is registered with PrefetchDbManager before the row is written, so it stays
        // registered even if the insert does not go through. Without a force id, feed_url_id is
        // left out of the values.
        if (msId != null) {
            PrefetchDbManager.getInstance(context).addPrefetchedItem(msId);
            values.put("feed_url_id", msId);
        }
        values.put("feed_server_time_stamp", servertimeStamp);

        // CONFLICT_REPLACE removes any row that clashes with the new values on a unique constraint
        // and inserts the new row in its place.
        DBContentProvider.getInstance(context)
                .insertWithOnConflict("feed_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores each map entry of URL to parsed response as a serialized row. Each row gets user type
     * 0, the current time in milliseconds taken per entry as its timestamp, and no server
     * timestamp column.
     */
    public void insertOfflineMapFeed(Context context, HashMap<String, BusinessObject> feedApiResponseMap) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, BusinessObject> entry : feedApiResponseMap.entrySet()) {
            // One ContentValues is reused across entries, so it is cleared first. Otherwise a
            // force id from an earlier entry would stay in feed_url_id for an entry that has none.
            values.clear();
            String url = entry.getKey();
            String msId = null;
            // Any exception from getForceId, including one from a null map value, leaves msId
            // null, so feed_url_id is not written for that entry.
            try {
                msId = entry.getValue().getForceId();
            } catch (Exception ignored) {
            }
            String data = Serializer.serialize(entry.getValue());
            values.put("feed_url", url);
            values.put("feed_content", data);
            values.put("feed_time_stamp", String.valueOf(new Date().getTime()));
            values.put("feed_user_type", 0);
            if (msId != null) {
                PrefetchDbManager.getInstance(context).addPrefetchedItem(msId);
                values.put("feed_url_id", msId);
            }
            DBContentProvider.getInstance(context)
                    .insertWithOnConflict("feed_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Looks up the cached row for url. When found, it puts the row's content and feed_time_stamp
     * under url in the two caller-owned maps and returns true. With no row it returns false and
     * leaves both maps untouched. Both maps must be non-null, and serializationRequired must not
     * be null because it is unboxed.
     */
    public Boolean getFeed(
            Context context,
            String url,
            HashMap<String, Object> feedApiResponseMap,
            HashMap<String, String> feedApiResponseTimeStampMap,
            Boolean serializationRequired) {
        String rawQuery =
                "SELECT * FROM "
                        + "feed_table"
                        + " WHERE "
                        + "feed_url"
                        + "="
                        + "?";
        ArrayList<FeedTable> feedArray =
                (ArrayList<FeedTable>)
                        DBContentProvider.getInstance(context)
                                .rawQuery("feed_table", rawQuery, new String[]{url});
        if (feedArray == null || feedArray.isEmpty()) {
            return false;
        } else {
            // Only the first returned row is used if several rows share a URL.
            String timeStamp = feedArray.get(0).mTimeStamp;
            String data = feedArray.get(0).mFeedContent;
            // With serializationRequired true the stored text is deserialized into an object;
            // otherwise the raw text is put into the map.
            if (serializationRequired) {
                feedApiResponseMap.put(url, Serializer.deserialize(data));
            } else {
                feedApiResponseMap.put(url, data);
            }
            feedApiResponseTimeStampMap.put(url, timeStamp);
        }
        return true;
    }

    /**
     * Records only whether a row exists, putting true under url in the caller's map. An empty or
     * null url returns false without running a query.
     */
    public boolean getFeedForPrefetching(Context context, String url, HashMap<String, Boolean> feedApiResponseMap) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String rawQuery =
                "SELECT * FROM "
                        + "feed_table"
                        + " WHERE "
                        + "feed_url"
                        + "="
                        + "?";

        ArrayList<FeedTable> feedArray =
                (ArrayList<FeedTable>)
                        DBContentProvider.getInstance(context)
                                .rawQuery("feed_table", rawQuery, new String[]{url});
        if (feedArray == null || feedArray.isEmpty() || feedArray.get(0) == null) {
            return false;
        } else {
            feedApiResponseMap.put(url, true);
        }
        return true;
    }

    /**
     * Returns the stored feed_content text without deserializing it, or null when no row matches.
     */
    public String getSerializedObject(Context context, String url) {
        String rawQuery =
                "SELECT * FROM "
                        + "feed_table"
                        + " WHERE "
                        + "feed_url"
                        + "="
                        + "?";

        ArrayList<FeedTable> feedArray =
                (ArrayList<FeedTable>)
                        DBContentProvider.getInstance(context)
                                .rawQuery("feed_table", rawQuery, new String[]{url});
        if (feedArray == null || feedArray.isEmpty()) {
            return null;
        }

        FeedTable feedTable = feedArray.get(0);
        if (feedTable != null) {
            return feedTable.mFeedContent;
        }
        return null;
    }

    /**
     * Collects the non-empty feed_url_id values of all rows, in the order rawQuery returns them;
     * rows stored without a force id are skipped.
     */
    public ArrayList<String> getAllPrefetchedItem(Context context) {
        ArrayList<String> msids = new ArrayList<>();

        String query =
                "SELECT "
                        + "*"
                        + " FROM "
                        + "feed_table";

        ArrayList<FeedTable> tables =
                (ArrayList<FeedTable>)
                        DBContentProvider.getInstance(context)
                                .rawQuery("feed_table", query, null);

        for (FeedTable table : tables) {
            String msid = table.mMsid;
            if (!TextUtils.isEmpty(msid)) {
                msids.add(msid);
            }
        }
        return msids;
    }

    /**
     * Returns the URLs of all stored rows, newest feed_time_stamp first when that column exists.
     * Empty URLs are skipped, and an empty or null query result gives an empty list.
     */
    public ArrayList<String> getArrayListofStoredUrls(Context context) {
        ArrayList<String> urlArray = new ArrayList<>();

        String rawQuery =
                "SELECT * FROM "
                        + "feed_table"
                        + " ORDER BY "
                        + "feed_time_stamp"
                        + " DESC";

        //filtering query for older versions of db that don't have timestamp column
        if (!DBContentProvider.getInstance(context).columnExists("feed_table",
                "feed_time_stamp")) {
            // Without the timestamp column, the order is whatever SQLite returns for a plain table
            // scan.
            rawQuery = "SELECT * FROM " + "feed_table";
        }

        ArrayList<FeedTable> feedArray = (ArrayList<FeedTable>) DBContentProvider.getInstance(context).rawQuery("feed_table", rawQuery, null);

        if (feedArray != null && !feedArray.isEmpty()) {
            for (FeedTable item : feedArray) {
                String url = item.mFeedUrl;
                if (!TextUtils.isEmpty(url)) {
                    urlArray.add(url);
                }
            }
        }
        return urlArray;
    }
}
