// Stand-in for the ad network's core: a native ad item of a response (see CmItem). Members as the
// app's ad views and the SDK's own views call them.
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

public interface Item extends CmItem {
    ColombiaAdManager.BANNER_TYPE getBannerType();

    ColombiaAdManager.PARALLAX_TYPE getParallaxType();

    ColombiaAdManager.VIEW_TYPE getViewType();

    String getAdUrl();

    String getDescription();

    String getBrandText();

    String getAdAttrText();

    String getOfflineUID();

    int getDataType();

    Bitmap getImage();

    boolean isImpressed();

    boolean isOffline();

    boolean isDEventTriggered();

    /** The other network's ad behind this item (Facebook / Google), or null for the network's own items. */
    Object thirdPartyAd();

    void recordImpression();

    void destroy();
}
