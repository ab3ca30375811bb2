// Stand-in for the ad network's core: an item that a Facebook Audience Network ad (native or native
// banner) filled through the SDK's Facebook loader; the texts are the Facebook ad's own.
package com.ixvevel.colombia.android.adapters;

import android.graphics.Bitmap;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;

import org.json.JSONObject;

public class FbNativeAd implements Item {
    private final NativeAdBase nativeAd;
    private ItemResponse itemResponse;
    private boolean impressed;

    public FbNativeAd(NativeAdBase nativeAd) {
        this.nativeAd = nativeAd;
    }

    public ItemResponse getItemResponse() { return itemResponse; }
    public void setItemResponse(ItemResponse itemResponse) { this.itemResponse = itemResponse; }

    public String getItemId() { return null; }
    public String getUID() { return String.valueOf(System.identityHashCode(this)); }
    public ColombiaAdManager.ITEM_TYPE getItemType() {
        return nativeAd instanceof NativeBannerAd ? ColombiaAdManager.ITEM_TYPE.FB_NATIVE_BANNER : ColombiaAdManager.ITEM_TYPE.FB_NATIVE;
    }
    public ColombiaAdManager.AD_NETWORK getAdNetwork() { return ColombiaAdManager.AD_NETWORK.FACEBOOK; }
    public String getTitle() { return nativeAd.getAdHeadline(); }
    public String getBrand() { return nativeAd.getAdvertiserName(); }
    public String getCtaText() { return nativeAd.getAdCallToAction(); }
    public String getImageUrl() { return null; }
    public String getIconUrl() { return null; }
    public String getRedirectionUrl() { return null; }
    public String getStarRating() { return null; }
    public JSONObject getDataTags() { return null; }
    public boolean isAd() { return true; }
    public ColombiaAdManager.BANNER_TYPE getBannerType() { return null; }
    public ColombiaAdManager.PARALLAX_TYPE getParallaxType() { return null; }
    public ColombiaAdManager.VIEW_TYPE getViewType() { return ColombiaAdManager.VIEW_TYPE.MID; }
    public String getAdUrl() { return null; }
    public String getDescription() { return nativeAd.getAdBodyText(); }
    public String getBrandText() { return null; }
    public String getAdAttrText() { return nativeAd.getSponsoredTranslation(); }
    public String getOfflineUID() { return null; }
    public int getDataType() { return 0; }
    public Bitmap getImage() { return null; }
    public boolean isImpressed() { return impressed; }
    public void recordImpression() { impressed = true; }
    public boolean isOffline() { return false; }
    public boolean isDEventTriggered() { return false; }

    public Object thirdPartyAd() { return nativeAd; }

    public void destroy() {
        nativeAd.destroy();
    }
}
