/*
 * Builds a horizontal slider row with a header and 16dp item spacing, whose items use one of two
 * tab item views. Prime items get a PrimeMixedSliderTabItemView, which uses the prime layout, and
 * all other items get a standard MixedSliderTabItemView. Each view is created the first time its
 * kind is needed and then reused for every later item of that kind, as is the more-item view.
 */
package com.sybezo.reader.app.features.photos.photosection;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.model.NewsItems;

public class MixedSliderView extends HorizontalRowListView {

    private MixedSliderMoreItemView mMixedSliderMoreItemView;
    private MixedSliderTabItemView mMixedSliderRowItemView;

    /**
     * This is a separate cache for prime items. It is typed as the base tab view so it can hold
     * the prime subclass.
     */
    private MixedSliderTabItemView primeSliderRowItemView;

    public MixedSliderView(Context context) {
        super(context);
    }

    @Override
    protected boolean showHeader(NewsItems.NewsItem newsItem) {
        return true;
    }

    @Override
    protected BaseItemView getMoreItemView() {
        if (mMixedSliderMoreItemView == null) {
            mMixedSliderMoreItemView = new MixedSliderMoreItemView(mContext);
        }
        return mMixedSliderMoreItemView;
    }

    @Override
    protected BaseItemView getRowItemView(NewsItems.NewsItem newsItem, NewsItems.NewsItem parent) {
        // Only newsItem decides which view is used; parent is not read.
        return createRowItemView(newsItem);
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new SpacingItemDecoration(Utils.convertDPToPixels(16.0F, mContext)));
    }

    @Override
    protected void setTextStyles(HorizontalRowViewHolder holder) {
        // no text
    }

    /**
     * newsItem must not be null, because isPrimeItem is called on it. Each branch keeps its own
     * instance, so this method creates at most two views. For example, three prime and five
     * standard items still share those two objects.
     */
    protected MixedSliderTabItemView createRowItemView(NewsItems.NewsItem newsItem) {
        if (newsItem.isPrimeItem()) {
            if (primeSliderRowItemView == null) {
                primeSliderRowItemView = new PrimeMixedSliderTabItemView(mContext);
            }
            return primeSliderRowItemView;
        } else {
            if (mMixedSliderRowItemView == null) {
                mMixedSliderRowItemView = new MixedSliderTabItemView(mContext);
            }
            return mMixedSliderRowItemView;
        }
    }

}
