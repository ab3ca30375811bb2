/*
 * Contract through which the widget view reports to its host: a loaded list together with the
 * items it replaces, a failed load with its response (null when the result was empty) and whether
 * it was the default section, and a state change before a dropdown load.
 */
package com.sybezo.reader.app.features.mixedwidget;

import com.library.network.feed.FeedResponse;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public interface MixedWidgetListCallback {
    void onMixedWidgetListLoaded(ArrayList<NewsItems.NewsItem> newsItems, ArrayList<NewsItems.NewsItem> previousItemsToBeIgnored, NewsItems.NewsItem mixedWidgetNewsItem);
    void onMixedWidgetListLoadingFailed(NewsItems.NewsItem mixedWidgetNewsItem, FeedResponse response, boolean sectionType);
    void onMixedWidgetListUpdated(NewsItems.NewsItem mixedWidgetNewsItem);
}
