package com.sybezo.reader.app.features.bookmark;

import com.sybezo.reader.model.NewsItems;

/**
 * Interface for any item which is bookmarkable.
 */

public interface BookMarkable {
    /**
     * Builds the NewsItem form of a bookmarkable item.
     */
    NewsItems.NewsItem convertToNewsItem();
}
