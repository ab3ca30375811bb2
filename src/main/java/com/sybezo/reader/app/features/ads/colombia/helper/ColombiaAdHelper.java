/*
 * Builds batched ad requests and adapts ad responses for display. Request builders wrap one or
 * more per-slot publisher requests, each tied to a listener, into one request, and fall back to
 * the section currently selected in the app when no section is given. Response helpers read the
 * response type of a news item holding an ad to decide which slot it fits. They assign list
 * templates and build standalone views by creating and binding a view holder without a parent. The
 * error senders mark every sub-request of a batch as failed and notify each listener.
 */
package com.sybezo.reader.app.features.ads.colombia.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melrodor.library.models.User;
import com.ixvevel.colombia.android.service.CmItem;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.colombia.helper.ColombiaAdConstants.AD_REQUEST_TYPE;
import com.sybezo.reader.app.features.ads.colombia.prefetch.PrefetchRequestItem;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaAdRequest;
import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.app.features.ads.colombia.views.listDetailNative.ColombiaVideoAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.CarouselMrecAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMRecParallaxAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecBannerAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecFacebookAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecGoogleAdView;
import com.sybezo.reader.app.features.ads.colombia.views.mrec.ColombiaMrecMixedAdView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.DetailAdItem;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.List;

public class ColombiaAdHelper {

    private static final String TAG = ColombiaAdHelper.class.getSimpleName();

    /**
     * Maps the item's template string to a request type; an empty template or any template other
     * than the four listed leaves the type null, and the null is still passed on. The item's id
     * becomes the ad code id, its position the request id, and the section comes from
     * getSectionDefault.
     */
    public static TOIColombiaAdRequest getNewsListingRequest (NewsItems.NewsItem item, OnCTNAdProcessListener listener) {
        AD_REQUEST_TYPE adType = null;
        if (!TextUtils.isEmpty(item.getTemplate())) {
            switch (item.getTemplate()) {
                case "brieflistAd":
                    adType = AD_REQUEST_TYPE.BRIEF_LIST_AD;
                    break;
                case "listctnmrec":
                    adType = AD_REQUEST_TYPE.LIST_MREC_AD;
                    break;
                case "newslistdAd":
                    adType = AD_REQUEST_TYPE.NEWS_LISTING_AD;
                    break;
                case "dbshowAd":
                    adType = AD_REQUEST_TYPE.DAILY_BRIEF_AD;
                    break;
            }
        }
        String sectionDefault = getSectionDefault(item);
        return getNewColombiaSingleRequest(item.getId(),item.getPosition(), sectionDefault, adType, listener);
    }

    /**
     * Passes no request id and no section, so the section falls back to the user-selected one.
     */
    public static TOIColombiaAdRequest getNewColombiaSingleRequest (String adCodeId, AD_REQUEST_TYPE adRequestType, OnCTNAdProcessListener listener) {
        return getNewColombiaSingleRequest(adCodeId, null, null, adRequestType, listener);
    }

    public static TOIColombiaAdRequest getNewColombiaSingleRequest (String adCodeId, String sectionId, AD_REQUEST_TYPE adRequestType, OnCTNAdProcessListener listener) {
        return getNewColombiaSingleRequest(adCodeId, null, sectionId, adRequestType, listener);
    }

    /**
     * Always yields a batch holding exactly one publisher request.
     */
    public static TOIColombiaAdRequest getNewColombiaSingleRequest (String adCodeId, String adRequestId, String sectionId, AD_REQUEST_TYPE adRequestType, OnCTNAdProcessListener listener) {
        TOIColombiaPubAdRequest adRequest = getNewPublisherRequest(adCodeId, adRequestId, sectionId, adRequestType,listener);
        TOIColombiaAdRequest.Builder requestBuilder = new  TOIColombiaAdRequest.Builder();
        requestBuilder.addRequest(adRequest);
        return requestBuilder.build();
    }

