/*
 * Implements BaseDBManager on top of one DataBaseHelper. Writes and raw SQL go to the helper's
 * cached writable handle, and reads go to its readable handle. initDB must run before every method
 * except closeDB, since those dereference the helper that initDB creates. Reads turn each cursor
 * row into an object obtained from DbConstant.getTableInstance for the table name, which then
 * fills itself through populateData.
 */
package com.library.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.library.db.DbConstant;
import com.library.db.helper.BaseDBManager;
import com.library.db.tables.BaseTable;

import java.util.ArrayList;

public class SQLiteManager implements BaseDBManager {

    private static final String TAG = SQLiteManager.class.getSimpleName();
    private Context mContext;
    private DataBaseHelper mDbHelper;

    public SQLiteManager(Context mContext) {
        this.mContext = mContext;
    }

    private void closeSafely(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Drops the named table and reruns onCreate, which recreates only the tables that are missing.
     * For bookmark_table, this leaves the table empty with its extra columns restored, and all
     * other tables keep their rows. A name that onCreate does not create stays dropped.
     */
    @Override
    public void clearData(String tableName) {
        mDbHelper.getWritableDB().execSQL("DROP TABLE IF EXISTS " + tableName);
        mDbHelper.onCreate(mDbHelper.getWritableDB());
    }

    @Override
    public void closeDB() {
        if (mDbHelper != null) {
            mDbHelper.closeDB();
        }
    }

    /**
     * Reads the column names from a full-table cursor. The result is true only when the cursor is
     * non-null and contains the column, and the cursor is closed on every return path.
     */
    @Override
    public boolean columnExists(String tableName, String columnName) {
        Cursor c = mDbHelper.getReadableDB().rawQuery("SELECT * FROM " + tableName, null);
        if (c != null) {
            if (c.getColumnIndex(columnName) == -1) {
                closeSafely(c);
                return false;
            }
        } else {
            closeSafely(c);
            return false;
        }
        closeSafely(c);
        return true;
    }

    @Override
    public int countTotalRecords(String tableName) {
        // COUNT(*) comes back as a long and is narrowed to int.
        return (int) mDbHelper.getReadableDB().compileStatement("SELECT COUNT(*) FROM " + tableName).simpleQueryForLong();
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDbHelper.getWritableDB().delete(table, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        mDbHelper.getWritableDB().execSQL(sql);
    }

    /**
     * Repeated calls keep the first helper, so its cached handles are shared by every later call.
     */
    @Override
    public void initDB() {
        if (mDbHelper == null) {
            mDbHelper = new DataBaseHelper(mContext, DbConstant.DB_NAME,
                    DbConstant.DB_VERSION);
        }
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDbHelper.getWritableDB().insert(table, nullColumnHack, values);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return mDbHelper.getWritableDB().insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    @Override
    public String name() {
        return mDbHelper.name();
    }

    /**
     * Rows for which DbConstant returns no instance are skipped, so an unmapped table name yields
     * an empty list rather than null. The cursor is closed before the list is returned.
     */
    @Override
    public ArrayList<BaseTable> query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        ArrayList<BaseTable> feedsList = new ArrayList<>();
        Cursor cursor = mDbHelper.getReadableDB().query(table, columns, selection,
                selectionArgs, groupBy, having, orderBy);

        if (cursor != null && cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                BaseTable baseTable = DbConstant.getTableInstance(table);
                if (baseTable != null) {
                    baseTable.populateData(cursor);
                    feedsList.add(baseTable);
                }
                cursor.moveToNext();
            }
        }

        closeSafely(cursor);
        return feedsList;
    }

    /**
     * The read runs inside a transaction on the readable handle. The finally block closes the
     * cursor and ends the transaction even when reading throws, and the exception then propagates
     * to the caller. On a normal return the list is non-null, possibly empty.
     */
    @Override
    public ArrayList<? extends BaseTable> rawQuery(String table, String query, String[] selectionArgs) {
        Cursor cursor = null;
        ArrayList<BaseTable> feedsList = null;
        try {
            feedsList = new ArrayList<>();
            mDbHelper.getReadableDB().beginTransaction();
            cursor = mDbHelper.getReadableDB().rawQuery(query, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    BaseTable baseTable = DbConstant.getTableInstance(table);
                    if (baseTable != null) {
                        baseTable.populateData(cursor);
                        feedsList.add(baseTable);
                    }
                    cursor.moveToNext();
                }
            }
            mDbHelper.getReadableDB().setTransactionSuccessful();
        } finally {
            closeSafely(cursor);
            mDbHelper.getReadableDB().endTransaction();
        }
        return feedsList;
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDbHelper.getWritableDB().update(table, values, whereClause, whereArgs);
    }

    @Override
    public int version() {
        return mDbHelper.version();
    }
}
