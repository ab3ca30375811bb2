// Stand-in for the ad network's core: an item that a Google ad (unified native ad or banner view)
// filled through the SDK's Google adapter.
package com.ixvevel.colombia.android.adapters;

import android.graphics.Bitmap;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;

import org.json.JSONObject;

public class GoogleNativeAd implements Item {
    private final UnifiedNativeAd unifiedNativeAd;
    private final PublisherAdView publisherAdView;
    private final ColombiaAdManager.ITEM_TYPE itemType;
    private ItemResponse itemResponse;
    private boolean impressed;

    public GoogleNativeAd(UnifiedNativeAd unifiedNativeAd, ColombiaAdManager.ITEM_TYPE itemType) {
        this.unifiedNativeAd = unifiedNativeAd;
        this.publisherAdView = null;
        this.itemType = itemType;
    }

    public GoogleNativeAd(PublisherAdView publisherAdView, ColombiaAdManager.ITEM_TYPE itemType) {
        this.unifiedNativeAd = null;
        this.publisherAdView = publisherAdView;
        this.itemType = itemType;
    }

    public PublisherAdView getPublisherAdView() { return publisherAdView; }
    public ItemResponse getItemResponse() { return itemResponse; }
    public void setItemResponse(ItemResponse itemResponse) { this.itemResponse = itemResponse; }

    public String getItemId() { return null; }
    public String getUID() { return String.valueOf(System.identityHashCode(this)); }
    public ColombiaAdManager.ITEM_TYPE getItemType() { return itemType; }
    public ColombiaAdManager.AD_NETWORK getAdNetwork() { return ColombiaAdManager.AD_NETWORK.GOOGLE; }
    public String getTitle() { return null; }
    public String getBrand() { return null; }
    public String getCtaText() { return null; }
    public String getImageUrl() { return null; }
    public String getIconUrl() { return null; }
    public String getRedirectionUrl() { return null; }
    public String getStarRating() { return null; }
    public JSONObject getDataTags() { return null; }
    public boolean isAd() { return true; }
    public ColombiaAdManager.BANNER_TYPE getBannerType() { return ColombiaAdManager.BANNER_TYPE.ADX; }
    public ColombiaAdManager.PARALLAX_TYPE getParallaxType() { return null; }
    public ColombiaAdManager.VIEW_TYPE getViewType() { return ColombiaAdManager.VIEW_TYPE.MID; }
    public String getAdUrl() { return null; }
    public String getDescription() { return null; }
    public String getBrandText() { return null; }
    public String getAdAttrText() { return null; }
    public String getOfflineUID() { return null; }
    public int getDataType() { return 0; }
    public Bitmap getImage() { return null; }
    public boolean isImpressed() { return impressed; }
    public void recordImpression() { impressed = true; }
    public boolean isOffline() { return false; }
    public boolean isDEventTriggered() { return false; }

    public Object thirdPartyAd() { return unifiedNativeAd != null ? unifiedNativeAd : publisherAdView; }

    public void destroy() {
    }
}