    /**
     * Unlike the single-request path, a prefetch always uses the user-selected section, and it
     * also copies the cache lifetime and pool size from the prefetch item.
     */
    public static TOIColombiaAdRequest getNewPrefetchRequest (PrefetchRequestItem requestItem, OnCTNAdProcessListener listener) {
        TOIColombiaPubAdRequest.Builder pubAdBuilder =  new TOIColombiaPubAdRequest.Builder(requestItem.getAdCodeId(), requestItem.getAdRequestType(), listener);
        pubAdBuilder.setAdRequestId(requestItem.getAdRequestId());
        pubAdBuilder.setSectionId(getUserSelectedSection());
        pubAdBuilder.setCacheTimeInHrs(requestItem.getCacheTimeInHrs());
        pubAdBuilder.setPoolSize(requestItem.getPoolSize());
        TOIColombiaAdRequest.Builder requestBuilder = new  TOIColombiaAdRequest.Builder();
        requestBuilder.addRequest(pubAdBuilder.build());
        return requestBuilder.build();
    }

    /**
     * A null or empty sectionId is replaced by getUserSelectedSection, so every publisher request
     * built here carries a non-empty section.
     */
    private static TOIColombiaPubAdRequest getNewPublisherRequest (String adCodeId, String adRequestId, String sectionId, AD_REQUEST_TYPE adRequestType, OnCTNAdProcessListener listener) {
        TOIColombiaPubAdRequest.Builder pubAdBuilder = new TOIColombiaPubAdRequest.Builder(adCodeId, adRequestType, listener);
        pubAdBuilder.setAdRequestId(adRequestId);
        pubAdBuilder.setSectionId(TextUtils.isEmpty(sectionId) ? getUserSelectedSection() : sectionId);
        return pubAdBuilder.build();
    }

    /**
     * Uses the item's section name with each space turned into an underscore, so "Top News"
     * becomes "Top_News". A null item or an empty name falls back to the user-selected section.
     * The item is logged before that fallback, and string concatenation prints a null item as
     * "null".
     */
    public static String getSectionDefault (NewsItems.NewsItem item) {
        String sectionName = null;
        if (item != null && !TextUtils.isEmpty(item.getSectionName())) {
            sectionName = item.getSectionName().replaceAll(" ", "_");
        }
        LoggerUtil.d(TAG, "[News Item:" + item + "]; [Section Name:" + sectionName + "]");
        if (TextUtils.isEmpty(sectionName)) {
            sectionName = ColombiaAdHelper.getUserSelectedSection();
        }
        return sectionName;
    }

    /**
     * Reads the section currently set on the application instance. With no section, or one with an
     * empty name, the result is "NA", so it never returns null or empty.
     */
    public static String getUserSelectedSection () {
        Sections.Section currentSection = TOIApplication.getInstance().getCurrentSection();
        String sectionName = "NA";
        if (currentSection != null && !TextUtils.isEmpty(currentSection.getName())) {
            sectionName = currentSection.getName().replaceAll(" ", "_");
        }
        LoggerUtil.d(TAG, "[Current Section:   " + currentSection + "]; [Section Name:" + sectionName + "]");
        return sectionName;
    }

    public static <T extends NewsItems.NewsItem> TOIColombiaAdRequest getArticleShowRequest (T item, OnCTNAdProcessListener listener) {
        return getArticleShowRequest(item, listener, null);
    }

