/*
 * Central names for the app's SQLite database: its name and version number, the table names, the
 * column names of each table, and two integer notification type codes. It also holds a small
 * factory that turns a table name into a new BaseTable subclass instance. The table name strings
 * serve both as SQL identifiers and as the case labels of that factory. So each table constant
 * must stay a compile-time constant, and each must have a distinct value.
 */
package com.library.db;

import com.library.db.tables.BaseTable;
import com.library.db.tables.BookMarkTable;
import com.library.db.tables.BriefReadStatusTable;
import com.library.db.tables.FeedTable;
import com.library.db.tables.NotificationTable;
import com.library.db.tables.ReadTable;
import com.library.db.tables.StickyNotificationReadTable;
import com.library.db.tables.UserActivityTable;
import com.library.db.tables.UserBehaviorTable;
import com.library.db.tables.WidgetTable;

/**
 * Pure constants holder. The private constructor blocks instantiation, so every member is reached
 * statically.
 */
public class DbConstant {
    private DbConstant() {
    }

    public static final int DB_VERSION = 39;
    public static final String DB_NAME = "TOI_DB";

    /**
     * Each table name is also a case label in getTableInstance. Two constants with the same value
     * would be a duplicate-label compile error there.
     */
    public static final String BOOKMARK_TABLE_NAME = "bookmark_table";
    public static final String FEED_TABLE_NAME = "feed_table";
    public static final String READ_TABLE_NAME = "read_table";
    public static final String STICKY_NOTIFICATION_TABLE_NAME = "sticky_noti_read_table";
    public static final String NOTI_TABLE_NAME = "noti_table";
    public static final String WIDGET_TABLE_NAME = "widget_table";
    public static final String USER_ACTIVITY_TABLE = "activity_table";
    public static final String USER_BEHAVIOR_TABLE_NAME = "user_behavior";
    public static final String BRIEF_READ_STATUS_TABLE = "brief_read_status_table";


    /**
     * These values are the stored SQL column names, and the Java name does not always spell the
     * stored name. COL_MSID, for example, resolves to feed_url_id, so queries must go through the
     * constant.
     */
    public static final String COL_MSID = "feed_url_id";
    public static final String COL_FEED_URL = "feed_url";
    public static final String COL_FEED_CONTENT = "feed_content";
    public static final String COL_FEED_TIME_STAMP = "feed_time_stamp";
    public static final String COL_SECTION_ID = "section_id";
    public static final String COL_FEED_SERVER_TIME_STAMP = "feed_server_time_stamp";
    public static final String COL_FEED_ID = "feed_id";
    public static final String COL_USER_TYPE = "feed_user_type";
    public static final String COL_USER_ACCESS_COUNT = "access_count";
    public static final String COL_LAST_ACCESSED_TIMESTAMP = "last_timestamp";

    /**
     * Read-tracking columns, including the brief-read id, its time stamp and a moved-status flag.
     */
    public static final String COL_READ_ID = "read_id";
    public static final String COL_BRIEF_READ_ID = "brief_read_id";
    public static final String COL_BRIEF_READ_TIME_STAMP = "brief_read_time_stamp";
    public static final String COL_BRIEF_MOVED_STATUS = "brief_moved_status";

    /**
     * Bookmark columns. BookmarkManager fills COL_BMARK_ITEM with a serialized object,
     * COL_BMARK_STRING with Gson JSON and COL_BMARK_TYPE with an enum ordinal.
     */
    public static final String COL_BMARK_ID = "bookmark_id";
    public static final String COL_BMARK_NEW_ID = "bookmark_new_id";
    public static final String COL_BMARK_TYPE = "bookmark_type";
    public static final String COL_BMARK_ITEM = "bookmark_item";
    public static final String COL_BMARK_STRING = "bookmark_string";
    public static final String COL_BMARK_TIME_STAMP = "bookmark_time_stamp";

    public static final String COL_NOTI_ID = "noti_id";
    public static final String COL_NOTI_TYPE = "noti_type";
    public static final String COL_NOTI_CATEGORY = "noti_category";
    public static final String COL_NOTI_PRIME = "noti_prime";
    public static final String COL_NOTI_UA_ID = "noti_ua_id";
    public static final String COL_NOTI_IS_READ = "noti_is_read";
    public static final String COL_NOTI_TEMPLATE = "noti_template";
    public static final String COL_NOTI_CONTENT = "noti_content";
    public static final String COL_NOTI_TIME_STAMP = "noti_time_stamp";
    public static final String COL_NOTI_CAN_DELETE = "noti_can_delete";
    public static final String COL_NOTI_SHARE_NOTIFICATION ="noti_share_notification";
    public static final String COL_NOTI_SHARE_URL ="noti_share_url";
    public static final String COL_NOTI_LANGUAGE_CODE = "noti_language_code";
    public static final String COL_NOTI_DEEP_LINK = "noti_deep_link";
    /**
     * Integer codes, not column names. They are the only numeric constants besides DB_VERSION.
     */
    public static final int NOTI_TYPE_UA_PUSH = 0;
    public static final int NOTI_TYPE_GRX_PUSH = 1;

    public static final String COL_WIDGET_ID = "widget_id";
    public static final String COL_WIDGET_ITEM = "widget_item";
    public static final String COL_WIDGET_TIME_STAMP = "widget_time_stamp";

    public static final String COL_ACTIVITY_ID = "activity_id";
    public static final String COL_ACTIVITY_NAME = "activity_name";
    public static final String COL_ACTIVITY_CONTENT = "activity_content";
    public static final String COL_ACTIVITY_TIME_STAMP = "activity_time_stamp";
    public static final String COL_ACTIVITY_ACTION = "activity_action";
    public static final String COL_ACTIVITY_ACTION_LABEL = "activity_action_label";
    public static final String COL_ACTIVITY_EXTRA = "activity_extra";


    /**
     * Returns a fresh table object on every call; nothing is cached. Each of the nine table-name
     * constants has a matching case, so "feed_table" yields a new FeedTable and "user_behavior" a
     * new UserBehaviorTable. A null tableName throws NullPointerException, because a switch on a
     * String dereferences it.
     */
    public static BaseTable getTableInstance(String tableName) {
        switch (tableName) {
            case FEED_TABLE_NAME:
                return new FeedTable();
            case BOOKMARK_TABLE_NAME:
                return new BookMarkTable();
            case READ_TABLE_NAME:
                return new ReadTable();
            case WIDGET_TABLE_NAME:
                return new WidgetTable();
            case NOTI_TABLE_NAME:
                return new NotificationTable();
            case USER_ACTIVITY_TABLE:
                return new UserActivityTable();
            case STICKY_NOTIFICATION_TABLE_NAME:
                return new StickyNotificationReadTable();
            case USER_BEHAVIOR_TABLE_NAME:
                return new UserBehaviorTable();
            case BRIEF_READ_STATUS_TABLE:
                return new BriefReadStatusTable();

        }
        // Any name that matches no constant ends here, so callers must null-check the result.
        return null;
    }
}
