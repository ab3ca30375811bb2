/*
 * Keeps push notifications in noti_table and reads them back with raw SQL on the DBContentProvider
 * singleton, casting results to lists of NotificationTable whose fields populateData fills. Most
 * reads, and the capping delete, share one time window. getNoOfDays reads the integer resource
 * notification_time, and rows older than now minus that value times 3,600,000 ms fall outside the
 * window. Rows also carry a template name and a UA id. isNotificationAlreadyDelivered looks a UA
 * id up, and updateDBRow changes read, delete and template fields. updateNotificationTemplate
 * marks every template as done on a background thread.
 */
package com.library.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Log;

import com.library.db.helper.DBContentProvider;

import java.util.ArrayList;

public class NotificationTable implements BaseTable {

    private int mNotiId;
    private String mNotiShareUrl;
    private String mNotiDeepLink;
    private String mNotiContent;
    private long mNotiTimeStamp;
    /**
     * The read and deletable flags are stored as ints; updateDBRow only ever writes them with
     * non-zero values.
     */
    private int mIsRead;
    private String mNotiShareNotification;
    private int mIsDeleteable;
    private String mTemplate;
    private int mNotificationUAId;
    private int mNotificationType;
    private String mNotiCategory;
    private String isPrime;

    public NotificationTable() {
    }

    @Override
    public void clearData(Context context) {
        DBContentProvider.getInstance(context).clearData("noti_table");
    }

    public void delete(Context context, String notiId) {
        DBContentProvider.getInstance(context)
                .delete(
                        "noti_table",
                        "noti_id" + "=?",
                        new String[]{notiId});
    }

    @Override
    public void populateData(Cursor cursor) {
        // Reads all thirteen columns of one row; a null cursor leaves the fields unchanged.
        if (cursor != null) {
            this.mNotiId =
                    cursor.getInt(cursor.getColumnIndex("noti_id"));
            this.mNotiShareUrl =
                    cursor.getString(
                            cursor.getColumnIndex("noti_share_url"));
            this.mNotiDeepLink =
                    cursor.getString(
                            cursor.getColumnIndex("noti_deep_link"));
            this.mNotiContent =
                    cursor.getString(
                            cursor.getColumnIndex("noti_content"));
            this.mNotiTimeStamp =
                    cursor.getLong(
                            cursor.getColumnIndex("noti_time_stamp"));
            this.mIsRead =
                    cursor.getInt(cursor.getColumnIndex("noti_is_read"));
            this.mNotiShareNotification =
                    cursor.getString(cursor.getColumnIndex("noti_share_notification"));
            this.mIsDeleteable =
                    cursor.getInt(
                            cursor.getColumnIndex("noti_can_delete"));
            this.mTemplate =
                    cursor.getString(cursor.getColumnIndex("noti_template"));
            this.mNotificationUAId =
                    cursor.getInt(
                            cursor.getColumnIndex("noti_ua_id"));
            this.mNotificationType =
                    cursor.getInt(cursor.getColumnIndex("noti_type"));
            this.mNotiCategory =
                    cursor.getString(cursor.getColumnIndex("noti_category"));
            this.isPrime =
                    cursor.getString(cursor.getColumnIndex("noti_prime"));
        }
    }

    public int getNotiId() {
        return mNotiId;
    }

    public String getNotiShareUrl() {
        return mNotiShareUrl;
    }

    public String getNotiDeepLink() {
        return mNotiDeepLink;
    }

    public String getNotiContent() {
        return mNotiContent;
    }

    public long getNotiTimeStamp() {
        return mNotiTimeStamp;
    }

    public int getIsRead() {
        return mIsRead;
    }

    public String getNotiShareNotification() {
        return mNotiShareNotification;
    }

    public int getmIsDeleteable() {
        return mIsDeleteable;
    }

    public String getmTemplate() {
        return mTemplate;
    }

    public String getIsPrime() {
        return isPrime;
    }

    public void setIsPrime(String isPrimeNoti) {
        this.isPrime = isPrimeNoti;
    }

    public void setmTemplate(String mTemplate) {
        this.mTemplate = mTemplate;
    }

    public int getmNotificationUAId() {
        return mNotificationUAId;
    }

    public void setmNotificationUAId(int mNotificationUAId) {
        this.mNotificationUAId = mNotificationUAId;
    }

    public String getCategory() {
        // Gives an empty string instead of null when the row had no category.
        return this.mNotiCategory == null ? "" : this.mNotiCategory;
    }

