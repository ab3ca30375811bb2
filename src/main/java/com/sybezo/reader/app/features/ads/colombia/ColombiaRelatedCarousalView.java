/*
 * Also-read carousel built on the base carousel. The top separator is shown, which turns on the
 * alternate "also read" header style. Rows use the also-read layout with 8 dp spacing between
 * children, and every child is drawn by one ColombiaNewsItemView held for the life of this view.
 * The row background follows the day or night theme. Closing the row logs an analytics event built
 * from the parent item's details.
 */
package com.sybezo.reader.app.features.ads.colombia;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.ColombiaNewsItemView;
import com.sybezo.reader.model.NewsItems;

/**
 * Used to handle Related Carousal view for the Colombia Native Ad.
 * Extended from Horizantal template.
 */
public class ColombiaRelatedCarousalView extends ColombiaCarousalView {

    private final ColombiaNewsItemView mColombiaNewsItemView;

    public ColombiaRelatedCarousalView(Context context) {
        super(context,true);
        // Created once and handed to every child by getRowItemView.
        this.mColombiaNewsItemView = new ColombiaNewsItemView(context, false);
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView mRecyclerViewHorizontal) {
        // 8 dp is converted to pixels for the current screen density before being passed as
        // spacing.
        mRecyclerViewHorizontal.addItemDecoration(new SpacingItemDecoration( Utils.convertDPToPixels(8, mContext)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateHolder(parent, viewType);
        // Applied after the base holder is fully built. The background is set only at creation,
        // not on each bind.
        setBackgroundForView(viewHolder.itemView);
        return viewHolder;
    }
    @Override
    protected BaseItemView getRowItemView() {
        return mColombiaNewsItemView;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_view_also_read;
    }

    @Override
    protected void onCrossClicked(NewsItems.NewsItem newsItem) {
        super.onCrossClicked(newsItem);
        // Items with no parent item log nothing.
        if(newsItem.getParentNewsItem()==null){
            return;
        }
        // The event label joins the parent's template, section, headline and id with slashes.
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("close_widget","AlsoRead",newsItem.getParentNewsItem().getTemplate()+"/"+newsItem.getParentNewsItem().getSection()+"/"+newsItem.getParentNewsItem().getHeadLine()+"/"+newsItem.getParentNewsItem().getId());
    }

    /**
     * Only the day and night themes set a background; any other theme leaves the view's background
     * as it is.
     */
    private void setBackgroundForView(View view){
        int resourceId = ThemeChanger.getCurrentTheme();
        if (resourceId == R.style.DefaultTheme) {
            view.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }
        if (resourceId == R.style.NightModeTheme) {
            view.setBackgroundColor(Color.parseColor("#000000"));
        }
    }
}
