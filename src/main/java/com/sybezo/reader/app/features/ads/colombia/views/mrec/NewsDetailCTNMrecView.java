/*
 * Shows a Colombia MREC ad for a news detail page in a list row. The row collapses to one pixel
 * for ad-free users, for data that is not a NewsItem, or when no ad view is produced. Otherwise
 * the bind empties the container, gets the ad view from ColombiaAdHelper, detaches it from any
 * previous parent and restores the row height captured in the holder. It then sizes the container
 * by ad kind and adds the view.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;

public class NewsDetailCTNMrecView extends BaseItemView<NewsDetailCTNMrecView.ThisViewHolder> {
    private static final String TAG = "NewsDetailCTNMrecView";

    public NewsDetailCTNMrecView(Context context) {
        super(context);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ctn_mrec_ad_view, parent, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        // A null object fails the instanceof test and falls through to the collapsed branch.
        if (!Utils.isAdFreeUser() && (object instanceof NewsItems.NewsItem)) {
            {
                // The container is cleared first, so a recycled row never shows the previous
                // item's ad, even when no new ad view comes back.
                holder.ll_parent.removeAllViews();
                NewsItems.NewsItem item = (NewsItems.NewsItem) object;
                View adView = ColombiaAdHelper.getShowPageMrecViewWithCtnItem(mContext, item);
                if (adView != null) {
                    // A view can have only one parent, and addView throws if adView is still
                    // attached elsewhere, so its old parent is emptied first. This removes every
                    // child of that parent, not only adView.
                    if(adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    Log.d(TAG, "onBindViewHolder: added View");

                    // Restores the inflated height in case an earlier bind collapsed this holder
                    // to 1.
                    holder.itemView.getLayoutParams().height = holder.itemHeight;
                    resizeAdViewParent(item, holder);
                    holder.ll_parent.addView(adView);
                } else {
                    // A collapsed height is restored when a later bind has an ad view.
                    holder.itemView.getLayoutParams().height = 1;
                }

            }
        } else {
            holder.itemView.getLayoutParams().height = 1;
            Log.d(TAG, "onBindViewHolder: one height");
        }


    }

    private void resizeAdViewParent(NewsItems.NewsItem item, ThisViewHolder holder) {
        // The container size is left unchanged when the container or its layout params are
        // missing.
        if (holder.ll_parent == null || holder.ll_parent.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = holder.ll_parent.getLayoutParams();
        // Video and parallax ads size themselves to their content, while all other ads get a fixed
        // 290 dp container.
        if (ColombiaAdHelper.isVideoAdItem(item) || ColombiaAdHelper.isParallaxAdItem(item)) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = Utils.convertDPToPixels(290,mContext);
        }
    }


    public class ThisViewHolder extends BaseViewHolder {

        private LinearLayout ll_parent;
        private final int itemHeight;

        ThisViewHolder(View itemView) {
            super(itemView);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            // This is read at construction, before any bind sets the height to 1, so it stays the
            // inflated height.
            itemHeight = itemView.getLayoutParams().height;

        }

    }
}
