package com.sybezo.reader.app.features.photos.photosection;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.photos.BaseSliderItemView;

/**
 * Slider item whose image URL asks for a 144dp-wide 4:3 thumbnail.
 */
public class MixedETimesSliderItemView extends BaseSliderItemView {
    private int mThumbSizeHeight;
    private int mThumbSizeWidth;

    public MixedETimesSliderItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Here we inject the URL with width and height so that the backend returns the
     * image with the specific size.
     */
    @Override
    protected String appendDimensions(String url) {
        return URLUtil.getResizedUrl(url, mThumbSizeWidth, mThumbSizeHeight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_etimes_mixed_slider_item;
    }

    private void initView() {
        // Thumbnail is 144dp wide at a 4:3 ratio; with a 3.0 density, 432px wide gives 432 * 3 / 4
        // = 324px high.
        mThumbSizeWidth = Utils.convertDPToPixels(144.0F, mContext);
        // Integer math multiplies before dividing so the fraction is not truncated to zero first.
        mThumbSizeHeight = mThumbSizeWidth * 3 / 4;
    }
}
