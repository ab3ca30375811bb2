/*
 * Variant of the mixed widget that wraps both the previous and the fetched item lists in a single
 * item with template "mixedetimesslider". The host therefore swaps one slider row instead of many
 * individual rows; loading, tabs and the callback flow are inherited unchanged.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.content.Context;

import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class MixedWidgetSliderView extends MixedWidgetItemView {

    public MixedWidgetSliderView(Context context, MixedWidgetListCallback mixedWidgetListCallback) {
        super(context, mixedWidgetListCallback);
    }


    @Override
    protected ArrayList<NewsItems.NewsItem> getOldNewsItems(MixedWidgetData mixedWidgetData) {
        ArrayList<NewsItems.NewsItem> newsItems = new ArrayList<>();
        NewsItems.NewsItem newsItem = new NewsItems.NewsItem();
        newsItem.setTemplate("mixedetimesslider");
        newsItem.setItems(mixedWidgetData.getArrlistItem());
        newsItems.add(newsItem);
        return newsItems;
    }

    @Override
    protected ArrayList<NewsItems.NewsItem> getUpdatedNewsItems(NewsItems newsItem) {
        ArrayList<NewsItems.NewsItem> newsItems = new ArrayList<>();
        NewsItems.NewsItem item = new NewsItems.NewsItem();
        item.setTemplate("mixedetimesslider");
        item.setItems(newsItem.getArrlistItem());
        newsItems.add(item);
        return newsItems;
    }


}
