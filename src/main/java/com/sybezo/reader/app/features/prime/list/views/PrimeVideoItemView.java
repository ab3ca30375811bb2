/*
 * Renders a featured video row. The base binds the shared news fields using 16:9 full-screen image
 * URLs. The duration label then shows the item's duration, or is removed when the duration is
 * empty.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.model.NewsItems;

public class PrimeVideoItemView extends PrimeBaseNewsItemView {
    public PrimeVideoItemView(Context context) {
        super(context, R.layout.item_pr_video_featured_news);
    }

    @Override
    protected String applyImageDimension(String url) {
        return URLUtil.get16x9FullScreenURL(mContext, url);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        String duration = newsItem.getDuration();
        // The duration view is found by id on each bind, because the holder has no field for it.
        TextView tv = (TextView) holder.itemView.findViewById(R.id.tv_duration);
        if (!TextUtils.isEmpty(duration)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(duration);
        } else {
            // GONE drops the label's space and resets a recycled row that last showed a duration.
            tv.setVisibility(View.GONE);
        }
    }

}
