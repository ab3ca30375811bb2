// Stand-in for the ad network's core (not in the tree, no registry serves it): the process-wide
// manager of content-recommendation feeds, item clicks and the views that show items. Feeds are an ad
// service and are not rebuilt: requestFeedResponse answers no fill. Clicks open the item's link.
package com.ixvevel.colombia.android.service;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CmManager {
    private static final CmManager INSTANCE = new CmManager();

    private final Map<String, View> views = new HashMap<>();

    private CmManager() {
    }

    public static CmManager getInstance() {
        return INSTANCE;
    }

    public CmResponse requestFeedResponse(CmFeedRequest request) {
        // This stub answers every feed request with STATUS_NO_FILL and no entities, unlike the
        // real SDK, which fetches the requested feed page.
        return new CmResponse(CmResponse.STATUS_NO_FILL, null);
    }

    public synchronized void addView(String uid, View view) {
        if (uid != null) {
            views.put(uid, view);
        }
    }

    /** Shown on screen: attached, visible and at least partly inside the window. */
    public boolean isVisible(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** Opens the item's link (after Colombia.initialize); no click is reported anywhere. */
    public boolean performClick(CmItem item) {
        android.content.Context context = Colombia.appContext();
        if (item == null || TextUtils.isEmpty(item.getRedirectionUrl()) || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getRedirectionUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
