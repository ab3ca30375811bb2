/*
 * Tracks how often each section is accessed, in the user_behavior table. getCount looks up the
 * stored count for a lowercased section id and returns 0 when the id is empty, no row exists or
 * any exception occurs. updateCount queues a background job that reads the current count. It then
 * writes count + 1 with the current time, using SQLite's REPLACE conflict strategy. Both methods
 * swallow all exceptions, so a failure shows up only as a 0 count or a skipped update.
 */
package com.library.db.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.library.asynctask.TaskManager;
import com.library.db.DbConstant;
import com.library.db.helper.DBContentProvider;
import com.library.db.tables.UserBehaviorTable;

import java.util.ArrayList;

public class UserBehaviorManager {

    public static long getCount(Context context, String sectionId) {
        try {
            if (TextUtils.isEmpty(sectionId)) {
                return 0;
            }
            String where = "section_id = ?";
            String[] whereArgs = new String[1];
            // Lowercasing matches how updateCount stores the id, so "Sports" and "sports" share
            // one counter.
            whereArgs[0] = sectionId.toLowerCase();
            // Unchecked cast of the provider's result. If the list holds another type, the
            // exception is caught below and 0 is returned.
            ArrayList<UserBehaviorTable> userBehaviorTables = (ArrayList<UserBehaviorTable>) DBContentProvider.getInstance(context)
                    .query(DbConstant.USER_BEHAVIOR_TABLE_NAME, null, where, whereArgs, null);
            if (userBehaviorTables != null && !userBehaviorTables.isEmpty()) {
                // Only the first matching row is used.
                UserBehaviorTable behaviorTable = userBehaviorTables.get(0);
                if (behaviorTable != null) {
                    return behaviorTable.getCount();
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static void updateCount(final Context context, final String sectionId) {
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                try {
                    if (!TextUtils.isEmpty(sectionId) && context != null) {
                        // A missing row gives 0 here, so the first access writes 1. A stored 4
                        // becomes 5.
                        long count = getCount(context, sectionId);
                        // getCount returns at most Long.MAX_VALUE, so this catches only that
                        // value. It stops count + 1 from wrapping to Long.MIN_VALUE.
                        if (count >= Long.MAX_VALUE) {
                            return null;
                        }
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(DbConstant.COL_SECTION_ID, sectionId.toLowerCase());
                        contentValues.put(DbConstant.COL_USER_ACCESS_COUNT, count + 1);
                        contentValues.put(DbConstant.COL_LAST_ACCESSED_TIMESTAMP, System.currentTimeMillis());
                        DBContentProvider.getInstance(context)
                                .insertWithOnConflict(DbConstant.USER_BEHAVIOR_TABLE_NAME, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object object) {

            }
        });
    }

}
