/*
 * Renders a standard prime news row. Thumbnail URLs are requested at a 107 by 60 dp size, and
 * images load with 4 dp rounded corners. A video indicator shows when the item's video flag reads
 * "yes".
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.NewsItems;

public class PrimeNewsItemView extends PrimeBaseNewsItemView {

    private static final float CARD_CORNER_RADIUS = 4F;
    private int mThumbSizeWidth;
    private int mThumbSizeHeight;

    public PrimeNewsItemView(Context context) {
        super(context, R.layout.item_pr_news);
        // The thumbnail sizes are set only after the base constructor returns, so they stay zero
        // until this call.
        initView();
    }

    private void initView() {
        mThumbSizeWidth = Utils.convertDPToPixels(107, mContext);
        mThumbSizeHeight = Utils.convertDPToPixels(60, mContext);
    }

    @Override
    protected String applyImageDimension(String url) {
        // Asks for an image resized to the thumbnail's pixel size; at density 3 that is 321 by 180
        // px.
        return URLUtil.getResizedUrl(url, mThumbSizeWidth, mThumbSizeHeight);
    }

    @Override
    protected void bindImageUrl(TOIImageView toiImageView, String imageUrl) {
        toiImageView.bindImageURLAndTransform(imageUrl, new RoundedCornersTransformation(Utils.convertDPToPixels(CARD_CORNER_RADIUS, mContext) , 0));
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        // The match ignores case, so "Yes" also shows the indicator; null, empty or any other
        // value takes the hidden branch.
        if (!TextUtils.isEmpty(newsItem.getHasVideo()) && "yes".equalsIgnoreCase(newsItem.getHasVideo())) {
            // The indicator is optional in the layout, so both branches check it for null.
            if (holder.ivHasVideoIndicator != null) {
                holder.ivHasVideoIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.ivHasVideoIndicator != null) {
                // GONE resets a recycled holder that last showed a video item.
                holder.ivHasVideoIndicator.setVisibility(View.GONE);
            }
        }
    }
}
