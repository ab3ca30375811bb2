/*
 * Renders a titled horizontal "more stories" strip: a label above a horizontal RecyclerView. The
 * inner adapter holds one AdapterParams for each related story, and each one is paired with the
 * same PRMoreStoryItemView, which inflates and binds every card. mBoundTo on the holder limits the
 * adapter build to the first time a holder shows this strip. The adapter is built from
 * mRelatedStories as it is at that moment.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.prime.decorator.MoreStoryDecorator;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class PRMoreStoryView extends BaseItemView<PRMoreStoryView.CustomViewHolder> {
    private ArrayList<NewsItems.NewsItem> mRelatedStories;
    /**
     * A single item view is built in the constructor and shared by all cards, so every card's
     * click sees the same related list.
     */
    private PRMoreStoryItemView prMoreStoryItemView;
    private AdapterParams mAdapterParam;
    private String mTitle;

    public PRMoreStoryView(Context context, ArrayList<NewsItems.NewsItem> mRelatedStory, String title) {
        super(context);
        this.mRelatedStories = mRelatedStory;
        prMoreStoryItemView = new PRMoreStoryItemView(mContext, mRelatedStory);
        this.mTitle = title;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // Binds a holder only when it does not already show this strip: a new holder, or one last
        // bound to another strip, is bound; a rebind of the same holder keeps its content.
        if (holder.mBoundTo != this) {
            holder.mBoundTo = this;
            bindDetail(holder);
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_more_story_view, parent, false);
        return new CustomViewHolder(view);
    }

    private void bindDetail(CustomViewHolder holder) {
        holder.mLable.setText(mTitle);

        // Each bind sets a new left-to-right horizontal manager; reverseLayout false keeps the
        // first story at the start.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.mRecyclerView.setLayoutManager(layoutManager);

        ArrayList<AdapterParams> params = new ArrayList<>();
        prepareAdapterParam(params);

        // A new adapter replaces whatever a recycled holder showed before, so the cards always
        // come from this strip's list.
        FilterableAdapter adapter = new FilterableAdapter();
        // Item decorations add up on a RecyclerView, so without this count check each rebind of a
        // recycled holder would stack another 8dp spacing.
        if (holder.mRecyclerView.getItemDecorationCount() == 0) {
            holder.mRecyclerView.addItemDecoration(new MoreStoryDecorator(
                    Utils.convertDPToPixels(8.0F, mContext)));
        }
        adapter.setAdapterParams(params);
        holder.mRecyclerView.setAdapter(adapter);
    }

    private void prepareAdapterParam(ArrayList<AdapterParams> params) {
        // A null list gives no params and so an empty strip; the null check is repeated on each
        // pass of the loop.
        for (int i = 0; mRelatedStories != null && i < mRelatedStories.size(); i++)
            params.add(mAdapterParam = new AdapterParams(mRelatedStories.get(i), prMoreStoryItemView));
    }

    protected class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView mLable;
        RecyclerView mRecyclerView;
        /**
         * The strip that last bound this holder, compared by reference in onBindViewHolder.
         */
        PRMoreStoryView mBoundTo;
        public CustomViewHolder(View itemView) {
            super(itemView);
            mLable = (TextView)itemView.findViewById(R.id.tv_lable);
            mRecyclerView = (RecyclerView)itemView.findViewById(R.id.rv_horizontal);
        }
    }
}
