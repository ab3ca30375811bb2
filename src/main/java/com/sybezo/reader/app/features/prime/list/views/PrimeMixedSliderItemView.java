/*
 * Supplies a card for a mixed slider row that reuses the parent tab item's binding and adds a
 * formatted time line. The constructor swaps in a prime layout, and initView sets a 142 by 80 dp
 * thumbnail size. getPhotoViewHolder inflates that layout into a holder that also finds the time
 * view. onBindViewHolder lets the parent bind first, then fills or hides the time.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.home.HomeUtil;
import com.sybezo.reader.app.features.photos.BaseSliderItemView;
import com.sybezo.reader.app.features.photos.photosection.MixedSliderTabItemView;
import com.sybezo.reader.model.NewsItems;

public class PrimeMixedSliderItemView extends MixedSliderTabItemView {
    public PrimeMixedSliderItemView(Context context) {
        super(context);
        // The layout id is replaced after the parent constructor has run; getPhotoViewHolder reads
        // it when inflating each holder.
        mLayoutId = R.layout.pr_view_mixed_slider_tab_item;
    }

    @Override
    protected BaseSliderItemView.BaseSliderItemViewHolder getPhotoViewHolder(ViewGroup parent) {
        return new PrimeMixedSliderItemViewHolder(mInflater.inflate(mLayoutId, parent, false));
    }

    @Override
    protected void initView() {
        // Sizes are stored in pixels for the current screen density; at density 3, 142 dp becomes
        // 426 px.
        mThumbSizeWidth = Utils.convertDPToPixels(142, mContext);
        mThumbSizeHeight = Utils.convertDPToPixels(80, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, Object item, boolean isScrolling) {
        super.onBindViewHolder(vh, item, isScrolling);
        // Both casts rely on the holder coming from getPhotoViewHolder and the item being a news
        // item.
        PrimeMixedSliderItemViewHolder holder = (PrimeMixedSliderItemViewHolder) vh;
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        String time = HomeUtil.getFormattedTime(mContext, newsItem);
        if (!TextUtils.isEmpty(time)) {
            holder.tvTime.setText(Utils.fromHtml(time));
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the time view's space in the layout, and it also clears a time left
            // visible by the item this recycled holder showed before.
            holder.tvTime.setVisibility(View.INVISIBLE);
        }
    }

    class PrimeMixedSliderItemViewHolder extends BaseSliderItemView.BaseSliderItemViewHolder {
        TextView tvTime;

        public PrimeMixedSliderItemViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_timePeriod);

        }
    }
}
