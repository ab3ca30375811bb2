/*
 * Static helpers read and write bookmark_table through DBContentProvider.getInstance, and each
 * instance holds one row filled by populateData. The readers sort by bookmark_time_stamp only when
 * columnExists reports that column, and they filter on the integer bookmark_type when a type is
 * given. Bookmark content is stored as serialized BusinessObject text in bookmark_item. updateDB
 * rewrites that text for ids already stored, getRawBookmarks returns the non-empty texts, and
 * getUnUpdatedMSID lists the ids whose text deserializes to null.
 */
package com.library.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.library.basemodels.BusinessObject;
import com.library.db.helper.DBContentProvider;
import com.library.utils.Serializer;

import java.util.ArrayList;

public class BookMarkTable implements BaseTable {

    private String mBookMarkId;
    private String mBookMarkItem;
    private String mBookMarkString;
    private String mBookMarkTimeStamp;
    private String mBookMarkType;

    /**
     * The id is bound as a query argument rather than concatenated. The method returns true when
     * at least one row has that bookmark_id.
     */
    public static boolean checkIfExist(Context context, BusinessObject item) {
        String id = item.getId();
        String sql = "Select * from bookmark_table" +
                " where bookmark_id = ?";
        ArrayList<? extends BaseTable> feedsList;
        feedsList = DBContentProvider.getInstance(context).rawQuery("bookmark_table", sql, new String[]{String.valueOf(id)});
        if (feedsList != null && feedsList.size() > 0)
            return true;
        return false;
    }

    public static void delete(Context context, String id) {
        String whereClause = "bookmark_id=?";
        String[] whereArgs = new String[]{id};
        DBContentProvider.getInstance(context).delete("bookmark_table", whereClause, whereArgs);
    }

    public static ArrayList<BookMarkTable> getAllBookmarks(Context context) {
        String query;
        DBContentProvider dbContentProvider;
        dbContentProvider = DBContentProvider.getInstance(context);

        if (dbContentProvider.columnExists("bookmark_table", "bookmark_time_stamp"))
            query = "SELECT * FROM bookmark_table ORDER BY bookmark_time_stamp DESC";
        else
            query = "SELECT * FROM bookmark_table";

        // The cast to a BookMarkTable list holds as long as DbConstant maps bookmark_table to
        // BookMarkTable instances.
        return (ArrayList<BookMarkTable>) DBContentProvider.getInstance(context).rawQuery("bookmark_table", query, null);
    }

    public static ArrayList<BookMarkTable> getAllBookmarks(Context context, int type) {
        String query;
        DBContentProvider dbContentProvider;
        dbContentProvider = DBContentProvider.getInstance(context);

        if (dbContentProvider.columnExists("bookmark_table", "bookmark_time_stamp"))
            query = "SELECT * FROM bookmark_table WHERE bookmark_type = " + type + " ORDER BY bookmark_time_stamp DESC";
        else
            query = "SELECT * FROM bookmark_table WHERE bookmark_type = " + type;

        return (ArrayList<BookMarkTable>) DBContentProvider.getInstance(context).rawQuery("bookmark_table", query, null);
    }

