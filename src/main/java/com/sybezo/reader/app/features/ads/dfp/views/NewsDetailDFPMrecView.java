/*
 * Shows an MREC ad inside a news detail item, and shows related stories in its place when no ad
 * fills. loadMrecAd marks the item's entry in the ad map as loading, resets the holder through
 * onAdRequest, and hands a request to DFPAdController. When a partner fills, the listener stores
 * the view with setMrecView and onAdSuccess reads it back with getMrecAdView to attach it. A
 * no-fill goes to onAdFail instead. The ad map entry, keyed by the item's ad id, carries the state
 * and the request between these calls.
 */
package com.sybezo.reader.app.features.ads.dfp.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.common.NewsDetailBaseMrecView;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.detail.htmlviews.MrecFallbackView;
import com.sybezo.reader.model.NewsItems;

/**
 * The holder type binds the base class's callbacks to the views inflated from dfp_mrec_ad_view.
 */
public class NewsDetailDFPMrecView extends NewsDetailBaseMrecView<NewsDetailDFPMrecView.ThisViewHolder> {

    public NewsDetailDFPMrecView(Context appContext, NewsItems.NewsItem newsItem) {
        super(appContext, newsItem);
    }

    @Override
    public void InitUIForView(ThisViewHolder viewHolder) {
        // Puts the holder back into its ad layout by showing the image container and icon and
        // hiding the fallback, which undoes what onAdFail sets.
        viewHolder.mAdImageContainer.setVisibility(View.VISIBLE);
        if (viewHolder.feed_icon_ad != null) viewHolder.feed_icon_ad.setVisibility(View.VISIBLE);
        viewHolder.mrecFallbackView.setVisibility(View.GONE);
    }

    @Override
    public void loadMrecAd(final ThisViewHolder viewHolder) {
        String requestId = newsDetailBaseTagItem.getAdId();
        // the loading state falls back to an identity-based key when the ad id is empty
        getAdMapObject(TextUtils.isEmpty(requestId) ? "" + System.identityHashCode(newsDetailBaseTagItem) : requestId)
                .setAdState(AdConstants.AdStates.LOADING);
        // Runs before the request is sent, so the container is cleared and shows the loading text
        // before any listener callback can attach a view.
        onAdRequest(viewHolder);
        // The container that getAdContainer returns is where the ad framework places partner
        // views. The task id is this object's hashCode, and the cast requires mContext to be an
        // Activity.
        AdRequest adRequest = new AdRequest.AdRequestBuilder(new PublisherAdView(TOIApplication.getAppContext()), requestId, AdType.DETAIL_MREC_AD).setKeyword(AdConstants.MREC_LIST).setAdListener(new MixedPartnersAdListener() {

            @Override
            public ViewGroup getAdContainer() {
                return viewHolder.ll_ad_container;
            }

            @Override
            public void onNoAdFilled(AdRequest adRequest) {
                onAdFail(viewHolder);
            }

            @Override
            public void onPartnerAdSuccess(View adView, String partnerId, AdRequest adRequest) {
               // A CTN fill hides the status label, so the advertisement text that onAdSuccess
               // sets stays hidden for CTN ads.
               if("CTN".equalsIgnoreCase(partnerId)){
                   viewHolder.tv_status.setVisibility(View.GONE);
               }
                // Stores the partner view under the item's ad id, and onAdSuccess fetches it back
                // by the same id.
                setMrecView(newsDetailBaseTagItem.getAdId(), adView);
                onAdSuccess(viewHolder);
            }

            @Override
            public void onPartnerAdFailed(AdErrorResponse adError, String partnerId, AdRequest adRequest) {

            }

        }).setTaksId(hashCode()).setLogTitle("MREC " + logTitle).setActivity((Activity) mContext).setRequestId(newsDetailBaseTagItem.getAdId() + newsDetailBaseTagItem.hashCode() + "_3").setCtnAdCode(newsDetailBaseTagItem.getCtnBackFillAdCode()).setFanAdCode(newsDetailBaseTagItem.getFanAdCode()).setAdFailAtRoot(false).build();
        // The request id set above joins the ad id, the item hashCode and "_3", so ad id "abc"
        // with hash 42 gives "abc42_3". The built request's id is then saved on the item.
        newsDetailBaseTagItem.setDfpRequestId(adRequest.getAdReqId());
        getAdMapObject(requestId).setAdRequest(adRequest);
        // Sent last, so the map entry already holds the request when callbacks arrive.
        DFPAdController.getInstance().requestAd(adRequest);
    }

