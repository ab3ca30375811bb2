/*
 * Binds banner ads shown as header or footer rows in a RecyclerView. Each bind reuses a
 * BannerAdController stored on the row and lets it put the banner into the row's container. It
 * then sets the look and visibility of the dividers from the item's request type.
 */
package com.sybezo.reader.app.features.ads.colombia.views.header_footer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.views.controller.BannerAdController;
import com.sybezo.reader.model.NewsItems;

public class ColombiaHeaderFooterBannerAdView extends BaseColombiaHeaderFooterAdView<ColombiaHeaderFooterBannerAdView.ThisViewHolder> {

    public ColombiaHeaderFooterBannerAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object dataObject, boolean isScrolling) {
        super.onBindViewHolder(holder, dataObject, isScrolling);
        // Data that is not a NewsItem is ignored, so the row stays as it was.
        if (dataObject instanceof NewsItems.NewsItem) {

            // The controller is kept in the row view's tag, so one is created per row view and
            // reused on every later bind.
            Object controllerObject = holder.itemView.getTag(R.string.key_controller);
            if (controllerObject == null) {
                controllerObject = new BannerAdController(mInflater);
                holder.itemView.setTag(R.string.key_controller, controllerObject);
            }

            BannerAdController controller = (BannerAdController) controllerObject;
            controller.setViewData(
                    holder.containerBanner,
                    (NewsItems.NewsItem) dataObject);

            applyTheme(holder, (NewsItems.NewsItem) dataObject);
        }
    }

    private void applyTheme(ThisViewHolder holder, NewsItems.NewsItem item) {
        if (item != null) {
            // Photo-show footers get the dark divider drawable on both lines.
            if (ColombiaAdConstants.AD_REQUEST_TYPE.FOOTER_AD_PHOTO_SHOW == item.getRequestType()) {
                holder.divider_bottom.setBackground(ContextCompat.getDrawable(mContext, R.drawable.line_divider_dark));
                holder.divider_top.setBackground(ContextCompat.getDrawable(mContext, R.drawable.line_divider_dark));
            }
        }

        // A header row shows only the bottom divider, and every other request type shows only the
        // top one.
        if (item.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD) {
            holder.divider_top.setVisibility(View.GONE);
            holder.divider_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.divider_top.setVisibility(View.VISIBLE);
            holder.divider_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, since RecyclerView attaches row
        // views itself.
        return new ThisViewHolder(mInflater.inflate(R.layout.colombia_header_footer_banner_adview, parent, false));
    }

    /**
     * Caches the banner container and the two divider views, found once per inflated row.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout containerBanner;
        private View divider_bottom;
        private View divider_top;

        public ThisViewHolder(View itemView) {
            super(itemView);
            containerBanner = (FrameLayout) itemView.findViewById(R.id.container_banner);
            divider_bottom = itemView.findViewById(R.id.divider_bottom);
            divider_top = itemView.findViewById(R.id.divider_top);
        }
    }
}
