/*
 * A prime news row in the normal listing layout. Each bind logs a story impression and marks video
 * or photo content with an indicator icon.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.features.prime.list.views.PrimeBaseNewsItemView;
import com.sybezo.reader.app.features.prime.list.views.PrimeFeaturedNewsItemView;
import com.sybezo.reader.model.NewsItems;

public class PrimeNewsViewNormalListing extends PrimeFeaturedNewsItemView {

    protected boolean isGASent;

    public PrimeNewsViewNormalListing(Context context) {
        super(context,R.layout.item_pr_normal_listing);

    }

    @Override
    public void onBindViewHolder(PrimeBaseNewsItemView.ThisViewHolder holder, Object row, boolean isScrolling) {
        super.onBindViewHolder(holder, row, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) row;
        // Runs on every bind, so a row that is scrolled back into view logs again.
        logGAIfRequired(newsItem);
        holder.toiFallbackImageView.setVisibility(View.VISIBLE);
        bindContentIndicator(holder,newsItem);
    }

    private void logGAIfRequired(NewsItems.NewsItem newsItem) {
            // The action is built as content status/template/headline, with the section string as
            // the value.
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("story_impression", newsItem.getContentStatus() + "/" + newsItem.getTemplate() + "/" + newsItem.getHeadLine(), newsItem.getSectionGtmStr());
    }

    /**
     * The switch is case-sensitive. An empty template returns early and leaves the indicator as
     * the previous bind set it.
     */
    protected void bindContentIndicator(PrimeBaseNewsItemView.ThisViewHolder holder,NewsItems.NewsItem newsItem) {
        if (TextUtils.isEmpty(newsItem.getTemplate())) {
            return;
        }
        switch (newsItem.getTemplate()) {
            case "video":

                holder.ivContentIndicator.setVisibility(View.VISIBLE);
                holder.ivContentIndicator.setImageResource(R.drawable.ic_brief_video);
                break;

            case "photo":
            case "photostory":

                holder.ivContentIndicator.setVisibility(View.VISIBLE);
                holder.ivContentIndicator.setImageResource(R.drawable.slideshow_circle);
                break;
            default:
                holder.ivContentIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the flag kept for subclasses.
     */
    public void resetState(){
        isGASent = false;
    }

}
