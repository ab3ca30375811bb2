/*
 * Base for ad carousels: each row shows a header and a horizontal recycler of child news items. At
 * holder creation the subclass supplies the layout and item decoration, and a horizontal layout
 * manager and an empty adapter are attached. On bind, each child gets the full child list as its
 * news collection. Rows with no children collapse to zero height. Otherwise the header is set and
 * the children are wrapped in adapter params that reuse the subclass's row view. The close icon is
 * tagged with the bound item; a click on it runs the onCrossClicked hook and then removes this row
 * from the outer recycler.
 */
package com.sybezo.reader.app.features.ads.colombia;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

/**
 * Class to lay out BaseItemViews in horizantal recycler view.
 */
public abstract class ColombiaCarousalView extends BaseItemView {

    /**
     * Fixed per instance at construction. It controls both the top separator's visibility and the
     * alternate header style.
     */
    private boolean isTopSeperatorVisible = false;

    ColombiaCarousalView(Context context, boolean isTopSeperatorVisible) {
        super(context);
        this.isTopSeperatorVisible = isTopSeperatorVisible;
    }

    protected abstract BaseItemView getRowItemView();

    /**
     * Method to add custom decoration to the recycler view
     */
    protected abstract void setRecyclerDecoration(RecyclerView mRecyclerViewHorizontal);

    /**
     * Method to check whether we should show the following item or not.
     *
     * @param nItem
     * @return boolean
     */
    private boolean isToShow(NewsItems.NewsItem nItem) {
        // Hides the row when the child list is null or empty.
        return (nItem.getItems() != null && !nItem.getItems().isEmpty());
    }

    /**
     * Method to populate the items in adapter to show in horizantal recycler view.
     *
     * @param nItem
     */
    private void populateItems(RecyclerView rv, NewsItems.NewsItem nItem) {
        // Runs before the children are read, so any change it makes to the child list shows up in
        // the adapter rows built below.
        if (nItem.getDefaulturl() != null) {
            nItem.addMorePhotoItem();
        }
        FilterableAdapter adapter = (FilterableAdapter) rv.getAdapter();
        ArrayList<AdapterParams> items = new ArrayList<>();
        for (NewsItems.NewsItem item : nItem.getItems()) {
            // Every child is paired with the same view object returned by getRowItemView. Each
            // also takes the parent's section analytics string and has its overflow menu hidden.
            AdapterParams<NewsItems.NewsItem> adapterParam = new AdapterParams<NewsItems.NewsItem>(item, getRowItemView());
            item.setSectionGtmStr(nItem.getSectionGtmStr());
            item.setShowOverflow(false);
            items.add(adapterParam);
        }
        // The adapter's whole list is replaced, not appended to, so rebinding a recycled holder
        // leaves no stale children behind.
        adapter.setAdapterParams(items);
        adapter.notifyDatahasChanged();
    }

    /**
     * This function sets the list of child items as the news collection of every child item.
     */
    private void setNewsCollection(NewsItems.NewsItem nItem) {
        // A null child list is skipped. Otherwise each child receives the same list object holding
        // all of its siblings and itself.
        if (nItem.getItems() == null) {
            return;
        }
        for (NewsItems.NewsItem item : nItem.getItems()) {
            item.setNewsCollection(nItem.getItems());
        }
    }

    /**
     * Method to set the layout manager and adapter for the recycler view.
     */
    private void setRecyclerAdapter(RecyclerView mRecyclerViewHorizontal) {
        // Horizontal orientation, not reversed, so the first child sits at the left edge.
        mRecyclerViewHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        FilterableAdapter adapter = new CTNMultiListRecyclerAdapter();
        // Starts with an empty list, so the adapter already has params before the first bind fills
        // it.
        adapter.setAdapterParams(new ArrayList<>());
        mRecyclerViewHorizontal.setAdapter(adapter);
    }

    /**
     * This function is used to set the header for horizantal colombia ad
     *
     * @param viewHolder
     * @param nItem
     **/
    private void setRowHeader(ColombiaCarousalViewHolder viewHolder, NewsItems.NewsItem nItem) {
        viewHolder.mRelativeLayoutHeader.setVisibility(View.VISIBLE);
        viewHolder.mTextViewPhotoSubSection.setText(R.string.you_may_lik);

        // The "you may like" text set above is replaced in the separator style. The style also
        // changes the header's color, size 11 text and padding, with the padding values in pixels.
        if(isTopSeperatorVisible){
            setTextColor(viewHolder);
            viewHolder.mTextViewPhotoSubSection.setTextSize(11);
            viewHolder.mTextViewPhotoSubSection.setText(R.string.also_read);
            viewHolder.mRelativeLayoutHeader.setPadding(40, 15, 20, 20);
        }
    }

    /**
     * This function set the header title color depending on the mode of app (Day mode or Night mode)
     *
     * @param viewHolder
     **/

