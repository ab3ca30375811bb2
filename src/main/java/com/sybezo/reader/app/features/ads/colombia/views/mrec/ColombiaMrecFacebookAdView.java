/*
 * Shows a native ad through the Colombia FbAdView. Each bind with an ad item first registers the
 * title, attribution label, brand, call-to-action and icon views with the FbAdView, then fills
 * those views from the Item and commits the item to the ad view last. A bind with a null item or
 * no ad item leaves the holder unchanged. A status label is hidden for app-exit ad requests and
 * shown otherwise.
 */
package com.sybezo.reader.app.features.ads.colombia.views.mrec;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.mum.reader.R;
import com.ixvevel.colombia.android.service.FbAdView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.BaseColombiaListView;
import com.sybezo.reader.model.NewsItems;

public class ColombiaMrecFacebookAdView extends BaseColombiaListView<ColombiaMrecFacebookAdView.ThisViewHolder> {

    public ColombiaMrecFacebookAdView(Context mContext) {
        super(mContext);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        ThisViewHolder viewHolder = new ThisViewHolder(
                mInflater.inflate(R.layout.colombia_mrec_fb_adview, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object data, boolean isScrolling) {
        // The base class binds first; this class then adds the ad content.
        super.onBindViewHolder(viewHolder, data, isScrolling);

        NewsItems.NewsItem item = (NewsItems.NewsItem) data;

        if (item != null && item.getCtnItem() != null) {
            // The child views are registered before setViewData, whose last step commits the item
            // to the ad view that holds them.
            initColombiaViews(viewHolder);
            setViewData(viewHolder, item.getCtnItem());

            handleExitAdStatus(viewHolder, item);
        }

    }

    /**
     * App-exit ads hide the status label and all other request types show it; a layout without
     * tv_status is skipped.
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
     * Runs on every bind, so each commit sees this holder's own child views registered.
     */
    private void initColombiaViews(ThisViewHolder viewHolder) {
        viewHolder.parent_ad_view.setTitleView(viewHolder.tv_feed_text_title);
        viewHolder.parent_ad_view.setAttributionTextView(viewHolder.tv_ad_label);
        viewHolder.parent_ad_view.setBrandView(viewHolder.tv_sponsor_brand);
        viewHolder.parent_ad_view.setCallToActionView(viewHolder.btn_cta);
        viewHolder.parent_ad_view.setIconView(viewHolder.tiv_feed_icon);
    }

    private void setViewData(ThisViewHolder viewHolder, Item item) {
        // A null title keeps whatever text the view held before, while an empty title is set as
        // is.
        if (item.getTitle() != null) {
            viewHolder.tv_feed_text_title.setText(item.getTitle());
        }

        // The button text comes from ColombiaAdHelper, and an empty result hides the button.
        String cta = ColombiaAdHelper.getCtaButtonText(item.getCtaText());
        if (!TextUtils.isEmpty(cta)) {
            viewHolder.btn_cta.setText(cta);
            viewHolder.btn_cta.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_cta.setVisibility(View.GONE);
        }

        // The ad label and the brand are shown or hidden together: a non-null brand, even an empty
        // one, shows both, and a null brand hides both.
        if (item.getBrand() != null) {
            viewHolder.tv_sponsor_brand.setText(item.getBrand());
            viewHolder.tv_ad_label.setVisibility(View.VISIBLE);
            viewHolder.tv_sponsor_brand.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_ad_label.setVisibility(View.GONE);
            viewHolder.tv_sponsor_brand.setVisibility(View.GONE);
        }

        // Unlike the carousel cards, the item is committed without a CM entity.
        viewHolder.parent_ad_view.commitItem(item);

    }

    /**
     * Looks up the FbAdView, its icon view and the text views registered with it, plus the
     * optional status label.
     */
    public class ThisViewHolder extends RecyclerView.ViewHolder {


        public TextView tv_status;

        private FbAdView parent_ad_view;
        private AdIconView tiv_feed_icon;
        private TextView tv_feed_text_title;
        private TextView tv_sponsor_brand;
        private TextView tv_ad_label;
        private TextView btn_cta;

        public ThisViewHolder(View itemView) {
            super(itemView);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            parent_ad_view = (FbAdView) itemView.findViewById(R.id.parent_ad_view);
            tiv_feed_icon = (AdIconView) itemView.findViewById(R.id.tiv_feed_icon);
            tv_feed_text_title = (TextView) itemView.findViewById(R.id.tv_feed_text_title);
            tv_sponsor_brand = (TextView) itemView.findViewById(R.id.tv_sponsor_brand);
            tv_ad_label = (TextView) itemView.findViewById(R.id.tv_ad_label);
            btn_cta = (TextView) itemView.findViewById(R.id.btn_cta);
        }
    }

}
