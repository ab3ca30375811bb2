/*
 * Renders a Colombia native ad as a mixed MREC card inside a list. onCreateHolder inflates the
 * layout, and the holder looks up its child views once. onBindViewHolder then registers those
 * child views with the AdView, fills them from the item's Colombia Item, and shows or hides the
 * status label by request type. Registration in initColombiaViews runs before setViewData, and
 * setViewData ends with commitItem, so the AdView gets the item only after its title, image,
 * brand, attribution and icon views are set and filled.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaMrecMixedAdView extends BaseColombiaListView<ColombiaMrecMixedAdView.ThisViewHolder> {

    public ColombiaMrecMixedAdView(Context context) {
        super(context);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.colombia_mrec_mixed_adview, parent, false);
        return new ThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        // A missing news item or Colombia item returns before any child view is touched, so a
        // recycled holder keeps whatever text, image and visibility an earlier bind gave it.
        if (newsItem == null || newsItem.getCtnItem() == null) {
            return;
        }
        initColombiaViews(holder, newsItem);
        setViewData(holder, newsItem.getCtnItem());
        handleExitAdStatus(holder, newsItem);
    }

    private void handleExitAdStatus(ThisViewHolder holder, NewsItems.NewsItem newsItem) {
        // The status label is hidden only for app-exit ad requests and shown for every other
        // request type. Both branches set it, so a recycled holder never carries over the previous
        // item's visibility. The null checks matter because findViewById returns null when the
        // layout has no tv_status.
        if (newsItem != null && newsItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.APP_EXIT_AD) {
            if (holder.tv_status != null) {
                holder.tv_status.setVisibility(View.GONE);
            }
        } else {
            if (holder.tv_status != null) {
                holder.tv_status.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initColombiaViews(ThisViewHolder holder, NewsItems.NewsItem item) {
        holder.parent_ad_view.setTitleView(holder.tv_feed_text_title);
        holder.parent_ad_view.setImageView(holder.tiv_feed_icon);
        holder.parent_ad_view.setBrandView(holder.tv_sponsor_brand);
        // The attribution text view is tv_ad_label, which setViewData shows or hides together with
        // the brand.
        holder.parent_ad_view.setAttributionTextView(holder.tv_ad_label);
        holder.parent_ad_view.setIconView(holder.btn_cta);
    }

    private void setViewData(ThisViewHolder holder, Item colombiaItem) {
        // The large image URL is preferred and the icon URL is the fallback. For example, an empty
        // image URL with an icon URL of "a" binds "a". If both are empty, nothing is bound and the
        // image view keeps its earlier image.
        String imageUrl = "";
        if (!TextUtils.isEmpty(colombiaItem.getImageUrl())) {
            imageUrl = colombiaItem.getImageUrl();
        } else {
            imageUrl = colombiaItem.getIconUrl();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.tiv_feed_icon.bindImageURL(imageUrl);
        }

        // A null title leaves the previous text in place; an empty title is still set.
        if(colombiaItem.getTitle() != null){
            holder.tv_feed_text_title.setText(colombiaItem.getTitle());
        }
        String ctaText = ColombiaAdHelper.getCtaButtonText(colombiaItem.getCtaText());
        // An empty CTA string hides the button instead of showing a blank one.
        if (!TextUtils.isEmpty(ctaText)) {
            holder.btn_cta.setText(ctaText);
            holder.btn_cta.setVisibility(View.VISIBLE);
        } else {
            holder.btn_cta.setVisibility(View.GONE);
        }
        // The brand and the ad label share one visibility. A null brand hides both, while an empty
        // non-null brand still shows both.
        if (colombiaItem.getBrand() != null) {
            holder.tv_sponsor_brand.setText(colombiaItem.getBrand());
            holder.tv_ad_label.setVisibility(View.VISIBLE);
            holder.tv_sponsor_brand.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ad_label.setVisibility(View.GONE);
            holder.tv_sponsor_brand.setVisibility(View.GONE);
        }
        // This runs last, after every child view registered in initColombiaViews holds the new
        // item's data.
        holder.parent_ad_view.commitItem(colombiaItem);

    }


    public class ThisViewHolder extends RecyclerView.ViewHolder {

        /**
         * Can be null when the inflated layout lacks this id; handleExitAdStatus checks for that.
         */
        private final TextView tv_status;
        private TOIImageView tiv_feed_icon;
        private TextView tv_ad_label;
        private TextView tv_feed_text_title;
        private TextView tv_sponsor_brand;
        private TextView btn_cta;
        private AdView parent_ad_view;


        public ThisViewHolder(View itemView) {
            super(itemView);
            parent_ad_view = (AdView) itemView.findViewById(R.id.parent_ad_view);
            tiv_feed_icon = (TOIImageView) itemView.findViewById(R.id.tiv_feed_icon);
            tv_ad_label = (TextView) itemView.findViewById(R.id.tv_ad_label);
            tv_feed_text_title = (TextView) itemView.findViewById(R.id.tv_feed_text_title);
            tv_sponsor_brand = (TextView) itemView.findViewById(R.id.tv_sponsor_brand);
            btn_cta = (TextView) itemView.findViewById(R.id.btn_cta);
            tv_status = itemView.findViewById(R.id.tv_status);
        }

    }
}
