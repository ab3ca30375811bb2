/*
 * Holds one row of user_behavior: a section id with its access count and last timestamp, filled by
 * populateData. Only the count is exposed, and clearData empties the whole table.
 */
package com.library.db.tables;

import android.content.Context;
import android.database.Cursor;

import com.library.db.helper.DBContentProvider;

public class UserBehaviorTable implements BaseTable {
    private String mSectionId;
    private long mCount;
    private String timeStamp;

    @Override
    public void clearData(Context context) {
        DBContentProvider.getInstance(context).clearData("user_behavior");
    }

    @Override
    public void populateData(Cursor cursor) {
        if (cursor != null) {
            this.mSectionId = cursor.getString(cursor.getColumnIndex("section_id"));
            this.mCount = cursor.getLong(cursor.getColumnIndex("access_count"));
            this.timeStamp = cursor.getString(cursor.getColumnIndex("last_timestamp"));
        }
    }

    public long getCount() {
        return this.mCount;
    }

}
