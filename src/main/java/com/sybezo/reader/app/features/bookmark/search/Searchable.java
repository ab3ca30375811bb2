/*
 * Lets a host pass query text to a list that reloads itself filtered by it.
 */
package com.sybezo.reader.app.features.bookmark.search;

/**
 * A list that can show the results of a query.
 */
public interface Searchable {
    void performSearch(String text);
}