    /**
     * Uses no ordering or type filter. Rows whose bookmark_item is null or empty are left out, so
     * the list can be shorter than the row count.
     */
    public static ArrayList<String> getRawBookmarks(Context context) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<BookMarkTable> bookMarkList;
        String query;
        query = "SELECT * FROM bookmark_table";
        bookMarkList = (ArrayList<BookMarkTable>) DBContentProvider.getInstance(context).rawQuery("bookmark_table", query, null);
        if (bookMarkList != null && bookMarkList.size() > 0) {
            for (BookMarkTable table : bookMarkList) {
                String bookMarkResponse = table.mBookMarkItem;
                if (!TextUtils.isEmpty(bookMarkResponse))
                    list.add(bookMarkResponse);
            }
        }
        return list;
    }

    /**
     * Applies the same type filter and ordering as getAllBookmarks(context, type). It then keeps
     * only the ids of rows whose stored item cannot be turned back into a BusinessObject.
     */
    public static ArrayList<String> getUnUpdatedMSID(Context context, int type) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<BookMarkTable> bookMarkList;
        String query;
        DBContentProvider dbContentProvider = DBContentProvider.getInstance(context);

        if (dbContentProvider.columnExists("bookmark_table", "bookmark_time_stamp"))
            query = "SELECT * FROM bookmark_table WHERE bookmark_type = " + type + " ORDER BY bookmark_time_stamp DESC";
        else
            query = "SELECT * FROM bookmark_table WHERE bookmark_type = " + type;


        bookMarkList = (ArrayList<BookMarkTable>) DBContentProvider.getInstance(context).rawQuery("bookmark_table", query, null);
        if (bookMarkList != null && bookMarkList.size() > 0) {
            for (BookMarkTable table : bookMarkList) {
                String bookMarkResponse = table.mBookMarkItem;
                String bookMarkId = table.mBookMarkId;
                BusinessObject obj = (BusinessObject) Serializer.deserializeBookmark(bookMarkResponse);
                // A row whose id is null or empty is skipped even when its item fails to
                // deserialize.
                if (obj == null && !TextUtils.isEmpty(bookMarkId))
                    list.add(bookMarkId);
            }
        }
        return list;
    }

    public static void insert(Context mContext, String nullColumnHack, ContentValues initialValues) {
        DBContentProvider.getInstance(mContext).insert("bookmark_table",
                nullColumnHack, initialValues);
    }

    /**
     * The list must hold BusinessObject elements or nulls, since each element is cast. Nulls and
     * items with an empty id are skipped.
     */
    public static void updateDB(Context context, ArrayList<?> itemList) {
        BusinessObject item;
        for (int i = 0; i < itemList.size(); i++) {
            item = (BusinessObject) itemList.get(i);
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                updateDBRow(context, item, item.getId());
            }
        }
    }

    /**
     * This is an update only: an id that has no row matches nothing and is not inserted.
     * Serialization and database errors are printed, so one bad item does not stop the loop in
     * updateDB.
     */
    private static void updateDBRow(Context context, BusinessObject item, String articleId) {
        try {
            ContentValues values = new ContentValues();
            values.put("bookmark_item", Serializer.serialize(item));

            String whereClause = "bookmark_id=?";
            DBContentProvider.getInstance(context).update("bookmark_table", values, whereClause, new String[]{articleId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through SQLiteManager.clearData, which drops bookmark_table and recreates it empty
     * through onCreate.
     */
    @Override
    public void clearData(Context context) {
        DBContentProvider.getInstance(context).clearData("bookmark_table");
    }

    public String getBookMarkId() {
        return mBookMarkId;
    }


    public String getBookMarkItem() {
        return mBookMarkItem;
    }


    public String getBookMarkString() {
        return mBookMarkString;
    }

    public String getBookMarkType() {
        return mBookMarkType;
    }

    /**
     * The timestamp index is checked against -1, so a row from a table without that column leaves
     * mBookMarkTimeStamp null. The other four columns are read at whatever index getColumnIndex
     * returns.
     */
    @Override
    public void populateData(Cursor cursor) {
        if (cursor != null) {
            mBookMarkId = cursor.getString(cursor.getColumnIndex("bookmark_id"));
            mBookMarkItem = cursor.getString(cursor.getColumnIndex("bookmark_item"));
            mBookMarkString = cursor.getString(cursor.getColumnIndex("bookmark_string"));
            int timeStampIndex = cursor.getColumnIndex("bookmark_time_stamp");
            mBookMarkTimeStamp = timeStampIndex >= 0 ? cursor.getString(timeStampIndex) : null;
            mBookMarkType = cursor.getString(cursor.getColumnIndex("bookmark_type"));
        }
    }

}
