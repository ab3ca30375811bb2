/*
 * Writes and reads the read-story log in the activity table through DBContentProvider.
 * logReadStory stores the serialized item together with its template, its headline and the current
 * time. getActivities first deletes rows older than the 30-day window, then queries the rest with
 * an optional ActivityFilter appended to the time condition, newest first. Each resulting row
 * becomes a UserActivityItem. Filters match on the template (name column) and the headline (extra
 * column), so those two values written here are all that filtering can see.
 */
package com.sybezo.reader.app.features.myactivity;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.library.db.DbConstant;
import com.library.db.helper.DBContentProvider;
import com.library.db.tables.BaseTable;
import com.library.db.tables.UserActivityTable;
import com.library.utils.Serializer;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.features.myactivity.filters.ActivityFilter;
import com.sybezo.reader.app.features.myactivity.model.UserActivityItem;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * "My activity" store (activity_table): the stories read in the last 30 days, newest first.
 */
public class UserActivityDBHelper {
    public static final int ACTION_READ = 1;
    public static final String ACTION_LABEL_READ = "Read";
    /**
     * Retention window in days, used both to delete old rows and to bound the query.
     */
    private static final long KEEP_DAYS = 30;

    /**
     * Logs that the story was read now; reading it again moves it to the top.
     */
    public static void logReadStory(Context context, NewsItems.NewsItem newsItem) {
        // Items without an id are skipped, as are null inputs.
        if (context == null || newsItem == null || TextUtils.isEmpty(newsItem.getId())) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(DbConstant.COL_ACTIVITY_ID, newsItem.getId());
            values.put(DbConstant.COL_ACTIVITY_ACTION, ACTION_READ);
            values.put(DbConstant.COL_ACTIVITY_ACTION_LABEL, ACTION_LABEL_READ);
            // The whole item goes into the content column, while the template and headline also
            // get their own columns so filters can match them.
            values.put(DbConstant.COL_ACTIVITY_CONTENT, Serializer.serialize(newsItem));
            values.put(DbConstant.COL_ACTIVITY_NAME, newsItem.getTemplate());
            values.put(DbConstant.COL_ACTIVITY_EXTRA, newsItem.getHeadLine());
            values.put(DbConstant.COL_ACTIVITY_TIME_STAMP, System.currentTimeMillis());
            DBContentProvider.getInstance(context).insert(DbConstant.USER_ACTIVITY_TABLE, null, values);
        } catch (Exception e) {
            // Any failure, serialization included, is sent to crash logging and not rethrown.
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * The activities of the last 30 days that pass the filter (all of them for a null filter),
     * newest first. Older rows are dropped on the way.
     */
    public static List<UserActivityItem> getActivities(Context context, ActivityFilter filter) {
        List<UserActivityItem> activities = new ArrayList<>();
        DBContentProvider db = DBContentProvider.getInstance(context);
        // Cutoff in epoch milliseconds: now minus 30 days, which is 2,592,000,000 ms, passed as a
        // string bind argument.
        String since = String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(KEEP_DAYS));
        // Old rows are removed on every read, so the table is pruned only when the list is
        // fetched.
        db.delete(DbConstant.USER_ACTIVITY_TABLE, DbConstant.COL_ACTIVITY_TIME_STAMP + " < ?", new String[]{since});
        String where = DbConstant.COL_ACTIVITY_TIME_STAMP + " >= ?";
        ArrayList<String> args = new ArrayList<>();
        args.add(since);
        // The filter's clause is ANDed after the time condition, so its placeholders must follow
        // the cutoff in the argument order.
        if (filter != null) {
            where = where + " AND " + filter.getSelection();
            for (String arg : filter.getSelectionArgs()) {
                args.add(arg);
            }
        }
        ArrayList<? extends BaseTable> rows = db.query(DbConstant.USER_ACTIVITY_TABLE, null, where,
                args.toArray(new String[0]), DbConstant.COL_ACTIVITY_TIME_STAMP + " DESC");
        // A null query result gives an empty list rather than null.
        if (rows == null) {
            return activities;
        }
        for (BaseTable row : rows) {
            // The cast expects the provider to return UserActivityTable rows for this table.
            UserActivityTable activity = (UserActivityTable) row;
            activities.add(new UserActivityItem(activity.getId(), activity.getTimestamp(), activity.getAction(),
                    activity.getActionLabel(), activity.getName(), activity.getData()));
        }
        return activities;
    }
}
