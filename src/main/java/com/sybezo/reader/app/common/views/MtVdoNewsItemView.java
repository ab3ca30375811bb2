/*
 * A HomeViewRow3 whose setNewsTypeIdentifier always passes true to the parent, whatever flag the
 * caller gives.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;

import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.model.NewsItems;

public class MtVdoNewsItemView extends HomeViewRow3 {

    public MtVdoNewsItemView(Context context) {
        super(context);
    }

    @Override
    protected void setNewsTypeIdentifier(ThisViewHolder holder, boolean temp, NewsItems.NewsItem newsItem) {
        super.setNewsTypeIdentifier(holder, true, newsItem);
    }

}
