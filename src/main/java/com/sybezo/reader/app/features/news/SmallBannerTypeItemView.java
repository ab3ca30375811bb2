/*
 * Small banner variant of BaseBannerTypeItemView that supplies an aspect ratio value of 4.0 and
 * the view_type_small_banner layout.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;

import com.mum.reader.R;

public class SmallBannerTypeItemView extends BaseBannerTypeItemView {
    public SmallBannerTypeItemView(Context context) {
        super(context);
    }

    @Override
    protected float getImageAspectRatio() {
        return 4.0f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_type_small_banner;
    }
}