    @Override
    public void onAdFail(ThisViewHolder viewHolder) {
        getAdMapObject(newsDetailBaseTagItem.getAdId()).setAdState(AdConstants.AdStates.FAILURE);
        viewHolder.tv_status.setVisibility(View.GONE);
        viewHolder.mAdImageContainer.setVisibility(View.GONE);
        // The fallback is shown only when related stories exist. A null item, a null list or an
        // empty list hides it, leaving the slot with neither an ad nor a fallback.
        if (mNewsItem != null && mNewsItem.getRelatedStories() != null && mNewsItem.getRelatedStories().size() > 0) {
            viewHolder.mrecFallbackView.setVisibility(View.VISIBLE);
            viewHolder.mrecFallbackView.addStories(mNewsItem);
        } else {
            viewHolder.mrecFallbackView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdRequest(ThisViewHolder holder) {
        // Makes the item visible and clears views from any earlier load, so an old ad does not sit
        // under the loading text.
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder.ll_ad_container != null) {
            holder.ll_ad_container.removeAllViews();
            if (holder.tv_status != null)
                holder.tv_status.setText(AdConstants.LOADING);
        }
        if (holder.feed_icon_ad != null) holder.feed_icon_ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdSuccess(ThisViewHolder viewHolder) {
        View adView = getMrecAdView(newsDetailBaseTagItem.getAdId());
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // Any exception, including one from a null view in the map, is logged, and the method
        // returns before the status text switches to the advertisement label.
        try {
            if (viewHolder.ll_ad_container != null) {
                // A View can have only one parent, so the cached ad view is detached from any
                // earlier container by clearing that container, since addView would otherwise
                // throw.
                if (((adView.getParent() != null) && (adView.getParent() instanceof ViewGroup))) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                viewHolder.ll_ad_container.removeAllViews();
                viewHolder.ll_ad_container.addView(adView);
                viewHolder.ll_ad_container.setVisibility(View.VISIBLE);
            }
            // Hides the placeholder icon once the ad is attached.
            if (viewHolder.feed_icon_ad != null) viewHolder.feed_icon_ad.setVisibility(View.GONE);

        }catch (Exception e){
            ToiCrashlyticsUtil.logException(e);
            return;
        }
        if (viewHolder.tv_status != null)
            viewHolder.tv_status.setText(AdConstants.ADVERTISEMENT);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so parent only supplies layout parameters.
        View view = mInflater.inflate(R.layout.dfp_mrec_ad_view, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * Looks up the views of dfp_mrec_ad_view once. The status label and the image container start
     * out visible.
     */
    class ThisViewHolder extends BaseViewHolder {

        /**
         * Placeholder icon that is shown while loading and hidden after a successful fill.
         */
        private TOIImageView feed_icon_ad;

        private LinearLayout ll_ad_container;

        private TextView tv_status;

        private ViewGroup mAdImageContainer;

        /**
         * Related-stories view that onAdFail shows in place of the ad.
         */
        private MrecFallbackView mrecFallbackView;

        ThisViewHolder(View itemView) {
            super(itemView);
            feed_icon_ad = itemView.findViewById(R.id.feed_icon_ad);
            ll_ad_container = itemView.findViewById(R.id.ll_ad_container);
            tv_status = itemView.findViewById(R.id.tv_status);
            mAdImageContainer = itemView.findViewById(R.id.adImageContainer);
            tv_status.setVisibility(View.VISIBLE);
            mAdImageContainer.setVisibility(View.VISIBLE);
            mrecFallbackView = itemView.findViewById(R.id.ll_mrec_text);
        }
    }

}
