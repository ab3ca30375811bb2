/*
 * Places a parallax ad view for a news item into a container and sizes the container by the ad's
 * view type. The view comes from TOIColombiaAdManager by task id and UID. When none is returned, a
 * new one is built, hooked to the toolbar's app bar so scroll offsets reach it, and given the
 * item. MID ads get a fixed 250 dp height and FULLSCREEN ads a height capped by the screen.
 */
package com.sybezo.reader.app.features.ads.colombia.views.controller;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ParallaxAdView;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.model.NewsItems;

public class ParallaxAdController {

    /**
     * @param adContainer Ad Container which will hold the adview
     * @param item        Parallax Item
     */
    public void setViewData(ViewGroup adContainer, NewsItems.NewsItem item) {
        // Only the container is checked; the item and its ad item are dereferenced below, so
        // callers must pass both non-null.
        if (adContainer == null) return;

        ParallaxAdView adView = TOIColombiaAdManager.getInstance().getParallaxAdView(item.getColombiaTaskId(), item.getCtnItem().getUID());
        if (adView == null) {
            adView = new ParallaxAdView(adContainer.getContext());
            Context context = adContainer.getContext();
            // The app bar link is made only when the container's context is a ToolBarActivity that
            // has an app bar; otherwise the view gets no offset updates.
            if (context instanceof ToolBarActivity) {
                AppBarLayout appBarLayout = ((ToolBarActivity) context).getAppBarLayout();
                if (appBarLayout != null) {
                    Log.d("Robin", "setViewData: ");
                    final ParallaxAdView finalAdView = adView;
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            Log.d("Robin", "onOffsetChanged: " + verticalOffset);
                            // Forwards each vertical offset change of the app bar to the ad view.
                            finalAdView.onAppBarOffsetChanged(verticalOffset);
                        }
                    });
                }
            }
            adView.commitItem((item).getCtnItem());
        }

        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // Stays null for view types other than MID and FULLSCREEN, so the container then keeps its
        // existing layout params.
        FrameLayout.LayoutParams params = null;


        if (item.getCtnItem().getViewType() == ColombiaAdManager.VIEW_TYPE.MID) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getMidSizedHeightPixels(adContainer.getContext()));
        } else if (item.getCtnItem().getViewType() == ColombiaAdManager.VIEW_TYPE.FULLSCREEN) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, getFullSizedHeightPixels(adContainer.getContext()));

        }
        // Existing children are removed first so the container holds only this ad.
        adContainer.removeAllViews();
        if (params != null) {
            adContainer.setLayoutParams(params);
        }
        adContainer.addView(adView);
    }

    /**
     * Returns the smaller of 600 dp in pixels and 70% of the screen height. For example, a 2000 px
     * screen gives 1400, and if 600 dp converts to 1800 px, 1400 is returned. The context must be
     * an Activity for the cast below to work.
     */
    private int getFullSizedHeightPixels(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = (int) (displayMetrics.heightPixels * 0.7f);
        int twoHundredDP = Utils.convertDPToPixels(600.0f, context);
        if (twoHundredDP < screenHeight) {
            return twoHundredDP;
        } else {
            return screenHeight;
        }
    }

    private int getMidSizedHeightPixels(Context context) {
        int twoFiftyDP = Utils.convertDPToPixels(250.0f, context);
        return twoFiftyDP;
    }


}
