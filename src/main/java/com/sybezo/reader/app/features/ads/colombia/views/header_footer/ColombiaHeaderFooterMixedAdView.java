/*
 * Binds a news-list entry that carries an ad-SDK Item into a header or footer slot whose root is
 * an AdView with an image. It follows the same create, register, theme, fill and commit order as
 * the Google-backed variant, but uses an image view in place of the media and native-ad views. The
 * image comes from the item's image URL when one is present, and from its icon URL otherwise.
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

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.AdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.model.NewsItems;

public class ColombiaHeaderFooterMixedAdView extends BaseColombiaHeaderFooterAdView<ColombiaHeaderFooterMixedAdView.ThisViewHolder> {

    public ColombiaHeaderFooterMixedAdView(Context context) {
        super(context);
    }

    /**
     * Holds the children of the mixed ad layout, with a TOIImageView for the ad picture.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {
        private AdView parent_ad_view;
        private TOIImageView tiv_feed_icon;
        private TextView tv_ad_label;
        private TextView tv_sponsor_brand;
        private TextView btn_cta;
        private TextView tv_feed_text_title;
        private View divider_top;
        private View divider_bottom;

        public ThisViewHolder(View view) {
            super(view);
            // These ids must exist in colombia_header_footer_mixed_adview, or the matching field
            // is null at bind time.
            parent_ad_view = view.findViewById(R.id.parent_ad_view);
            tiv_feed_icon = view.findViewById(R.id.tiv_feed_icon);
            tv_feed_text_title = view.findViewById(R.id.tv_feed_text_title);
            tv_sponsor_brand = view.findViewById(R.id.tv_sponsor_brand);
            tv_ad_label = view.findViewById(R.id.tv_ad_label);
            btn_cta = view.findViewById(R.id.btn_cta);
            divider_bottom = view.findViewById(R.id.divider_bottom);
            divider_top = view.findViewById(R.id.divider_top);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        return new ThisViewHolder(mInflater.inflate(R.layout.colombia_header_footer_mixed_adview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object afpItemObject, boolean isScrolling) {
        // The super bind runs before the null check.
        super.onBindViewHolder(holder, afpItemObject, isScrolling);

        NewsItems.NewsItem afpItem = (NewsItems.NewsItem) afpItemObject;
        // Binding stops silently when the entry or its ad Item is null.
        if (afpItem == null || afpItem.getCtnItem() == null) return;

        initColombiaViews(holder);
        applyTheme(holder, afpItem);
        setViewData(holder, afpItem.getCtnItem(), afpItem);
    }

    private void setViewData(ThisViewHolder holder, Item ctnItem, NewsItems.NewsItem afpItem) {
        // Picks the image URL first. For example, an item with an empty image URL and a non-empty
        // icon URL binds the icon URL.
        String iconUrl;
        if (!TextUtils.isEmpty(ctnItem.getImageUrl())) {
            iconUrl = ctnItem.getImageUrl();
        } else {
            iconUrl = ctnItem.getIconUrl();
        }
        // If both URLs are empty, nothing is bound and the view keeps its current drawable.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.tiv_feed_icon.bindImageURL(iconUrl);
        }

        if (ctnItem.getTitle() != null) {
            holder.tv_feed_text_title.setText(ctnItem.getTitle());
        }

        // A helper maps the raw CTA text, and an empty result hides the button.
        final String ctaText = ColombiaAdHelper.getCtaButtonText(ctnItem.getCtaText());
        if (!TextUtils.isEmpty(ctaText)) {
            holder.btn_cta.setText(ctaText);
            holder.btn_cta.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space reserved in the row.
            holder.btn_cta.setVisibility(View.INVISIBLE);
        }

        // The brand text and the ad label are toggled as a pair.
        if (ctnItem.getBrand() != null) {
            holder.tv_sponsor_brand.setText(ctnItem.getBrand());
            holder.tv_sponsor_brand.setVisibility(View.VISIBLE);
            holder.tv_ad_label.setVisibility(View.VISIBLE);
        } else {
            holder.tv_ad_label.setVisibility(View.GONE);
            holder.tv_sponsor_brand.setVisibility(View.GONE);
        }

        // A header ad shows only the bottom divider. Any other request type shows only the top
        // one.
        if (afpItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.HEADER_AD) {
            holder.divider_top.setVisibility(View.GONE);
            holder.divider_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.divider_top.setVisibility(View.VISIBLE);
            holder.divider_bottom.setVisibility(View.GONE);
        }
        // The commit comes after every child view has been filled and, in the bind order, after
        // the views were registered.
        holder.parent_ad_view.commitItem(ctnItem);
    }

    private void initColombiaViews(ThisViewHolder holder) {
        holder.parent_ad_view.setTitleView(holder.tv_feed_text_title);
        // The image view is registered here, whereas the Google variant registers a media view
        // instead.
        holder.parent_ad_view.setImageView(holder.tiv_feed_icon);
        holder.parent_ad_view.setAttributionTextView(holder.tv_ad_label);
        holder.parent_ad_view.setBrandView(holder.tv_sponsor_brand);
        holder.parent_ad_view.setIconView(holder.btn_cta);
    }

    private void applyTheme(ThisViewHolder holder, NewsItems.NewsItem afpItem) {
        if (afpItem.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.FOOTER_AD_PHOTO_SHOW) {
            // For the photo-show footer, the dark placeholder is set before setViewData may load
            // the URL image over it.
            holder.tiv_feed_icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.placeholder_listmrec_dark));
            holder.tv_feed_text_title.setTextColor(ContextCompat.getColor(mContext, com.mellabex.R.color.white));
            holder.tv_ad_label.setTextColor(Color.parseColor("#acacac"));
            holder.tv_sponsor_brand.setTextColor(Color.parseColor("#acacac"));
            holder.btn_cta.setTextColor(Color.parseColor("#4c80cf"));
            holder.btn_cta.setBackground(ContextCompat.getDrawable(mContext, R.drawable.install_now_dark));
            holder.divider_bottom.setBackground(ContextCompat.getDrawable(mContext, R.drawable.line_divider_dark));
            holder.divider_top.setBackground(ContextCompat.getDrawable(mContext, R.drawable.line_divider_dark));
        }
    }
}
