/*
 * A mixed slider tab item view for lists that inflates its own list layout and sizes thumbnails
 * 156 dp wide at a 3:2 width-to-height ratio.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.photos.photosection.MixedSliderTabItemView;

public class MixedSliderListItemView extends MixedSliderTabItemView {

    public MixedSliderListItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void initView() {
        mThumbSizeWidth = Utils.convertDPToPixels(156.0F, mContext);
        // Integer math: a width of 468 px gives a height of 936 / 3 = 312 px.
        mThumbSizeHeight = (2 * mThumbSizeWidth) / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mixed_slider_list_item;
    }
}
