package com.sybezo.reader.app.features.ads.common.cache;

import android.text.TextUtils;

import com.ixvevel.colombia.android.service.Item;
import com.sybezo.reader.model.NewsItems;

/**
 * Wraps one cached value with its id and creation time; it expires after a set time or once
 * consumed.
 */
public class TimeExpiryCachedItem<T> {

    private final T mAdRespItem;
    private final long mCreationTime;
    private final long mExpirationTimeInMillis;
    private boolean isConsumed;
    private String mId;

    /**
     * Constructor for creation of meta items intended for storage in the Cache
     *
     * @param item                  Item intended for Cache storage
     * @param id                    is string that uniquely identifies an item in Cache
     * @param expirationTimeInMills when cached item has to be expired on storing in this cache
     */
    public TimeExpiryCachedItem(final T item, final String id, final long expirationTimeInMills) {
        mAdRespItem = item;
        mExpirationTimeInMillis = expirationTimeInMills;
        mId = id;
        mCreationTime = System.currentTimeMillis();
    }

    /**
     * Method to call on destroy for this item or clearing the cached item from the cache array
     */
    @SuppressWarnings("WeakerAccess")
    public void destroy() {
        try {
            // Only news items carrying an ad item have native resources to release; any other
            // value is left alone.
            if (mAdRespItem instanceof NewsItems.NewsItem) {
                Item ctnItem = ((NewsItems.NewsItem) mAdRespItem).getCtnItem();
                if (ctnItem != null) {
                    ctnItem.destroy();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns item wrapped in this object
     *
     * @return item wrapped in this object
     */
    @SuppressWarnings("WeakerAccess")
    public T getAdRespItem() {
        return mAdRespItem;
    }

    /**
     * Method to ascertain if this item is expired (based upon Time)
     *
     * @return true if item is expired else false
     */
    public boolean hasExpired() {
        // Consumption counts as expiry. A value of 0 keeps an item live only within the same
        // millisecond; a negative value makes it expire at once.
        return isConsumed || (System.currentTimeMillis() - mCreationTime) > mExpirationTimeInMillis;
    }

    /**
     * Method to ascertain if this item matches for this ID
     *
     * @return true if item matches this ID else false
     */
    @SuppressWarnings("WeakerAccess")
    public boolean matches(final String id) {
        // Case-insensitive; an empty or null id never matches, even against an item stored with a
        // null id.
        return (!TextUtils.isEmpty(id) && (id.equalsIgnoreCase(mId)));
    }

    @SuppressWarnings("WeakerAccess")
    public void setConsumed(boolean consumed) {
        isConsumed = consumed;
    }
}
