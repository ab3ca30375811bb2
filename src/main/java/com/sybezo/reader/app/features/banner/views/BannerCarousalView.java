/*
 * Shows promotional banners in a horizontal carousel. The base CarousalView gets a BannerView set
 * to 80 percent width, items are filtered through BannerVisibilityManager, and spacing separates
 * the cards.
 */
package com.sybezo.reader.app.features.banner.views;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.CarousalView;
import com.sybezo.reader.model.NewsItems;

public class BannerCarousalView extends CarousalView {
    private static final int PERCENT_WIDTH = 80;

    public BannerCarousalView(Context context, IRefreshListener refreshListener) {
        super(context, new BannerView(context, PERCENT_WIDTH, refreshListener));
    }

    @Override
    protected boolean isItemToShow(NewsItems.NewsItem item) {
        return BannerVisibilityManager.getInstance().isBannerToShow(mContext, item);
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView recyclerView) {
        // 16 dp is converted to pixels for the current display density before the spacing
        // decoration is built.
        recyclerView.addItemDecoration(new SpacingItemDecoration(Utils.convertDPToPixels(16, mContext)));
    }

}
