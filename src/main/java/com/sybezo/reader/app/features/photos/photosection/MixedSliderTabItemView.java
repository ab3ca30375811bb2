/*
 * Slider item that rewrites each image URL to request a thumbnail sized in pixels to 120dp wide,
 * with a 3:2 width-to-height ratio.
 */
package com.sybezo.reader.app.features.photos.photosection;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.photos.BaseSliderItemView;

public class MixedSliderTabItemView extends BaseSliderItemView {

    protected int mThumbSizeHeight;
    protected int mThumbSizeWidth;

    public MixedSliderTabItemView(Context context) {
        super(context);
        initView();
    }

    @Override
    protected String appendDimensions(String url) {
        return URLUtil.getResizedUrl(url, mThumbSizeWidth, mThumbSizeHeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mixed_slider_tab_item;
    }

    /**
     * Runs once from the constructor. Integer division truncates the height, so a width of 240px
     * gives 160px, and 241px also gives 160 (482 / 3 = 160).
     */
    protected void initView() {
        mThumbSizeWidth = Utils.convertDPToPixels(120.0F, mContext);
        mThumbSizeHeight = mThumbSizeWidth * 2 / 3;
    }
}