    /**
     * Builds one batch for an article page, adding slots in this order: the recommended slot, the
     * native slot, then one MREC slot per tag item. All slots share the user-selected section. The
     * batch also gets the page's web URL as referer and a set of custom audience pairs.
     */
    public static <T extends NewsItems.NewsItem> TOIColombiaAdRequest getArticleShowRequest(T item, OnCTNAdProcessListener listener, String referer) {

        DetailAdItem detailAdRequest = item.getDetailAdItem();
        String sectionId = getUserSelectedSection();

        TOIColombiaAdRequest.Builder columbiaAdBuilder = new TOIColombiaAdRequest.Builder();

        // The recommended slot depends only on the master-feed flag, not on whether its ad code id
        // is empty.
        if (MasterFeedConstants.isColumbiaRecommendationEnabled) {
            columbiaAdBuilder.addRequest(getNewPublisherRequest(detailAdRequest.getCtnrecommended(), null, sectionId, AD_REQUEST_TYPE.DETAIL_RECOMMENDED_AD, listener));
        }

        // The native slot is added only when its ad code id is present.
        if (!TextUtils.isEmpty(detailAdRequest.getCtnnativeshow())) {
            columbiaAdBuilder.addRequest(getNewPublisherRequest(detailAdRequest.getCtnnativeshow(), null, sectionId, AD_REQUEST_TYPE.DETAIL_NATIVE_AD, listener));
        }

        ArrayList<NewsDetailBaseTagItem> list = item.getCtnMRecItems();

        if (list != null && !list.isEmpty()) {
            // Null tag items and items without an ad id are skipped; each kept item's unique id is
            // passed as the request id.
            for (int i = 0; i < list.size(); i++) {

                NewsDetailBaseTagItem bean = list.get(i);

                if (bean != null && !TextUtils.isEmpty(bean.getAdId())) {
                    columbiaAdBuilder.addRequest(getNewPublisherRequest(bean.getAdId(), bean.getAdUniqueId(), sectionId, AD_REQUEST_TYPE.NEWS_DETAIL_MREC_AD, listener));
                }
            }
        }

        // The referer always comes from the item's web url
        String webUrl = item.getWebUrl();
        if (!TextUtils.isEmpty(webUrl)) {
            columbiaAdBuilder.addReferer(webUrl);
        }

        // The negative-content audience is sent only as the string "true", never as false.
        if (item.isNegativeSentiments()) {
            columbiaAdBuilder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_NEGATIVE_CONTENT, "" + true);
        }

