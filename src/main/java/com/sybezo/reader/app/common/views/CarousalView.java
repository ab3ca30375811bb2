/*
 * Shows a news item's children either as a horizontally paging list or, when exactly one child
 * qualifies, as a single full item inside a frame. At creation each holder gets its own horizontal
 * RecyclerView with a snap helper and an adapter holding an empty list. Binding filters the
 * children with isItemToShow and fills either that adapter or the frame, using the shared
 * carousalItemView for child rows. When nothing qualifies, the row collapses to zero height.
 * isItemToShow, setRecyclerDecoration and onPostBindCarousal are hooks for subclasses.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class CarousalView extends BaseItemView {
    /**
     * Item view used for every child, both inside the horizontal adapter and for the single-item
     * frame.
     */
    private BaseItemView carousalItemView;

    public CarousalView(Context context, BaseItemView carousalItemView) {
        super(context);
        this.carousalItemView = carousalItemView;
    }

    private void populateItems(CarousalHolder holder, final NewsItems.NewsItem item) {
        FilterableAdapter mRecyclerViewAdapter = (FilterableAdapter) holder.mRecyclerViewHorizontal.getAdapter();
        ArrayList<AdapterParams> mHomeListItemListCarousal = new ArrayList<>();
        // Children take on the parent's section name and section GTM string before display. The
        // filter is the same isItemToShow that isToShow uses, so after onBindViewHolder's check
        // this list has at least one entry.
        for (NewsItems.NewsItem childItem : item.getItems()) {
            if (isItemToShow(childItem)) {
                childItem.setSectionName(item.getSectionName());
                AdapterParams mHomeListItem = new AdapterParams<>(childItem, carousalItemView);
                childItem.setSectionGtmStr(item.getSectionGtmStr());
                mHomeListItemListCarousal.add(mHomeListItem);
            }
        }
        // Exactly one qualifying child switches to the frame. Two or more replace the adapter's
        // whole list and notify it.
        if (mHomeListItemListCarousal.size() == 1) {
            populateSingleItem(holder, (NewsItems.NewsItem) mHomeListItemListCarousal.get(0).getData());
        } else {
            holder.mRecyclerViewHorizontal.setVisibility(View.VISIBLE);
            holder.frameLayoutSingleItemContainer.setVisibility(View.GONE);
            mRecyclerViewAdapter.setAdapterParams(mHomeListItemListCarousal);
            mRecyclerViewAdapter.notifyDatahasChanged();
        }

    }

    private void populateSingleItem(CarousalHolder holder, NewsItems.NewsItem newsItem) {
        // Each call clears earlier child views from the frame before adding the new one, so binding
        // a recycled holder again does not stack views.
        newsItem.setSingleItem(true);
        holder.mRecyclerViewHorizontal.setVisibility(View.GONE);
        holder.frameLayoutSingleItemContainer.setVisibility(View.VISIBLE);
        // A new child holder is created on every bind, because the frame's earlier child is
        // removed right after.
        RecyclerView.ViewHolder singleItemView = carousalItemView.onCreateHolder(holder.frameLayoutSingleItemContainer, 0);
        holder.frameLayoutSingleItemContainer.removeAllViews();
        holder.frameLayoutSingleItemContainer.addView(singleItemView.itemView);
        carousalItemView.onBindViewHolder(singleItemView, newsItem, false);
    }

    /**
     * Each holder gets a separate adapter starting with an empty list; populateItems later swaps
     * in the real list.
     */
    private void setRecyclerAdapter(RecyclerView mRecyclerViewHorizontal) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewHorizontal.setLayoutManager(layoutManager);
        FilterableAdapter dataAdapter = new CTNMultiListRecyclerAdapter();
        ArrayList<AdapterParams> items = new ArrayList<>();
        dataAdapter.setAdapterParams(items);
        mRecyclerViewHorizontal.setAdapter(dataAdapter);
    }

    protected boolean isToShow(NewsItems.NewsItem item) {
        // A missing children list hides the carousel; otherwise it is shown as soon as one child
        // passes isItemToShow.
        if (item.getItems() == null) {
            return false;
        }
        for (NewsItems.NewsItem childItem : item.getItems()) {
            if (isItemToShow(childItem)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, boolean isScrolling) {
        CarousalHolder holder = (CarousalHolder) viewHolder;
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        if (!isToShow(newsItem)) {
            // Height 0 collapses the row without removing it from the list. The next bind that
            // shows the row restores WRAP_CONTENT, which matters because holders are recycled.
            holder.itemView.getLayoutParams().height = 0;
            return;
        }
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Resets a recycled carousel to its first item before the new items are set.
        holder.mRecyclerViewHorizontal.scrollToPosition(0);
        populateItems(holder, newsItem);
        onPostBindCarousal(holder, newsItem, holder.mRecyclerViewHorizontal.getAdapter());
    }

    protected boolean isItemToShow(NewsItems.NewsItem item) {
        return true;
    }

    protected void onPostBindCarousal(CarousalHolder holder, NewsItems.NewsItem newsItem, RecyclerView.Adapter adapter) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        CarousalHolder holder = new CarousalHolder(mInflater.inflate(R.layout.banner_carousal_view, parent, false));
        // Makes a fling on the horizontal list settle on one item at a time.
        new PagerSnapHelper().attachToRecyclerView(holder.mRecyclerViewHorizontal);
        setRecyclerDecoration(holder.mRecyclerViewHorizontal);
        setRecyclerAdapter(holder.mRecyclerViewHorizontal);
        return holder;
    }

    protected void setRecyclerDecoration(RecyclerView recyclerView) {
    }


    protected class CarousalHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecyclerViewHorizontal;
        FrameLayout frameLayoutSingleItemContainer;

        CarousalHolder(final View itemView) {
            super(itemView);
            mRecyclerViewHorizontal = (RecyclerView) itemView.findViewById(R.id.rv_horizontal);
            frameLayoutSingleItemContainer = (FrameLayout) itemView.findViewById(R.id.fl_single_item_container);
        }
    }
}
