/*
 * Shows either a headline or a caption above a story's media, never both. A headline placed
 * "above-image" and not hidden by a "true" flag wins; otherwise the first image's non-empty
 * caption is used; otherwise the whole container is hidden. Objects that are not story feed items
 * leave the views as a previous bind set them.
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
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.model.Headline;
import com.sybezo.reader.model.StoryFeedItems;

public class PRNewsHeadlineView extends BaseItemView<PRNewsHeadlineView.CustomViewHolder> {

    public PRNewsHeadlineView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object object, boolean isScrolling) {
        // Text sizing runs on every bind, before the type check, so it applies even when the
        // object is not a story feed item.
        holder.tv_headline.adaptTextSize(true);
        holder.tv_caption.adaptTextSize(true);

        if (object instanceof StoryFeedItems.StoryFeedItem) {
            StoryFeedItems.StoryFeedItem item = (StoryFeedItems.StoryFeedItem) object;
            // The container is reset first because a recycled holder may carry a container hidden
            // by an earlier item.
            holder.container.setVisibility(View.VISIBLE);
            Headline headline = item.getHeadline();
            // The placement comparison ignores case. Any hide value other than "true" (case
            // ignored), including null, keeps the headline shown.
            if (headline != null && !TextUtils.isEmpty(headline.getPlacement()) && "above-image".equalsIgnoreCase(headline.getPlacement())
                    && !"true".equalsIgnoreCase(headline.getHideHeadline())) {
                // The headline is parsed as HTML, so markup in it is rendered as styled spans
                // rather than shown literally.
                holder.tv_headline.setText(Html.fromHtml(headline.getHl()), TextView.BufferType.SPANNABLE);
                holder.tv_headline.setVisibility(View.VISIBLE);
                holder.tv_caption.setVisibility(View.GONE);
            } else {
                // Only the first image is checked; captions on later images, videos or gallery
                // entries are ignored.
                if (item.getImagesArray() != null && item.getImagesArray().size() > 0 && !TextUtils.isEmpty(item.getImagesArray().get(0).getCaption())) {
                    holder.tv_caption.setText(item.getImagesArray().get(0).getCaption());
                    holder.tv_caption.setVisibility(View.VISIBLE);
                    holder.tv_headline.setVisibility(View.GONE);
                } else {
                    // Neither headline nor caption is available, so the container is hidden
                    // for this item; it is made visible again on the next bind.
                    holder.container.setVisibility(View.GONE);
                    holder.tv_headline.setVisibility(View.GONE);
                    holder.tv_caption.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pr_news_headline, parent, false);
        return new CustomViewHolder(view);
    }

    protected class CustomViewHolder extends RecyclerView.ViewHolder {
        TOITextView tv_headline;
        TOITextView tv_caption;
        LinearLayout container;

        public CustomViewHolder(View view) {
            super(view);
            tv_headline = view.findViewById(R.id.tv_headline);
            tv_caption = view.findViewById(R.id.top_image_caption);
            container = view.findViewById(R.id.ll_news_detail_container);
        }
    }
}
