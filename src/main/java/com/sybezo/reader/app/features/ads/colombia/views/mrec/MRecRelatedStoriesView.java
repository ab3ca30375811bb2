/*
 * Shows a block of related stories in an MREC slot and collapses the row when there are none. The
 * holder records the inflated row height once. Each bind then either shrinks the row to one pixel
 * or restores that height and passes the item to MrecFallbackView.addStories.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.htmlviews.MrecFallbackView;
import com.sybezo.reader.model.NewsItems;

public class MRecRelatedStoriesView extends BaseItemView<MRecRelatedStoriesView.ThisViewHolder> {

    public MRecRelatedStoriesView(Context context) {
        super(context);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_mrec_related_stories, parent, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        // A null item, a null story list and an empty story list are all treated the same and
        // collapse the row.
        if (newsItem == null || newsItem.getRelatedStories() == null || newsItem.getRelatedStories().isEmpty()) {
            holder.itemView.getLayoutParams().height = 1;
        } else {
            // The saved height is restored first, because a previous bind of this recycled holder
            // may have set it to 1.
            holder.itemView.getLayoutParams().height = holder.defaultHeight;
            holder.rootView.addStories(newsItem);
        }
    }





    public class ThisViewHolder extends BaseViewHolder{

        private MrecFallbackView rootView;
        private final int defaultHeight;

        public ThisViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_mrec_text);
            // This is read once at construction, before any bind can shrink it. It therefore holds
            // the inflated height, which may also be a MATCH_PARENT or WRAP_CONTENT constant.
            defaultHeight = itemView.getLayoutParams().height;
        }
    }
}
