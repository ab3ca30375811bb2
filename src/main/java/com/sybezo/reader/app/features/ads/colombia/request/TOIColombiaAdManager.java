/*
 * Keeps one process-wide manager that gates native ad requests and maps each task id to its own
 * ColombiaAdLoader. getNativeAds is the entry point. It checks SDK state, the feed switch, ad-free
 * status, EU region, task id and network. It then either reports the error code to every
 * sub-request, or reuses or creates the loader for the task id and runs the request on it.
 * initColombia must run first, because until then every request fails and the view getters, reset
 * and destroy only log. destroy with the same task id releases the loader and removes it from the
 * map.
 */
package com.sybezo.reader.app.features.ads.colombia.request;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvevel.colombia.android.service.BannerAdView;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.ParallaxAdView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.managers.LibInitManager;
import com.sybezo.reader.app.common.utils.ConsentUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;

import java.util.HashMap;
import java.util.Set;

public class TOIColombiaAdManager {

    private static final String TAG = TOIColombiaAdManager.class.getSimpleName()+"_COLMB_";
    private static TOIColombiaAdManager sInstance;
    /**
     * Maps task id to loader. An entry is added on the first request for a task id and removed
     * only by destroy.
     */
    private final HashMap<String, ColombiaAdLoader> mTaskMap;
    /**
     * Set only by initColombia and never cleared, so the SDK is initialized at most once for the
     * singleton.
     */
    private boolean isInitialized;
    private final boolean isLogEnabled = Constants.IS_DEBUG_BUILD;

    private TOIColombiaAdManager() {
        this.mTaskMap = new HashMap<>();
    }

    private ColombiaAdLoader createAdLoader(Activity activity, String taskId) {
        ColombiaAdLoader adLoader = new ColombiaAdLoader(activity, taskId);
        this.mTaskMap.put(taskId, adLoader);
        printLog(taskId, "Creating AdLoader" + toString());
        return adLoader;
    }

    /**
     * An empty task id fails every sub-request with INVALID_REQUEST_ERROR before any loader is
     * touched.
     */
    private void executeRequest(TOIColombiaAdRequest request, Activity activity, String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            ColombiaAdHelper.sendErrorResponseToAllRequest(request, ColombiaAdConstants.INVALID_REQUEST_ERROR);
            printLog(taskId, "Can't Execute Request! Empty request or invalid Taskid" + toString());
            return;
        }
        try {
            printLog(taskId, "*********************************************************************" + toString());
            printLog(taskId, "New Colombia Ad Request:" + toString());
            ColombiaAdLoader adLoader = getAdLoader(taskId);
            // Reuses the loader registered for this task id, creating and registering one on the
            // first request.
            adLoader = adLoader == null ? createAdLoader(activity, taskId) : adLoader;
            adLoader.executeRequest(request, activity);
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
            e.printStackTrace();
            ColombiaAdHelper.sendErrorResponseToAllRequest(request, e);
        }
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, an ad-free user who is
     * also offline gets the ad-free code, not OFFLINE_ERROR. AD_ENABLED is returned only when
     * every check passes.
     */
    private int getADEnabledStatus(String taskId) {
        if (!isInitialized) {
            return ColombiaAdConstants.SDK_NOT_INITIALIZED;
        }
        if (!MasterFeedConstants.isColumbiaAdEnabled) {
            return ColombiaAdConstants.DISABLED_FROM_MASTER_FEED;
        }
        if (Utils.isAdFreeUser()) {
            return 105;
        }

        if (TOIApplication.getInstance().isEU()) {
            return ColombiaAdConstants.EU_USER_DETECTED;
        }
        if (TextUtils.isEmpty(taskId)) {
            return ColombiaAdConstants.INVALID_TASK_ID;
        }

        if (!NetworkUtil.hasInternetAccess(TOIApplication.getAppContext())) {
            return ColombiaAdConstants.OFFLINE_ERROR;
        }
        return ColombiaAdConstants.AD_ENABLED;
    }

    private ColombiaAdLoader getAdLoader(String taskId) {
        return mTaskMap.get(taskId);
    }

