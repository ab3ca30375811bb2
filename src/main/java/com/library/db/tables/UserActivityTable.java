/*
 * Holds one row of the user activity table, filled from a cursor by populateData and exposed
 * through read-only getters. The activity_content column is turned back into a BusinessObject with
 * Serializer. clearData does nothing here, so this class cannot empty the table.
 */
package com.library.db.tables;

import android.content.Context;
import android.database.Cursor;

import com.library.basemodels.BusinessObject;
import com.library.utils.Serializer;

public class UserActivityTable implements BaseTable{

    private String id;
    private long timestamp;
    private int action;
    private String actionLabel;
    private BusinessObject data;
    private String extra;
    private String name;

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getAction() {
        return action;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public BusinessObject getData() {
        return data;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public UserActivityTable() {
        // Default constructor
    }

    @Override
    public void clearData(Context context) {
    }

    @Override
    public void populateData(Cursor cursor) {
        // A null cursor leaves every field unchanged; otherwise all seven columns must be present.
        if (cursor != null) {
            this.id = cursor.getString(cursor.getColumnIndex("activity_id"));
            this.timestamp = cursor.getLong(cursor.getColumnIndex("activity_time_stamp"));
            this.action = cursor.getInt(cursor.getColumnIndex("activity_action"));
            this.actionLabel = cursor.getString(cursor.getColumnIndex("activity_action_label"));
            // The deserialized object is cast to BusinessObject, so stored content of any other
            // type throws ClassCastException.
            this.data = (BusinessObject) Serializer.deserialize(cursor.getString(cursor.getColumnIndex("activity_content")));
            this.extra = cursor.getString(cursor.getColumnIndex("activity_extra"));
            this.name = cursor.getString(cursor.getColumnIndex("activity_name"));
        }
    }
}
