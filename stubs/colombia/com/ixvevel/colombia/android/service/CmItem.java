// Stand-in for the ad network's core (not in the tree, no registry serves it): one item of an ad or
// content-recommendation response, as the app and the SDK's views read it. The stand-in never fills a
// request, so no item is ever made by it; these are the members the callers read.
package com.ixvevel.colombia.android.service;

import org.json.JSONObject;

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

    /** The item's own data (CMS fields) as the feed gave it, or null. */
    JSONObject getDataTags();

    boolean isAd();
}