    /**
     * Returns the notifications newer than the window, newest first.
     */
    public ArrayList<NotificationTable> getAllNotifications(Context context) {
        // The value from getNoOfDays is multiplied by 3,600,000 ms, so with the default 48 the
        // cutoff is now minus 172,800,000 ms, or 48 hours. The product is int arithmetic and stays
        // exact only while the value is at most 596.
        int mNoOfDays = getNoOfDays(context);
        //一段时间内收到的推送消息
        long timerange = System.currentTimeMillis() - (mNoOfDays * 60 * 60 * 1000);
        String rawQuery =
                "SELECT * FROM "
                        + "noti_table"
                        + " WHERE "
                        + "noti_time_stamp"
                        + " > "
                        + timerange
                        + " order by "
                        + "noti_time_stamp"
                        + " desc";
        return (ArrayList<NotificationTable>)
                DBContentProvider.getInstance(context)
                        .rawQuery("noti_table", rawQuery, null);
    }

    /**
     * Uses the same window and ordering as getAllNotifications, but limit 1 makes the list hold at
     * most the newest notification.
     */
    public ArrayList<NotificationTable> getFirstNotification(Context context) {
        int mNoOfDays = getNoOfDays(context);
        long timerange = System.currentTimeMillis() - (mNoOfDays * 60 * 60 * 1000);
        String rawQuery =
                "SELECT * FROM "
                        + "noti_table"
                        + " WHERE "
                        + "noti_time_stamp"
                        + " > "
                        + timerange
                        + " order by "
                        + "noti_time_stamp"
                        + " desc"
                        + " limit 1";
        return (ArrayList<NotificationTable>)
                DBContentProvider.getInstance(context)
                        .rawQuery("noti_table", rawQuery, null);
    }

