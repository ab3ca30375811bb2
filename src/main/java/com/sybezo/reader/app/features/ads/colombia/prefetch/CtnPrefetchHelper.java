/*
 * Turns the app's extra-ads configuration and feature switches into prefetch requests and reads
 * cached ads back for display. Each entry point first checks isRequestTypeEnabled, which looks at
 * the ad-free state, internet access and, for inline types, the master feed flags. It then builds
 * a PrefetchRequestItem with the configured ad unit and expiry and passes it to the shared
 * ColombiaAdPrefetchManager. Targeted and global inline types of the same screen read the global
 * type's configuration. getGlobalInlineAdForType also reads cached ads from the global type's
 * pool. The exit ad configuration is read on a background task before the manager is called.
 */
package com.sybezo.reader.app.features.ads.colombia.prefetch;

import android.app.Activity;
import android.text.TextUtils;

import com.library.asynctask.TaskManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.NewsItems;

public class CtnPrefetchHelper {

    /**
     * Targeted types use their global counterpart's configured expiry. A null type, a type with no
     * case here, or a missing configuration entry falls back to DEFAULT_AD_CACHE_TIME_HRS.
     */
    private static long getCacheTimeHrs(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        if (requestType != null) {
            AdCollectionItem.MasterAdItem adItem = null;
            switch (requestType) {
                case GLOBAL_INLINE_ARTICLE_SHOW:
                case TARGETED_INLINE_ARTICLE_SHOW:
                    adItem = getGlobalInlineAdItem(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_ARTICLE_SHOW);
                    break;
                case GLOBAL_INLINE_BRIEF_LIST:
                case TARGETED_INLINE_BRIEF_LIST:
                    adItem = getGlobalInlineAdItem(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_BRIEF_LIST);
                    break;
                case GLOBAL_INLINE_PHOTO_SHOW:
                case TARGETED_INLINE_PHOTO_SHOW:
                    adItem = getGlobalInlineAdItem(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_PHOTO_SHOW);
                    break;
                case APP_EXIT_AD:
                    adItem = getExitCodeAdItem();
                    break;
            }
            if (adItem != null) {
                return adItem.getExpirationTimeInHrs();
            }
        }
        return ColombiaAdConstants.DEFAULT_AD_CACHE_TIME_HRS;
    }

    /**
     * Gives an empty string when no exit ad is configured, and callers treat that as "exit ad
     * unavailable".
     */
    private static String getExitAdCode() {
        String code = "";
        AdCollectionItem.MasterAdItem exitAd = getExitCodeAdItem();
        if (exitAd != null) {
            code = exitAd.getAdUnitId();
        }
        return code;
    }

    private static AdCollectionItem.MasterAdItem getExitCodeAdItem() {
        AdCollectionItem.MasterAdItem exitAd = null;
        AdCollectionItem adCollectionItem = TOIApplication.getInstance().getExtraAds();
        if (adCollectionItem != null && adCollectionItem.getExitCTNAds() != null) {
            exitAd = adCollectionItem.getExitCTNAds();
        }
        return exitAd;
    }

    /**
     * Method to return any advertisement readily available from cache.
     * @param adRequestType type of the requested ad
     * @return valid adItem Is cache otherwise null
     */
    public static NewsItems.NewsItem getGlobalInlineAdForType(ColombiaAdConstants.AD_REQUEST_TYPE adRequestType) {
        // Targeted and global requests of the same screen both read the global type's pool.
        // APP_EXIT_AD and any other type return null here.
        NewsItems.NewsItem adItem = null;
        if (adRequestType != null) {
            switch (adRequestType) {
                case GLOBAL_INLINE_ARTICLE_SHOW:
                case TARGETED_INLINE_ARTICLE_SHOW:
                    adItem = getPrefetchedAd(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_ARTICLE_SHOW);
                    break;
                case GLOBAL_INLINE_BRIEF_LIST:
                case TARGETED_INLINE_BRIEF_LIST:
                    adItem = getPrefetchedAd(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_BRIEF_LIST);
                    break;
                case GLOBAL_INLINE_PHOTO_SHOW:
                case TARGETED_INLINE_PHOTO_SHOW:
                    adItem = getPrefetchedAd(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_PHOTO_SHOW);
                    break;
            }
        }
        return adItem;
    }

    /**
     * Picks the first inline configuration entry whose ad type matches the request type's
     * template, ignoring case. Null entries and entries with an empty ad type are skipped, and
     * null comes back when nothing matches.
     */
    private static AdCollectionItem.MasterAdItem getGlobalInlineAdItem(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        AdCollectionItem.MasterAdItem adItem = null;
        AdCollectionItem adCollectionItem = TOIApplication.getInstance().getExtraAds();
        if (requestType != null  && adCollectionItem != null && adCollectionItem.getInlineAds() != null) {
            for (AdCollectionItem.MasterAdItem nextMasterAdItem : adCollectionItem.getInlineAds()) {
                if (nextMasterAdItem == null || TextUtils.isEmpty(nextMasterAdItem.getAdType())) {
                    continue;
                } else if (nextMasterAdItem.getAdType().equalsIgnoreCase(requestType.getTemplate())) {
                    adItem = nextMasterAdItem;
                    break;
                }
            }
        }
        return adItem;
    }

