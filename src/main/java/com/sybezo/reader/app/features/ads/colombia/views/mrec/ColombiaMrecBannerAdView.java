/*
 * Shows a banner ad row: each bind passes the news item to a BannerAdController that fills the
 * banner container. The controller is built with this view's inflater on the first bind and kept
 * in the item view's tag under key_controller, so recycled views reuse it. A status label is
 * hidden for app-exit ad requests and shown otherwise.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.views.controller.BannerAdController;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaMrecBannerAdView extends BaseColombiaListView<ColombiaMrecBannerAdView.ThisViewHolder> {

    public ColombiaMrecBannerAdView(Context mContext) {
        super(mContext);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ThisViewHolder viewHolder = new ThisViewHolder(
                mInflater.inflate(R.layout.colombia_banner_mrec_ad_parent_view, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object data, boolean isScrolling) {
        // The base class binds first, and then the banner content is added.
        super.onBindViewHolder(viewHolder, data, isScrolling);
        NewsItems.NewsItem bannerNewsItem = (NewsItems.NewsItem) data;

        BannerAdController bannerAdController = (BannerAdController) viewHolder.itemView.getTag(R.string.key_controller);
        if (bannerAdController == null) {
            bannerAdController = new BannerAdController(mInflater);
            viewHolder.itemView.setTag(R.string.key_controller, bannerAdController);
        }

        // The item is passed without a null check, so what happens for a null item is up to the
        // controller.
        bannerAdController.setViewData(viewHolder.containerBannerMrec, bannerNewsItem);

        handleExitAdStatus(viewHolder, bannerNewsItem);

    }

    /**
     * App-exit ads hide the status label; any other request type, or a null item, shows it.
     * Without a tv_status view nothing changes.
     */
    private void handleExitAdStatus(ThisViewHolder viewHolder, NewsItems.NewsItem item) {
        if (item != null && item.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.APP_EXIT_AD) {
            if (viewHolder.tv_status != null) {
                viewHolder.tv_status.setVisibility(View.GONE);
            }
        } else {
            if (viewHolder.tv_status != null) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Holds the banner container the controller draws into, plus the optional status label.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_status;
        FrameLayout containerBannerMrec;

        public ThisViewHolder(View convertView) {
            super(convertView);
            containerBannerMrec = convertView.findViewById(R.id.container_banner_mrec);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        }
    }

}
