/*
 * A mixed slider list item view that keeps the 156 dp, 3:2 thumbnail sizing and only inflates the
 * tiled headline layout.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.content.Context;

import com.mum.reader.R;

public class TiledHeadlineListItemView extends MixedSliderListItemView {
    public TiledHeadlineListItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tiled_hl_list_item;
    }
}
