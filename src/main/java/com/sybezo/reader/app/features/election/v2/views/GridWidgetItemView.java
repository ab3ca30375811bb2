/*
 * Binds one grid cell that shows a theme-specific image. The column count, which the containing
 * grid sets on each item, picks the image's width and height. The image URL comes from the
 * master-feed photo template with the item's themed id substituted in. Clicks go to the base
 * class's default handling.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.customviews.TOIImageViewWxH;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class GridWidgetItemView extends BaseItemView<GridWidgetItemView.CustomViewHolder> {


    public GridWidgetItemView(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        clickDefault(v);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);
        final NewsItems.NewsItem item = (NewsItems.NewsItem) obj;
        // Two columns give 160x40 and three give 104x48. Any other count leaves whatever size the
        // recycled holder last had.
        int c = item.getColumnCount();
        switch (c) {
            case 2:
                holder.ivImage.setCustomWidth(160);
                holder.ivImage.setCustomHeight(40);
                break;
            case 3:
                holder.ivImage.setCustomWidth(104);
                holder.ivImage.setCustomHeight(48);
                break;
        }
        String pid = item.getThemedImageId(ThemeChanger.getCurrentTheme());
        // With no themed image id nothing is loaded, so the image is cleared to drop the previous
        // item's image from a recycled holder.
        if (!TextUtils.isEmpty(pid)) {
            // The placeholder "<photoid>" in the feed's photo URL is replaced by pid.
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", pid);

            holder.ivImage.bindImageURL(url, new ImageLoaderCallbacks.ImageLoadCallback() {
                @Override
                public void onImageLoaded(Drawable drawable) {
                    // The background is removed only once a drawable arrives, so it stays visible
                    // while loading.
                    holder.ivImage.setBackground(null);
                    holder.ivImage.setImageDrawable(drawable);
                }

                @Override
                public void onImageLoadingFailed() {

                }
            });
        } else {
            holder.ivImage.setImageDrawable(null);
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        View convertView = mInflater.inflate(R.layout.grid_widget_item_view, parent, false);

        return new CustomViewHolder(convertView);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TOIImageViewWxH ivImage;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }
}
