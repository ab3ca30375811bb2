// Stand-in for the ad network's core (not in the tree, no registry serves it): the answer to one
// publisher request, holding its paid (ad) and organic items. The stand-in never fills a request, so it makes
// none; the SDK's own code (offline ads, adapters) fills what it builds.
package com.ixvevel.colombia.android.service;

import ads.model.BaseAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemResponse implements Serializable, Cloneable {
    private final AdRequestParams params;
    private transient ColombiaAdManager adManager;
    private String responseTitle;
    private String responseImgUrl;
    private List<Item> paidItems;
    private List<Item> organicItems;
    private boolean carousel;
    private boolean offline;
    private boolean storageTypeExt;
    private long fcap;
    private long expiry;
    private transient Exception exception;

    public ItemResponse(AdRequestParams params) {
        this.params = params == null ? new AdRequestParams() : params;
        this.adManager = this.params.getAdManager();
    }

    public AdRequestParams getAdRequestParams() { return params; }
    public ColombiaAdManager getAdManager() { return adManager; }
    public void setAdManager(ColombiaAdManager adManager) { this.adManager = adManager; }
    public AdListener getAdListener() { return params.getAdListener(); }
    public Long getAdUnitId() { return params.getAdUnitId(); }
    public int getPosition() { return params.getPosition(); }
    public String getSection() { return params.getSectionId(); }
    public String getAdSlot() { return AdRequestParams.slotOf(getAdUnitId(), getPosition(), getSection()); }

    /**
     * Reads one response of the network's answer: its slot ("adUnitId", "position", "section"), its items
     * ("paidItems", "organicItems": item objects) and settings ("carousel", "fcap", "expiry", "title",
     * "imgUrl"). The stand-in is never answered, so only the SDK's own callers feed it.
     */
    public void parseJSONResponse(JSONObject json, boolean offline, boolean storageTypeExt) {
        params.setAdSlotParam(json.has("adUnitId") ? json.optLong("adUnitId") : getAdUnitId(),
                json.optInt("position", getPosition()), json.has("section") ? json.optString("section") : getSection());
        paidItems = items(json.optJSONArray("paidItems"));
        organicItems = items(json.optJSONArray("organicItems"));
        carousel = json.optBoolean("carousel");
        fcap = json.optLong("fcap");
        expiry = json.optLong("expiry");
        responseTitle = json.has("title") ? json.optString("title") : null;
        responseImgUrl = json.has("imgUrl") ? json.optString("imgUrl") : null;
        this.offline = offline;
        this.storageTypeExt = storageTypeExt;
    }

    private List<Item> items(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            NativeItem item = new NativeItem(array.optJSONObject(i));
            item.setItemResponse(this);
            items.add(item);
        }
        return items;
    }

    /** A stored (offline) answer for the request when its own failed; the stand-in keeps none. */
    public boolean updateResponseFromBackup(BaseAdRequest request) {
        return false;
    }
    public void setAdNtwkId(String adNtwkId) { }
    public String getResponseTitle() { return responseTitle; }
    public String getResponseImgUrl() { return responseImgUrl; }
    public List<Item> getPaidItems() { return paidItems; }
    public void setPaidItems(List<? extends Item> paidItems) { this.paidItems = paidItems == null ? null : new ArrayList<Item>(paidItems); }

    /** The single paid item an ad network adapter got (replaces any earlier ones). */
    public void setPaidItem(Item item) {
        paidItems = new ArrayList<>();
        paidItems.add(item);
    }

    public List<Item> getOrganicItems() { return organicItems; }
    public boolean isCarousel() { return carousel; }
    public boolean isOffline() { return offline; }
    public boolean isStorageTypeExt() { return storageTypeExt; }
    public void setStorageTypeExt(boolean storageTypeExt) { this.storageTypeExt = storageTypeExt; }
    public long getFcap() { return fcap; }
    public void setFcap(long fcap) { this.fcap = fcap; }
    public long getExpiry() { return expiry; }
    public Exception getException() { return exception; }
    public void setException(Exception exception) { this.exception = exception; }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
