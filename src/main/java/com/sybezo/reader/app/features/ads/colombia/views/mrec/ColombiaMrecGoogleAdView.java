/*
 * Shows a native ad through the Colombia GoogleAdView. For each bind with an ad item, it registers
 * the holder's views with the GoogleAdView, fills the title, call-to-action and brand views from
 * the Item, commits the item, and then sets the status label. A bind with a null item or no ad
 * item changes nothing in the holder. The flow matches ColombiaMrecFacebookAdView, but the icon
 * view is replaced by a UnifiedNativeAdView and a MediaView taken from the layout.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mum.reader.R;
import com.ixvevel.colombia.android.service.GoogleAdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaMrecGoogleAdView extends BaseColombiaListView<ColombiaMrecGoogleAdView.ThisViewHolder> {

    public ColombiaMrecGoogleAdView(Context context) {
        super(context);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ThisViewHolder viewHolder = new ThisViewHolder(
                mInflater.inflate(R.layout.colombia_mrec_google_app_adview, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object data, boolean isScrolling) {
        // The base class binds first; the ad content below is added afterwards.
        super.onBindViewHolder(viewHolder, data, isScrolling);

        NewsItems.NewsItem item = (NewsItems.NewsItem) data;

        if (item != null && item.getCtnItem() != null) {
            // Registration must come before setViewData, because setViewData ends with commitItem
            // on the same ad view.
            initColombiaViews(viewHolder, item);
            setViewData(viewHolder, item.getCtnItem());

            handleExitAdStatus(viewHolder, item);
        }

    }

    /**
     * The status label is hidden for app-exit ad requests and shown for any other request type; a
     * layout without tv_status is left unchanged.
     */
    private void handleExitAdStatus(ThisViewHolder viewHolder, NewsItems.NewsItem item) {
        if (item != null && item.getRequestType() == ColombiaAdConstants.AD_REQUEST_TYPE.APP_EXIT_AD) {
            if (viewHolder.tv_status != null) {
                viewHolder.tv_status.setVisibility(View.GONE);
            }
        } else {
            if (viewHolder.tv_status != null) {
                viewHolder.tv_status.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Registers the child views, the native ad view and the media view with the ad view before the
     * item is committed. The CTA button is registered as the call-to-action view.
     */
    private void initColombiaViews(ThisViewHolder viewHolder, NewsItems.NewsItem item) {
        viewHolder.parent_ad_view.setTitleView(viewHolder.tv_feed_text_title);
        viewHolder.parent_ad_view.setAttributionTextView(viewHolder.tv_ad_label);
        viewHolder.parent_ad_view.setBrandView(viewHolder.tv_sponsor_brand);
        viewHolder.parent_ad_view.setCallToActionView(viewHolder.btn_cta);
        viewHolder.parent_ad_view.setGoogleView(viewHolder.googleView);
        viewHolder.parent_ad_view.setMediaView(viewHolder.mediaView);
    }

    private void setViewData(ThisViewHolder viewHolder, Item item) {
        // When the title is null the previous text stays; only a non-null title, including an
        // empty one, is written.
        if (item.getTitle() != null) {
            viewHolder.tv_feed_text_title.setText(item.getTitle());
        }

        // The button text is taken from ColombiaAdHelper's result, and the button is hidden when
        // that result is empty.
        String cta = ColombiaAdHelper.getCtaButtonText(item.getCtaText());
        if (!TextUtils.isEmpty(cta)) {
            viewHolder.btn_cta.setText(cta);
            viewHolder.btn_cta.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_cta.setVisibility(View.GONE);
        }

        // The ad label follows the brand: both are visible for any non-null brand and both are
        // gone for a null brand.
        if (item.getBrand() != null) {
            viewHolder.tv_sponsor_brand.setText(item.getBrand());
            viewHolder.tv_ad_label.setVisibility(View.VISIBLE);
            viewHolder.tv_sponsor_brand.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_ad_label.setVisibility(View.GONE);
            viewHolder.tv_sponsor_brand.setVisibility(View.GONE);
        }

        // Called last, after the registered child views have been filled.
        viewHolder.parent_ad_view.commitItem(item);

    }

    /**
     * Looks up the GoogleAdView, the native ad view with id gapp, its media view and the text
     * views registered in initColombiaViews.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_status;
        private GoogleAdView parent_ad_view;
        private UnifiedNativeAdView googleView;
        private MediaView mediaView;
        private TextView tv_feed_text_title;
        private TextView tv_sponsor_brand;
        private TextView btn_cta;
        private TextView tv_ad_label;

        public ThisViewHolder(View itemView) {
            super(itemView);
            tv_status = itemView.findViewById(R.id.tv_status);
            parent_ad_view = itemView.findViewById(R.id.parent_ad_view);
            googleView = itemView.findViewById(R.id.gapp);
            mediaView = itemView.findViewById(R.id.media_view);
            tv_feed_text_title = itemView.findViewById(R.id.tv_feed_text_title);
            tv_sponsor_brand = itemView.findViewById(R.id.tv_sponsor_brand);
            btn_cta = itemView.findViewById(R.id.btn_cta);
            tv_ad_label = itemView.findViewById(R.id.tv_ad_label);
        }
    }

}