    /**
     * Looks up the integer resource notification_time by name in the app's own package. A missing
     * resource (identifier 0), a value of 0, or any exception gives 48. Negative values are
     * returned unchanged.
     */
    private int getNoOfDays(Context context) {
        int days;
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier("notification_time", "integer", context.getPackageName());
            if (id != 0) {
                days = resources.getInteger(id);
            } else {
                days = 48;
            }
            if (days == 0) {
                days = 48;
            }
        } catch (Exception e) {
            days = 48;
        }
        return days;
    }

    //检查通知是否已经显示过
    public boolean isNotificationAlreadyDelivered(Context context, int notiId) {
        // True only when getNotificationWithUAId finds a row and that row's populated UA id equals
        // notiId.
        NotificationTable table = getNotificationWithUAId(context, notiId);
        return table != null && notiId == table.getmNotificationUAId();
    }

    //根据UA id获取通知
    public NotificationTable getNotificationWithUAId(Context context, int notiId) {
        // Returns the first row whose noti_ua_id equals notiId, or null when none matches. notiId
        // is an int, so it is written straight into the SQL text rather than bound.
        NotificationTable table = null;
        String rawQuery = "SELECT * FROM " + "noti_table" + " WHERE " + "noti_ua_id" + " = " + notiId;
        ArrayList<NotificationTable> allNotifications = (ArrayList<NotificationTable>) DBContentProvider.getInstance(context).rawQuery("noti_table", rawQuery, null);
        if (allNotifications != null && !allNotifications.isEmpty()) {
            NotificationTable temp = allNotifications.get(0);
            if (temp != null) {
                table = temp;
            }
        }
        return table;
    }

    /**
     * Passes the caller-built values to the provider unchanged; this class adds no fields of its
     * own, such as a timestamp.
     */
    public void insert(Context context, String nullColumnHack, ContentValues Values) {
        DBContentProvider.getInstance(context)
                .insert("noti_table", nullColumnHack, Values);
    }

    /**
     * Updates the row with the given noti_id, writing only the fields that carry a change. isRead
     * and canDelete are written when non-zero, and template only when it equals "done" in any
     * letter case, so no flag can be set back to 0 here. Any exception is caught and printed, so
     * callers never see a failure.
     */
    public void updateDBRow(
            Context context, int isRead, int canDelete, String template, String notificationId) {
        try {
            ContentValues values = new ContentValues();
            //isRead表示该条消息是否已读
            if (isRead != 0) {
                values.put("noti_is_read", isRead);
            }
            //canDelete 是否可删除
            if (canDelete != 0) {
                values.put("noti_can_delete", canDelete);
            }
            //模板是否更新
            if (template != null && template.equalsIgnoreCase("done")) {
                values.put("noti_template", template);
            }
            DBContentProvider.getInstance(context).update("noti_table", values,
                    "noti_id" + "=?", new String[]{String.valueOf(notificationId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns notifications inside the time window whose template equals templateName, newest
     * first. templateName is bound as an argument, and a null one becomes the text "null".
     */
    public ArrayList<NotificationTable> getAllNotificationsByTemplate(
            Context context, String templateName) {
        int mNoOfDays = getNoOfDays(context);
        long timerange = System.currentTimeMillis() - (mNoOfDays * 60 * 60 * 1000);
        String rawQuery = "SELECT * FROM " + "noti_table" + " WHERE " + "noti_time_stamp" + " > " + timerange + " AND " + "noti_template" + " = ?" + " order by " + "noti_time_stamp" + " desc";
        ArrayList<NotificationTable> allNotifications = (ArrayList<NotificationTable>) DBContentProvider.getInstance(context).rawQuery("noti_table", rawQuery, new String[]{String.valueOf(templateName)});
        return allNotifications;
    }

    /**
     * With fewer than two rows for the template, the result stays 1. No time window applies here,
     * unlike the other reads.
     */
    public int getLastNotificationShownByTemplate(Context context, String templateName) {
        int ua = 1;
        // offset 1 skips the newest row for the template and uses the one before it. With rows at
        // times 300, 200 and 100, the row at 200 supplies the UA id.
        String rawQuery = "SELECT * FROM " + "noti_table" + " WHERE " + "noti_template" + " = ?" + " order by " + "noti_time_stamp" + " desc" + " limit 1 offset 1";
        ArrayList<NotificationTable> allNotifications = (ArrayList<NotificationTable>) DBContentProvider.getInstance(context).rawQuery("noti_table", rawQuery, new String[]{String.valueOf(templateName)});
        if (allNotifications != null && allNotifications.size() >= 1) {
            ua = allNotifications.get(0).getmNotificationUAId();
        }
        return ua;
    }

    public ArrayList<NotificationTable> getAllTemplateNames(Context context) {
        // Every column is selected, one row per template, so populateData finds all the columns
        // it reads.
        String rawQuery = "SELECT * FROM " + "noti_table" + " WHERE " + "noti_template" + " != " + "\"done\"" + " group by " + "noti_template";
        // SQLite fills the non-grouped columns of each group from one of that group's rows, with
        // no particular row chosen. Rows with a NULL template are left out, because a comparison
        // with NULL is never true.
        ArrayList<NotificationTable> allNotifications = (ArrayList<NotificationTable>) DBContentProvider.getInstance(context).rawQuery("noti_table", rawQuery, null);
        return allNotifications;
    }

    /**
     * Sets noti_template to done on every row not already done, on a new thread. The method
     * returns before the update runs, and callers have no way to wait for it. Rows with a NULL
     * template are not matched.
     */
    public void updateNotificationTemplate(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("noti_template", "done");
                DBContentProvider.getInstance(context).
                        update("noti_table", values, "noti_template" + " != " + "\"done\"", null);
            }
        }).start();
    }

    /**
     * Sends a DELETE through rawQuery for rows flagged noti_can_delete = 1 and older than the
     * window. Rows never flagged deletable stay regardless of age.
     */
    public void maintainCapping(Context context) {
        int mNoOfDays = getNoOfDays(context);
        long timerange = System.currentTimeMillis() - (mNoOfDays * 60 * 60 * 1000);
        String rawQuery =
                "DELETE FROM "
                        + "noti_table"
                        + " WHERE "
                        + "noti_can_delete"
                        + " =  1 "
                        + " AND "
                        + "noti_time_stamp"
                        + " < "
                        + timerange;
        DBContentProvider.getInstance(context)
                .rawQuery("noti_table", rawQuery, null);
        Log.i("DBHelperNotification", "MaintainCapping called. Rows deleted : ");
    }

    /**
     * Lists most fields for logging; the row id, type, category and prime values are left out.
     */
    @Override
    public String toString() {
        return "("
                + "NotiShareUrl:"
                + mNotiShareUrl
                + " "
                + "NotiDeepLink:"
                + mNotiDeepLink
                + " "
                + "NotiContent:"
                + mNotiContent
                + " "
                + "Timestamp:"
                + mNotiTimeStamp
                + " "
                + "isRead:"
                + mIsRead
                + " "
                + "NotiShareNoti:"
                + mNotiShareNotification
                + " "
                + "canDelete:"
                + mIsDeleteable
                + " "
                + "template:"
                + mTemplate
                + " "
                + "notificationUAId"
                + mNotificationUAId
                + ")";
    }
}
