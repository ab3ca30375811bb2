/*
 * Opens and versions the app's SQLite database and defines its tables. onCreate issues CREATE
 * TABLE IF NOT EXISTS for nine tables, so running it again only adds the tables that are missing.
 * After creating the bookmark table it adds whichever of three extra columns a query finds absent.
 * An upgrade or downgrade drops only the feed and notification tables and then reruns onCreate, so
 * every other table keeps its rows. getReadableDB and getWritableDB cache the handles returned by
 * SQLiteOpenHelper and fetch new ones once a cached handle is closed.
 */
package com.library.db.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

class DataBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DataBaseHelper.class
            .getSimpleName();

    private String mDataBaseName;
    private int mVersion;
    /**
     * Cached handles reused by getReadableDB and getWritableDB until they are found closed.
     */
    private volatile SQLiteDatabase readableDatabase;
    private volatile SQLiteDatabase writableDatabase;

    public DataBaseHelper(Context context, String dataBase,
                          int version) {
        super(context, dataBase, null, version);
        mDataBaseName = dataBase;
        mVersion = version;
    }

    /**
     * Brings an existing bookmark_table up to the current column set by issuing ALTER TABLE ADD
     * only for the columns the table lacks. The command for each present column is set to null,
     * and executeSQL then skips it.
     */
    private void addBookmarksExtraColumns(SQLiteDatabase db) {
        Cursor cursor = null;
        String killedColumnCommand = null;
        String field = null;
        String fieldType = null;

        String query = "SELECT * FROM bookmark_table"
                + " LIMIT 1";
        // LIMIT 1 is enough because only the cursor's column names are needed, and those are
        // available even when the table has no rows.
        cursor = db.rawQuery(query, null);

        // Each ALTER command is dropped when the column is already present
        int columnIndex = cursor.getColumnIndex("bookmark_time_stamp");
        field = "bookmark_time_stamp";
        fieldType = "DATETIME";
        killedColumnCommand = "ALTER TABLE bookmark_table" + " ADD " + "'"
                + field + "'" + " " + fieldType;

        if(columnIndex != -1){
            killedColumnCommand = null;
        }

        columnIndex = cursor.getColumnIndex("bookmark_string");
        field = "bookmark_string";
        fieldType = "TEXT";
        String stringColumnCommand = "ALTER TABLE bookmark_table" + " ADD " + "'"
                + field + "'" + " " + fieldType;

        if(columnIndex != -1){
            stringColumnCommand = null;
        }

        columnIndex = cursor.getColumnIndex("bookmark_type");
        field = "bookmark_type";
        fieldType = "INTEGER";
        // SQLite accepts an added NOT NULL column only with a non-null default, so existing rows
        // receive -1 as their type.
        String TypeColumnCommand = "ALTER TABLE bookmark_table" + " ADD " + "'"
                + field + "'" + " " + fieldType + " NOT NULL DEFAULT (-1)";

        if(columnIndex != -1){
            TypeColumnCommand = null;
        }

        // The three commands are checked independently, so any mix of present and missing columns
        // works. If one ALTER fails, executeSQL logs the error and the remaining commands still
        // run.
        executeSQL(db, killedColumnCommand);
        executeSQL(db, stringColumnCommand);
        executeSQL(db, TypeColumnCommand);
        Log.d(TAG, " BookMark Table new rows added Successfully");
        closeSafely(cursor);
    }

    private void closeSafely(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private void createBookMarkTable(SQLiteDatabase db) {
        // A freshly created table already has bookmark_time_stamp. For example, on a first install
        // the following call adds only bookmark_string and bookmark_type.
        String createCommand = "CREATE TABLE IF NOT EXISTS bookmark_table ("
                + "bookmark_id INTEGER PRIMARY KEY , "
                + "bookmark_item TEXT , "
                + "bookmark_time_stamp DATETIME DEFAULT CURRENT_TIMESTAMP " + ")";
        executeSQL(db, createCommand);
        Log.d(TAG, " BookMark Table Created Successfully");

        addBookmarksExtraColumns(db);
    }

    private void createBriefReadStatusTable(SQLiteDatabase db) {
        // ON CONFLICT REPLACE on the key means inserting an id that already exists replaces the
        // old row instead of failing.
        String createCommand = "CREATE TABLE IF NOT EXISTS "
                + "brief_read_status_table ("
                + "brief_read_id TEXT PRIMARY KEY ON CONFLICT REPLACE , "
                + "brief_moved_status TEXT,  "
                + "brief_read_time_stamp INTEGER "
                + ")";

        executeSQL(db, createCommand);
        Log.d(TAG, " User Activity Table Created Successfully");
    }

    private void createFeedTable(SQLiteDatabase db) {
        // Because feed_url is UNIQUE with REPLACE, inserting a second row for the same URL deletes
        // the earlier row, including its feed_id.
        String createCommand = "CREATE TABLE IF NOT EXISTS "
                + "feed_table ("
                + "feed_id INTEGER PRIMARY KEY , "
                + "feed_url_id TEXT,  "
                + "feed_url TEXT UNIQUE ON CONFLICT REPLACE, "
                + "feed_content TEXT, "
                + "feed_time_stamp TEXT, "
                + "feed_server_time_stamp TEXT, "
                + "feed_user_type INTEGER" + ")";

        executeSQL(db, createCommand);
        Log.d(TAG, " Feed Table Created Successfully");
    }

    private void createNotificationTable(final SQLiteDatabase db) {
        String createCommand = "CREATE TABLE IF NOT EXISTS "
                + "noti_table ("
                + "noti_id INTEGER PRIMARY KEY , "
                + "noti_share_url TEXT , "
                + "noti_deep_link TEXT , "
                + "noti_content TEXT , "
                + "noti_time_stamp INTEGER , "
                + "noti_is_read INTEGER , "
                + "noti_share_notification TEXT , "
                + "noti_can_delete INTEGER , "
                + "noti_template TEXT , "
                + "noti_ua_id INTEGER , "
                + "noti_type INTEGER , "
                + "noti_category TEXT ,"
                + "noti_prime TEXT "
                + ")";

        executeSQL(db, createCommand);
        Log.d(TAG, " Notification Table Created Successfully");
    }

    private void createReadTable(SQLiteDatabase db) {
        String createCommand = "CREATE TABLE IF NOT EXISTS read_table ("
                + "read_id INTEGER PRIMARY KEY " + ")";
        executeSQL(db, createCommand);
        Log.d(TAG, " Read Table Created Successfully");
    }

    private void createStickyNotificationReadTable(SQLiteDatabase db) {
        String createCommand = "CREATE TABLE IF NOT EXISTS "
                + "sticky_noti_read_table ("
                + "read_id INTEGER PRIMARY KEY " + ")";
        executeSQL(db, createCommand);
        Log.d(TAG, " Read Table Created Successfully");
    }


    private void createUserActivityTable(SQLiteDatabase db) {
        // activity_id uses REPLACE on conflict, so the latest write for an id overwrites any
        // earlier one.
        String createCommand = "CREATE TABLE IF NOT EXISTS "
                + "activity_table ("
                + "activity_id TEXT PRIMARY KEY ON CONFLICT REPLACE , "
                + "activity_action INTEGER,  "
                + "activity_action_label TEXT, "
                + "activity_content TEXT, "
                + "activity_name TEXT, "
                + "activity_extra TEXT, "
                + "activity_time_stamp INTEGER "
                + ")";

        executeSQL(db, createCommand);
        Log.d(TAG, " User Activity Table Created Successfully");
    }


    private void createUserBehaviorTable(SQLiteDatabase db) {
        String createCommand = "CREATE TABLE IF NOT EXISTS "
                + "user_behavior ("
                + "section_id TEXT PRIMARY KEY ON CONFLICT REPLACE , "
                + "access_count INTEGER,  "
                + "last_timestamp INTEGER "
                + ")";

        executeSQL(db, createCommand);
        Log.d(TAG, " User Activity Table Created Successfully");
    }

    private void createWidgetTable(SQLiteDatabase db) {
        String createCommand = "CREATE TABLE IF NOT EXISTS widget_table ("
                + "widget_id INTEGER PRIMARY KEY , "
                + "widget_item TEXT , "
                + "widget_time_stamp DATETIME DEFAULT CURRENT_TIMESTAMP " + ")";
        executeSQL(db, createCommand);
        Log.d(TAG, " Widget Table Created Successfully");
    }

    /**
     * Closes the cached readable handle when it is open and clears the cached writable reference,
     * so the next getWritableDB call asks SQLiteOpenHelper for a handle again.
     */
    public void closeDB() {
        if (null != readableDatabase) {
            if (null == readableDatabase || readableDatabase.isOpen()) {
                readableDatabase.close();
            }
        }
        writableDatabase = null;

        if (null != writableDatabase) {
            if (null == writableDatabase || writableDatabase.isOpen()) {
                writableDatabase.close();
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so callers pass null to mean "nothing to
     * run". A SQLException is printed rather than rethrown, which lets a batch of DDL continue
     * past a failed statement.
     */
    public void executeSQL(SQLiteDatabase db, String command) {
        try {
            if (!TextUtils.isEmpty(command)) {
                db.execSQL(command);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the cached handle while it is open; otherwise it reopens through SQLiteOpenHelper,
     * which creates or migrates the file on first use.
     */
    public SQLiteDatabase getReadableDB() {
        if (null == readableDatabase || !readableDatabase.isOpen()) {
            readableDatabase = getReadableDatabase();
        }
        return readableDatabase;
    }

    public SQLiteDatabase getWritableDB() {
        if (null == writableDatabase || !writableDatabase.isOpen()) {
            writableDatabase = getWritableDatabase();
        }
        return writableDatabase;
    }

    public String name() {
        return mDataBaseName;
    }

    /**
     * SQLiteOpenHelper calls this method for a new database file. onUpgrade, onDowngrade and
     * SQLiteManager.clearData also call it to recreate any tables they dropped. Tables that still
     * exist are left alone because of IF NOT EXISTS.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createFeedTable(db);
        createBookMarkTable(db);
        createReadTable(db);
        createNotificationTable(db);
        createWidgetTable(db);
        createUserActivityTable(db);
        createUserBehaviorTable(db);
        createBriefReadStatusTable(db);
        createStickyNotificationReadTable(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS feed_table");
        db.execSQL("DROP TABLE IF EXISTS noti_table");
        onCreate(db);
    }

    /**
     * Example: going from version 1 to 2 drops feed_table and noti_table, and onCreate recreates
     * them empty. Bookmarks, activity and the other tables keep their data, and onCreate adds any
     * bookmark columns that are missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS feed_table");
        db.execSQL("DROP TABLE IF EXISTS noti_table");
        onCreate(db);
    }

    public int version() {
        return mVersion;
    }

}
