/*
 * Binds promotional banner items and handles taps on them. onBindViewHolder asks
 * BannerVisibilityManager whether an item may show; if not, it collapses the banner, and otherwise
 * it sizes the banner, loads its image and records an impression. A tap on the banner frame of a
 * "saver" banner logs an analytics event and asks the weakly held refresh listener to refresh. A
 * tap on the close icon records the close and removes the item from its container, and the close
 * icon cannot be clicked while offline.
 */
package com.sybezo.reader.app.features.banner.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.imageloader.imageview.customviews.TOIPercentImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseOfflineItemView;
import com.sybezo.reader.app.features.ads.dfp.ImpressionManager;
import com.sybezo.reader.model.NewsItems;

import java.lang.ref.WeakReference;

public class BannerView extends BaseOfflineItemView<BannerView.BannerViewHolder> {

    /**
     * -1 means no percentage width was given (single-argument constructor). Any other value
     * switches binding to carousel mode, which hides the separator.
     */
    private int percentWidth = -1;
    /**
     * Closing period used when the item's keep-close days is -1.
     */
    private static final int DEFAULT_DAYS_BANNER_TO_CLOSE = 7;

    public BannerView(Context mContext) {
        super(mContext);
    }

    public BannerView(Context mContext, int percentWidth, IRefreshListener iRefreshListener) {
        super(mContext);
        this.percentWidth = percentWidth;
        // Held weakly, so this view does not keep the listener alive; every use must check that
        // the reference still holds it.
        this.iRefreshListener = new WeakReference<>(iRefreshListener);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.item_saver_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    protected void disableViewsForOffline(View view) {
        super.disableViewsForOffline(view);
        // The close icon follows the offline state: unclickable here, and clickable again in
        // enableViewsForOnline.
        if (view.findViewById(R.id.iv_close_banner) != null)
            view.findViewById(R.id.iv_close_banner).setClickable(false);
    }

    @Override
    protected void enableViewsForOnline(View view) {
        super.enableViewsForOnline(view);
        if (view.findViewById(R.id.iv_close_banner) != null)
            view.findViewById(R.id.iv_close_banner).setClickable(true);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        NewsItems.NewsItem newsItem = null;
        if (v.getTag() instanceof NewsItems.NewsItem) {
            newsItem = (NewsItems.NewsItem) v.getTag();
        }
        // Clicks are ignored unless the view carries the NewsItem tag that onBindViewHolder sets.
        if (newsItem == null) return;
        if (v.getId() == R.id.fl_banner) {
            onBannerClicked(newsItem);
        }
    }

    private void onBannerClicked(NewsItems.NewsItem newsItem) {
        // Only "saver" template banners react to a tap; other templates do nothing here.
        if (newsItem.getTemplate().equalsIgnoreCase("saver")) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("sav_onboard", "Onboard", "Promotional banner");

            if (iRefreshListener != null && iRefreshListener.get() != null) {
                iRefreshListener.get().onRefresh(null);
            }
        }
    }

    class BannerViewHolder extends BaseViewHolder {

        TOIPercentImageView toiImageViewBanner;
        ImageView imageViewCross;
        RelativeLayout rlBanner;
        View separator;
        FrameLayout flBanner;

        public BannerViewHolder(View view) {
            super(view);
            toiImageViewBanner = (TOIPercentImageView) view.findViewById(R.id.tiv_banner);
            imageViewCross = (ImageView) view.findViewById(R.id.iv_close_banner);
            rlBanner = (RelativeLayout) view.findViewById(R.id.rl_banner);
            flBanner = (FrameLayout) view.findViewById(R.id.fl_banner);
            separator = view.findViewById(R.id.view_separator_bigRow);

            // The close icon's tag is reset to the bound item on every bind, so this listener acts
            // on the current item even after the holder is recycled.
            imageViewCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsItems.NewsItem newsItem = null;
                    if (v.getTag() instanceof NewsItems.NewsItem) {
                        newsItem = (NewsItems.NewsItem) v.getTag();
                    }
                    if (newsItem != null) {
                        // The close is recorded first, so later visibility checks hide the item,
                        // and only then is the view or list entry removed.
                        getBannerView().closeBanner(newsItem, rlBanner);
                        removeCurrentItemFromRecycler(view);
                    }
                }