    /**
     * Returns an empty string when the type has no matching inline configuration.
     */
    public static String getGlobalInlineAdUnit(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        String code = "";
        AdCollectionItem.MasterAdItem globalInlineAdItem = getGlobalInlineAdItem(requestType);
        if (globalInlineAdItem != null) {
            code = globalInlineAdItem.getAdUnitId();
        }
        return code;
    }

    /**
     * Gives null when no ad unit is configured, and the manager ignores a null item. The item
     * keeps the Builder's default pool size of 1, so only one request per type can be pending.
     */
    private static PrefetchRequestItem getGlobalInlinePrefetchItem(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        PrefetchRequestItem prefetchRequestItem = null;
        if (requestType != null) {
            String adCode = getGlobalInlineAdUnit(requestType);
            if (!TextUtils.isEmpty(adCode)) {
                long cacheTimeHrs = getCacheTimeHrs(requestType);
                PrefetchRequestItem.Builder preItemBuilder = new PrefetchRequestItem.Builder(adCode, requestType.name(), requestType);
                preItemBuilder.setCacheTimeInHrs(cacheTimeHrs);
                prefetchRequestItem = preItemBuilder.build();
            }
        }
        return prefetchRequestItem;
    }

    /**
     * Shared by all calls, this is the index of the last fallback image handed out. It persists
     * between calls so the images rotate.
     */
    private static int sLastFallbackDispCount;

    /**
     * Return Url Id for the image to be displayed as fallback.
     * The images are handed out in turn.
     *
     * @return image id, or an empty string when no fallback images exist
     */
    public static String getInlineFallbackImageId() {
        String imageId = "";
        AdCollectionItem adCollectionItem = TOIApplication.getInstance().getExtraAds();
        if (adCollectionItem != null && adCollectionItem.getFallbackImages() != null
                && !adCollectionItem.getFallbackImages().isEmpty()) {
            // The index moves forward before it is used. With 3 images the calls return indexes 1,
            // 2, 0, 1 and so on; with 1 image the index resets to 0 every time.
            ++sLastFallbackDispCount;
            if (sLastFallbackDispCount < 0 || sLastFallbackDispCount >= adCollectionItem.getFallbackImages().size()) {
                sLastFallbackDispCount = 0;
            }
            imageId = adCollectionItem.getFallbackImages().get(sLastFallbackDispCount);
        }
        return imageId;
    }

    /**
     * Method to return a prefetched ad of the given type if available from cache.
     *
     * @return cached ad or null
     */
    public static NewsItems.NewsItem getPrefetchedAd(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        // Returns null for ad-free users and when offline, even if the pool still holds an ad.
        NewsItems.NewsItem exitAdItem = null;
        if (requestType != null && !Utils.isAdFreeUser() && NetworkUtil.hasInternetAccess((TOIApplication.getAppContext()))) {
            exitAdItem = ColombiaAdPrefetchManager.getInstance().getAd(requestType);
        }
        return exitAdItem;
    }

    /**
     * Article show inline support only if Master Feed allows presentation and master switch is ON.
     */
    public static boolean isArticleShowInlineEnabled() {
        // The checks run left to right and stop at the first failure. The switch object is only
        // tested for being non-null; the article flag comes from MasterFeedConstants.
        return (!Utils.isAdFreeUser() && NetworkUtil.hasInternetAccess((TOIApplication.getAppContext())))
                && TOIApplication.getInstance().isMasterFeedAvailable()
                && TOIApplication.getInstance().getSwitch() != null
                && MasterFeedConstants.isCTNInlineArticleShowEnabled;
    }

    /**
     * Uses the same ad-free, network, master feed and switch checks as the article show, but is
     * gated by the brief-list flag.
     */
    public static boolean isBriefsInlineEnabled() {
        return (!Utils.isAdFreeUser() && NetworkUtil.hasInternetAccess((TOIApplication.getAppContext())))
                && TOIApplication.getInstance().isMasterFeedAvailable()
                && TOIApplication.getInstance().getSwitch() != null
                && MasterFeedConstants.isCTNInlineBriefEnabled;
    }

    /**
     * Exit ad support only if an exit ad code is configured, the user is not ad free
     * and internet is available.
     */
    private static boolean isExitAdEnabled() {
        // Unlike the inline checks, this one does not depend on the master feed; a configured exit
        // ad unit is enough.
        String adCode = getExitAdCode();
        return (!Utils.isAdFreeUser() && NetworkUtil.hasInternetAccess((TOIApplication.getAppContext())))
                && !TextUtils.isEmpty(adCode);
    }

