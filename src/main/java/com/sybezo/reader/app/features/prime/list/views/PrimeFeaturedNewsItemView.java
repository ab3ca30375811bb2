/*
 * Featured prime news card: it binds through the base class with its own layout, or with a layout
 * the caller gives, and sizes images with the dynamic-resize 16:9 full-screen URL. After base
 * binding it hides the bottom separator when neither title nor byline is showing, and shows the
 * video indicator only for items flagged as having video.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.model.NewsItems;

public class PrimeFeaturedNewsItemView extends PrimeBaseNewsItemView {

    public PrimeFeaturedNewsItemView(Context context) {
        super(context, R.layout.item_pr_featured_news);
    }


    public PrimeFeaturedNewsItemView(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object data, boolean isScrolling) {
        super.onBindViewHolder(holder, data, isScrolling);
        // Must run after super, which has just set the title and byline visibilities that this
        // test reads.
        if (holder.textViewTitle.getVisibility() == View.GONE && holder.textViewByLine.getVisibility() == View.GONE) {
            holder.bottomSeparator.setVisibility(View.GONE);
        }
        NewsItems.NewsItem item = (NewsItems.NewsItem) data;
        // The flag counts only when it equals yes, in any case; a layout without the indicator
        // view is skipped.
        if (!TextUtils.isEmpty(item.getHasVideo()) && "yes".equalsIgnoreCase(item.getHasVideo())) {
            if (holder.ivHasVideoIndicator != null) {
                holder.ivHasVideoIndicator.setVisibility(View.VISIBLE);
            }

        } else {
            if (holder.ivHasVideoIndicator != null) {
                holder.ivHasVideoIndicator.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected String applyImageDimension(String url) {
        return URLUtil.get16x9FullScreenURLDynamicResizeMode(mContext, url);
    }


}