    private void setTextColor(ColombiaCarousalViewHolder viewHolder) {
        // Only the day and night themes set a color. Under any other theme the header keeps its
        // current text color.
        int resourceId = ThemeChanger.getCurrentTheme();
        if (resourceId == R.style.DefaultTheme) {
            viewHolder.mTextViewPhotoSubSection.setTextColor(Color.parseColor("#000000"));
        }
        if (resourceId == R.style.NightModeTheme) {
            viewHolder.mTextViewPhotoSubSection.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Hook called after the view holder has been created
     *
     * @param holder
     */
    protected void onViewHolderCreated(ColombiaCarousalViewHolder holder) {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, Object item, boolean isScrolling) {
        ColombiaCarousalViewHolder viewHolder = (ColombiaCarousalViewHolder) vholder;
        NewsItems.NewsItem nItem = (NewsItems.NewsItem) item;
        // Runs before the visibility check, so children get their collection even when the row
        // ends up hidden.
        setNewsCollection(nItem);
        if (!isToShow(nItem)) {
            vholder.itemView.getLayoutParams().height = 0;
            return;
        }
        // The close listener reads this tag; any tag that is not a news item makes the click do
        // nothing.
        viewHolder.mIvIconClose.setTag(nItem);
        vholder.itemView.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
        setRowHeader(viewHolder, nItem);
        // A reused holder keeps its horizontal scroll offset, so it is reset before the new
        // children load.
        viewHolder.mRecyclerViewHorizontal.scrollToPosition(0);
        populateItems(viewHolder.mRecyclerViewHorizontal, nItem);
    }

    /**
     * Method used to call when crossed button is clicked on the item view.
     *
     * @param newsItem
     */
    protected void onCrossClicked(NewsItems.NewsItem newsItem) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Layout comes from the overridable getLayout. The separator is hidden, then the
        // decoration and adapter are attached, and only then does the subclass hook run, so the
        // hook sees a fully set-up holder.
        ColombiaCarousalViewHolder holder = new ColombiaCarousalViewHolder(mInflater.inflate(getLayout(), parent, false));
        if(!this.isTopSeperatorVisible){
            holder.mTopSeperator.setVisibility(View.GONE);
        }
        setRecyclerDecoration(holder.mRecyclerViewHorizontal);
        setRecyclerAdapter(holder.mRecyclerViewHorizontal);
        onViewHolderCreated(holder);
        return holder;
    }

    class ColombiaCarousalViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRelativeLayoutHeader;
        TextView mTextViewPhotoSubSection;
        RecyclerView mRecyclerViewHorizontal;
        LinearLayout mTopSeperator;
        ImageView mIvIconClose;

        ColombiaCarousalViewHolder(View itemView) {
            super(itemView);
            //Header Photo SubSection
            mRelativeLayoutHeader = (RelativeLayout)itemView.findViewById(R.id.header_photo_subsection);
            mTextViewPhotoSubSection = (TextView)itemView.findViewById(R.id.tv_photo_subsection);
            mRecyclerViewHorizontal = (RecyclerView)itemView.findViewById(R.id.rv_horizontal);
            mTopSeperator = (LinearLayout)itemView.findViewById(R.id.ll_top_seperator);

            mIvIconClose = (ImageView) itemView.findViewById(R.id.iv_icon_close);
            mIvIconClose.setOnClickListener(new View.OnClickListener() {

                /**
                 * Method to return the recycler view holding the current item,
                 * looked up at the parent and the grandparent of the view.
                 * @param currentView
                 * @return RecyclerView or null
                 */
                private RecyclerView getParentRecyclerView(View currentView) {
                    // Checks the parent first, then the grandparent. If neither is a recycler view
                    // it returns null, and the removal below does nothing.
                    if (currentView.getParent() instanceof RecyclerView) {
                        return (RecyclerView) currentView.getParent();
                    } else if (currentView.getParent().getParent() instanceof RecyclerView) {
                        return (RecyclerView) currentView.getParent().getParent();
                    }
                    return null;
                }

                /**
                 * Method to remove the current item and update the border for the previous one.
                 */
                private void removeCurrentItemFromRecycler(View currentView) {
                    // Stays -1 unless the previous item's separator flag is changed below.
                    int indexToUpdate = -1;
                    RecyclerView rvParent = getParentRecyclerView(currentView);
                    if (rvParent != null) {
                        FilterableAdapter parentAdapter = (FilterableAdapter) rvParent.getAdapter();

                        int currentItemIndex = 0;
                        // Falls back to index 0 when the view carries no adapter position tag.
                        if (currentView.getTag(R.string.key_view_adapter_position) != null) {
                            currentItemIndex = (int) currentView.getTag(R.string.key_view_adapter_position);
                        }
                        // The entry is removed first, so index - 1 still names the item before it.
                        // For example, removing index 3 sets the separator on the item at 2, and
                        // the range refresh then starts at 2. Removing index 0 touches no
                        // neighbour.
                        parentAdapter.getArrListAdpaterParams().remove(currentItemIndex);
                        if (currentItemIndex > 0) {
                            if (parentAdapter.getArrListAdpaterParams().get(currentItemIndex - 1).getDataObject() instanceof NewsItems.NewsItem) {
                                ((NewsItems.NewsItem) parentAdapter.getArrListAdpaterParams().get(currentItemIndex - 1).getDataObject()).setToShowSeparator(true);
                                indexToUpdate = currentItemIndex - 1;
                            }
                        }

                        parentAdapter.notifyItemHasRemoved(currentItemIndex);
                        parentAdapter.notifyItemRangeHasChanged(indexToUpdate != -1 ? indexToUpdate : currentItemIndex, parentAdapter.getArrListAdpaterParams().size() - 1);
                    }
                }

                @Override
                public void onClick(View v) {
                    NewsItems.NewsItem nItem = null;
                    if (v.getTag() instanceof NewsItems.NewsItem) {
                        nItem = (NewsItems.NewsItem) v.getTag();
                    }
                    if (nItem != null) {
                        // The subclass hook runs before the removal, while the item is still in
                        // the outer list.
                        onCrossClicked(nItem);
                        removeCurrentItemFromRecycler(itemView);
                    }
                }
            });
        }
    }

    protected int getLayout(){
        return  R.layout.horizantal_colombia_view;
    }
}
