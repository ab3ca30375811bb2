package com.ixvevel.colombia.android.service;

import sdk.core.base.lib.config.OfflineLimits;

import shared.net.base.lib.url.UrlBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serializable store of offline ad responses. size is kept by hand alongside offlineAds and is
 * what indexing and emptiness checks use, so every add or remove must update both.
 */
public class CmOfflineAds implements Serializable {

    public static final long serialVersionUID = 987654L;

    public List<ItemResponse> offlineAds;

    public int lastDeliver = 0;

    public int size = 0;

    /**
     * Counts only unexpired ads with fcap above zero, so expired entries still in the list do not
     * block new ones.
     */
    private boolean checkForValidityAndAdd() {// check if the number of valid ads is still below the limit
        return hasOfflineAd() < OfflineLimits.maxAds();
    }

    public boolean addOfflineAd(ItemResponse offlineAd) {
        if (offlineAds == null) {
            offlineAds = new ArrayList<ItemResponse>();
        }
        // The list may still grow past the limit in entries, since expired ones stay until
        // isExpired removes them.
        if (checkForValidityAndAdd()) {
            if (Colombia.hasWritePermission()) {
                offlineAd.setStorageTypeExt(true);
            }
            offlineAds.add(offlineAd);
            size++;
            return true;
        }
        return false;
    }

    public boolean addOfflineAds(List<ItemResponse> offlineAds) {
        // Stops at the first ad refused by the limit; earlier ads stay added and later ones are
        // not tried.
        for (int i = 0; i < offlineAds.size(); i++) {
            if (!(addOfflineAd(offlineAds.get(i)))) {
                return false;
            }
        }
        return true;
    }

    public boolean checkOfflineItem(Item clickItem) {
        if (offlineAds != null) {
            Iterator<ItemResponse> offlineAdsDef = offlineAds.iterator();
            while (offlineAdsDef.hasNext()) {
                ItemResponse itemRes = offlineAdsDef.next();
                if (itemRes.getPaidItems() != null && itemRes.getPaidItems().contains(clickItem)) {
                    return itemRes.isOffline();
                } else if (itemRes.getOrganicItems() != null && itemRes.getOrganicItems().contains(clickItem)) {
                    return itemRes.isOffline();
                }
            }
        }
        return false;
    }

    /**
     * Round-robin from lastDeliver. Example: size 3, lastDeliver 4 starts at index 1.
     */
    public ItemResponse getOfflineAd() {
        if (this.size > 0) {
            ItemResponse offlineIR = null;
            // An expired response is removed only when all its items have valid offline UIDs;
            // otherwise it stays and this loop skips past it.
            int skipped = 0;
            int before = this.size;
            int index = lastDeliver;
            do {
                if (offlineIR != null && this.size == before) {
                    skipped++;
                    index++;
                }
                before = this.size;
                // Guards the modulo: isExpired may shrink size to zero, which would divide by
                // zero.
                if (this.size <= skipped) {
                    offlineIR = null;
                    break;
                }
                // A removed entry leaves the next one at the same index, so index moves on only
                // past an entry that stays.
                index = index % (this.size);
                offlineIR = offlineAds.get(index);
            } while (isExpired(offlineIR));
            if (this.size > 0 && offlineIR != null) {
                // Each delivery spends one unit of the frequency cap on the stored response; the
                // caller gets a clone.
                offlineIR.setFcap(offlineIR.getFcap() - 1);
                lastDeliver++;
                try {
                    return (ItemResponse) offlineIR.clone();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public List<ItemResponse> getOfflineAds() {
        return offlineAds;
    }

    /**
     * Number of stored offline ads, expired ones included.
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Where the value 0 indicates no Offline ad available and positive value indicates the number of ads available.
     */
    public int hasOfflineAd() {
        int i = 0;
        if (this.size > 0) {
            // Iterates the list itself, not size, so the count matches the stored entries.
            for (int j = 0; j < offlineAds.size(); j++) {
                ItemResponse itemRes = offlineAds.get(j);
                long fcap = itemRes.getFcap();
                long currentTimeMillis = System.currentTimeMillis();
                long expiry = itemRes.getExpiry();
                // Expiry here uses >=, while isExpired uses >, so an ad at exactly its expiry time
                // is not counted but can still be delivered.
                if (currentTimeMillis >= expiry || fcap <= 0) {
                    continue;
                }
                i++;
            }
        }
        return i;
    }

    /**
     * Returns true when the {@link ItemResponse} is past its expiry or its frequency cap is used up. Such a response
     * is removed when every one of its items has a valid offline UID.
     * 
     * @param itemRes
     */
    public boolean isExpired(ItemResponse itemRes) {
        long fcap = itemRes.getFcap();
        long currentTimeMillis = System.currentTimeMillis();
        long expiry = itemRes.getExpiry();
        if (currentTimeMillis > expiry || fcap <= 0) {
            List<Item> itemList = new ArrayList<Item>();
            boolean oUIDValid = true;
            if (itemRes.getPaidItems() != null && itemRes.getPaidItems().size() > 0) {
                itemList.addAll(itemRes.getPaidItems());
            }
            if (itemRes.getOrganicItems() != null && itemRes.getOrganicItems().size() > 0) {
                itemList.addAll(itemRes.getOrganicItems());
            }
            for (Item item : itemList) {
                // A null or invalid UID on any item keeps the whole response stored.
                if ((!(UrlBuilder.isValid(item.getOfflineUID()) && oUIDValid))) {
                    oUIDValid = false;
                    break;
                }
            }
            if (oUIDValid) {
                removeOfflineAd(itemRes);
            }
            return true;
        }
        return false;
    }

    public void removeOfflineAd(ItemResponse itemRes) {
        if (offlineAds != null && itemRes != null) {
            // size drops even when the response is not in the list, so calling this twice for one
            // response makes size disagree with the list.
            this.size--;
            offlineAds.remove(itemRes);
        }
    }

    public void addOfflineAds(CmOfflineAds cmOfflineAds) {
        if (cmOfflineAds != null) {
            // Requires offlineAds to be already created here; the other store's list must not be
            // null.
            this.offlineAds.addAll(cmOfflineAds.getOfflineAds());
            this.size += cmOfflineAds.getOfflineAds().size();
        }
    }

    public ItemResponse getOfflineAd(Long adUnitId, int articleIndex, String section) {
        if (this.size > 0) {
          int i = lastDeliver;
          // Scans one full cycle of size entries starting at lastDeliver.
          while (i < lastDeliver + this.size) {
              ItemResponse offlineIR = offlineAds.get(i % (this.size));
              // i advances only if the expired entry stays in the list; if it was removed, the
              // same index now holds the next entry.
              int before = this.size;
              if (isExpired(offlineIR)) {
                  if (this.size == before) {
                      i++;
                  }
                  continue;
              }
              // adUnitId is unboxed, so null throws; a null section on a stored response also
              // throws.
              if ((offlineIR.getAdUnitId() == adUnitId.longValue()) && (offlineIR.getPosition() == (articleIndex))
                      && offlineIR.getSection().equalsIgnoreCase(section)) {
                  if (this.size > 0) {
                      offlineIR.setFcap(offlineIR.getFcap() - 1);
                      lastDeliver++;
                      try {
                          return (ItemResponse) offlineIR.clone();
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
                  // Reached only when clone fails.
                  return null;
              }
              i++;
          }
        }
        return null;

    }
    
}
