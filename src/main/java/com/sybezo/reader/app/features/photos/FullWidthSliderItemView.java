/*
 * Slider tile that uses the full-width slider layout and asks URLUtil for a 3:2 full-screen sized
 * thumbnail URL.
 */
package com.sybezo.reader.app.features.photos;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;

public class FullWidthSliderItemView extends BaseSliderItemView {

    public FullWidthSliderItemView(Context context) {
        super(context);
    }

    @Override
    protected String appendDimensions(String url) {
        return URLUtil.get3x2FullScreenURL(mContext, url);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
       // Adds nothing; the base class checks the layout id and inflates the tile.
       return super.onCreateHolder(parent, viewType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_width_slider_item_view;
    }
}
