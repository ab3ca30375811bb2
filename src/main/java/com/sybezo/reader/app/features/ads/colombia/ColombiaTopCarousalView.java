/*
 * "You may like" carousel built on the base carousel, with its top separator hidden and the
 * default layout. Children are drawn by one YouMayLikeItemRow shared across rows, with 8 dp
 * spacing between them. The row background follows the day or night theme. After each bind it
 * prefetches content for the child list, at most once per distinct list content. It does this by
 * storing the list's hash code in a tag on the row view. Closing the row logs a fixed analytics
 * event.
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
import com.sybezo.reader.app.common.managers.PrefetchManager;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.YouMayLikeItemRow;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

/**
 * Class used to handle top carousal view.
 * Class extended from Horizontal template view.
 */
public class ColombiaTopCarousalView extends ColombiaCarousalView {

    private YouMayLikeItemRow mColombiaNewsItemView;
    private PrefetchManager mPrefetchManager;

    public ColombiaTopCarousalView(Context context) {
        super(context,false);
        this.mColombiaNewsItemView = new YouMayLikeItemRow(context);
        // One prefetch manager serves every row this view binds.
        mPrefetchManager = new PrefetchManager();
    }

    @Override
    protected void setRecyclerDecoration(RecyclerView mRecyclerViewHorizontal) {
        mRecyclerViewHorizontal.addItemDecoration(new SpacingItemDecoration( Utils.convertDPToPixels(8, mContext)));
    }

    @Override
    protected BaseItemView getRowItemView() {
        return mColombiaNewsItemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, Object item, boolean isScrolling) {
        // The base bind runs first, and prefetch then runs whether or not the row was collapsed.
        super.onBindViewHolder(vholder, item, isScrolling);
        NewsItems.NewsItem nItem = (NewsItems.NewsItem) item;
        prefetch(vholder,nItem.getItems());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateHolder(parent, viewType);
        setBackgroundForView(viewHolder.itemView);
        return viewHolder;
    }

    @Override
    protected void onViewHolderCreated(ColombiaCarousalViewHolder holder) {
        // Only delegates; the base hook does nothing.
        super.onViewHolderCreated(holder);
    }

    @Override
    protected void onCrossClicked(NewsItems.NewsItem newsItem) {
        super.onCrossClicked(newsItem);
        // Unlike the also-read carousel, this event carries no item details; its label is always
        // "NA".
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("close_widget","YouMayAlsoLike","NA");
    }

    private void setBackgroundForView(View view){
        int resourceId = ThemeChanger.getCurrentTheme();
        if (resourceId == R.style.DefaultTheme) {
            view.setBackgroundColor(Color.parseColor("#f6f6f6"));
        }
        if (resourceId == R.style.NightModeTheme) {
            view.setBackgroundColor(Color.parseColor("#000000"));
        }
    }
    private void prefetch(RecyclerView.ViewHolder vholder,ArrayList<NewsItems.NewsItem> items) {
        // A null child list prefetches nothing and leaves the stored hash untouched.
        if(items== null){
            return;
        }

        // Prefetch only when this collection differs from the one already prefetched for this view
        Integer hash = (Integer) vholder.itemView.getTag(R.string.key_collection_prefetched_hash);
        // ArrayList's hash code is computed from its elements. On the first bind the tag is null,
        // so prefetch runs and the hash is stored. A later bind with an equal list matches the
        // stored hash and skips prefetch, while changed content usually yields a new hash and
        // prefetches again.
        if(hash==null || hash!=items.hashCode()) {            mPrefetchManager.makePrefetchingCallForTopNewsOtherSections(items);
        vholder.itemView.setTag(R.string.key_collection_prefetched_hash, items.hashCode());
        }
    }
}
