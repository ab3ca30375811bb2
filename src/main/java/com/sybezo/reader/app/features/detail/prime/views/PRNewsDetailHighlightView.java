/*
 * Shows the article highlights as a vertical stack of inflated text rows, one for each non-empty
 * entry of getPrimeHighlights, sized from the feed's font size. Whether rows are rebuilt on a bind
 * depends on the populated flag, which lives on this view instance, and on boundItem, which lives
 * on the holder. onViewRecycled resets both. adaptFontChange runs on every bind, so a font-size
 * change reaches rows that were kept.
 */
package com.sybezo.reader.app.features.detail.prime.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.STOILogger;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.model.Highlights;
import com.sybezo.reader.model.StoryFeedItems;

public class PRNewsDetailHighlightView extends BaseItemView<PRNewsDetailHighlightView.CustomViewHolder> {
    private boolean populated;
    public PRNewsDetailHighlightView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // The "NewsDetailHighlightView" split below is recorded only on binds that rebuild the
        // rows, so its timing covers the inflation work.
        STOILogger.getInstance().getmTimingLogger().addSplit("start");
        StoryFeedItems.StoryFeedItem storyFeedItem = (StoryFeedItems.StoryFeedItem) object;
        // Rows are built once per holder and item; onViewRecycled clears the flag so the next bind rebuilds them.
        if (!populated || holder.boundItem != storyFeedItem) {
            populated = true;
            holder.boundItem = storyFeedItem;
            bindNewsDetail(holder, storyFeedItem);
            STOILogger.getInstance().getmTimingLogger().addSplit("NewsDetailHighlightView");
        }
        adaptFontChange(holder, storyFeedItem);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_layout_article_highlight, parent, false);
        return new CustomViewHolder(view);
    }


    /**
     * Reapplies the feed font size to each existing row. If highlights were null, bindNewsDetail
     * left the container empty and this loop reaches no getPrimeHighlights() call.
     */
    private void adaptFontChange(CustomViewHolder holder, StoryFeedItems.StoryFeedItem storyFeedItem) {

        if (holder.mViewsContainer != null) {
            for (int i=0; i<holder.mViewsContainer.getChildCount(); i++) {
                View view = holder.mViewsContainer.getChildAt(i);
                TOITextView highlighttxt =  view.findViewById(R.id.highlighttxt);
                highlighttxt.setTextSize(Utils.getTextSize(storyFeedItem.getPrimeHighlights().getFontsize()));
                highlighttxt.adaptTextSize(true);
            }
        }
    }

    private View getHighLightView(String value, String fontSize) {
        // Inflated with a null root, so the row's own layout_ attributes are ignored and addView
        // gives it the container's default params.
        View view = mInflater.inflate(R.layout.pr_detail_highlight_view, null, false);
        TextView textView = (TextView) view.findViewById(R.id.highlighttxt);
        textView.setTextSize(Utils.getTextSize(fontSize));
        // Each highlight is parsed as HTML, so markup in the feed value is rendered rather than
        // shown as text.
        textView.setText(Html.fromHtml(value));
        return view;
    }

    void bindNewsDetail(CustomViewHolder holder, StoryFeedItems.StoryFeedItem storyFeedItem) {
        // Clearing first keeps a rebuild from appending a second copy of the rows.
        holder.mViewsContainer.removeAllViews();
        Highlights highlights = storyFeedItem.getPrimeHighlights();
        if (highlights != null && highlights.getValue() != null) {
            for (int i = 0; highlights.getValue() != null && i < highlights.getValue().size(); i++) {
                // Empty entries are skipped; for example, values ["A", "", "B"] produce two rows.
                if (!TextUtils.isEmpty(highlights.getValue().get(i))) {
                    holder.mViewsContainer.addView(getHighLightView(highlights.getValue().get(i), highlights.getFontsize()));
                }
            }
        }
    }

    /**
     * Resetting the flag and the holder's item makes the next bind of this holder rebuild the rows
     * from its new item.
     */
    @Override
    public void onViewRecycled(CustomViewHolder holder) {
        super.onViewRecycled(holder);
        populated = false;
        holder.boundItem = null;
    }

    protected class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mViewsContainer;
        StoryFeedItems.StoryFeedItem boundItem;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mViewsContainer = (LinearLayout) itemView.findViewById(R.id.ll_hightlight_views);
        }
    }
}
