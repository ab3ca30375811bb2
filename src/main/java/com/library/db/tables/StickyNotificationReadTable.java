/*
 * Reuses all of the ReadTable logic against sticky_noti_read_table.
 */
package com.library.db.tables;

public class StickyNotificationReadTable extends ReadTable {

    public StickyNotificationReadTable(){
        super("sticky_noti_read_table");
    }
}
