/*
 * Binds native ads drawn through an FbAdView as header or footer rows in a RecyclerView. For each
 * NewsItem with an ad item, a bind first registers the row's title, icon, attribution, brand and
 * call-to-action views with the FbAdView. It then applies the dark theme for photo-show footers,
 * fills the texts and dividers, and finally commits the ad item to the FbAdView. Rows whose item
 * or ad item is null are left as they were.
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

import com.facebook.ads.AdIconView;
import com.ixvevel.colombia.android.service.FbAdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;
import com.mellabex.R;

public class ColombiaHeaderFooterFacebookAdView extends BaseColombiaHeaderFooterAdView<ColombiaHeaderFooterFacebookAdView.ThisViewHolder> {

    public ColombiaHeaderFooterFacebookAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object dataObject, boolean isScrolling) {
        super.onBindViewHolder(holder, dataObject, isScrolling);
        // The data must be a NewsItem or null; any other type fails this cast.
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) dataObject;
        if (newsItem != null) {
            Item data = newsItem.getCtnItem();
            if (data != null) {
                // Registration comes first, so every view is already attached to the FbAdView by
                // the time setViewData commits the item at its end.
                initColombiaViews(holder, data);
                applyTheme(holder, newsItem);
                setViewData(holder, data, newsItem);
            }
        }
    }

    private void applyTheme(ThisViewHolder holder, NewsItems.NewsItem newsItem) {
        // Only photo-show footers are restyled, with a white title, fixed label, brand and button
        // text colors, and dark button and divider drawables.
        if (newsItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.FOOTER_AD_PHOTO_SHOW) {
            holder.tv_feed_text_title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.tv_ad_label.setTextColor(Color.parseColor("#acacac"));
            holder.tv_sponsor_brand.setTextColor(Color.parseColor("#acacac"));
            holder.btn_cta.setTextColor(Color.parseColor("#4c80cf"));
            holder.btn_cta.setBackground(ContextCompat.getDrawable(mContext, com.mum.reader.R.drawable.install_now_dark));
            holder.divider_bottom.setBackground(ContextCompat.getDrawable(mContext, com.mum.reader.R.drawable.line_divider_dark));
            holder.divider_top.setBackground(ContextCompat.getDrawable(mContext, com.mum.reader.R.drawable.line_divider_dark));
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ThisViewHolder(mInflater.inflate(com.mum.reader.R.layout.colombia_header_footer_fb_adview, parent, false));
    }

    private void setViewData(ThisViewHolder holder, Item data, NewsItems.NewsItem newsItem) {
        // With a null title, the text view keeps whatever a recycled row showed last.
        if (data.getTitle() != null)
            holder.tv_feed_text_title.setText(data.getTitle());

        // The raw CTA text passes through ColombiaAdHelper.getCtaButtonText. An empty result makes
        // the button INVISIBLE, which unlike GONE keeps its space in the layout.
        String ctaText = ColombiaAdHelper.getCtaButtonText(data.getCtaText());
        if (!TextUtils.isEmpty(ctaText)) {
            holder.btn_cta.setText(ctaText);
            holder.btn_cta.setVisibility(View.VISIBLE);
        } else {
            holder.btn_cta.setVisibility(View.INVISIBLE);
        }

        // The brand view is hidden in the else branch and shown again when a brand is present,
        // so a recycled row that once lacked a brand shows it.
        if (data.getBrand() != null) {
            holder.tv_sponsor_brand.setText(data.getBrand());
            holder.tv_sponsor_brand.setVisibility(View.VISIBLE);
            holder.tv_ad_label.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ad_label.setVisibility(View.GONE);
            holder.tv_sponsor_brand.setVisibility(View.GONE);
        }

        // Header rows show only the bottom divider, and all other request types show only the top
        // one.
        if (newsItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD) {
            holder.divider_top.setVisibility(View.GONE);
            holder.divider_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.divider_top.setVisibility(View.VISIBLE);
            holder.divider_bottom.setVisibility(View.GONE);
        }

        // Commits last, after every registered view has its text and visibility set.
        holder.parent_ad_view.commitItem(data);
    }

    private void initColombiaViews(ThisViewHolder holder, Item data) {
        // Tells the FbAdView which child view plays each role: title, icon, attribution, brand and
        // call to action.
        holder.parent_ad_view.setTitleView(holder.tv_feed_text_title);
        holder.parent_ad_view.setIconView(holder.tiv_feed_icon);
        holder.parent_ad_view.setAttributionTextView(holder.tv_ad_label);
        holder.parent_ad_view.setBrandView(holder.tv_sponsor_brand);
        holder.parent_ad_view.setCallToActionView(holder.btn_cta);
    }

    /**
     * Holds the FbAdView root and its child views, looked up once per inflated row using ids from
     * com.mum.reader.R.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {

        private FbAdView parent_ad_view;
        private AdIconView tiv_feed_icon;
        private TextView tv_feed_text_title;
        private TextView tv_sponsor_brand;
        private TextView tv_ad_label;
        private TextView btn_cta;
        private View divider_bottom;
        private View divider_top;

        public ThisViewHolder(View itemView) {
            super(itemView);
            parent_ad_view = itemView.findViewById(com.mum.reader.R.id.parent_ad_view);
            tiv_feed_icon = itemView.findViewById(com.mum.reader.R.id.tiv_feed_icon);
            tv_feed_text_title = itemView.findViewById(com.mum.reader.R.id.tv_feed_text_title);
            tv_sponsor_brand = itemView.findViewById(com.mum.reader.R.id.tv_sponsor_brand);
            tv_ad_label = itemView.findViewById(com.mum.reader.R.id.tv_ad_label);
            btn_cta = itemView.findViewById(com.mum.reader.R.id.btn_cta);
            divider_bottom = itemView.findViewById(com.mum.reader.R.id.divider_bottom);
            divider_top = itemView.findViewById(com.mum.reader.R.id.divider_top);
        }
    }
}
