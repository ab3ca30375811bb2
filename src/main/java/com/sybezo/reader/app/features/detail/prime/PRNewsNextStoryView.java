/*
 * Reuses the parent's next-story row logic, swapping in the prime next-story layout when the
 * holder is created.
 */
package com.sybezo.reader.app.features.detail.prime;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.mum.reader.R;
import com.sybezo.reader.app.features.news.NewsDetailNextStoryView;

public class PRNewsNextStoryView extends NewsDetailNextStoryView {


    public PRNewsNextStoryView(Context mContext, ViewPager viewPager) {
        super(mContext, viewPager);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // The CustomViewHolder comes from NewsDetailNextStoryView, so the prime layout must
        // provide the views that holder looks up.
        View itemView = mInflater.inflate(R.layout.pr_news_detail_next_story_view, parent, false);
        return new CustomViewHolder(itemView);
    }
}