        String template = item.getTemplate();
        if (!TextUtils.isEmpty(template)) {
            columbiaAdBuilder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_TEMPLATE, template);
        }

        if (!TextUtils.isEmpty(sectionId)) {
            columbiaAdBuilder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_SECTION, sectionId);
        }
        // Prime audience is sent only when the prime feature is on. A prime user sends the current
        // prime status, a status of "-1" is sent as "0", and any other status sends nothing.
        if(FeatureManager.Feature.PRIME.isEnabled()) {
            if(TOIPrimeUtil.getInstance().isUserPrime()) {
                Log.d(ColombiaAdConstants.KEY_AUDIENCE_PRIME_TYPE+"_ctn", TOIPrimeUtil.getInstance().getCurrentStatus());
                columbiaAdBuilder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_PRIME_TYPE, TOIPrimeUtil.getInstance().getCurrentStatus());
            }
            else if(TOIPrimeUtil.getInstance().getCurrentStatus().equals("-1")) {
                columbiaAdBuilder.addCustomAudience(ColombiaAdConstants.KEY_AUDIENCE_PRIME_TYPE, "0");
            }
        }

        return columbiaAdBuilder.build();
    }


    /**
     * Prints messages as Taskid[id]<==>msg, so log(tag, "7", "done") prints Taskid[7]<==>done.
     */
    public static void log(String tag, String id, String msg) {
        Log.d(tag, "Taskid[" + id + "]<==>" + msg);
    }

    /**
     * Gender comes from the first letter of the stored user's gender, in either case: "Male" gives
     * MALE and "female" gives FEMALE. No stored user, a null or empty value, or any other first
     * letter gives UNKNOWN.
     */
    public static ColombiaAdManager.GENDER getGenderFromUser() {
        User user = TOISSOUtils.checkCurrentUserFromPref();

        ColombiaAdManager.GENDER gender = ColombiaAdManager.GENDER.UNKNOWN;

        if (user != null) {
            String gen = user.getGender();
            if (gen != null) {
                if (gen.startsWith("m") || gen.startsWith("M")) {
                    gender = ColombiaAdManager.GENDER.MALE;
                } else if (gen.startsWith("f") || gen.startsWith("F")) {
                    gender = ColombiaAdManager.GENDER.FEMALE;
                }
            }
        }
        return gender;
    }

    /**
     * Sets the list template for an ad response and returns whether it may be shown. The ad
     * network is checked first, so a Google or Facebook ad gets its template whatever its item
     * type. Otherwise the first match wins: banner, carousel, video when video ads are enabled,
     * then hiding, then the mixed template.
     */
    public static boolean updateColombiaAdTemplate(NewsItems.NewsItem newsItem) {

        boolean canShowAd = true;

        CmItem ctnItem = newsItem.getCtnItem();
        ItemResponse itemResponse = newsItem.getItemResponse();

        switch (ctnItem.getAdNetwork()) {
            case GOOGLE:
                newsItem.setTemplate("colombia_google_ad");
                break;
            case FACEBOOK:
                newsItem.setTemplate("colombia_fb_ad");
                break;
            default:
                if (ctnItem.getItemType() == ColombiaAdManager.ITEM_TYPE.BANNER) {
                    newsItem.setTemplate("CTN_MREC_BANNER_AD");
                } else if (itemResponse.isCarousel()) {
                    newsItem.setTemplate("CTN_MREC_CAROUSEL_AD");
                } else if (ctnItem.getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO && MasterFeedConstants.isCTNVideoAdsEnabled) {
                    newsItem.setTemplate("colombia_video_ad");
                } else if ((ctnItem.getItemType() == ColombiaAdManager.ITEM_TYPE.LEADGEN && !MasterFeedConstants.isLeadGenAdEnabled) || ctnItem.getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO) {
                    canShowAd = false;
                } else {
                    newsItem.setTemplate("colombia_mixed_ad");
                }
                break;
        }
        return canShowAd;
    }

    public static boolean isVideoAdItem(NewsItems.NewsItem newsItem) {

        if (newsItem != null && newsItem.containsValidAd()) {
            switch (newsItem.getResponseType()) {
                case VIDEO_AD:
                    return true;
            }
        }
        return false;
    }

    public static boolean isParallaxAdItem(NewsItems.NewsItem newsItem) {

        if (newsItem != null && newsItem.containsValidAd()) {
            switch (newsItem.getResponseType()) {
                case PARALLAX_AD:
                    return true;
            }
        }
        return false;
    }

    /**
     * Prefers the first paid item. When there is none, the item is flagged as organic before the
     * organic list is read, so the flag stays set even when that list is also empty and null is
     * returned.
     */
    public static Item getAdResponseItem(NewsItems.NewsItem newsItem, ItemResponse itemResponse) {
        if (itemResponse != null) {
            Item adItem = getAdItemFromList(itemResponse.getPaidItems());
            if (adItem != null) {
                return adItem;
            }

            newsItem.setOrganicItem(true);
            return getAdItemFromList(itemResponse.getOrganicItems());

        }
        return null;
    }

    /**
     * Returns the first entry or null; a list whose first entry is null counts as empty even if
     * later entries exist.
     */
    private static Item getAdItemFromList(List<Item> itemList) {
        Item adItem = null;
        if (itemList != null && itemList.size() > 0 && itemList.get(0) != null) {
            adItem = itemList.get(0);
        }
        return adItem;
    }

    /**
     * Every valid ad qualifies for the exit slot except a video ad; a null or invalid item does
     * not.
     */
    public static boolean isExitAppSupportedAd(NewsItems.NewsItem newsItem) {
        if (newsItem != null && newsItem.containsValidAd()) {
            switch (newsItem.getResponseType()) {
                case VIDEO_AD:
                    break;
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Only image and other banners fit the inline slot; every other type returns false.
     */
    public static boolean isInlineSupportedAd(NewsItems.NewsItem newsItem) {
        if (newsItem != null && newsItem.containsValidAd()) {
            switch (newsItem.getResponseType()) {
                case IMAGE_BANNER:
                case OTHER_BANNER:
                    return true;
            }
        }
        return false;
    }

    /**
     * Each non-null sub-request is set to FAILURE before its listener is called, so a listener
     * that reads the state sees the failure. A sub-request without a listener is still marked
     * failed, and a null or empty batch does nothing.
     */
    public static void sendErrorResponseToAllRequest(TOIColombiaAdRequest adRequest, Exception exception) {
        if (adRequest != null && adRequest.getPublisherAdRequests() != null && !adRequest.getPublisherAdRequests().isEmpty()) {
            for (TOIColombiaPubAdRequest pubAdRequest : adRequest.getPublisherAdRequests()) {
                if (pubAdRequest != null) {
                    pubAdRequest.setState(ColombiaAdConstants.AD_STATES.FAILURE);
                    if (pubAdRequest.getAdListener() != null) {
                        pubAdRequest.getAdListener().onCTNAdFailed(pubAdRequest, new ItemFailedResponse(exception));
                    }
                }
            }
        }
    }

    /**
     * Same as the exception overload, but the failure response carries a numeric error code
     * instead of an exception.
     */
    public static void sendErrorResponseToAllRequest(TOIColombiaAdRequest adRequest, int errorCode) {
        if (adRequest != null && adRequest.getPublisherAdRequests() != null && !adRequest.getPublisherAdRequests().isEmpty()) {
            for (TOIColombiaPubAdRequest pubAdRequest : adRequest.getPublisherAdRequests()) {
                if (pubAdRequest != null) {
                    pubAdRequest.setState(ColombiaAdConstants.AD_STATES.FAILURE);
                    if (pubAdRequest.getAdListener() != null) {
                        pubAdRequest.getAdListener().onCTNAdFailed(pubAdRequest, new ItemFailedResponse(errorCode));
                    }
                }
            }
        }
    }

    /**
     * Shortens call-to-action text longer than 12 characters. The text is trimmed, each run of two
     * or more whitespace characters becomes one space, and the first 12 characters are kept, so
     * "Download the App" becomes "Download the". The length test runs before cleaning, so if the
     * cleaned text is shorter than 12, substring throws, the exception is swallowed and the
     * original text is returned as given.
     */
    public static String getCtaButtonText(String ctaStr) {
        if(!TextUtils.isEmpty(ctaStr) && ctaStr.length() > 12) {
            try {
                ctaStr =  ctaStr.trim().replaceAll("\\s{2,}", " ").substring(0, 12);
            } catch (Exception ignored) {
            }
        }
        return  ctaStr;
    }

    /**
     * Builds a detached MREC view for a page. Each case creates the matching item view, creates a
     * holder with no parent, binds the item to it and returns the holder's root view. Mixed,
     * lead-gen and unsupported types all fall to the mixed view, and a null or invalid item gives
     * null.
     */
    public static View getShowPageMrecViewWithCtnItem(Context mContext, NewsItems.NewsItem ctnNewsItem) {
        if (ctnNewsItem != null && ctnNewsItem.containsValidAd()) {
            switch (ctnNewsItem.getResponseType()) {
                case CAROUSEL_AD:
                    CarouselMrecAdView carouselMrecAdView = new CarouselMrecAdView(mContext);
                    CarouselMrecAdView.ThisViewHolder carouselViewHolder = carouselMrecAdView.onCreateHolder(null, 0);
                    carouselMrecAdView.onBindViewHolder(carouselViewHolder, ctnNewsItem, false);
                    return carouselViewHolder.itemView;
                case FACEBOOK_AD:
                    ColombiaMrecFacebookAdView colombiaMrecFacebookAdView = new ColombiaMrecFacebookAdView(mContext);
                    ColombiaMrecFacebookAdView.ThisViewHolder holderFacebook = colombiaMrecFacebookAdView.onCreateHolder(null, 0);
                    colombiaMrecFacebookAdView.onBindViewHolder(holderFacebook, ctnNewsItem, false);
                    return holderFacebook.itemView;
                case GOOGLE_AD:
                    ColombiaMrecGoogleAdView colombiaMrecGoogleAdView = new ColombiaMrecGoogleAdView(mContext);
                    ColombiaMrecGoogleAdView.ThisViewHolder holderGoogle = colombiaMrecGoogleAdView.onCreateHolder(null, 0);
                    colombiaMrecGoogleAdView.onBindViewHolder(holderGoogle, ctnNewsItem, false);
                    return holderGoogle.itemView;
                case IMAGE_BANNER:
                case OTHER_BANNER:
                    ColombiaMrecBannerAdView colombiaMrecBannerAdView = new ColombiaMrecBannerAdView(mContext);
                    ColombiaMrecBannerAdView.ThisViewHolder holderBanner = colombiaMrecBannerAdView.onCreateHolder(null, 0);
                    colombiaMrecBannerAdView.onBindViewHolder(holderBanner, ctnNewsItem, false);
                    return holderBanner.itemView;
                case VIDEO_AD:
                    ColombiaVideoAdView colombiaMrecBannerView = new ColombiaVideoAdView(mContext);
                    ColombiaVideoAdView.ThisViewHolder holderMrecView = colombiaMrecBannerView.onCreateHolder(null, 0);
                    colombiaMrecBannerView.onBindViewHolder(holderMrecView, ctnNewsItem, false);
                    return holderMrecView.itemView;
                case PARALLAX_AD:
                    ColombiaMRecParallaxAdView colombiaMRecParallaxAdView = new ColombiaMRecParallaxAdView(mContext);
                    ColombiaMRecParallaxAdView.ThisViewHolder holderParallax = colombiaMRecParallaxAdView.onCreateHolder(null, 0);
                    colombiaMRecParallaxAdView.onBindViewHolder(holderParallax, ctnNewsItem, false);
                    return holderParallax.itemView;
                default:
                    ColombiaMrecMixedAdView colombiaMrecMixedAdView = new ColombiaMrecMixedAdView(mContext);
                    ColombiaMrecMixedAdView.ThisViewHolder holderMixed = colombiaMrecMixedAdView.onCreateHolder(null, 0);
                    colombiaMrecMixedAdView.onBindViewHolder(holderMixed, ctnNewsItem, false);
                    return holderMixed.itemView;
            }
        }
        return null;
    }

    /**
     * Sets the header/footer template for the item's response type and returns the same item,
     * changed in place. Video, carousel, lead-gen and unsupported ads get a null template and the
     * method returns null, while mixed and parallax ads fall to the mixed template.
     */
    public static NewsItems.NewsItem getHeaderFooterItemWithTemplate(NewsItems.NewsItem newsItem) {
        if (newsItem != null && newsItem.containsValidAd()) {
            switch (newsItem.getResponseType()) {
                case GOOGLE_AD:
                    newsItem.setTemplate("CTN_HEADER_FOOTER_AD_GOOGLE");
                    break;
                case FACEBOOK_AD:
                    newsItem.setTemplate("CTN_HEADER_FOOTER_AD_FACEBOOK");
                    break;
                case IMAGE_BANNER:
                case OTHER_BANNER:
                    newsItem.setTemplate("CTN_HEADER_FOOTER_AD_BANNER");
                    break;
                case VIDEO_AD:
                case CAROUSEL_AD:
                case LEADGEN_AD:
                case UNSUPPORTED_AD:
                    newsItem.setTemplate(null);
                    break;
                default:
                    newsItem.setTemplate("CTN_HEADER_FOOTER_AD_MIXED");
                    break;
            }
            if (TextUtils.isEmpty(newsItem.getTemplate())) {
                return null;
            } else {
                return newsItem;
            }
        }
        return null;
    }

    /**
     * Needs both a context and an item. The template set by getHeaderFooterItemWithTemplate picks
     * the item view through TemplateUtil, and the view is built and bound detached, as in
     * getShowPageMrecViewWithCtnItem. Unsupported types and invalid ads give null.
     */
    public static View getHeaderFooterItemView(Context mContext, NewsItems.NewsItem newsItem) {
        if (newsItem != null && mContext != null) {
            ListItem columbiaHeaderFooterAdItem = getHeaderFooterItemWithTemplate(newsItem);
            if (columbiaHeaderFooterAdItem != null && !TextUtils.isEmpty(columbiaHeaderFooterAdItem.getTemplate())) {
                BaseItemView baseItem = new TemplateUtil(mContext).getItemViewByTemplate(columbiaHeaderFooterAdItem.getTemplate(), null, null);
                RecyclerView.ViewHolder holder = baseItem.onCreateHolder(null, 0);
                baseItem.onBindViewHolder(holder, columbiaHeaderFooterAdItem, false);
                return holder.itemView;
            }
        }
        return null;
    }
}
