/*
 * Keeps a set of item ids in a single-column table whose name is chosen at construction and
 * defaults to read_table. Subclasses reuse the same read_id column with another table name. insert
 * adds an id, delete removes one, getAllRead returns all stored ids and clearData empties the
 * table, each through the DBContentProvider singleton.
 */
package com.library.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.library.db.helper.DBContentProvider;

import java.util.ArrayList;

public class ReadTable implements BaseTable {

    private String mReadId;

    /**
     * Protected and set once by the constructor; every query in this class targets this table
     * name.
     */
    protected String mReadTableName;

    @Override
    public void clearData(Context context) {
        DBContentProvider.getInstance(context).clearData(mReadTableName);
    }

    public void delete(Context context, String readId) {
        DBContentProvider.getInstance(context)
                .delete(mReadTableName, "read_id" + "=?", new String[]{readId});
    }

    @Override
    public void populateData(Cursor cursor) {
        if (cursor != null) {
            this.mReadId =
                    cursor.getString(cursor.getColumnIndex("read_id"));
        }
    }

    public ReadTable() {
        this("read_table");
    }

    public ReadTable(String readTable) {
        this.mReadTableName = readTable;
    }

    public void insert(Context context, String itemId) {
        ContentValues values = new ContentValues();
        values.put("read_id", itemId);
        DBContentProvider.getInstance(context).insert(mReadTableName, "read_id", values);
    }

    public ArrayList<String> getAllRead(Context context) {
        ArrayList<String> read = new ArrayList<>();
        String query = "SELECT " + "*" + " FROM " + mReadTableName;
        // The query result is cast to a list of ReadTable, and each element carries the read_id
        // that populateData copied.
        ArrayList<ReadTable> table = (ArrayList<ReadTable>) DBContentProvider.getInstance(context)
                .rawQuery(mReadTableName, query, null);
        // Skips empty or null ids; a null or empty query result gives an empty list.
        if (table != null && !table.isEmpty()) {
            ReadTable readTable;
            for (int i = 0; i < table.size(); i++) {
                readTable = table.get(i);
                if (!TextUtils.isEmpty(readTable.mReadId)) {
                    read.add(String.valueOf(readTable.mReadId));
                }
            }
        }
        return read;
    }
}
