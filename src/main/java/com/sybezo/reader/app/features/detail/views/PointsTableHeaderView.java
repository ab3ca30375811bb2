/*
 * Renders the headline and thumbnail row shown above each points table. onCreateHolder inflates
 * the row layout and ThisViewHolder caches its two child views. onBindViewHolder fills them
 * through bindHeader before the base binding runs.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class PointsTableHeaderView extends
        BaseItemView<PointsTableHeaderView.ThisViewHolder> {

    public PointsTableHeaderView(Context context) {
        super(context);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_item_points_table_detail_view, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * Each part is hidden with GONE when its value is empty, so a recycled holder never shows the
     * previous row's headline or image.
     */
    private void bindHeader(ThisViewHolder holder, NewsItems.NewsItem pointsTable) {
        if (!TextUtils.isEmpty(pointsTable.getHeadLine())) {
            holder.textViewHeadline.setText(pointsTable.getHeadLine());
            holder.textViewHeadline.setVisibility(View.VISIBLE);
        } else {
            holder.textViewHeadline.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(pointsTable.getImageid())){
            // The image URL comes from MasterFeedManager.getUrl, using the URL_PHOTO entry, the
            // "<photoid>" token and the item's image id.
            holder.toiImageViewThumb.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", pointsTable.getImageid()));
            holder.toiImageViewThumb.setVisibility(View.VISIBLE);
        } else {
            holder.toiImageViewThumb.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        // The cast relies on the bound object being the NewsItem, which getBusinessObject returns
        // for "sportstable" items.
        bindHeader(holder, (NewsItems.NewsItem) object);
        super.onBindViewHolder(holder, object, isScrolling);
    }

    /**
     * Holds the headline and thumbnail views of the header item.
     */
    class ThisViewHolder extends RecyclerView.ViewHolder {

        TOIImageView toiImageViewThumb;
        TextView textViewHeadline;

        public ThisViewHolder(View itemView) {
            super(itemView);
            textViewHeadline = itemView.findViewById(R.id.tv_headline);
            toiImageViewThumb = itemView.findViewById(R.id.iv_wc_thumb);
        }
    }
}
