/*
 * Top image pager contract: report whether images are available, set visibility, and add images
 * from a story feed item, optionally downloading them.
 */
package com.sybezo.reader.app.features.detail.interfaces;

import com.sybezo.reader.model.StoryFeedItems;

public interface TopPagerInterface {
    public boolean isImageAvailable();
    public void setViewVisibility(int visibility);

    public void addPagerImages(final StoryFeedItems.StoryFeedItem item, boolean isImageDownload);
}
