/*
 * Loads Colombia native ads for one task. Each batch of publisher requests is validated and
 * stripped of ids already in flight. The rest is sent as one SDK request and tracked in a map
 * keyed by ad request id until its callback arrives. SDK callbacks go to handleOnAdSuccess or
 * handleOnAdFailed, which act only while the request is still in that map; otherwise the request
 * is marked REQUEST_DROPPED. A good response gets a response type and a layout template and goes
 * to the request's own listener. reset and destroy empty the map, so later callbacks for earlier
 * requests are dropped.
 */
package com.sybezo.reader.app.features.ads.colombia.request;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.BannerAdView;
import com.ixvevel.colombia.android.service.Colombia;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ColombiaAdRequest;
import com.ixvevel.colombia.android.service.ColombiaNativeVideoAdView;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.ParallaxAdView;
import com.ixvevel.colombia.android.service.PublisherAdRequest;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BuildConfig;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.OemManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.common.webkit.chrometab.CustomTabsHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.common.AdLoggerUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.NewsItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ColombiaAdLoader {

    private static final boolean isLogEnabled = Constants.IS_DEBUG_BUILD;

    private static final String TAG = ColombiaAdLoader.class.getSimpleName() + "_COLMB_";

    private final ColombiaAdManager colombiaAdManager;

    private final RequestCreator requestCreator;

    /**
     * Requests waiting for an SDK callback, keyed by ad request id. put replaces an entry with the
     * same id, and removal is what turns later callbacks for that id into drops.
     */
    private final HashMap<String, TOIColombiaPubAdRequest> mRequests = new HashMap<>();

    private final String mTaskId;

    /**
     * Counts requests added since creation or the last reset/destroy. The value after each
     * increment is passed to the PublisherAdRequest builder; for example, the third request added
     * gets 3.
     */
    private int mReqCounter = 0;

    public ColombiaAdLoader(Activity activity, String taskId) {
        // The manager is created once per loader. Every SDK request builder and every view getter
        // below goes through it.
        colombiaAdManager = ColombiaAdManager.create(activity);
        this.mTaskId = taskId;
        requestCreator = new RequestCreator();
    }

    /**
     * Marks the request REQUESTED before storing it. removeAlreadyRequestedRequests relies on that
     * state to spot duplicates while a load is pending.
     */
    private void addRequest(TOIColombiaPubAdRequest request) {
        request.setState(ColombiaAdConstants.AD_STATES.REQUESTED);
        mRequests.put(request.getAdRequestId(), request);
        mReqCounter++;
        printLog("New Req-" + request);
    }

    /**
     * An empty or null id returns null, so such requests are never treated as already queued.
     */
    private TOIColombiaPubAdRequest getOldRequest(String adRequestId) {
        return !TextUtils.isEmpty(adRequestId) ? mRequests.get(adRequestId) : null;
    }

    /**
     * Reports the failure with INVALID_REQUEST_ERROR before dropping the request from the map, so
     * the listener sees the request while it is still in FAILURE state.
     */
    private void handleInvalidRequest(TOIColombiaPubAdRequest request) {
        request.setState(ColombiaAdConstants.AD_STATES.FAILURE);
        ItemFailedResponse failedResponse = new ItemFailedResponse(ColombiaAdConstants.INVALID_REQUEST_ERROR);
        if (request.getAdListener() != null) {
            request.getAdListener().onCTNAdFailed(request, failedResponse);
        }
        printLog("onItemRequestFailed for " + request + failedResponse);
        removeRequest(request);
    }

    /**
     * Template for listing and detail-native slots. Banners, carousels and parallax share the MREC
     * template names; Google, video and Facebook ads get listing-specific ones, and anything else
     * falls to the mixed template.
     */
    private void handleListingAd(NewsItems.NewsItem ctnNewsItem) {
        if (ctnNewsItem == null || !ctnNewsItem.containsValidAd()) return;
        switch (ctnNewsItem.getResponseType()) {
            case GOOGLE_AD:
                ctnNewsItem.setTemplate("colombia_google_ad");
                break;
            case IMAGE_BANNER:
            case OTHER_BANNER:
                ctnNewsItem.setTemplate("CTN_MREC_BANNER_AD");
                break;
            case VIDEO_AD:
                ctnNewsItem.setTemplate("colombia_video_ad");
                break;
            case CAROUSEL_AD:
                ctnNewsItem.setTemplate("CTN_MREC_CAROUSEL_AD");
                break;
            case FACEBOOK_AD:
                ctnNewsItem.setTemplate("colombia_fb_ad");
                break;
            case PARALLAX_AD:
                ctnNewsItem.setTemplate("CTN_MREC_PARALLAX_AD");
                break;
            default:
                ctnNewsItem.setTemplate("colombia_mixed_ad");
                break;
        }
    }

    /**
     * Same mapping as handleListingAd but with the MREC template names. For example, a VIDEO_AD
     * response gets "CTN_MREC_VIDEO_AD" here and "colombia_video_ad" on a listing slot.
     */
    private void handleMRecAdTemplates(NewsItems.NewsItem ctnNewsItem) {
        if (ctnNewsItem == null || !ctnNewsItem.containsValidAd()) return;
        switch (ctnNewsItem.getResponseType()) {
            case GOOGLE_AD:
                ctnNewsItem.setTemplate("CTN_MREC_GOOGLE_AD");
                break;
            case IMAGE_BANNER:
            case OTHER_BANNER:
                ctnNewsItem.setTemplate("CTN_MREC_BANNER_AD");
                break;
            case VIDEO_AD:
                ctnNewsItem.setTemplate("CTN_MREC_VIDEO_AD");
                break;
            case CAROUSEL_AD:
                ctnNewsItem.setTemplate("CTN_MREC_CAROUSEL_AD");
                break;
            case FACEBOOK_AD:
                ctnNewsItem.setTemplate("CTN_MREC_FB_AD");
                break;
            case PARALLAX_AD:
                ctnNewsItem.setTemplate("CTN_MREC_PARALLAX_AD");
                break;
            default:
                ctnNewsItem.setTemplate("CTN_MREC_MIXED_AD");
                break;
        }
    }

    /**
     * Acts only while the request is still tracked. The request is removed before the listener
     * runs, so a listener that resubmits the same id is not filtered out as a duplicate.
     */
    private void handleOnAdFailed(TOIColombiaPubAdRequest pubAdRequest, Exception exception) {
        if (isRequestActive(pubAdRequest)) {
            exception.printStackTrace();
            pubAdRequest.setState(ColombiaAdConstants.AD_STATES.FAILURE);
            ItemFailedResponse failedResponse = new ItemFailedResponse(exception);
            removeRequest(pubAdRequest);
            printLog("onItemRequestFailed for " + pubAdRequest + failedResponse);
            AdLoggerUtil.logCTN(AdLoggerUtil.LOG_TYPE.ERROR, "Failed " + pubAdRequest, pubAdRequest);

            if (pubAdRequest.getAdListener() != null) {
                pubAdRequest.getAdListener().onCTNAdFailed(pubAdRequest, failedResponse);
            }
        } else {
            // The request was already handled or cleared by reset/destroy, so the listener is not
            // called again.
            pubAdRequest.setState(ColombiaAdConstants.AD_STATES.REQUEST_DROPPED);
        }
    }

    /**
     * With isIgnoreRequest true, the success path runs even for an untracked request, and the map
     * is left untouched afterwards.
     */
    private void handleOnAdSuccess(TOIColombiaPubAdRequest pubAdRequest, ItemResponse itemResponse,
                                   boolean isIgnoreRequest) {
        if (isIgnoreRequest || isRequestActive(pubAdRequest)) {
            boolean alreadyReported = false;
            if (itemResponse != null) {
                pubAdRequest.setState(ColombiaAdConstants.AD_STATES.SUCCESS);

                prepareAdResponse(pubAdRequest, itemResponse);
                // prepareAdResponse sets FAILURE only on paths where it has already reported a
                // failure. This flag stops the block below from sending the listener a second
                // onCTNAdFailed.
                alreadyReported = pubAdRequest.getState() == ColombiaAdConstants.AD_STATES.FAILURE;

                printLog("ItemLoaded for " + pubAdRequest);
            }

            // The state is read after prepareAdResponse, because that step may leave it as
            // something other than SUCCESS. A null response or an unsupported item not yet
            // reported ends up here, and the listener gets code 300.
            if (!alreadyReported && pubAdRequest.getState() != ColombiaAdConstants.AD_STATES.SUCCESS) {
                printLog("ItemResponse Null for " + pubAdRequest);
                pubAdRequest.setState(ColombiaAdConstants.AD_STATES.FAILURE);
                AdLoggerUtil.logCTN(AdLoggerUtil.LOG_TYPE.ERROR, "ItemResponse Null " + pubAdRequest, pubAdRequest);
                if (pubAdRequest.getAdListener() != null) {
                    pubAdRequest.getAdListener().onCTNAdFailed(pubAdRequest, new ItemFailedResponse(ColombiaAdConstants.EMPTY_AD_RESPONSE_ERROR));
                }
            }

            // Removal comes last, after prepareAdResponse, so that handleOnAdFailed, when called
            // from inside it, still finds the request active. Removing an id that is already gone
            // has no effect on the HashMap.
            if (!isIgnoreRequest) {
                removeRequest(pubAdRequest);
            }
        } else {
            pubAdRequest.setState(ColombiaAdConstants.AD_STATES.REQUEST_DROPPED);
        }
    }

    /**
     * Active means tracked, so a null request or one cleared by removeRequest, reset or destroy
     * counts as inactive.
     */
    private boolean isRequestActive(TOIColombiaPubAdRequest pubAdRequest) {
        return pubAdRequest != null && mRequests.get(pubAdRequest.getAdRequestId()) != null;
    }

    /**
     * Opens the URL in a Custom Tab styled with the current theme's action bar color and slide
     * animations. If no Custom Tabs package is available, the in-app WebPageLoader is used
     * instead.
     */
    static void openInChromeTab(Activity activity, String weburl) {
        int toolbarColor = ThemeChanger.getCurrentTheme() == R.style.NightModeTheme ? ContextCompat.getColor(activity, R.color.action_bar_color_dark) : ContextCompat.getColor(activity, R.color.action_bar_color);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        Bitmap backIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_action_back);
        builder.setCloseButtonIcon(backIcon);
        builder.setShowTitle(true);

        builder.setStartAnimations(activity, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        builder.setExitAnimations(activity, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        builder.setToolbarColor(toolbarColor);

        CustomTabsIntent customTabsIntent = builder.build();
        try {
            // Any exception from resolving the package, parsing the URL or launching is passed to
            // ToiCrashlyticsUtil.logException rather than thrown to the caller.
            String packageName = CustomTabsHelper.getPackageNameToUse(activity);
            Uri uri = Uri.parse(weburl);
            if (packageName == null) {
                new WebPageLoader.Builder(activity, weburl, false).setTOIInternalURL(false).build().loadWithNativeWebView();
            } else {
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(activity, uri);
                Log.d("LOG_TAG_CHROME_TAB", "Chrome Tab Launches Url-" + uri.toString());
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Turns the Colombia response into a NewsItem. If no item can be taken from the response,
     * the request is marked FAILURE and the listener, if set, gets code 300.
     */
    private void prepareAdResponse(TOIColombiaPubAdRequest pubAdRequest, ItemResponse itemResponse) {
        NewsItems.NewsItem ctnItem = new NewsItems.NewsItem();
        // The helper returns the item to show, or null when the response holds none, which leads
        // to the no-item branch at the end.
        Item item = ColombiaAdHelper.getAdResponseItem(ctnItem, itemResponse);

        if (item != null) {
            ctnItem.setColombiaTaskId(mTaskId);
            ctnItem.setId(String.valueOf(pubAdRequest.getAdCodeId()));
            ctnItem.setPosition(pubAdRequest.getAdRequestId());
            ctnItem.setItemResponse(itemResponse);
            ctnItem.setCtnItem(item);
            ctnItem.setRequestType(pubAdRequest.getAdRequestType());

            boolean supportedAd = false;

            // Sets the response type from the item type. SURVEY is never supported. VIDEO,
            // PARALLAX and LEADGEN depend on MasterFeedConstants flags. Any other type becomes
            // CAROUSEL_AD or MIXED_AD, depending on the response.
            switch (item.getItemType()) {
                case ADX_UNIFIED:
                    supportedAd = true;
                    ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.GOOGLE_AD);
                    break;
                case FB_NATIVE:
                case FB_NATIVE_BANNER:
                    supportedAd = true;
                    ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.FACEBOOK_AD);
                    break;
                case BANNER:
                    if (item.getBannerType() == ColombiaAdManager.BANNER_TYPE.STATIC_IMAGE) {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.IMAGE_BANNER);
                    } else {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.OTHER_BANNER);
                    }
                    break;
                case VIDEO:
                    if (MasterFeedConstants.isCTNVideoAdsEnabled) {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.VIDEO_AD);
                    }
                    break;
                case PARALLAX:
                    // A parallax item needs both the feature flag and the STATIC_IMAGE parallax
                    // type; otherwise supportedAd stays false.
                    if (MasterFeedConstants.isParallaxAdEnabled && item.getParallaxType() == ColombiaAdManager.PARALLAX_TYPE.STATIC_IMAGE) {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.PARALLAX_AD);
                    }
                    break;
                case LEADGEN:
                    if (MasterFeedConstants.isLeadGenAdEnabled) {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.LEADGEN_AD);
                    }
                    break;
                case SURVEY:
                    ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.UNSUPPORTED_AD);
                    break;
                default:
                    if (itemResponse.isCarousel()) {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.CAROUSEL_AD);
                    } else {
                        supportedAd = true;
                        ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.MIXED_AD);
                    }
                    break;
            }

            // The failure goes through handleOnAdFailed, which marks FAILURE, removes the request
            // and notifies the listener. Without a listener that step is skipped, and the state
            // set earlier by the caller is left as it was.
            if (!supportedAd) {
                ctnItem.setResponseType(ColombiaAdConstants.AD_RESPONSE_TYPE.UNSUPPORTED_AD);
                if (pubAdRequest.getAdListener() != null) {
                    handleOnAdFailed(pubAdRequest, new Exception("Unsupported Ad Found"));
                }
                return;
            }

            // The response type is copied onto the request before setTemplate and before the
            // listener, so both see the final type.
            pubAdRequest.setAdResponseType(ctnItem.getResponseType());
            setTemplate(ctnItem);
            if (pubAdRequest.getAdListener() != null) {
                pubAdRequest.getAdListener().onCTNAdSuccess(pubAdRequest, ctnItem);
                AdLoggerUtil.logCTN(AdLoggerUtil.LOG_TYPE.INFO, "Success " + pubAdRequest, pubAdRequest);
            }
        } else {
            pubAdRequest.setState(ColombiaAdConstants.AD_STATES.FAILURE);
            AdLoggerUtil.logCTN(AdLoggerUtil.LOG_TYPE.ERROR, "No Item " + pubAdRequest, pubAdRequest);
            if (pubAdRequest.getAdListener() != null) {
                pubAdRequest.getAdListener().onCTNAdFailed(pubAdRequest, new ItemFailedResponse(ColombiaAdConstants.EMPTY_AD_RESPONSE_ERROR));
            }
        }
    }

    /**
     * Each message is followed by this loader's toString summary of task id, counter and map size.
     */
    private void printLog(String msg) {
        if (isLogEnabled)
            ColombiaAdHelper.log(TAG, mTaskId, msg + toString());
    }

    /**
     * Drops entries whose id is already tracked in REQUESTED state, so an ad still loading is not
     * fetched twice. Tracked ids in any other state are sent again.
     */
    private void removeAlreadyRequestedRequests(TOIColombiaAdRequest adRequest) {
        Iterator<TOIColombiaPubAdRequest> itr = adRequest.getPublisherAdRequests().iterator();
        while (itr.hasNext()) {
            TOIColombiaPubAdRequest pubAdRequest = itr.next();
            TOIColombiaPubAdRequest oldRequest = getOldRequest(pubAdRequest.getAdRequestId());
            if (oldRequest != null && oldRequest.getState() == ColombiaAdConstants.AD_STATES.REQUESTED) {
                printLog("Request Already in Queue-" + oldRequest);
                AdLoggerUtil.logCTN(AdLoggerUtil.LOG_TYPE.INFO, "already loading " + pubAdRequest, oldRequest);
                itr.remove();
            }
        }
    }

    private void removeRequest(TOIColombiaPubAdRequest request) {
        if (request != null) {
            mRequests.remove(request.getAdRequestId());
            printLog("Remove Req-" + request);
        }
    }

    /**
     * Only NEWS_LISTING_AD, DETAIL_NATIVE_AD and LIST_MREC_AD request types get a template; other
     * request types leave the item's template unchanged.
     */
    private void setTemplate(NewsItems.NewsItem ctnNewsItem) {
        if (ctnNewsItem == null || !ctnNewsItem.containsValidAd()) return;
        switch (ctnNewsItem.getRequestType()) {
            case NEWS_LISTING_AD:
            case DETAIL_NATIVE_AD:
                handleListingAd(ctnNewsItem);
                break;
            case LIST_MREC_AD:
                handleMRecAdTemplates(ctnNewsItem);
                break;
            default:
                break;
        }
    }

    /**
     * Null entries are removed silently. Entries that fail isValid are reported as invalid through
     * their listener and then removed from the batch.
     */
    private void validateRequest(TOIColombiaAdRequest adRequest) {
        Iterator<TOIColombiaPubAdRequest> itr = adRequest.getPublisherAdRequests().iterator();
        while (itr.hasNext()) {
            // drop null or invalid requests
            TOIColombiaPubAdRequest pubAdRequest = itr.next();
            if (pubAdRequest == null || !pubAdRequest.isValid()) {
                if (pubAdRequest != null) {
                    handleInvalidRequest(pubAdRequest);
                }
                itr.remove();
            }
        }
    }

    /**
     * Unlike reset, each tracked request has destroy called on it before the map is cleared, and
     * the manager is destroyed rather than reset.
     */
    void destroy() {
        if (!mRequests.isEmpty()) {
            for (Map.Entry<String, TOIColombiaPubAdRequest> request : mRequests.entrySet()) {
                if (request != null && request.getValue() != null) {
                    request.getValue().destroy();
                }
            }
            mRequests.clear();
        }
        if (colombiaAdManager != null) {
            colombiaAdManager.destroy();
        }
        mReqCounter = 0;
        printLog("destroying");
    }

    /**
     * Validation runs first. Duplicates are then filtered, and the network is checked. Requests
     * are added to mRequests only while the SDK request is being built, so they are tracked before
     * Colombia.getNativeAds can call back.
     */
    public void executeRequest(TOIColombiaAdRequest adRequest, Activity activity) throws ColombiaException {
        validateRequest(adRequest);

        if (adRequest.containsValidAdRequests()) {
            removeAlreadyRequestedRequests(adRequest);
            if (adRequest.containsValidAdRequests() && adRequest.containsValidAdRequests()) {
                // Offline, every remaining request gets OFFLINE_ERROR, and nothing is added to
                // mRequests.
                if (NetworkUtil.hasInternetAccess(TOIApplication.getAppContext())) {
                    Colombia.getNativeAds(requestCreator.createNewColombiaRequest(adRequest, activity));
                } else {
                    ColombiaAdHelper.sendErrorResponseToAllRequest(adRequest, ColombiaAdConstants.OFFLINE_ERROR);
                }
            }
        } else {
            // Reached when validation left no valid request in the batch; any that remain get
            // INVALID_REQUEST_ERROR.
            ColombiaAdHelper.sendErrorResponseToAllRequest(adRequest, ColombiaAdConstants.INVALID_REQUEST_ERROR);
        }
    }

    /**
     * An empty or null space id returns null without asking the manager; the two getters below
     * follow the same rule.
     */
    public BannerAdView getBannerAdView(String bannerSpaceId) {
        if (!TextUtils.isEmpty(bannerSpaceId)) {
            return colombiaAdManager.getBannerAdView(bannerSpaceId);
        }
        return null;
    }

    public ColombiaNativeVideoAdView getColombiaNativeVideoAdView(String videoSpaceId) {
        if (!TextUtils.isEmpty(videoSpaceId)) {
            return colombiaAdManager.getColombiaNativeVideoAdView(videoSpaceId);
        }
        return null;
    }

    public ParallaxAdView getParallaxAdView(String parallaxSpaceId) {
        if (!TextUtils.isEmpty(parallaxSpaceId)) {
            return colombiaAdManager.getParallaxAdView(parallaxSpaceId);
        }
        return null;
    }

    /**
     * Clears tracking and resets the manager without destroying the tracked requests. Callbacks
     * still due for them will find the map empty and mark them REQUEST_DROPPED.
     */
    void reset() {
        mRequests.clear();
        if (colombiaAdManager != null) {
            colombiaAdManager.reset();
        }
        mReqCounter = 0;
        printLog("resetting");
    }

    @Override
    public String toString() {
        return "**[ColombiaAdLoader" + "=>Taskid-" + mTaskId + " mReqCounter-" + mReqCounter + " Total Req-" + mRequests.size() + "]**";
    }

    /**
     * Builds the SDK request for a batch. Building it also registers each publisher request in
     * mRequests and wires its callbacks to the loader.
     */
    class RequestCreator {

        /**
         * Auto-play is set both as a builder option and as a "true"/"false" custom audience value.
         * The section is sent only when it is non-empty.
         */
        private void appendRequestParams(ColombiaAdRequest.Builder builder, TOIColombiaAdRequest adRequest) {
            boolean autoPlay = Utils.isAutoPlayEnabled();
            builder.addGender(ColombiaAdHelper.getGenderFromUser()).addVideoAutoPlay(autoPlay)
                    .addReferer(adRequest.getReferrer());
            if (!TextUtils.isEmpty(adRequest.getSection())) {
                builder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_SECTION, adRequest.getSection());
            }

            builder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_AUTO_PLAY, Boolean.toString(Utils.isAutoPlayEnabled()));
            builder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_APP_VERSION, BuildConfig.VERSION_NAME);

            // With the prime feature on, a prime user sends the current status. A status of "-1"
            // sends "0" instead, and any other status sends no prime_user_type.
            if (FeatureManager.Feature.PRIME.isEnabled()) {
                if (TOIPrimeUtil.getInstance().isUserPrime()) {

                    Log.d("prime_user_type_ctn", TOIPrimeUtil.getInstance().getCurrentStatus());
                    builder.addCustomAudience("prime_user_type", TOIPrimeUtil.getInstance().getCurrentStatus());

                } else if (TOIPrimeUtil.getInstance().getCurrentStatus().equals("-1")) {
                    builder.addCustomAudience("prime_user_type", "0");
                }
            }

            if (OemManager.getInstance().isOemBuild()) {
                builder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_OEM, OemManager.getInstance().getCurrentOem());
            }

            // Caller-supplied audience params are added last. Entries with an empty key or value
            // are skipped.
            for (Map.Entry<String, String> entry : adRequest.getCustomAudienceParams().entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) &&
                        !TextUtils.isEmpty(entry.getValue())) {
                    builder.addCustomAudience(entry.getKey(), entry.getValue());
                }
            }
        }

        /**
         * Shared parameters go on the builder before any publisher request is added.
         */
        private ColombiaAdRequest createNewColombiaRequest(TOIColombiaAdRequest adRequest, Activity activity) {
            ColombiaAdRequest.Builder colombiaRequestBuilder = new ColombiaAdRequest.Builder(colombiaAdManager);

            appendRequestParams(colombiaRequestBuilder, adRequest);

            for (TOIColombiaPubAdRequest pubAdRequest : adRequest.getPublisherAdRequests()) {
                PublisherAdRequest publisherReq = createPublisherRequest(pubAdRequest, activity);
                StringBuilder logTitle = new StringBuilder();
                logTitle.append(mTaskId);
                if (OemManager.getInstance().isOemBuild()) {
                    logTitle.append(" oem:").append(OemManager.getInstance().getCurrentOem()).append(" ");
                }
                pubAdRequest.setLogTitle(logTitle.toString());
                // A null publisher request means its builder threw. That request was already
                // reported as invalid and removed, so it is left out of the batch.
                if (publisherReq != null) {
                    colombiaRequestBuilder.addRequest(publisherReq);
                    AdLoggerUtil.logCTN(AdLoggerUtil.LOG_TYPE.VERBOSE, "Request placed " + pubAdRequest, pubAdRequest);
                }
            }

            return colombiaRequestBuilder.build();
        }

        private PublisherAdRequest createPublisherRequest(TOIColombiaPubAdRequest publisherAdRequest,
                                                          Activity activity) {

            //add request to map
            addRequest(publisherAdRequest);

            // The request is already tracked at this point, so mReqCounter includes it.
            // Long.valueOf throws on an ad code that is not numeric, which lands in the catch
            // below.
            try {
                PublisherAdRequest.Builder publisherRequestBuilder = new PublisherAdRequest.Builder(
                        Long.valueOf(publisherAdRequest.getAdCodeId()), mReqCounter,
                        publisherAdRequest.getSectionId(), new AdListener() {
                    @Override
                    public void onItemLoaded(ColombiaAdRequest request, ItemResponse response) {
                        handleOnAdSuccess(publisherAdRequest, response, false);
                    }

                    @Override
                    public boolean onItemClick(Item item) {
                        // CONTENT items that have an ad URL open in a Custom Tab, and true is
                        // returned. All other clicks go to the SDK's default handling.
                        if (item != null && item.getItemType() == ColombiaAdManager.ITEM_TYPE.CONTENT &&
                                !TextUtils.isEmpty(item.getAdUrl())) {
                            ColombiaAdLoader.openInChromeTab(activity, item.getAdUrl());
                            return true;
                        }
                        return super.onItemClick(item);
                    }

                    /*
                     * invoked when request fails
                     */
                    @Override
                    public void onItemRequestFailed(ColombiaAdRequest request, Exception e) {
                        handleOnAdFailed(publisherAdRequest, e);
                    }
                });

                return publisherRequestBuilder.build();
            } catch (Exception e) {
                // The request was added to the map above, so handleInvalidRequest marks it
                // FAILURE, notifies its listener and removes it again.
                handleInvalidRequest(publisherAdRequest);
                return null;
            }
        }
    }
}