                private void removeCurrentItemFromRecycler(View view) {
                    // Inside a RecyclerView, the adapter's backing list loses the entry at this
                    // holder's position and the adapter is notified. In any other parent, the view
                    // is simply detached.
                    if (view.getParent() instanceof RecyclerView) {
                        FilterableAdapter bannerCarousalAdapter = (FilterableAdapter) ((RecyclerView) view.getParent())
                                .getAdapter();
                        int removePosition = getAdapterPosition();
                        bannerCarousalAdapter.getArrListAdpaterParams().remove(removePosition);
                        bannerCarousalAdapter.notifyDatahasChanged();
                    } else if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }

        final BannerView getBannerView() {
            return BannerView.this;
        }
    }


    private void closeBanner(NewsItems.NewsItem newsItem, ViewGroup viewGroup) {
        int days;
        // Example: keepCloseDays of -1 gives 7 days, while 3 gives 3 days.
        if (newsItem.getKeepCloseDays() == -1) {
            days = DEFAULT_DAYS_BANNER_TO_CLOSE;
        } else {
            days = newsItem.getKeepCloseDays();
        }

        BannerVisibilityManager.getInstance().markAsClosed(mContext, newsItem.getId(), days);

    }


    @Override
    public void onBindViewHolder(BannerViewHolder holder, Object object, final boolean isNight) {
        super.onBindViewHolder(holder, object, isNight);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        // A hidden item stays in the adapter, so its banner layout is shrunk to 0 by 0 instead of
        // being removed. The early return also skips the impression.
        if (!BannerVisibilityManager.getInstance().isBannerToShow(mContext, newsItem)) {
            holder.rlBanner.getLayoutParams().height = 0;
            holder.rlBanner.getLayoutParams().width = 0;
            holder.itemView.requestLayout();
            return;
        }
        markImpressionIfRequired(holder.itemView, newsItem);
        // Sizes are reset to wrap content because a recycled holder may have been collapsed by an
        // earlier bind.
        holder.rlBanner.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.rlBanner.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (percentWidth != -1) {
            holder.toiImageViewBanner.setPercentWidth(percentWidth);
            holder.separator.setVisibility(View.GONE);
            // A lone carousel item spans the full width instead of the percentage width.
            if (newsItem.isSingleItem()) {
                holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.rlBanner.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // A direct image URL takes priority; otherwise a theme-specific thumbnail URL is built and
        // turned into its 2x1 full-screen form.
        if (!TextUtils.isEmpty(newsItem.getImageurl())) {
            holder.toiImageViewBanner.bindImageURL(newsItem.getImageurl());
        } else {
            String thumbNailUrl = getUrlForCurrentTheme(newsItem);
            holder.toiImageViewBanner.bindImageURL(URLUtil.get2x1FullScreenURL(mContext, thumbNailUrl));
        }
        holder.itemView.setTag(object);
        holder.imageViewCross.setTag(object);
        // The item view's tag is what onClick reads.
        holder.itemView.setOnClickListener(this);

        setOfflineView(holder.rlBanner, null);
    }

    private String getUrlForCurrentTheme(NewsItems.NewsItem item) {
        // Passes the thumbnail URL key, the "<photoid>" placeholder and the image id for the
        // current theme to MasterFeedManager.
        return MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
                item.getThemedImageId(ThemeChanger.getCurrentTheme()));
    }

    private void markImpressionIfRequired(View itemView, NewsItems.NewsItem item) {
        // Example: template "Saver", section "Home" and id "42" give the key "saver_promobanner"
        // and the path "Home/42".
        ImpressionManager.Impression impression = new ImpressionManager.Impression(item.getTemplate().toLowerCase() + "_promobanner",
                item.getSectionName() + "/" + item.getId(), item.getTemplate());
        // If the view already holds an equal impression, that object is kept, so any state it
        // already carries survives rebinding.
        if (itemView.getTag(R.string.key_view_impression) != null && itemView.getTag(R.string.key_view_impression).equals(impression)) {
            impression = (ImpressionManager.Impression) itemView.getTag(R.string.key_view_impression);
        }
        itemView.setTag(R.string.key_view_impression, impression);
        ImpressionManager.getInstance().markImpressionIfRequired(item.getSectionName(), impression);
    }
}
