/*
 * Holds one row of brief_read_status_table. populateData copies the text id and the numeric
 * timestamp, and parses the moved-status text with Boolean.valueOf. That parse gives true only for
 * "true" in any letter case, and false for null or any other value.
 */
package com.library.db.tables;

import android.content.Context;
import android.database.Cursor;

public class BriefReadStatusTable implements BaseTable {

    private long timestamp;
    private String id;
    private boolean movedStatus;

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void populateData(Cursor cursor) {
        if (cursor != null) {
            id = cursor.getString(cursor.getColumnIndex("brief_read_id"));
            timestamp = cursor.getLong(cursor.getColumnIndex("brief_read_time_stamp"));
            movedStatus = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("brief_moved_status")));
        }
    }

    @Override
    public void clearData(Context context) {

    }

}
