/*
 * Prime variant of the tab slider item that keeps its parent's 120dp 3:2 thumbnail sizing and only
 * swaps the layout.
 */
package com.sybezo.reader.app.features.photos.photosection;

import android.content.Context;

import com.mum.reader.R;

public class PrimeMixedSliderTabItemView extends MixedSliderTabItemView {

    public PrimeMixedSliderTabItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pr_mixed_slider_tab_item;
    }
}
