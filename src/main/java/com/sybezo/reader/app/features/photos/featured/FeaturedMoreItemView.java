/*
 * A "more" item view that keeps all behaviour of its base class and only swaps in the
 * featured-slider more-item layout.
 */
package com.sybezo.reader.app.features.photos.featured;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.features.photos.BaseMoreItemView;

public class FeaturedMoreItemView extends BaseMoreItemView {

    public FeaturedMoreItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.featured_slider_more_item_view;
    }
}
