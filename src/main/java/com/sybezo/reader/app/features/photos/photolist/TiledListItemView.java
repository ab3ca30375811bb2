/*
 * A tiled list item view that inflates the tiled list layout and sizes thumbnails 156 dp wide at
 * 16:9. Its empty bindCaption override means no caption is bound.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.content.Context;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.photos.BaseSliderItemView;
import com.sybezo.reader.model.NewsItems;

public class TiledListItemView extends TiledHeadlineListItemView {
    private static final float TILE_WIDTH_DPS = 156f;

    public TiledListItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mThumbSizeWidth = Utils.convertDPToPixels(TILE_WIDTH_DPS, mContext);
        // Integer math: a width of 468 px gives 4212 / 16 = 263.25, which is truncated to 263 px.
        mThumbSizeHeight = (9 * mThumbSizeWidth) / 16;
    }

    @Override
    protected void bindCaption(BaseSliderItemView.BaseSliderItemViewHolder mViewHolder, NewsItems.NewsItem sliderItem) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_tiled_list_item;
    }
}
