/*
 * Supplies the big banner layout and a 16:9 image aspect ratio, about 1.78, for the banner base to
 * size thumbnails.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;

import com.mum.reader.R;

public class BigBannerTypeItemView extends BaseBannerTypeItemView {
    public BigBannerTypeItemView(Context context) {
        super(context);
    }

    @Override
    protected float getImageAspectRatio() {
        return 16f / 9;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_type_big_banner;
    }
}
