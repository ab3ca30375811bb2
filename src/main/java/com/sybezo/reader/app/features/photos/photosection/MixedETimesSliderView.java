/*
 * Configures a horizontal row list that shows no header and no more entry, with every row drawn by
 * a MixedETimesSliderItemView (144dp wide, 4:3 thumbnails) and 16dp spacing between items. The row
 * view and the more-item view are each created on first request and then reused, so one instance
 * serves every call.
 */
package com.sybezo.reader.app.features.photos.photosection;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.NewsItems;

public class MixedETimesSliderView extends HorizontalRowListView {

    private MixedSliderMoreItemView mMixedSliderMoreItemView;
    private MixedETimesSliderItemView mMixedSliderRowItemView;

    public MixedETimesSliderView(Context context) {
        super(context);
    }

    @Override
    protected boolean showHeader(NewsItems.NewsItem newsItem) {
        return false;
    }

    @Override
    protected boolean showMoreItem() {
        return false;
    }

    @Override
    protected BaseItemView getMoreItemView() {
        // Built on the first call and returned on every later one.
        if (mMixedSliderMoreItemView == null) {
            mMixedSliderMoreItemView = new MixedSliderMoreItemView(mContext);
        }
        return mMixedSliderMoreItemView;
    }

    @Override
    protected BaseItemView getRowItemView(NewsItems.NewsItem newsItem, NewsItems.NewsItem parent) {
        // Both arguments are ignored, so every row gets this same lazily created instance.
        if (mMixedSliderRowItemView == null) {
            mMixedSliderRowItemView = new MixedETimesSliderItemView(mContext);
        }
        return mMixedSliderRowItemView;
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerView) {
        // The 16dp gap is converted to pixels for this context before it is passed to
        // SpacingItemDecoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(Utils.convertDPToPixels(16.0F, mContext)));
    }

    @Override
    protected void setTextStyles(HorizontalRowViewHolder holder) {
        // no text
    }

}