    /**
     * Photo show inline support only if Master Feed allows presentation and master switch is ON.
     */
    public static boolean isPhotoShowInlineEnabled() {
        return (!Utils.isAdFreeUser() && NetworkUtil.hasInternetAccess((TOIApplication.getAppContext())))
                && TOIApplication.getInstance().isMasterFeedAvailable()
                && TOIApplication.getInstance().getSwitch() != null
                && MasterFeedConstants.isCTNInlinePhotoShowEnabled;

    }

    /**
     * Both the targeted and global variants of a screen share one switch. A null type or a type
     * without a case here is disabled.
     */
    private static boolean isRequestTypeEnabled(ColombiaAdConstants.AD_REQUEST_TYPE requestType) {
        boolean enabled = false;
        if (requestType != null) {
            switch (requestType) {
                case GLOBAL_INLINE_ARTICLE_SHOW:
                case TARGETED_INLINE_ARTICLE_SHOW:
                    enabled = isArticleShowInlineEnabled();
                    break;
                case GLOBAL_INLINE_BRIEF_LIST:
                case TARGETED_INLINE_BRIEF_LIST:
                    enabled = isBriefsInlineEnabled();
                    break;
                case GLOBAL_INLINE_PHOTO_SHOW:
                case TARGETED_INLINE_PHOTO_SHOW:
                    enabled = isPhotoShowInlineEnabled();
                    break;
                case APP_EXIT_AD:
                    enabled = isExitAdEnabled();
                    break;
            }
        }
        return enabled;
    }

    /**
     * Prefetch exit ad if needed.
     * The request item is built on a background task.
     *
     * @param colombiaTaskId task id passed on to the ad manager
     * @param activity       activity the ad is requested for
     */
    public static void tryPrefetchExitAd(final String colombiaTaskId, final Activity activity) {
        // The exit configuration is read and the request item is built inside doBackGroundTask.
        // Only the finished item is handed to the manager in onBackGroundTaskCompleted.
        TaskManager.getInstanse().queueJob(new TaskManager.TaskListner() {

            @Override
            public Object doBackGroundTask() {
                PrefetchRequestItem resultItem = null;
                ColombiaAdConstants.AD_REQUEST_TYPE exitAdReq = ColombiaAdConstants.AD_REQUEST_TYPE.APP_EXIT_AD;
                String adCode = getExitAdCode();
                if (!TextUtils.isEmpty(adCode) && isRequestTypeEnabled(exitAdReq)) {
                    long cacheTimeHrs = getCacheTimeHrs(exitAdReq);
                    PrefetchRequestItem.Builder preItemBuilder = new PrefetchRequestItem.Builder(adCode, exitAdReq.name(), exitAdReq);
                    preItemBuilder.setCacheTimeInHrs(cacheTimeHrs);
                    resultItem = preItemBuilder.build();
                }
                return resultItem;
            }

            @Override
            public void onBackGroundTaskCompleted(Object response) {
                // A null result, from a missing exit code or a disabled exit ad, fails the
                // instanceof check, so no request is made.
                if (response instanceof PrefetchRequestItem) {
                    PrefetchRequestItem requestItem = (PrefetchRequestItem) response;
                    ColombiaAdPrefetchManager.getInstance().tryPrefetchIfNeeded(requestItem,
                            colombiaTaskId, activity);
                }
            }
        });
    }

    public static void tryPrefetchGlobalInlineAdsIfNeeded(ColombiaAdConstants.AD_REQUEST_TYPE requestType,
                                                          String colombiaTaskId, Activity activity) {
        // The built item may be null when no ad unit is configured; the manager's null check then
        // skips the request.
        if (isRequestTypeEnabled(requestType)) {
            PrefetchRequestItem requestItem = getGlobalInlinePrefetchItem(requestType);
            ColombiaAdPrefetchManager.getInstance().tryPrefetchIfNeeded(requestItem, colombiaTaskId, activity);
        }
    }

    /**
     * @param requestId       This is Targeted Item Unique ID or ad unique request ID.
     * @param requestType     unique request Type
     * @param colombiaTaskId  task id passed on to the ad manager
     * @param activity        activity the ad is requested for
     */
    public static void tryPrefetchIfNeeded(String requestId, ColombiaAdConstants.AD_REQUEST_TYPE requestType,
                                           String colombiaTaskId, Activity activity) {
        // The expiry comes from the global configuration of the matching screen, and the pool size
        // keeps the Builder's default of 1.
        if (isRequestTypeEnabled(requestType)) {
            long cacheTimeHrs = getCacheTimeHrs(requestType);
            // Builder takes the ad code first, so requestId becomes the item's ad code and the
            // type's name becomes its request id.
            PrefetchRequestItem.Builder preItemBuilder = new PrefetchRequestItem.Builder(requestId, requestType.name(), requestType);
            preItemBuilder.setCacheTimeInHrs(cacheTimeHrs);
            PrefetchRequestItem preItem = preItemBuilder.build();
            ColombiaAdPrefetchManager.getInstance().tryPrefetchIfNeeded(preItem, colombiaTaskId, activity);
        }
    }
}
