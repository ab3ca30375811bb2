/*
 * Provides the layout for the mixed sliders' trailing more item, and onBindViewHolder only
 * delegates to BaseMoreItemView's binding.
 */
package com.sybezo.reader.app.features.photos.photosection;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.features.photos.BaseMoreItemView;

public class MixedSliderMoreItemView extends BaseMoreItemView {

    public MixedSliderMoreItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseMoreViewHolder holder, Object object, boolean isScrolling) {
            super.onBindViewHolder(holder,object,isScrolling);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mixed_more_item;
    }
}
