/*
 * Base for a list row that holds its own horizontal RecyclerView of child items. onCreateHolder
 * inflates the row and gives the inner list an adapter, a layout manager, a decoration and, where
 * available, the activity's shared view pool. onBindViewHolder collapses the row when the item has
 * no child list; otherwise it sets the separator and header and calls populateItems. populateItems
 * filters the children, links each one to its parent item, pairs it with a view from the subclass
 * or the more view, and hands the resulting list to the adapter.
 */
package com.sybezo.reader.app.features.photos;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNContentViewHolder;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.app.features.prime.list.views.PrimeMixedSliderMoreItemView;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class HorizontalRowListView extends BaseOfflineItemView {
    public HorizontalRowListView(Context context) {
        super(context);
    }

    /**
     * Default filter; items it rejects are removed from the list during population.
     */
    protected boolean isSupportedItem(NewsItems.NewsItem newsItem) {
        return Utils.isSliderSupportedItem(newsItem);
    }

    /**
     * Children to show; by default this is the item's own list, so removals in populateItems
     * change that list.
     */
    protected ArrayList<NewsItems.NewsItem> getSubItems(NewsItems.NewsItem newsItem) {
        return newsItem.getItems();
    }

    /**
     * Only a null child list hides the row; an empty list still shows it.
     */
    private boolean isToShow(NewsItems.NewsItem newsItem) {
        return newsItem.getItems() != null;
    }

    private void populateItems(RecyclerView.ViewHolder holder, RecyclerView listHorizontal,
                               NewsItems.NewsItem newsItem) {
        // A more entry is added only when the item has a default url, the subclass wants one and
        // the subclass supplies a view for it.
        if (newsItem.getDefaulturl() != null && showMoreItem() && getMoreItemView() != null) {
            newsItem.addMorePhotoItem();
        }
        // The cast assumes the adapter set in setRecyclerAdapter, which is a FilterableAdapter.
        FilterableAdapter adapter = (FilterableAdapter) listHorizontal.getAdapter();

        ArrayList<AdapterParams> subViewList = new ArrayList<>();
        ArrayList<NewsItems.NewsItem> subItems = getSubItems(newsItem);
        // Positions are 1-based and count only kept items: children A, unsupported B and C get "1"
        // and "2".
        int position = 1;
        // An explicit iterator lets unsupported children be removed while looping.
        for (Iterator<NewsItems.NewsItem> iterator = subItems.iterator(); iterator.hasNext(); ) {
            NewsItems.NewsItem item = iterator.next();
            if (holder != null) {
                // Copies the row's adapter position tag onto each child, where slider tiles read
                // it back during binding.
                item.setParentListPosition((Integer) holder.itemView.getTag(R.string.key_view_adapter_position));
            }
            if (isSupportedItem(item)) {
                AdapterParams viewType;
                // The more entry is recognised by its template, with case ignored, and gets the
                // subclass more view instead of a row view.
                if ("SLIDER_ITEM_MORE".equalsIgnoreCase(item.getTemplate())) {
                    BaseItemView view = getMoreItemView();
                    viewType = new AdapterParams(item, view);
                } else {
                    BaseItemView baseItemView = getRowItemView(item, newsItem);
                    viewType = new AdapterParams(item, baseItemView);
                }
                // Each child carries its parent, the parent's list, its view type, the section
                // tracking string, the cache flag and its own position.
                item.setParentNewsItem(newsItem);
                item.setNewsCollection(newsItem.getItems());
                item.setViewType(newsItem.getViewType());
                item.setSectionGtmStr(newsItem.getSectionGtmStr());
                item.setFromCache(newsItem.isFromCache());
                item.setViewType(newsItem.getViewType());
                item.setPosition(String.valueOf(position));
                subViewList.add(viewType);
                position++;
            } else {
                iterator.remove();
            }
        }

        // The adapter gets a fresh list on every bind, replacing the previous row's children.
        adapter.setAdapterParams(subViewList);
        adapter.notifyDatahasChanged();
        onItemsPopulated(listHorizontal, newsItem.getItems());
    }

    /**
     * Hook for subclasses, called after the adapter is filled; does nothing by default.
     */
    protected void onItemsPopulated(RecyclerView listView, ArrayList<NewsItems.NewsItem> list) {

    }

    protected boolean showMoreItem() {
        return true;
    }

    protected abstract void setTextStyles(HorizontalRowViewHolder rowHolder);

    protected abstract BaseItemView getRowItemView(NewsItems.NewsItem newsItem, NewsItems.NewsItem parentNewsItem);

    /***
     * All Subclasses MUST override this function
     *
     * @return more item view
     */
    protected abstract BaseItemView getMoreItemView();

    protected abstract boolean showHeader(NewsItems.NewsItem newsItem);

    /**
     * When true, each bind scrolls the inner list back to its first item.
     */
    protected boolean isToResetOnBind() {
        return true;
    }

    /**
     * sets the layout of RecyclerView to be LinearLayoutManager horizontally
     *
     * @param hpv RecyclerView's ViewHolder
     */
    protected RecyclerView.LayoutManager getLayoutManager(HorizontalRowViewHolder hpv) {
        return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    }

    protected HorizontalRowViewHolder createViewHolder(ViewGroup parent) {
        return new HorizontalRowViewHolder(
                mInflater.inflate(getLayoutId(), parent, false));
    }

    /**
     * The header shows only when the subclass allows it and the item has a non-empty name;
     * otherwise it is hidden, so recycled rows lose old titles.
     */
    protected void setRowHeader(HorizontalRowViewHolder rowHolder, NewsItems.NewsItem newsItem) {
        if (showHeader(newsItem) && !TextUtils.isEmpty(newsItem.getName())) {
            rowHolder.mTextViewPhotoSubSection.setVisibility(View.VISIBLE);
            rowHolder.mTextViewPhotoSubSection.setText(newsItem.getName());
        } else {
            rowHolder.mTextViewPhotoSubSection.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, boolean isScrolling) {
        HorizontalRowViewHolder rowHolder = (HorizontalRowViewHolder) holder;
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;

        // Zero height hides the row without removing it; the separator, header and adapter are
        // left as they were.
        if (!isToShow(newsItem)) {
            holder.itemView.getLayoutParams().height = 0;
            return;
        }

        if (newsItem.isToShowSeparator()) {
            rowHolder.separator.setVisibility(View.VISIBLE);
        } else {
            rowHolder.separator.setVisibility(View.GONE);
        }

        // Height is restored because this holder may have been collapsed by an earlier bind.
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setRowHeader(rowHolder, newsItem);
        if (isToResetOnBind()) {
            rowHolder.mRecyclerViewHorizontal.scrollToPosition(0);
        }
        populateItems(holder, rowHolder.mRecyclerViewHorizontal, newsItem);
        setOfflineView(rowHolder.itemView, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        HorizontalRowViewHolder rowHolder = createViewHolder(parent);
        // Turns off nested scrolling for the inner list so it does not join nested scrolling with
        // the outer list.
        rowHolder.mRecyclerViewHorizontal.setNestedScrollingEnabled(false);

        // The adapter, decoration, pool and text styles are set once per holder, not on every
        // bind.
        setRecyclerAdapter(rowHolder, rowHolder.mRecyclerViewHorizontal);
        setRecyclerDecoration(rowHolder.mRecyclerViewHorizontal);
        setRecyclerPool(rowHolder.mRecyclerViewHorizontal);
        setTextStyles(rowHolder);
        return rowHolder;
    }

    /**
     * Shares the activity's recycled view pool when hosted in a NavigationFragmentActivity
     */
    protected void setRecyclerPool(RecyclerView listHorizontal) {
        // Rows in the same NavigationFragmentActivity share one recycled pool, so child views can
        // be reused across rows.
        if (null != mContext && mContext instanceof NavigationFragmentActivity) {
            listHorizontal.setRecycledViewPool(((NavigationFragmentActivity) mContext).getRecycledViewPool());
        }
    }

    protected abstract void setRecyclerDecoration(RecyclerView listHorizontal);

    /**
     * @param rowHolder    RecyclerView.ViewHolder
     * @param recyclerView receives a new empty adapter, its layout manager and an item decoration
     */
    protected void setRecyclerAdapter(HorizontalRowViewHolder rowHolder, RecyclerView recyclerView) {
        // Starts with an empty parameter list, which populateItems fills on bind.
        FilterableAdapter adapter = new CTNMultiListRecyclerAdapter();
        adapter.setAdapterParams(new ArrayList<AdapterParams>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(getLayoutManager(rowHolder));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                RecyclerView.ViewHolder holder = null;
                // Only children wrapped in CTNContentViewHolder whose main holder is a
                // PrimeMixedSliderViewHolder get padding.
                if (parent.getChildViewHolder(view) instanceof CTNContentViewHolder)
                    holder = ((CTNContentViewHolder) parent.getChildViewHolder(view)).getViewHolderMain();
                if (holder != null && holder instanceof PrimeMixedSliderMoreItemView.PrimeMixedSliderViewHolder) {
                    // Centres an 80dp-tall child vertically: with a 300px parent, and 80dp
                    // converting to 160px, the row gets 70px top and bottom; a shorter parent
                    // clamps the padding to 0.
                    int padding = Math.max(0, (parent.getHeight() - Utils.convertDPToPixels(80f, mContext)) / 2);
                    outRect.set(0, padding, 0, padding);
                }
            }
        });
    }

    /**
     * Used for only setting empty adapter to RecyclerView
     *
     * @param listHorizontal the {@link RecyclerView} to set up
     */
    protected void setRecyclerAdapter(RecyclerView listHorizontal) {
        // Unlike the other overload, this one adds no item decoration and ignores
        // getLayoutManager.
        listHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        FilterableAdapter adapter = new CTNMultiListRecyclerAdapter();
        adapter.setAdapterParams(new ArrayList<AdapterParams>());
        listHorizontal.setAdapter(adapter);
    }

    protected int getLayoutId() {
        return R.layout.horizontal_row_list_view;
    }

    /**
     * Holds the row's inner horizontal list, its header text and its bottom separator, each found
     * by id in the row layout.
     */
    public static class HorizontalRowViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView mRecyclerViewHorizontal;
        public TextView mTextViewPhotoSubSection;
        public View separator;

        public HorizontalRowViewHolder(View itemView) {
            super(itemView);
            mTextViewPhotoSubSection = (TextView) itemView.findViewById(R.id.tv_photo_subsection);
            mRecyclerViewHorizontal = (RecyclerView) itemView.findViewById(R.id.rv_horizontal);
            separator = itemView.findViewById(R.id.view_bottom_separator);
        }
    }
}
