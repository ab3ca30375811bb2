/*
 * Keeps a pool of preloaded ads for each request type and makes sure a new prefetch starts only
 * when there is room for one. tryPrefetchIfNeeded checks the request, raises the in-flight count
 * for the type, and sends a native ad request that names this manager as its listener. The
 * request's outcome arrives in onCTNAdSuccess or onCTNAdFailed, and both lower that count again. A
 * successful ad of a supported template is stored in a TimeExpiryCache for its type, and getAd
 * later takes any stored ad from it. All callers share one lazily created instance, which holds
 * both maps.
 */
package com.sybezo.reader.app.features.ads.colombia.prefetch;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdRequest;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.common.cache.TimeExpiryCache;
import com.sybezo.reader.model.NewsItems;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Used for Ads pre-loading.
 */
public class ColombiaAdPrefetchManager implements OnCTNAdProcessListener {

    private static final String TAG = "ColombiaAdPrefetchManag";
    /**
     * Created on the first getInstance call and reused after that, so every caller reads and
     * writes the same ad pool and request counts.
     */
    private static ColombiaAdPrefetchManager sINSTANCE;

    /**
     * AdRequestType as Key
     * TimeExpiryCache as Value
     * Store all the preloaded ads. Mapped to AdRequestType.
     */
    private final ArrayMap<ColombiaAdConstants.AD_REQUEST_TYPE, TimeExpiryCache> mAdPool = new ArrayMap<>();
    /**
     * RequestType as Key
     * count of active request as Value
     * Store the count of active requests corresponding to RequestType.
     */
    private final ArrayMap<ColombiaAdConstants.AD_REQUEST_TYPE, Integer> mRequestsCount = new ArrayMap<>();

    private ColombiaAdPrefetchManager() {
    }

    /**
     * Exit ads go through the exit-template check and the six inline types go through the inline
     * check. Any other type, a null request or item, or an item without a response type gives
     * false, so the ad is never cached.
     */
    private boolean containsSupportedAd(TOIColombiaPubAdRequest adRequest, NewsItems.NewsItem adItem) {
        boolean isSupported = false;
        if (adRequest != null && adRequest.getAdRequestType() != null && adItem != null && adItem.getResponseType() != null) {
            switch (adRequest.getAdRequestType()) {

                case APP_EXIT_AD:
                    isSupported = ColombiaAdHelper.isExitAppSupportedAd(adItem);
                    break;
                case TARGETED_INLINE_ARTICLE_SHOW:
                case GLOBAL_INLINE_ARTICLE_SHOW:
                case TARGETED_INLINE_BRIEF_LIST:
                case GLOBAL_INLINE_BRIEF_LIST:
                case TARGETED_INLINE_PHOTO_SHOW:
                case GLOBAL_INLINE_PHOTO_SHOW:
                    isSupported = ColombiaAdHelper.isInlineSupportedAd(adItem);
                    break;
            }
        }
        Log.d(TAG, "containsSupportedAd:isSupported "+isSupported+" Reqid "+adRequest.getAdRequestId()+" Type "+adRequest.getAdRequestType().name()+" newsItem "+adItem);
        return isSupported;
    }

    /**
     * A null key returns null without looking in the map, so callers treat it the same as "no
     * cache yet".
     */
    private TimeExpiryCache getCacheForKey(ColombiaAdConstants.AD_REQUEST_TYPE key) {
        if (key != null) {
            return mAdPool.get(key);
        }
        return null;
    }

    synchronized public static ColombiaAdPrefetchManager getInstance() {
        if (sINSTANCE == null) {
            sINSTANCE = new ColombiaAdPrefetchManager();
        }
        return sINSTANCE;
    }

    private Integer getRequestCount(ColombiaAdConstants.AD_REQUEST_TYPE key) {
        if (key != null) {
            return mRequestsCount.get(key);
        }
        return null;
    }

    /**
     * Loading counts as busy once the in-flight count reaches the requested pool size. For
     * example, with pool size 1 and one request still pending, the count is 1 and 1 >= 1 gives
     * true. When no count is stored, the type is not loading.
     */
    private boolean isAlreadyLoading(PrefetchRequestItem requestItem) {
        boolean isLoading = false;
        if (requestItem != null && requestItem.getAdRequestType() != null) {
            Integer count = mRequestsCount.get(requestItem.getAdRequestType());
            if (count != null && count >= requestItem.getPoolSize()) {
                isLoading = true;
            }
            Log.d(TAG, "Request Type " + requestItem.getAdRequestType() + " isAlreadyLoading: " + isLoading);
        }
        return isLoading;
    }

    /**
     * If no count is stored, 1 is written. If a count exists, it is incremented. For example, the
     * first call stores 1 and the second stores 2.
     */
    private void putRequest(ColombiaAdConstants.AD_REQUEST_TYPE key) {
        Integer currentCount = getRequestCount(key);
        int count = 1;
        if (currentCount != null) {
            count = ++currentCount;
        }
        mRequestsCount.put(key, count);
    }

    /**
     * Lowers the in-flight count by one: a stored 2 becomes 1, no stored count writes 0, and a
     * stored 0 becomes -1, which removes the entry.
     */
    private void removeRequest(ColombiaAdConstants.AD_REQUEST_TYPE key) {
        Integer currentCount = getRequestCount(key);
        int count = 0;
        if (currentCount != null) {
            count = --currentCount;
        }
        if (count < 0) {
            mRequestsCount.remove(key);
        } else {
            mRequestsCount.put(key, count);
        }
    }

