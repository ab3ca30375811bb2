/*
 * Renders a news item as a banner row for subclasses that supply only a layout and an image aspect
 * ratio. onCreateHolder inflates that layout into a holder with one image view. onBindViewHolder
 * turns the item's image id into a thumbnail URL through the master feed, sizes it with the
 * subclass ratio and binds it, then applies offline state to the row.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.model.NewsItems;

public abstract class BaseBannerTypeItemView<T extends BaseBannerTypeItemView.BaseBannerViewHolder> extends BaseOfflineItemView<T> {

    public BaseBannerTypeItemView(Context context) {
        super(context);
    }

    protected abstract float getImageAspectRatio();

    protected abstract int getLayoutId();

    protected T getViewHolder(View view) {
        // Unchecked cast of the base holder to T.
        return (T) new BaseBannerViewHolder(view);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        clickDefault(view);
    }

    @Override
    public void onBindViewHolder(T holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        NewsItems.NewsItem item = (NewsItems.NewsItem) object;
        // With no image id, or no URL resolved, the image view is not touched on this bind.
        if (!TextUtils.isEmpty(item.getImageid())) {
            // Passes the "<photoid>" token and the image id to the master-feed thumbnail URL
            // lookup.
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", item.getImageid());
            if (!TextUtils.isEmpty(url)) {
                holder.ivBg.bindImageURL(URLUtil.getAspectRatioFullScreenURLWithFactor(mContext, url, getImageAspectRatio()));
            }
        }
        setOfflineView(holder.itemView, item);
    }

    @Override
    public T onCreateHolder(ViewGroup viewGroup, int viewType) {
        return getViewHolder(mInflater.inflate(getLayoutId(), viewGroup, false));
    }

    protected class BaseBannerViewHolder extends OverflowViewHolder {
        protected TOIImageView ivBg;

        BaseBannerViewHolder(View view) {
            // Inner class, so it can hand the outer view's bookMarkListener to OverflowViewHolder.
            super(view, bookMarkListener);
            ivBg = view.findViewById(R.id.iv_banner);
        }
    }

}
