/*
 * Matches the headline column with a LIKE pattern built from the query.
 */
package com.sybezo.reader.app.features.myactivity.filters;

import com.library.db.DbConstant;

/**
 * Keeps the activities whose item headline holds the query.
 */
public class SearchActivityFilter implements ActivityFilter {
    private String query;

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String getSelection() {
        return DbConstant.COL_ACTIVITY_EXTRA + " LIKE ?";
    }

    @Override
    public String[] getSelectionArgs() {
        // Example: "budget" becomes "%budget%". A null query becomes "%%", which matches any
        // non-null headline.
        return new String[]{"%" + (query == null ? "" : query) + "%"};
    }
}
