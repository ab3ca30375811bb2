/*
 * Shows a carousel ad row: a header with a title and logo above a horizontal list with one card
 * per ad item. onCreateHolder inflates the row and gives its horizontal RecyclerView a
 * LinearLayoutManager and an empty FilterableAdapter. onBindViewHolder fills the header, scrolls
 * back to the first card and replaces the adapter's contents with the response's paid items
 * followed by its organic items. Every card in every row is drawn by the one CarouselMrecItemView
 * created in the constructor, so onCreateHolder must run before binding because populateItems
 * relies on the adapter it installs.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.model.CtnWrapperItem;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.List;

public class CarouselMrecAdView extends BaseColombiaListView<CarouselMrecAdView.ThisViewHolder> {

    /**
     * One item view, created with this view, serves as the card renderer for every AdapterParams
     * built in populateItems, across all rows.
     */
    private final CarouselMrecItemView mCarouselItemView;

    public CarouselMrecAdView(Context mContext) {
        super(mContext);
        mCarouselItemView = new CarouselMrecItemView(mContext);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ThisViewHolder carouselViewHolder =
                new ThisViewHolder(mInflater.inflate(R.layout.colombia_carousel_mrec_ad_parent_view, parent, false));
        setRecyclerAdapter(carouselViewHolder.mRvHorizontal);
        return carouselViewHolder;
    }

    /**
     * Runs once per holder, so each row's list gets its own adapter, which later binds only
     * refill.
     */
    private void setRecyclerAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        FilterableAdapter baseRecyclerViewAdapter = new FilterableAdapter();
        baseRecyclerViewAdapter.setAdapterParams(new ArrayList<AdapterParams>());
        recyclerView.setAdapter(baseRecyclerViewAdapter);
    }

    /**
     * The logo is handled only when the title is non-empty; with an empty title the logo's
     * visibility is left as earlier binds set it.
     */
    protected void setRowHeader(final ThisViewHolder viewHolder, ItemResponse itemResponse) {
        if (TextUtils.isEmpty(itemResponse.getResponseTitle())) {
            viewHolder.mTvTitle.setVisibility(View.GONE);
        } else {
            viewHolder.mTvTitle.setVisibility(View.VISIBLE);
            viewHolder.mTvTitle.setText(itemResponse.getResponseTitle());

            final String imgUrl = itemResponse.getResponseImgUrl();
            if (TextUtils.isEmpty(imgUrl)) {
                viewHolder.mIvLogo.setVisibility(View.GONE);
            } else {
                // The logo becomes visible only once the image has actually loaded, and it is
                // hidden if loading fails.
                viewHolder.mIvLogo.bindImageURL(imgUrl, new ImageLoaderCallbacks.ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(Drawable drawable) {
                        viewHolder.mIvLogo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onImageLoadingFailed() {
                        viewHolder.mIvLogo.setVisibility(View.GONE);
                    }
                });

            }
        }

    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object data, boolean isScrolling) {
        NewsItems.NewsItem item = (NewsItems.NewsItem) data;
        // A null item, a missing response or a non-carousel response returns before anything is
        // touched, so the holder keeps whatever an earlier bind showed.
        if (!isToShow(item)) {
            return;
        }
        NewsItems.NewsItem carouselNewsItem = item;
        setRowHeader(holder, carouselNewsItem.getItemResponse());

        // A recycled holder may still be scrolled from the row it showed before, so the list is
        // reset to its first card.
        holder.mRvHorizontal.scrollToPosition(0);

        populateItems(holder.mRvHorizontal, carouselNewsItem);
    }

    private boolean isToShow(NewsItems.NewsItem item) {
        return item != null && item.getItemResponse() != null && item.getItemResponse().isCarousel();
    }

    /**
     * Paid items are added before organic ones, so with 2 paid and 3 organic items the adapter
     * gets 5 cards, the paid ones at positions 0 and 1. A null list adds nothing, and if both
     * lists are null the adapter is emptied.
     */
    private void populateItems(RecyclerView recyclerView, NewsItems.NewsItem carouselNewsItem) {
        final List<Item> items = new ArrayList<>();
        ItemResponse response = carouselNewsItem.getItemResponse();
        if (response.getPaidItems() != null) {
            items.addAll(response.getPaidItems());
        }
        if (response.getOrganicItems() != null) {
            items.addAll(response.getOrganicItems());
        }
        // The cast holds because setRecyclerAdapter installed a FilterableAdapter when this holder
        // was created.
        FilterableAdapter baseRecyclerViewAdapter = (FilterableAdapter) recyclerView.getAdapter();
        ArrayList<AdapterParams> wrappedItemList = new ArrayList<>();
        for (Item item : items) {
            // Each card pairs its item with the row's CM entity, which CarouselMrecItemView passes
            // on to commitItem.
            CtnWrapperItem ctnWrapperItem = new CtnWrapperItem(item, carouselNewsItem.getCMEntity());
            AdapterParams deviceUtils = new AdapterParams(ctnWrapperItem, mCarouselItemView);
            wrappedItemList.add(deviceUtils);
        }
        baseRecyclerViewAdapter.setAdapterParams(wrappedItemList);
        // The whole list is swapped, so the adapter is told its data changed rather than told
        // about single insertions.
        baseRecyclerViewAdapter.notifyDatahasChanged();

    }

    public class ThisViewHolder extends BaseViewHolder{
        ViewGroup mContainer;
        TOIImageView mIvLogo;
        TextView mTvTitle;
        RecyclerView mRvHorizontal;
        ThisViewHolder(View view) {
            super(view);
            mContainer = view.findViewById(R.id.carousel_ad_container);
            mIvLogo = view.findViewById(com.library.R.id.logo);
            mTvTitle = view.findViewById(com.mellabex.R.id.title);
            mRvHorizontal = view.findViewById(R.id.rv_horizontal);
        }
    }

}
