/*
 * Contract for row objects that fill themselves from a cursor row, with a per-table clearData
 * hook.
 */
package com.library.db.tables;

import android.content.Context;
import android.database.Cursor;

public interface BaseTable {
    void populateData(Cursor cursor);
    void clearData(Context context);
}