    /**
     * Synchronized so concurrent first calls can't create two instances. The static field is never
     * cleared.
     */
    public static synchronized TOIColombiaAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new TOIColombiaAdManager();
        }
        return sInstance;
    }

    public static void openInChromeTab(Activity activity, String url) {
        ColombiaAdLoader.openInChromeTab(activity, url);
    }

    private void printLog(final String taskId, String msg) {
        if (isLogEnabled) {
            ColombiaAdHelper.log(TAG, msg, taskId);
        }
    }

    private void removeAdLoader(String taskId) {
        this.mTaskMap.remove(taskId);
        printLog(taskId, "Removing AdLoader From map" + toString());
    }

    /**
     * Like reset, this only logs unless the SDK is initialized and a loader exists for the task
     * id.
     */
    public void destroy(String taskId) {
        ColombiaAdLoader adLoader = getAdLoader(taskId);
        if (isInitialized && adLoader != null) {
            adLoader.destroy();
            removeAdLoader(taskId);
        } else {
            printLog(null, "Failed to destroy");
        }
    }

    /**
     * Returns null when not initialized or when no loader exists for the task id, and otherwise
     * whatever the loader returns for requestId.
     */
    public BannerAdView getBannerAdView(String taskId, String requestId) {
        if (isInitialized) {
            ColombiaAdLoader adLoader = getAdLoader(taskId);
            return adLoader != null ? adLoader.getBannerAdView(requestId) : null;
        }
        printLog(null, "Can't execute getBannerAdView:Not initialized");
        return null;
    }

    public ColombiaNativeVideoAdView getColombiaNativeVideoAdView(String taskId, String requestId) {
        if (isInitialized) {
            ColombiaAdLoader adLoader = getAdLoader(taskId);
            return adLoader != null ? adLoader.getColombiaNativeVideoAdView(requestId) : null;
        }
        printLog(null, "Can't execute getColombiaNativeVideoAdView:Not initialized");
        return null;
    }

    /*  EntryPoint for all ad requests
     */
    public void getNativeAds(TOIColombiaAdRequest adRequest, Activity activity, String taskId) {
        // Any code other than AD_ENABLED is passed as the error to every sub-request in adRequest.
        int enabledFlag = getADEnabledStatus(taskId);
        if (ColombiaAdConstants.AD_ENABLED == enabledFlag) {
            executeRequest(adRequest, activity, taskId);
        } else {
            ColombiaAdHelper.sendErrorResponseToAllRequest(adRequest, enabledFlag);
            printLog(taskId, "Can't Execute Request [Error-" + enabledFlag + "]" + toString());
        }
    }

    public ParallaxAdView getParallaxAdView(String taskId, String requestId) {
        if (isInitialized) {
            ColombiaAdLoader adLoader = getAdLoader(taskId);
            return adLoader != null ? adLoader.getParallaxAdView(requestId) : null;
        }
        printLog(null, "Can't execute getParallaxAdView:Not initialized");
        return null;
    }

    public void initColombia() {
        if (isInitialized) {
            printLog(null, "Already initialized");
            return;
        }
        printLog(null, "init colombia");
        Colombia.initialize(TOIApplication.getAppContext());
        // Personalized ads are allowed only when consent was accepted and the user is outside the
        // EU, and this flag is handed on right after the SDK is initialized.
        boolean isUserPersonalizeAdAllowed = ConsentUtil.isConsentAccepted()
                && !TOIApplication.getInstance().isEU();
        printLog(null, "Persona Enabled Flag:" + isUserPersonalizeAdAllowed);
        LibInitManager.onGoogleConsentAccepted(isUserPersonalizeAdAllowed);
        // Set only after SDK init and the consent handoff, so if either throws, a later call tries
        // again.
        isInitialized = true;
        if (isLogEnabled) {
            Colombia.setLogLevel(Colombia.LOG_LEVEL.INTERNAL.getValue());
        }
    }

    public boolean isInitialized() {
        return this.isInitialized;
    }

    public void reset(String taskId) {
        ColombiaAdLoader adLoader = getAdLoader(taskId);
        if (isInitialized && adLoader != null) {
            adLoader.reset();
        } else {
            printLog(null, "Failed to Reset");
        }
    }

    @Override
    public String toString() {
        // For example, with loaders for tasks a and b this yields =>[Total tasks in
        // queue-2][Requests-a,b,], with task ids in HashMap iteration order.
        StringBuilder builder = new StringBuilder();
        builder.append("=>[Total tasks in queue-" + this.mTaskMap.size() + "]");
        Set<String> taskIds = this.mTaskMap.keySet();
        builder.append("[Requests-");
        for (String taskId : taskIds) {
            builder.append(taskId + ",");
        }
        builder.append("]");
        return builder.toString();
    }
}
