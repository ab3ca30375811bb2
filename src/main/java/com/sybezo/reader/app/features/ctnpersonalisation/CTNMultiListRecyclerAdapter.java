/*
 * Wraps every row of the filterable list adapter in a ContentView. When a row is created, the
 * superclass builds its usual holder, that holder's view is nested inside a new ContentView, and a
 * CTNContentViewHolder keeps the inner holder. Binding, attach, detach and recycle calls unwrap
 * the holder again and pass the inner one on, so superclass and listener code receive the holder
 * type they created. After binding, a news item is also committed on the wrapper.
 */
package com.sybezo.reader.app.features.ctnpersonalisation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.ixvevel.colombia.android.service.ContentView;
import com.sybezo.reader.model.NewsItems;

public class CTNMultiListRecyclerAdapter extends FilterableAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CTNContentViewHolder contentViewHolder = (CTNContentViewHolder) holder;
        ContentView view = (ContentView) holder.itemView;
        // The data object comes from the inherited parameter list at the same position.
        Object item = mArrListSingleItemAdpaterParams.get(position).getDataObject();

        RecyclerView.ViewHolder baseViewHolder = contentViewHolder.getViewHolderMain();
        // Both the inner view and the wrapper carry the adapter position under the same tag key.
        baseViewHolder.itemView.setTag(R.string.key_view_adapter_position,position);
        holder.itemView.setTag(R.string.key_view_adapter_position,position);
        // Binding goes to the listener registered for this row's view type, and that listener gets
        // the inner holder rather than the wrapper.
        recycleViewHolderListnerSparseArray.get(getItemViewType(position)).onBindViewHolder(baseViewHolder, item,isScrolling);

            if(item instanceof NewsItems.NewsItem) {
                NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
                view.setTag(item);
                PersonalisationUtil.commitCmItemInView(view, newsItem);
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass creates the holder for the view type, which is then re-parented into the
        // wrapper.
        RecyclerView.ViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Wrap the regular item view in a ContentView so CTN items can be committed on it
        ContentView ctnView = new ContentView(baseViewHolder.itemView.getContext());
        ctnView.addView(baseViewHolder.itemView);
        return new CTNContentViewHolder(ctnView, baseViewHolder);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        CTNContentViewHolder viewHolder = (CTNContentViewHolder) holder;
        // The superclass is given the inner holder, the type it created, instead of the wrapper.
        super.onViewAttachedToWindow(viewHolder.getViewHolderMain());
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        CTNContentViewHolder viewHolder = (CTNContentViewHolder) holder;
        super.onViewDetachedFromWindow(viewHolder.getViewHolderMain());
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        CTNContentViewHolder viewHolder = (CTNContentViewHolder) holder;
        super.onViewRecycled(viewHolder.getViewHolderMain());
    }

}
