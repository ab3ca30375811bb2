/*
 * Binds a news-list entry that carries an ad-SDK Item into a header or footer slot whose root is a
 * GoogleAdView holding a UnifiedNativeAdView. onCreateHolder inflates the layout and
 * ThisViewHolder caches its child views. onBindViewHolder then works in a fixed order: register
 * the child views with the ad view, recolour them for the photo-show footer, fill in text,
 * visibility and dividers, and finally commit the item to the ad view.
 */
package com.sybezo.reader.app.features.ads.colombia.views.header_footer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvevel.colombia.android.service.GoogleAdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;
import com.mellabex.R;

public class ColombiaHeaderFooterGoogleAdView extends BaseColombiaHeaderFooterAdView<ColombiaHeaderFooterGoogleAdView.ThisViewHolder> {

    public ColombiaHeaderFooterGoogleAdView(Context context) {
        super(context);
    }

    /**
     * Inner (non-static) class, so it can only be created through an instance of the outer view.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {
        private GoogleAdView parent_ad_view;
        private TextView tv_ad_label;
        private MediaView media_view;
        private TextView tv_sponsor_brand;
        private TextView btn_cta;
        private TextView tv_feed_text_title;
        private View divider_top;
        private View divider_bottom;
        private UnifiedNativeAdView googleView;

        public ThisViewHolder(View view) {
            super(view);
            // Each lookup is one id in the inflated layout, so every id must exist there or the
            // field ends up null and a later bind fails.
            parent_ad_view = (GoogleAdView) view.findViewById(com.mum.reader.R.id.parent_ad_view);
            googleView = (UnifiedNativeAdView) view.findViewById(com.mum.reader.R.id.gapp);
            media_view = view.findViewById(com.mum.reader.R.id.media_view);
            tv_feed_text_title = (TextView) view.findViewById(com.mum.reader.R.id.tv_feed_text_title);
            tv_sponsor_brand = (TextView) view.findViewById(com.mum.reader.R.id.tv_sponsor_brand);
            tv_ad_label = (TextView) view.findViewById(com.mum.reader.R.id.tv_ad_label);
            btn_cta = (TextView) view.findViewById(com.mum.reader.R.id.btn_cta);
            divider_bottom = view.findViewById(com.mum.reader.R.id.divider_bottom);
            divider_top = view.findViewById(com.mum.reader.R.id.divider_top);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new ThisViewHolder(mInflater.inflate(com.mum.reader.R.layout.colombia_header_footer_google_app_adview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object afpItemObject, boolean isScrolling) {
        super.onBindViewHolder(holder, afpItemObject, isScrolling);

        NewsItems.NewsItem afpItem = (NewsItems.NewsItem) afpItemObject;
        // Entries with no ad Item are left unbound rather than rejected.
        if (afpItem == null || afpItem.getCtnItem() == null) return;

        initColombiaViews(holder);
        applyTheme(holder, afpItem);
        setViewData(holder, afpItem.getCtnItem(), afpItem);
    }

    /**
     * The call to commitItem is the last step, so it happens only after the title, CTA, brand and
     * divider views have been filled.
     */
    private void setViewData(ThisViewHolder holder, Item ctnItem, NewsItems.NewsItem afpItem) {
        // A null title leaves whatever text the view already holds.
        if (ctnItem.getTitle() != null) {
            holder.tv_feed_text_title.setText(ctnItem.getTitle());
        }

        // The raw CTA text goes through the helper first, and its result decides whether the
        // button shows.
        final String ctaText = ColombiaAdHelper.getCtaButtonText(ctnItem.getCtaText());
        if (!TextUtils.isEmpty(ctaText)) {
            holder.btn_cta.setText(ctaText);
            holder.btn_cta.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the button keeps its space and the row layout does not
            // shift.
            holder.btn_cta.setVisibility(View.INVISIBLE);
        }

        // The ad label and the brand are shown or hidden together, and both use GONE when there is
        // no brand.
        if (ctnItem.getBrand() != null) {
            holder.tv_sponsor_brand.setText(ctnItem.getBrand());
            holder.tv_sponsor_brand.setVisibility(View.VISIBLE);
            holder.tv_ad_label.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ad_label.setVisibility(View.GONE);
            holder.tv_sponsor_brand.setVisibility(View.GONE);
        }

        // A header ad sits above content, so only the bottom divider shows. Every other request
        // type, footers included, shows only the top divider.
        if (afpItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD) {
            holder.divider_top.setVisibility(View.GONE);
            holder.divider_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.divider_top.setVisibility(View.VISIBLE);
            holder.divider_bottom.setVisibility(View.GONE);
        }
        holder.parent_ad_view.commitItem(ctnItem);
    }

    /**
     * Runs on every bind, so a recycled holder is registered again with the same child views
     * before a new item is committed.
     */
    private void initColombiaViews(ThisViewHolder holder) {
        holder.parent_ad_view.setTitleView(holder.tv_feed_text_title);
        holder.parent_ad_view.setMediaView(holder.media_view);
        holder.parent_ad_view.setAttributionTextView(holder.tv_ad_label);
        holder.parent_ad_view.setBrandView(holder.tv_sponsor_brand);
        // The CTA text view is registered as the icon view.
        holder.parent_ad_view.setIconView(holder.btn_cta);
        holder.parent_ad_view.setGoogleView(holder.googleView);
    }

    /**
     * Only the photo-show footer request type changes colours and drawables here. There is no
     * branch for any other type.
     */
    private void applyTheme(ThisViewHolder holder, NewsItems.NewsItem afpItem) {
        if (afpItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.FOOTER_AD_PHOTO_SHOW) {
            holder.tv_feed_text_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tv_ad_label.setTextColor(Color.parseColor("#acacac"));
            holder.tv_sponsor_brand.setTextColor(Color.parseColor("#acacac"));
            holder.btn_cta.setTextColor(Color.parseColor("#4c80cf"));
            holder.btn_cta.setBackground(ContextCompat.getDrawable(mContext, com.mum.reader.R.drawable.install_now_dark));
            holder.divider_bottom.setBackground(ContextCompat.getDrawable(mContext, com.mum.reader.R.drawable.line_divider_dark));
            holder.divider_top.setBackground(ContextCompat.getDrawable(mContext, com.mum.reader.R.drawable.line_divider_dark));
        }
    }
}