    /**
     * Empties each cache before dropping the map, then forgets every in-flight count, so the next
     * tryPrefetchIfNeeded call starts with nothing cached or pending.
     */
    public void clearAll() {
        if (mAdPool != null && !mAdPool.isEmpty()) {
            for (Map.Entry<ColombiaAdConstants.AD_REQUEST_TYPE, TimeExpiryCache> nextItem : mAdPool.entrySet()) {
                if (nextItem != null) {
                    TimeExpiryCache cache = nextItem.getValue();
                    if (cache != null) {
                        cache.clear();
                    }
                }
            }
            mAdPool.clear();
        }
        if (mRequestsCount != null) {
            mRequestsCount.clear();
        }
    }

    /**
     * Only the ad pool entry is removed; the in-flight count stays. The next supported success
     * builds a fresh cache from that request's settings.
     */
    public void clearCache(ColombiaAdConstants.AD_REQUEST_TYPE type) {
        if (type != null) {
            TimeExpiryCache removedCache = mAdPool.remove(type);
            Log.d(TAG, "clearCache: for Key "+type+ " item removed "+removedCache);
        }
    }

    /**
     * Returns whatever the type's cache hands out from getAny, or null when the type has no cache
     * or no usable ad.
     */
    public NewsItems.NewsItem getAd(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        NewsItems.NewsItem adItem = null;
        if (requestType != null) {
            TimeExpiryCache cache = getCacheForKey(requestType);
            if (cache != null) {
                adItem = (NewsItems.NewsItem) cache.getAny();
                Log.d(TAG, "getting Ad from Cache: Key "+requestType+ " Resp Item "+adItem);
            }
        }
        return adItem;
    }

    /**
     * Releases the slot taken by putRequest so that a later prefetch for this type is not refused
     * as already loading.
     */
    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest adRequest, ItemFailedResponse itemFailedResponse) {
        if (adRequest != null) {
            removeRequest(adRequest.getAdRequestType());
            Log.d(TAG, "onCTNAdFailed: Reqid "+adRequest.getAdRequestId()+ " Type "+adRequest.getAdRequestType().name()+ " fail-log "+itemFailedResponse);
        }
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest adRequest, NewsItems.NewsItem adItem) {
        // The count is lowered before the template check, so an unsupported ad still frees its
        // slot even though it is not cached.
        if (adRequest != null) {
            removeRequest(adRequest.getAdRequestType());
        }
        if (containsSupportedAd(adRequest, adItem) && adRequest.getAdRequestType() != null) {
            Log.d(TAG, "onCTNAdSuccess: Type "+adRequest.getAdRequestType().name());
            TimeExpiryCache cache = getCacheForKey(adRequest.getAdRequestType());
            // The cache is built on the first supported success for a type and keeps that
            // request's pool size and expiry. For example, 6 hours becomes 21,600,000 ms. Later
            // successes add to the existing cache without changing its limits.
            if (cache == null) {
                cache = new TimeExpiryCache(adRequest.getPoolSize(),
                        TimeUnit.HOURS.toMillis(adRequest.getCacheTimeInHrs()));
                Log.d(TAG, "onCTNAdSuccess: creating new cache "+cache+" Req Type "+adRequest.getAdRequestType().name());
                mAdPool.put(adRequest.getAdRequestType(), cache);
            }
            Log.d(TAG, "onCTNAdSuccess: putting in cache for Req Type "+adRequest.getAdRequestType().name());
            cache.put(adItem);
        }
    }

    /**
     * Method to call for prefetching Ad based on your requirement.
     * All the required params must to pass a valid value.
     *
     * @param prefetchItem    class contains details of the type for which ad is required.
     * @param colombiaTaskId  task id passed on to the ad manager
     * @param activity        activity the ad is requested for
     */
    public void tryPrefetchIfNeeded(PrefetchRequestItem prefetchItem, String colombiaTaskId, Activity activity) {
        // No request is made for a null or invalid item, a type whose in-flight count already
        // fills its pool, an empty task id, a dead activity or an ad-free user.
        if (prefetchItem != null
                && !isAlreadyLoading(prefetchItem) && prefetchItem.isValidRequest()
                && !TextUtils.isEmpty(colombiaTaskId) && !Utils.isActivityDead(activity)
                && !Utils.isAdFreeUser()) {
            TimeExpiryCache cache = getCacheForKey(prefetchItem.getAdRequestType());
            // A request is sent only when the type has no cache yet or its cache reports room for
            // another ad.
            if (cache == null || cache.hasOpportunityToLoad()) {
                Log.d(TAG, "Prefetching ad ReqId " + prefetchItem);
                // The count is raised before the network request is issued, so repeated calls made
                // while it is pending are refused by isAlreadyLoading.
                putRequest(prefetchItem.getAdRequestType());
                // The manager itself is passed as the listener, which routes the outcome back to
                // onCTNAdSuccess or onCTNAdFailed.
                TOIColombiaAdRequest prefetchRequest = ColombiaAdHelper.getNewPrefetchRequest(prefetchItem, this);
                TOIColombiaAdManager.getInstance().getNativeAds(prefetchRequest, activity, colombiaTaskId);
            } else {
                Log.d(TAG, "Prefetch Opportunity Not available " + prefetchItem);
            }
        }
    }
}
