/*
 * Renders a story's disclaimer as HTML with tappable links in a recycler row, and binds only the
 * first item it is given.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.StoryFeedItems;

public class NewsDetailDisclaimerView extends BaseItemView<NewsDetailDisclaimerView.CustomViewHolder> {

    /**
     * Set on the first bind; later binds are ignored, so the row keeps showing the first item's
     * disclaimer even when its holder is reused.
     */
    private boolean populated;
    private boolean isLastUpdated = true;

    class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tvDisclaimer;

        public CustomViewHolder(View v) {
            super(v);
            tvDisclaimer = (TextView) v.findViewById(R.id.tv_disclaimer);
        }
    }

    NewsDetailDisclaimerView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final Object item, boolean flag) {
        if (!populated) {
            populated = true;
            // The item must be a StoryFeedItem; any other type throws ClassCastException.
            bindNewsDetail(holder, (StoryFeedItems.StoryFeedItem) item);
        }
    }

    private void bindNewsDetail(final CustomViewHolder customHolder, StoryFeedItems.StoryFeedItem newsItem) {
        // With a null or empty disclaimer, the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(newsItem.getDisclaimer())) {
            // Html.fromHtml turns the markup into styled text, and LinkMovementMethod makes its
            // links respond to taps.
            customHolder.tvDisclaimer.setText(Html.fromHtml(newsItem.getDisclaimer()));
            customHolder.tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.news_detail_disclaimer, parent, false);
        return  new CustomViewHolder(v);
    }
}
