/*
 * Configures a horizontal row list for featured content that always shows a header and spaces its
 * items 16 dp apart. Both item views are created once in the constructor and returned on every
 * request, so each row item shares one slider view and the "more" entry uses one more-item view.
 */
package com.sybezo.reader.app.features.photos.featured;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.NewsItems;

public class FeaturedMixedSliderView extends HorizontalRowListView {
    private FeaturedSliderItemView mFeaturedSliderItemView;
    private FeaturedMoreItemView mFeatureMoreItemView;

    public FeaturedMixedSliderView(Context context) {
        super(context);
        mFeaturedSliderItemView = new FeaturedSliderItemView(context);
        mFeatureMoreItemView = new FeaturedMoreItemView(context);
    }

    @Override
    protected boolean showHeader(NewsItems.NewsItem newsItem) {
        return true;
    }

    /**
     * Left empty, so no text styling is applied to the row holder here.
     */
    @Override
    protected void setTextStyles(HorizontalRowListView.HorizontalRowViewHolder viewHolder) {

    }

    @Override
    protected BaseItemView getMoreItemView() {
        return mFeatureMoreItemView;
    }

    @Override
    protected BaseItemView getRowItemView(NewsItems.NewsItem newsItem, NewsItems.NewsItem previousNewsItem) {
        // Both items are ignored: every row, whatever its position or neighbour, gets the same
        // slider item view.
        return mFeaturedSliderItemView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return super.onCreateHolder(parent, viewType);
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerView) {
        // Converts 16 dp to pixels with this view's context, so the spacing scales with screen
        // density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(Utils.convertDPToPixels(16f, mContext)));
    }
}
