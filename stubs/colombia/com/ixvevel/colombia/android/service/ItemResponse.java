// Stand-in for the colombia ad network's core (not in the tree, no registry serves it): the answer to one
// publisher request, holding its paid (ad) and organic items. The stand-in never fills a request, so it makes
// none; the SDK's own code (offline ads, adapters) fills what it builds.
package com.ixvevel.colombia.android.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemResponse implements Serializable, Cloneable {
    private transient ColombiaAdManager adManager;
    private transient AdListener adListener;
    private Long adUnitId;
    private int position;
    private String section;
    private String adNtwkId;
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

    public ItemResponse(Long adUnitId, int position, String section, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.position = position;
        this.section = section;
        this.adListener = adListener;
    }

    public ColombiaAdManager getAdManager() { return adManager; }
    public void setAdManager(ColombiaAdManager adManager) { this.adManager = adManager; }
    public AdListener getAdListener() { return adListener; }
    public Long getAdUnitId() { return adUnitId; }
    public int getPosition() { return position; }
    public String getSection() { return section; }
    public String getAdNtwkId() { return adNtwkId; }
    public void setAdNtwkId(String adNtwkId) { this.adNtwkId = adNtwkId; }
    public String getResponseTitle() { return responseTitle; }
    public String getResponseImgUrl() { return responseImgUrl; }
    public List<Item> getPaidItems() { return paidItems; }
    public void setPaidItems(List<Item> paidItems) { this.paidItems = paidItems; }

    /** The single paid item an ad network adapter got (replaces any earlier ones). */
    public void setPaidItem(Item item) {
        paidItems = new ArrayList<>();
        paidItems.add(item);
    }

    public List<Item> getOrganicItems() { return organicItems; }
    public boolean isCarousel() { return carousel; }
    public boolean isOffline() { return offline; }
    public void setOffline(boolean offline) { this.offline = offline; }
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
