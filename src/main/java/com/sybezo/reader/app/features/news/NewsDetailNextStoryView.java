/*
 * List row at the end of a news detail page that shows the next story's headline. Tapping it moves
 * the given ViewPager forward by one page.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.ListItem;

/**
 * mViewPager is the pager whose page index the row's click advances; it may be null, in which case
 * clicks do nothing.
 */
public class NewsDetailNextStoryView extends BaseItemView<NewsDetailNextStoryView.CustomViewHolder> {

    private ViewPager mViewPager;

    public NewsDetailNextStoryView(Context context, ViewPager viewPager) {
        super(context);
        this.mViewPager = viewPager;
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.news_detail_next_story_view, parent, false);
        return new CustomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // The bound object must be a ListItem or null; any other type fails this cast.
        ListItem lastNewsItem = (ListItem) object;
        bindDetail(holder, lastNewsItem);
    }

    private void bindDetail(CustomViewHolder holder, ListItem lastNewsItem) {
        // The container is made visible on every bind, even when the item is null. A null item
        // leaves the headline text untouched.
        holder.llNextStoryContainer.setVisibility(View.VISIBLE);
        if (lastNewsItem != null) {
            // Items with the "markets" template get the fixed label "Markets" instead of their own
            // headline.
            if("markets".equals(lastNewsItem.getTemplate())) {
                holder.tvNextStoryHeadLine.setText("Markets");
            } else {
                holder.tvNextStoryHeadLine.setText(lastNewsItem.getHeadLine());
            }
        }
        // The listener does not use the bound item. It always moves the pager to the page after
        // its current one when it is clicked.
        holder.llNextStoryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mViewPager!=null) {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder{

        private final TextView tv_next_story;
        private final TextView tvNextStoryHeadLine;
        private final LinearLayout llNextStoryContainer;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tv_next_story = (TextView) itemView.findViewById(R.id.tv_next_story);
            tvNextStoryHeadLine = (TextView) itemView.findViewById(R.id.tv_next_story_heading);
            llNextStoryContainer = (LinearLayout) itemView.findViewById(R.id.ll_next_story_container);
        }
    }



}
