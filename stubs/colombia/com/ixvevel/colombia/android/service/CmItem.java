// Stand-in for the colombia ad network's core (not in the tree, no registry serves it): one item of an ad or
// content-recommendation response, as the app and the SDK's views read it. The stand-in never fills a
// request, so no item is ever made by it; these are the members the callers read.
package com.ixvevel.colombia.android.service;

import java.util.List;

public interface CmItem {
    String getItemId();

    String getUID();

    ColombiaAdManager.ITEM_TYPE getItemType();

    ColombiaAdManager.AD_NETWORK getAdNetwork();

    String getTitle();

    String getBrand();

    String getCtaText();

    String getImageUrl();

    String getIconUrl();

    String getRedirectionUrl();

    String getStarRating();

    List<String> getDataTags();

    boolean isAd();
}
