/*
 * Filters and UserActivityDBHelper rely on one contract: the selection's placeholders match the
 * returned arguments in order.
 */
package com.sybezo.reader.app.features.myactivity.filters;

/**
 * Narrows the activities read from the database: a WHERE clause over activity_table with its
 * arguments.
 */
public interface ActivityFilter {
    String getSelection();

    String[] getSelectionArgs();
}
