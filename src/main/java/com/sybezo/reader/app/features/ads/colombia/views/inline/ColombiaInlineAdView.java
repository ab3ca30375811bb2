/*
 * Shows one inline native ad for a list item, picking a targeted or global ad request type from
 * the item's template and id. populateAdItem binds an ad already prefetched for that type, or else
 * loadAd asks the shared ad manager for one under a task id tied to this view. The result comes
 * back through onCTNAdSuccess or onCTNAdFailed. A failed targeted request falls back first to a
 * prefetched ad, then to one fresh global request, and last to a product-hook image or the
 * placeholder. setViewState decides what the frame shows, and detaching destroys the pending ad
 * task.
 */
package com.sybezo.reader.app.features.ads.colombia.views.inline;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mum.reader.R;
import com.ixvevel.colombia.android.service.BannerAdView;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdHelper;
import com.sybezo.reader.app.features.ads.colombia.helper.OnCTNAdProcessListener;
import com.sybezo.reader.app.features.ads.colombia.prefetch.CtnPrefetchHelper;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdManager;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.colombia.views.controller.BannerAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdConstants.AdStates;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems.NewsItem;

public class ColombiaInlineAdView extends FrameLayout implements OnCTNAdProcessListener {
    private static final String TAG = "ColombiaInlineAdView";
    /**
     * Set on each populateAdItem call and nulled on detach, so every call on it is null-checked.
     */
    private Listener listener;
    protected final Context mContext;
    protected ListItem mListItem;
    /**
     * Built once from this view's hash code; the same id is passed when requesting ads and when
     * destroying them, which ties requests to this view instance.
     */
    private String mColombiaTaskId;
    protected LayoutInflater mInflater = null;
    private ImageView ivPlaceHolder;
    private AdStates mState = AdStates.INITIALIZED;
    /**
     * currentAdReqType starts as targeted when the item has an id and is overwritten with
     * fallbackAdReqType for the one retry after a failure.
     */
    private ColombiaAdConstants.AD_REQUEST_TYPE currentAdReqType, fallbackAdReqType;
    private BannerAdView mBannerAdView;
    /**
     * Photo id of the product-hook image, read by setFallbackImageView when the
     * PRODUCT_FALLBACK_SUCCESS state is entered.
     */
    private String fallbackImageId;

    public ColombiaInlineAdView(Context context) {
        // getStyle has to be static because it runs as a constructor argument before the super
        // constructor; the theme is read once here, so a later theme switch does not restyle an
        // existing view.
        super(context, null, 0, getStyle());
        mContext = context;
        initUI();
    }

