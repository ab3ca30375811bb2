/*
 * Shared intent extra keys, the photo grid column count, and the indices of the two search result
 * pages.
 */
package com.sybezo.reader.app.features.search;

public interface SearchConstant {

    int PHOTO_SEARCH_COLUMN_COUNT = 3;
    String KEY_QUERY_STRING = "KEY_QUERY_STRING";
    String KEY_IS_PHOTO = "KEY_PHOTO";
    int NO_OF_PAGES = 2;
    int SEARCHED_NEWS_STORIES_PAGE = 0;
    int SEARCHED_PHOTOS_PAGE = 1;
}
