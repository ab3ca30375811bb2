/*
 * A live stream news row that reuses the news row but hides its overflow menu when bound. A tap
 * records the click, then opens the show page for the tapped item, sending the item through a
 * shared extras manager and its section name as the action bar title.
 */
package com.sybezo.reader.app.features.livestream;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sybezo.reader.app.common.utils.extra.ExtraHolder;
import com.sybezo.reader.app.common.utils.extra.ShowPageExtraManager;
import com.sybezo.reader.app.features.detail.ShowPageActivity;
import com.sybezo.reader.app.features.home.HomeViewRow3;
import com.sybezo.reader.app.features.news.NewsItemView;
import com.sybezo.reader.model.NewsItems;

public class LiveStreamItemView extends NewsItemView {

    public LiveStreamItemView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        sendCTNClick(view);
        // Relies on the view tag holding a NewsItems.NewsItem; a tag of any other type fails this
        // cast.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) view.getTag();
        Intent intent = new Intent(mContext, ShowPageActivity.class);
        // The item itself goes into ShowPageExtraManager, and only the value returned for it
        // travels in the intent.
        intent.putExtra("singleton_hash", ShowPageExtraManager.getInstance().putExtraHolder(new
                ExtraHolder().putExtra("NewsItem", newsItem)));
        intent.putExtra("ActionBarName", newsItem.getSectionName());
        mContext.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(HomeViewRow3.ThisViewHolder holder, Object item, boolean isItemChanged) {
        super.onBindViewHolder(holder, item, isItemChanged);
        hideOverflowMenu(holder);
    }
}
