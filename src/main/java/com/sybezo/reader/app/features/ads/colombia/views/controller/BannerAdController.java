/*
 * Puts a banner ad view for a news item into a container. It reuses the view that
 * TOIColombiaAdManager returns for the item's task id and UID; when none is returned, it inflates
 * a fresh one and commits the item to it.
 */
package com.sybezo.reader.app.features.ads.colombia.views.controller;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.BannerAdView;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.model.NewsItems;

public class BannerAdController {

    private final LayoutInflater mInflater;

    public BannerAdController(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    /**
     * @param adContainer Ad Container which will hold the adview
     * @param item        Banner Item
     */
    public BannerAdView setViewData(ViewGroup adContainer, NewsItems.NewsItem item) {
        // Returns null and leaves the container untouched when the container, the item or its ad
        // item is missing.
        if (adContainer == null || item == null || item.getCtnItem() == null) return null;
        BannerAdView adView = TOIColombiaAdManager.getInstance().getBannerAdView(item.getColombiaTaskId(), item.getCtnItem().getUID());
        adContainer.removeAllViews();
        if (adView == null) {
            adView = (BannerAdView) mInflater.inflate(R.layout.colombia_banner_ad_view, null);
            adView.commitItem(item.getCtnItem());
        }

        // A view can have only one parent, so a reused view is detached before addView, which
        // would otherwise throw.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adContainer.addView(adView);

        return adView;
    }
}
