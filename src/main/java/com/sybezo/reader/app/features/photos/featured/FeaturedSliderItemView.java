/*
 * A full-width slider item view that keeps its base class's binding and changes only the inflated
 * layout to the featured slider item layout.
 */
package com.sybezo.reader.app.features.photos.featured;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.features.photos.FullWidthSliderItemView;

public class FeaturedSliderItemView extends FullWidthSliderItemView {


    public FeaturedSliderItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.featured_slider_item_view;
    }

}
