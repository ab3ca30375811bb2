/*
 * Large 16:9 slider item for mixed lists. It uses its own layout and full-screen 16:9 image URLs.
 * It hides the caption for items whose template is one of several list or HTML-style templates.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.features.photos.BaseSliderItemView;
import com.sybezo.reader.model.NewsItems;

public class MixedSliderLargeItemView extends BaseSliderItemView {

    public MixedSliderLargeItemView(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return com.mum.reader.R.layout.view_mixed_slider_large_list_item;
    }

    /**
     * An empty or missing template shows the headline. Only the six templates listed below hide
     * it; any other value shows it.
     */
    private boolean isToShowHeadline(NewsItems.NewsItem newsItem) {
        if (TextUtils.isEmpty(newsItem.getTemplate())) {
            return true;
        }
        switch (newsItem.getTemplate()) {
            case "htmlview":
            case "html":
            case "tiledhlmixed":
            case "tiledmixed":
            case "mixedlist":
            case "videolist":
                return false;
        }
        return true;
    }

    @Override
    protected String appendDimensions(String url) {
        return URLUtil.get16x9FullScreenURL(mContext, url);
    }

    @Override
    protected void bindCaption(BaseSliderItemViewHolder baseSliderItemViewHolder, NewsItems.NewsItem item) {
        // Visibility is set in both branches because the holder may be reused from an item that
        // had the other state.
        if (isToShowHeadline(item)) {
            baseSliderItemViewHolder.mTextViewCaption.setVisibility(View.VISIBLE);
            super.bindCaption(baseSliderItemViewHolder, item);
        } else {
            baseSliderItemViewHolder.mTextViewCaption.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return super.onCreateHolder(parent, viewType);
    }


}
