/*
 * Shows a disclaimer card that can be dismissed. When hosted in NavigationFragmentActivity, the
 * constructor caps the recycled pool for this view type at one holder. Each bind expands the card
 * unless it was closed, fills the headline and synopsis, shows a close icon only for the
 * "disclaimer-closed" template, and opens the item's web URL in a custom tab on tap. The closed
 * state lives on this instance, so once the card is closed, later binds skip the expand.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.TOITextView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.NewsItems;

public class DisclaimerItemView extends BaseItemView<DisclaimerItemView.DisclaimerItemViewHolder> {

    /**
     * False until the close icon is tapped; it is shared by every item bound through this
     * instance.
     */
    private boolean mIsClosed;

    public DisclaimerItemView(Context mContext) {
        super(mContext);
        disableRecyclingForViewType();
    }

    private void disableRecyclingForViewType() {
        // The view type key is DisclaimerItemView.class.hashCode(). With any other context the
        // pool is left unchanged.
        if (mContext instanceof NavigationFragmentActivity) {
            ((NavigationFragmentActivity) mContext).getRecycledViewPool().setMaxRecycledViews(DisclaimerItemView.class.hashCode(), 1);
        }
    }

    @Override
    public DisclaimerItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_disclaimer_item, parent, false);
        return new DisclaimerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DisclaimerItemViewHolder viewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, item, isScrolling);
        // Skipped after a close, so rebinding does not reopen a collapsed card.
        if (!mIsClosed) {
            ViewAnimationUtils2.expand(viewHolder.itemView, null);
        }
        final NewsItems.NewsItem newsItem = (NewsItems.NewsItem) item;
        viewHolder.tvHeadline.setText(newsItem.getHeadLine());
        viewHolder.tvDesc.setText(newsItem.getSynopsis());

        if ("disclaimer-closed".equalsIgnoreCase(newsItem.getTemplate())) {
            viewHolder.ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeInvisible(viewHolder.itemView);
                }
            });
            viewHolder.ivCross.setVisibility(View.VISIBLE);
        } else{
            viewHolder.ivCross.setVisibility(View.GONE);
        }

        // Tapping the card opens the web URL with the headline as the title and sharing disabled.
        if (!TextUtils.isEmpty(newsItem.getWebUrl())) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new WebPageLoader.Builder(mContext, newsItem.getWebUrl()).title
                            (newsItem.getHeadLine()).disableShare(true).build().loadWithChromeTab();
                }
            });
        }
    }

    /**
     * Collapses the view with an animation, then records the close so later binds do not expand it
     * again.
     */
    private void makeInvisible(View view) {
        ViewAnimationUtils2.collapse(view);
        mIsClosed = true;
    }

    class DisclaimerItemViewHolder extends BaseWidgetViewHolder {
        private TOITextView tvHeadline;
        private TOITextView tvDesc;
        private ImageView ivCross;

        DisclaimerItemViewHolder(View itemView) {
            super(itemView);
            tvHeadline = (TOITextView) itemView.findViewById(R.id.tvHeadLine);
            tvDesc = (TOITextView) itemView.findViewById(R.id.tvDesc);
            ivCross = (ImageView) itemView.findViewById(R.id.icon_cross);
        }
    }
}