    public ColombiaInlineAdView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, getStyle());
        mContext = context;
        initUI();
    }


    /**
     * Ads that fail the inline-support check go through the same fallback chain as a network
     * failure.
     */
    private void bindAdItem(NewsItem newsItem) {
        boolean adSupported = ColombiaAdHelper.isInlineSupportedAd(newsItem);
        Log.d(TAG, "bindAdItem: Onsuccess supported " + adSupported);
        if (adSupported) {
            setViewState(AdStates.SUCCESS);
            if (listener != null)
                listener.onAdLoaded(newsItem);
            // The previous banner is cleared before the new one is built, so a reused view does
            // not keep old ad content.
            BannerAdController controller = new BannerAdController(mInflater);
            clear();
            mBannerAdView = controller.setViewData(this, newsItem);

        } else {
            handleAdFailed();
        }
    }

    /**
     * Only touches the banner from the last successful bind; the placeholder and the fallback
     * image are removed elsewhere through removeAllViews.
     */
    public void clear() {
        if (mBannerAdView != null) {
            mBannerAdView.removeAllViews();
            mBannerAdView.clear();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Destroys any request still pending under this view's task id; clearing the listener
        // keeps late callbacks from reaching the caller.
        TOIColombiaAdManager.getInstance().destroy(mColombiaTaskId);
        listener = null;
    }

    /**
     * Targeted types use the list item's id as the ad unit and fall back to the matching global
     * unit when the id is empty. For example, TARGETED_INLINE_PHOTO_SHOW with id "123" returns
     * "123", and with an empty id it returns the global photo unit. A null type, or one not in the
     * switch, returns "", which loadAd treats as a failure.
     */
    private String getAdUnit(ColombiaAdConstants.AD_REQUEST_TYPE reqType) {
        String toReturn = "";
        if (reqType != null) {
            switch (reqType) {
                case TARGETED_INLINE_ARTICLE_SHOW:
                    if (mListItem != null && !TextUtils.isEmpty(mListItem.getId())) {
                        toReturn = mListItem.getId();
                    } else {
                        toReturn = CtnPrefetchHelper.getGlobalInlineAdUnit(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_ARTICLE_SHOW);
                    }
                    break;
                case TARGETED_INLINE_PHOTO_SHOW:
                    if (mListItem != null && !TextUtils.isEmpty(mListItem.getId())) {
                        toReturn = mListItem.getId();
                    } else {
                        toReturn = CtnPrefetchHelper.getGlobalInlineAdUnit(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_PHOTO_SHOW);
                    }
                    break;
                case TARGETED_INLINE_BRIEF_LIST:
                    if (mListItem != null && !TextUtils.isEmpty(mListItem.getId())) {
                        toReturn = mListItem.getId();
                    } else {
                        toReturn = CtnPrefetchHelper.getGlobalInlineAdUnit(ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_BRIEF_LIST);
                    }
                    break;
                case GLOBAL_INLINE_ARTICLE_SHOW:
                case GLOBAL_INLINE_BRIEF_LIST:
                case GLOBAL_INLINE_PHOTO_SHOW:
                    toReturn = CtnPrefetchHelper.getGlobalInlineAdUnit(reqType);
            }
        }


        return toReturn;
    }

    /**
     * Same theme test as getStyle, so the loading placeholder matches the night or default style.
     */
    private int getLoadingDrawable() {
        int loadRes;
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            loadRes = R.drawable.bg_inline_dark;
        } else {
            loadRes = R.drawable.bg_inline_default;
        }
        return loadRes;
    }

    private static int getStyle() {
        int styleId = R.style.inline_ad_default;
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            styleId = R.style.inline_ad_dark;
        }
        return styleId;
    }

    /**
     * Trace: a targeted article request fails and no prefetched ad is found. If the global article
     * unit is configured, the type becomes GLOBAL_INLINE_ARTICLE_SHOW and loadAd runs again. If
     * that retry also fails, isTargetedRequest is now false, so the product hook is tried. Because
     * the type has changed, no second retry is made.
     */
    private void handleAdFailed() {
        Log.d(TAG, "handleAdFailed: ");
        boolean showProductHookAsFallback = true;
        if (isTargetedRequest()) { // check prefetched map for global inline request type
            // Looks up a prefetched ad using the current targeted type; if one is found, it is
            // bound without a network request.
            NewsItem adItem = CtnPrefetchHelper.getGlobalInlineAdForType(currentAdReqType);
            if (adItem != null) { // no need for new ad request if already prefetched item found
                Log.d(TAG, "handleAdFailed: already prefetched ad found for type" + currentAdReqType.name());
                bindAdItem(adItem);
                showProductHookAsFallback = false;
            } else {// check if global inline ad unit is present and send repeat the request
                String fallback = CtnPrefetchHelper.getGlobalInlineAdUnit(fallbackAdReqType);
                if (!TextUtils.isEmpty(fallback)) {
                    currentAdReqType = fallbackAdReqType;
                    loadAd();
                    showProductHookAsFallback = false;
                }
            }
        }
        // Reached for global requests, for a targeted request with no prefetched ad and no global
        // unit, and after a failed retry; with no product image id, the view ends in FAILURE,
        // which shows the placeholder.
        if (showProductHookAsFallback) { // show product hook for global requests / fallback failed
            String productImageId = CtnPrefetchHelper.getInlineFallbackImageId();
            fallbackImageId = productImageId;
            if (!TextUtils.isEmpty(productImageId)) {
                if (listener != null)
                    listener.onProductHookLoaded();
                setViewState(AdStates.PRODUCT_FALLBACK_SUCCESS);
            } else {
                setViewState(AdStates.FAILURE);
            }
        }

    }

    private void initUI() {
        this.mColombiaTaskId = "CTN_INLINE_" + hashCode();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    private boolean isTargetedRequest() {
        return currentAdReqType != null && (
                (currentAdReqType == ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_ARTICLE_SHOW) ||
                        (currentAdReqType == ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_PHOTO_SHOW) ||
                        (currentAdReqType == ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_BRIEF_LIST)
        );
    }


    /**
     * mContext is cast to Activity, so the view must be created with an Activity context. An empty
     * ad unit skips the request and goes straight to the fallback chain, and the chain cannot loop
     * because a global type is never retried.
     */
    private void loadAd() {
        String adUnitId = getAdUnit(currentAdReqType);
        if (!TextUtils.isEmpty(adUnitId)) {
            setViewState(AdStates.LOADING);
            Log.d(TAG, "loading Ad: " + currentAdReqType.name());
            TOIColombiaAdManager.getInstance().getNativeAds(ColombiaAdHelper.getNewColombiaSingleRequest(adUnitId, currentAdReqType, this), (Activity) mContext, mColombiaTaskId);
        } else {
            handleAdFailed();
        }

    }

    @Override
    public void onCTNAdFailed(TOIColombiaPubAdRequest request, ItemFailedResponse response) {
        handleAdFailed();
    }

    @Override
    public void onCTNAdSuccess(TOIColombiaPubAdRequest request, NewsItem item) {
        bindAdItem(item);
    }

    /**
     * Must be called before any ad is shown. A missing item or an unknown template leaves
     * currentAdReqType unset, which goes directly to the product-hook or failure path.
     */
    public void populateAdItem(ListItem listItem, Listener listener) {
        mListItem = listItem;
        this.listener = listener;
        setRequestType();
        if (currentAdReqType != null) {
            // A prefetched ad for the exact request type is bound right away, without a LOADING
            // state or a network call.
            NewsItem item = CtnPrefetchHelper.getPrefetchedAd(currentAdReqType);
            if (item != null) {
                Log.d(TAG, "populateAdItem: item loaded from cache type " + listItem.getTemplate() + " request Type " + currentAdReqType.name());
                bindAdItem(item);
            } else {
                loadAd();
            }
        } else {
            handleAdFailed();
        }

    }

    /**
     * The product image is shown only when the network is reachable; offline it drops to FAILURE
     * and the placeholder. The URL comes from the master-feed photo template with the "<photoid>"
     * token replaced by fallbackImageId.
     */
    private void setFallbackImageView() {
        if (NetworkUtil.hasInternetAccess(mContext)) {
            removeAllViews();
            TOIImageView toiImageView = new TOIImageView(mContext);
            FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(-2, -2);
            imageParam.gravity = Gravity.CENTER;
            toiImageView.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", fallbackImageId));
            addView(toiImageView);
        } else {
            setViewState(AdStates.FAILURE);
        }
    }

    /**
     * The placeholder ImageView is created once and reused; removeAllViews runs before it is
     * re-added, so any banner or fallback image is replaced by it.
     */
    private void setPlaceHolderView() {
        if (ivPlaceHolder == null) {
            ivPlaceHolder = new ImageView(mContext);
            FrameLayout.LayoutParams imageParam = new FrameLayout.LayoutParams(-2, -2);
            imageParam.gravity = Gravity.CENTER;
            ivPlaceHolder.setLayoutParams(imageParam);
            ivPlaceHolder.setImageResource(getLoadingDrawable());
        }
        removeAllViews();
        addView(ivPlaceHolder);
        ivPlaceHolder.setVisibility(VISIBLE);

    }

    /**
     * Both brief templates map to the brief-list types. The request is targeted when the item has
     * an id, and the fallback is always the global type of the same family. Unknown templates
     * leave both fields unchanged.
     */
    private void setRequestType() {
        if (mListItem != null && !TextUtils.isEmpty(mListItem.getTemplate())) {
            String id = mListItem.getId();
            switch (mListItem.getTemplate()) {
                case "articleshowfullscreen":
                    currentAdReqType = TextUtils.isEmpty(id) ? ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_ARTICLE_SHOW : ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_ARTICLE_SHOW;
                    fallbackAdReqType = ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_ARTICLE_SHOW;
                    break;
                case "photosfullscreen":
                    currentAdReqType = TextUtils.isEmpty(id) ? ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_PHOTO_SHOW : ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_PHOTO_SHOW;
                    fallbackAdReqType = ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_PHOTO_SHOW;
                    break;
                case "brieffullscreen":
                case "brieflistInline":
                    currentAdReqType = TextUtils.isEmpty(id) ? ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_BRIEF_LIST : ColombiaAdConstants.AD_REQUEST_TYPE.TARGETED_INLINE_BRIEF_LIST;
                    fallbackAdReqType = ColombiaAdConstants.AD_REQUEST_TYPE.GLOBAL_INLINE_BRIEF_LIST;
                    break;
            }
        }
    }

    /**
     * SUCCESS removes nothing: it only makes the frame visible and hides the placeholder, leaving
     * the banner bound in bindAdItem on screen.
     */
    private void setViewState(AdStates mState) {
        this.mState = mState;
        switch (mState) {
            case FAILURE:
            case INITIALIZED:
            case LOADING:
                setPlaceHolderView();
                break;
            case PRODUCT_FALLBACK_SUCCESS:
                setFallbackImageView();
                break;

            case SUCCESS:
                setVisibility(VISIBLE);
                if (ivPlaceHolder != null)
                    ivPlaceHolder.setVisibility(GONE);
        }
    }


    /**
     * Callbacks to the host: onAdLoaded receives the ad that passed the support check, and
     * onProductHookLoaded fires when a product image id is available as the fallback.
     */
    public interface Listener {
        void onAdLoaded(NewsItem item);

        void onProductHookLoaded();

    }
}
