package com.sybezo.reader.app.features.ads.common.cache;

import android.text.TextUtils;

@SuppressWarnings("ForLoopReplaceableByForEach")
public class TimeExpiryCache<T> {

    /**
     * Fixed-size slot array; a null slot is free, and an expired or consumed item counts as free
     * and is overwritten or nulled by any scan.
     */
    private final TimeExpiryCachedItem[] mCacheItems;
    private final long mExpirationTimeInMillis;
    private final int size;

    /**
     * Constructor to create Cache of specified size and expiration time
     *
     * @param expirationTimeInMillis time in millis when cached item has to be expired on storing in this cache
     * @param size                   Max items this cache can hold
     */
    public TimeExpiryCache(final int size, final long expirationTimeInMillis) {
        // Rejects zero or negative size because put() falls back to slot 0, which must exist.
        if (size <= 0) {
            throw new IllegalArgumentException("Size can't be non-positive");
        }
        mExpirationTimeInMillis = expirationTimeInMillis;
        this.size = size;
        mCacheItems = new TimeExpiryCachedItem[size];
    }

    /**
     * Use this method for destroying any cache associated
     */
    @SuppressWarnings("WeakerAccess")
    public void clear() {
        // Destroys each held item and marks it consumed, so a caller still holding the wrapper
        // sees it as expired.
        if (mCacheItems != null && mCacheItems.length > 0) {
            for (int i = 0; i < mCacheItems.length; i++) {
                TimeExpiryCachedItem cachedItem = mCacheItems[i];
                if (cachedItem != null) {
                    cachedItem.destroy();
                    cachedItem.setConsumed(true);
                    mCacheItems[i] = null;
                }
            }
        }
    }

    /**
     * Method to check if valid ad is there in the cache or not for respective section
     *
     * @param id to identify item uniquely through cache based upon parameter
     * @return true if valid ad is there in the cache for this id else false
     */
    public boolean containsValidItem(final String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < size; i++) {
                TimeExpiryCachedItem cachedItem = mCacheItems[i];
                // Lookups double as cleanup: every expired slot visited before a match is nulled,
                // but slots after the match are left as they are.
                if (cachedItem == null || cachedItem.hasExpired()) {
                    mCacheItems[i] = null;
                } else if (cachedItem.matches(id)) {
                    // Only checks presence; the item stays in the cache until get() takes it.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Supposed to return the cached item against if it's valid not expired and id passed corresponds to that particular item
     *
     * @param id to identify item uniquely through cache based upon parameter
     * @return Cached item based upon method invoked
     */
    public T get(final String id) {
        for (int i = 0; i < size; i++) {
            TimeExpiryCachedItem cachedItem = mCacheItems[i];
            if (cachedItem == null || cachedItem.hasExpired()) {
                mCacheItems[i] = null;
            } else if (mCacheItems[i].matches(id)) {
                mCacheItems[i] = null;
                cachedItem.setConsumed(true);
                // Unchecked cast; the array holds raw wrappers, so a wrong T only fails at the
                // caller.
                return (T) cachedItem.getAdRespItem();
            }
        }
        return null;
    }

    /**
     * Returns the first available (not expired) item from the cache array
     *
     * @return cached item
     */
    public T getAny() {
        for (int i = 0; i < size; i++) {
            final TimeExpiryCachedItem cachedItem = mCacheItems[i];
            if (cachedItem == null || cachedItem.hasExpired()) {
                mCacheItems[i] = null;
            } else {
                // Takes the first live item regardless of id, including items stored with a null
                // id through put(T).
                mCacheItems[i] = null;
                cachedItem.setConsumed(true);
                return (T) cachedItem.getAdRespItem();
            }
        }
        return null;
    }

    /**
     * Method to check if ad can be loaded in the cache for future use
     *
     * @return true if cache has space
     */
    public boolean hasOpportunityToLoad() {
        boolean hasOpportunity = false;
        // Stops at the first free or expired slot, so later expired slots are not cleaned here.
        for (int i = 0; i < size; i++) {
            TimeExpiryCachedItem cachedItem = mCacheItems[i];
            if (cachedItem == null || cachedItem.hasExpired()) {
                mCacheItems[i] = null;
                hasOpportunity = true;
                break;
            }
        }
        return hasOpportunity;
    }

    /**
     * Use this method for storing item in Cache
     *
     * @param adItem item intended for caching
     */
    public void put(T adItem) {
        // A null id never matches, since matches() rejects empty ids; such items are reachable
        // only through getAny().
        put(null, adItem);
    }

    @Override
    public String toString() {
        return "Size " + size + " ExpirationTimeMillis " + mExpirationTimeInMillis;
    }

    /**
     * Use this method for storing item in Cache
     *
     * @param id     variable for uniquely identifying an item in cache
     * @param adItem item intended for caching
     */
    public void put(String id, T adItem) {
        if (adItem != null) {
            // Expiry is counted from this moment, not from when the ad itself was fetched.
            TimeExpiryCachedItem newCachedItem = new TimeExpiryCachedItem<>(adItem, id, mExpirationTimeInMillis);
            boolean success = false;
            for (int i = 0; i < size; i++) {
                TimeExpiryCachedItem cachedItem = mCacheItems[i];
                if (cachedItem == null || cachedItem.hasExpired()) {
                    // Expired items are destroyed before being replaced; a null slot has nothing
                    // to release.
                    if (mCacheItems[i] != null) {
                        mCacheItems[i].destroy();
                    }
                    mCacheItems[i] = newCachedItem;
                    success = true;
                    break;
                }
            }
            // When every slot holds a live item, slot 0 is evicted whatever its age, so with size
            // 1 each put replaces the previous item.
            if (!success) {
                if (mCacheItems[0] != null) {
                    mCacheItems[0].destroy();
                }
                mCacheItems[0] = newCachedItem;
            }
        }
    }
}
