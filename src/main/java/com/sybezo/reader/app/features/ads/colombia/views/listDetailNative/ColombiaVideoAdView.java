/*
 * Shows a native video ad inside a list row by placing a ColombiaNativeVideoAdView into the row's
 * container. onCreateHolder inflates an empty parent layout. On each bind, setViewData asks
 * TOIColombiaAdManager for an ad view already held for the item's task id and UID. Only when there
 * is none does it inflate a fresh view and fill it through initColombiaVideoAd. The chosen view is
 * detached from any old parent and added to the container. Binding also broadcasts a
 * "Call.Snackbar" intent, gated by a flag in VideoAdDataManager.
 */
package com.sybezo.reader.app.features.ads.colombia.views.listDetailNative;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.ColombiaVideoView;
import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.activities.databinding.ColombiaVideoAdParentViewBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.dfp.VideoAdDataManager;
import com.sybezo.reader.model.NewsItems;

public class ColombiaVideoAdView extends BaseColombiaListView<ColombiaVideoAdView.ThisViewHolder> {

    public ColombiaVideoAdView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);
        NewsItems.NewsItem newsItem = (NewsItems.NewsItem) object;
        setViewData(viewHolder, newsItem);
        // the snackbar is requested only once
        if (!VideoAdDataManager.getInstance(mContext).isSnackbarShown()) {
            // The flag is set before broadcasting, so later binds skip the broadcast while
            // isSnackbarShown reports true.
            VideoAdDataManager.getInstance(mContext).setSnackbarShown(mContext);
            // Because this goes through LocalBroadcastManager, only receivers registered inside
            // this app for the "Call.Snackbar" action receive it.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("Call.Snackbar"));
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ColombiaVideoAdParentViewBinding binding = DataBindingUtil.inflate(mInflater, R.layout.colombia_video_ad_parent_view, parent, false);
        return new ThisViewHolder(binding);
    }

    /**
     * Registers the inflated layout's child views with the ad view by id, fills the description,
     * icon and attribution from the item, then attaches the item and commits. It runs only for a
     * freshly inflated view, never for one returned by the ad manager.
     */
    private void initColombiaVideoAd(Item listItem, ColombiaNativeVideoAdView adView) {
        ColombiaVideoView cvv = (ColombiaVideoView) adView.findViewById(R.id.cvv_native_video_view);
        adView.setVideoView(cvv);
        adView.setTitleView(adView.findViewById(R.id.tv_video_headline));
        adView.setIconView(adView.findViewById(R.id.iv_video_icon));
        TextView descTv = (TextView) adView.findViewById(R.id.tv_video_body);
        adView.setDescriptionView(descTv);
        adView.setAttributionTextView(adView.findViewById(R.id.tv_ad_attribution_text));

        // A non-empty description shows descTv and writes its text through getBodyView. An empty
        // one hides both the body view and descTv.
        if (!TextUtils.isEmpty(listItem.getDescription())) {
            descTv.setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(listItem.getDescription());
        } else {
            adView.getBodyView().setVisibility(View.GONE);
            descTv.setVisibility(View.GONE);
        }
        // The icon takes the item's bitmap, and a null bitmap hides the icon view rather than
        // leaving it blank.
        if (listItem.getImage() != null) {
            ((ImageView) adView.getIconView()).setImageBitmap(listItem.getImage());
        } else {
            adView.getIconView().setVisibility(View.GONE);
        }
        ((TextView) adView.getAttributionTextView()).setText(listItem.getAdAttrText());
        // setItem must come before commit, so the ad view already holds its item when it commits.
        adView.setItem(listItem);
        adView.commit();
    }

    private void setViewData(ThisViewHolder holder, NewsItems.NewsItem newsItem) {
        // A null NewsItem or a null ad item skips this whole block, including clearing the
        // container, so the row keeps its previous content.
        if (newsItem != null && newsItem.getCtnItem() != null) {
            // reuse the ad view cached by the ad manager, if any
            ColombiaNativeVideoAdView colombiaNativeVideoAdView = TOIColombiaAdManager.getInstance().getColombiaNativeVideoAdView(newsItem.getColombiaTaskId(), newsItem.getCtnItem().getUID());
            // The container is emptied on every bind, so a recycled row never shows the previous
            // item's video view next to the new one.
            holder.mBinding.containerVideoAd.removeAllViews();
            if (colombiaNativeVideoAdView == null) {
                // The view is inflated with a null parent, so it starts detached and is attached
                // to the container below.
                colombiaNativeVideoAdView = (ColombiaNativeVideoAdView) mInflater.inflate(R.layout.colombia_video_ad_view, null);
                initColombiaVideoAd(newsItem.getCtnItem(), colombiaNativeVideoAdView);
            }

            // A cached view may still be attached to another row's container. Android rejects
            // adding a view that already has a parent, so it is first removed from that parent.
            if(colombiaNativeVideoAdView.getParent() != null) {
                ((ViewGroup)colombiaNativeVideoAdView.getParent()).removeView(colombiaNativeVideoAdView);
            }
            holder.mBinding.containerVideoAd.addView(colombiaNativeVideoAdView);
        }
    }

    /**
     * Keeps the parent layout's data binding, through which each bind reaches the container that
     * holds the video ad view.
     */
    public class ThisViewHolder extends BaseViewHolder {
        ColombiaVideoAdParentViewBinding mBinding;

        ThisViewHolder(ColombiaVideoAdParentViewBinding videoAdParentViewBinding) {
            super(videoAdParentViewBinding.getRoot());
            this.mBinding = videoAdParentViewBinding;
        }
    }

}
