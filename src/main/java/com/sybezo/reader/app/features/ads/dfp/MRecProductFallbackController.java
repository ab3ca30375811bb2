/*
 * Picks a product fallback view for MREC requests, rotating through the feed's product items with
 * a position kept in shared preferences so the rotation carries across restarts. The constructor
 * reads the saved position on a background task through TaskManager, and calls made before that
 * task runs see 0. Each served request advances the position and writes it back asynchronously.
 */
package com.sybezo.reader.app.features.ads.dfp;

import android.util.Log;
import android.view.View;

import com.library.asynctask.TaskManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdHelper;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.views.producthooks.MRecProductFallbackView;
import com.sybezo.reader.model.DFPAdFeedItem;

/**
 * Loads product specific ads for MRECs
 * */
class MRecProductFallbackController {
    /**
     * Index of the next product item to show; read from preferences and rewritten after each use.
     */
    private int dfpFallBackPos;
    private static final String TAG = "MRecProductFallbackCont";

    MRecProductFallbackController() {
        dfpFallBackPos = 0;
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {
            @Override
            public Object doBackGroundTask() {
                dfpFallBackPos = TOISharedPreferenceUtil.getIntPrefrences(TOIApplication.getInstance().getApplicationContext(), "KEY_DFP_PRODUCT_FALLBACK_POS", 0);
                return null;
            }

            @Override
            public void onBackGroundTaskCompleted(Object o) {

            }
        });

    }

    /**
     * Returns null unless the request has a PublisherAdView, its type supports product fallback,
     * and the feed has at least one product item; the view is built with the ad view's context.
     * With two items, a saved position of 2 is out of range and resets to 0, item 0 is shown and 1
     * is saved. The position is advanced and saved even when fetching the item failed and null is
     * returned.
     */
    View getProductFallBackView(AdRequest request) {
        View inlineView = null;
        if (request != null && request.getPublisherAdView() != null && AdHelper.getInstance().isProductFallbackSupported(request.getAdType())) {
            DFPAdFeedItem dfpAdFeedItem = DFPAdBooster.getInstance().getDfpAdFeedItem();
            if (dfpAdFeedItem != null && dfpAdFeedItem.getProductMRecFallBackItems() != null && !dfpAdFeedItem.getProductMRecFallBackItems().isEmpty()) {
                Log.d(TAG, "loading getProductFallBackView: ");
                if(dfpAdFeedItem.getProductMRecFallBackItems().size() <= dfpFallBackPos)
                    dfpFallBackPos = 0;
                DFPAdFeedItem.ProductMRecFallBackItem item = null;
                try {
                    item = dfpAdFeedItem.getProductMRecFallBackItems().get(dfpFallBackPos);
                } catch (Exception e) { }
                if (item != null) {
                    inlineView = new MRecProductFallbackView(request.getPublisherAdView().getContext(), item);
                }
                saveDfpFallBackPos(++dfpFallBackPos);
            }

        }
        return inlineView;
    }

    /**
     * Updates the in-memory position and writes it asynchronously under the same key the
     * constructor reads.
     */
    void saveDfpFallBackPos(int dfpFallBackPos) {
        this.dfpFallBackPos = dfpFallBackPos;
        TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "KEY_DFP_PRODUCT_FALLBACK_POS", this.dfpFallBackPos);
    }
}
