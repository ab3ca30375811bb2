/*
 * Stores widget items in widget_table through the static insert and getAllWidgetItems. Each
 * instance holds one row's widget_item text, filled by populateData.
 */
package com.library.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.library.db.helper.DBContentProvider;

import java.util.ArrayList;

public class WidgetTable implements BaseTable {


    private String mWidgetItem;

    public WidgetTable() {
    }

    public static void insert(Context context, String nullColumnHack, ContentValues Values) {

        DBContentProvider.getInstance(context).insert("widget_table", nullColumnHack, Values);
    }

    public static ArrayList<WidgetTable> getAllWidgetItems(Context context) {

        String rawQuery = "SELECT * FROM " + "widget_table";

        //filtering query for older versions of db that don't have timestamp column
        if (DBContentProvider.getInstance(context).columnExists("widget_table", "widget_time_stamp")) {
            // When widget_time_stamp exists, items come back oldest first; otherwise they come
            // back in plain scan order.
            rawQuery = "SELECT * FROM " + "widget_table" + " ORDER BY " + "widget_time_stamp" + " ASC";
        }
        return (ArrayList<WidgetTable>) DBContentProvider.getInstance(context).
                rawQuery("widget_table", rawQuery, null);
    }

    @Override
    public void clearData(Context context) {

        // A null where clause deletes every row in widget_table.
        DBContentProvider.getInstance(context).delete("widget_table", null, null);
    }

    @Override
    public void populateData(Cursor cursor) {

        if (cursor != null) {
            this.mWidgetItem = cursor.getString(cursor.getColumnIndex("widget_item"));
        }
    }


    public String getWidgetItem() {
        return this.mWidgetItem;
    }
}
