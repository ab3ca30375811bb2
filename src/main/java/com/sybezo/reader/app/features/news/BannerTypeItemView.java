/*
 * Supplies the banner row's layout and a wide image aspect ratio of 2.6666667, about 8:3, for the
 * banner base to size thumbnails.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;

import com.mum.reader.R;

public class BannerTypeItemView extends BaseBannerTypeItemView {
    public BannerTypeItemView(Context context) {
        super(context);
    }

    @Override
    protected float getImageAspectRatio() {
        return 2.6666667f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_type_banner;
    }
}
