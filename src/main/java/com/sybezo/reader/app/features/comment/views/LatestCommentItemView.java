/*
 * List item type that puts a LatestCommentsView in a RecyclerView row. onCreateHolder builds that
 * view in code at full width and content height, wraps it in a holder, and then initialises it.
 * onBindViewHolder passes each row's CommentSourceInfo to the view through setIntent.
 */
package com.sybezo.reader.app.features.comment.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.comment.models.CommentSourceInfo;
import com.sybezo.reader.app.features.comment.views.base.LatestCommentsView;

public class LatestCommentItemView extends BaseItemView {


    /**
     * Constructor
     *
     * @param context {@link Context}
     */
    public LatestCommentItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        // Both casts assume the adapter pairs this item type with holders from onCreateHolder and
        // with CommentSourceInfo data. Anything else throws ClassCastException.
        final ThisViewHolder viewHolder = (ThisViewHolder) holder;
        CommentSourceInfo info = (CommentSourceInfo) object;
        viewHolder.commentListingView.setIntent(info);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LatestCommentsView latestCommentsView = new LatestCommentsView(mContext);
        // Layout params are set in code because no inflation supplies them. The row spans the
        // parent's width and sizes to its content.
        latestCommentsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ThisViewHolder holder = new ThisViewHolder(latestCommentsView);
        latestCommentsView.initView();
        return holder;
    }

    class ThisViewHolder extends BaseViewHolder {
        LatestCommentsView commentListingView;

        public ThisViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateHolder passes a LatestCommentsView.
            commentListingView = (LatestCommentsView)itemView;
        }
    }
}
