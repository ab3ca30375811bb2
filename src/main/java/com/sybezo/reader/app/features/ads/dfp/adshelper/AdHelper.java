/*
 * Builds the parts of a Google publisher ad request from an AdRequest: the creative sizes for its
 * ad type, the network-extras bundle, content URL, keyword and location. It also tears down ad
 * views. One lazily created instance holds a single extras Bundle, filled at construction with
 * audience segments, app version, screen density, prime status and the EU non-personalised flag.
 * createPublisherRequest then edits per-request keys in that same Bundle before attaching it. The
 * static destroy methods cancel any pending request through DFPAdController, detach the view from
 * its parent and release it, while the fallback checks consult the master feed and the partner
 * types DFPAdController reports as enabled.
 */
package com.sybezo.reader.app.features.ads.dfp.adshelper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.ads.dfp.CustomAdListener;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

import java.util.ArrayList;

public class AdHelper {
    /**
     * Shared extras sent with every publisher request. initCommonBundle creates it and
     * createPublisherRequest changes it per request, so a key set for one request stays unless
     * that method removes or overwrites it.
     */
    private Bundle adExtraBundle;
    private static AdHelper mInstance = null;

    private AdHelper() {
        initCommonBundle();
    }

    /**
     * The first call creates the instance, which also builds the extras bundle. Later calls return
     * that same object, so the bundle's base values reflect the state at that first call.
     */
    public static AdHelper getInstance() {
        if (AdHelper.mInstance == null) {
            AdHelper.mInstance = new AdHelper();
        }
        return mInstance;
    }

    private void initCommonBundle() {
        adExtraBundle = new Bundle();
        adExtraBundle.putStringArray("sg", DMPUtils.getDmpAudienceArrayData());
        adExtraBundle.putString("ver", DeviceUtil.getVersionCode());
        adExtraBundle.putString("dip", DeviceUtil.getDensityName());
        // prime_user_type is written only when the PRIME feature is on. A prime user sends their
        // current status, a status of "-1" sends "0", and any other status leaves the key absent.
        if (FeatureManager.Feature.PRIME.isEnabled()) {
            if (TOIPrimeUtil.getInstance().isUserPrime()) {
                Log.d("prime_user_type_dfp", TOIPrimeUtil.getInstance().getCurrentStatus());
                adExtraBundle.putString("prime_user_type", TOIPrimeUtil.getInstance().getCurrentStatus());
            } else if (TOIPrimeUtil.getInstance().getCurrentStatus().equals("-1")) {
                adExtraBundle.putString("prime_user_type", "0");
            }
        }
        // Users flagged as in the EU get npa set to "1"; for everyone else the key is left out.
        if (TOIApplication.getInstance().isEU()) {
            this.adExtraBundle.putString("npa", "1");
        }
    }

    /**
     * Turns the feed's header size strings into heights at the fixed header width from resources.
     * Entries that are empty or fail to parse are skipped, so {"50", "abc", ""} yields one size:
     * header width by 50. When nothing usable remains, including when the array is null, the two
     * default heights from resources are returned.
     */
    private AdSize[] getHeaderAdSizes(AdRequest adRequest) {

        String[] adSizeFromFeed = adRequest.getAdSizeFromFeed();

        ArrayList<Integer> adSizes = new ArrayList<>();
        for (int index = 0; adSizeFromFeed != null && index < adSizeFromFeed.length; index++) {
            try {
                if (!TextUtils.isEmpty(adSizeFromFeed[index])) {
                    adSizes.add(Integer.parseInt(adSizeFromFeed[index]));
                }
            } catch (Exception e) {

            }
        }
        if (!adSizes.isEmpty()) {
            AdSize[] sizes = new AdSize[adSizes.size()];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_header_width_int), adSizes.get(i));
            }
            return sizes;
        }

        return new AdSize[]{
                new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_header_width_int), TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_header_height_30)),
                new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_header_width_int), TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_header_height_50))
        };
    }

    /**
     * Uses the same parsing as the header sizes, but with the footer feed array and the footer
     * width. It falls back to a single default footer size.
     */
    private AdSize[] getFooterAdSizes(AdRequest adRequest) {
        String[] adSizeFromFeed = adRequest.getAdSizeFromFeedFooter();
        ArrayList<Integer> adSizes = new ArrayList<>();
        for (int index = 0; adSizeFromFeed != null && index < adSizeFromFeed.length; index++) {
            try {
                if (!TextUtils.isEmpty(adSizeFromFeed[index])) {
                    adSizes.add(Integer.parseInt(adSizeFromFeed[index]));
                }
            } catch (Exception e) {

            }
        }
        if (!adSizes.isEmpty()) {
            AdSize[] sizes = new AdSize[adSizes.size()];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_footer_width_int), adSizes.get(i));
            }
            return sizes;
        }
        return new AdSize[]{
                new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_footer_width_int), TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_footer_height_int))
        };

    }

    private AdSize[] getMrecSize() {
        return new AdSize[]{new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_mrec_width), TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_mrec_height))};
    }

    private AdSize[] getSrecSize() {
        return new AdSize[]{new AdSize(TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_srec_width), TOIApplication.getAppContext().getResources().getInteger(R.integer.ad_srec_height))};
    }

    /**
     * Cube sizes are fixed in code rather than read from resources.
     */
    private AdSize[] getSmallCubeSize() {
        return new AdSize[]{new AdSize(195, 30)};
    }

    private AdSize[] getBigCubeSize() {
        return new AdSize[]{new AdSize(195, 85)};
    }

    private AdSize[] getCubeFullSize() {
        return new AdSize[]{new AdSize(195, 115)};
    }

    /**
     * Picks the size list by ad type. Both MREC types share one size, and any type not listed
     * returns null, which callers must handle.
     */
    public AdSize[] getAdSize(AdRequest adRequest) {
        switch (adRequest.getAdType()) {
            case AdType.HEADER_AD:
                return getHeaderAdSizes(adRequest);
            case AdType.FOOTER_AD:
                return getFooterAdSizes(adRequest);
            case AdType.LIST_MREC_AD:
            case AdType.DETAIL_MREC_AD:
                return getMrecSize();
            case AdType.LIST_SREC_AD:
                return getSrecSize();
            case AdType.CUBE_SMALL_AD:
                return getSmallCubeSize();
            case AdType.CUBE_BIG_AD:
                return getBigCubeSize();
            case AdType.CUBE_FULL_AD:
                return getCubeFullSize();
            default:
                return null;
        }
    }

    /**
     * Cancels the request stored in the view's detail_request tag so the controller stops working
     * on it. It then notifies the listener through onAdDestroy and unsets it, removes the view
     * from its parent, and finally destroys it. A null view is ignored. The listener is cast to
     * CustomAdListener, so any other listener type set on the view throws here.
     */
    public static void destroyDFPAd(PublisherAdView publisherAdView) {
        if (publisherAdView != null) {
            AdRequest adRequest = (AdRequest) publisherAdView.getTag(R.string.detail_request);
            if (adRequest != null && adRequest instanceof AdRequest) {
                DFPAdController.getInstance().cancelAd(adRequest);
            }
            if (publisherAdView.getAdListener() != null){
                ((CustomAdListener)publisherAdView.getAdListener()).onAdDestroy();
                publisherAdView.setAdListener(null);
            }
            ViewParent parent = publisherAdView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(publisherAdView);
            }
            publisherAdView.destroy();
        }
    }

    /**
     * Detaches the view from its parent before destroying it; a null view is ignored.
     */
    public static void destroyFBAd(AdView adView) {
        if (adView != null) {
            ViewParent parent = adView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            adView.destroy();
        }
    }

    /**
     * Builds the publisher request by attaching the shared extras bundle, a content URL, an
     * optional keyword and the last network location.
     */
    public PublisherAdRequest createPublisherRequest(AdRequest adRequest) {
        PublisherAdRequest.Builder adBuilder = new PublisherAdRequest.Builder();
        Bundle bundle = AdHelper.getInstance().getAdExtraBundle();
        // Only MREC requests carry "ap". It is true when the network class matches the first entry
        // of getNetworkTypes(true), video autoplay is enabled in the master feed, and the
        // AUTO_PLAY_VIDEO preference (default true) is on. Other types remove the key because the
        // bundle is shared and would otherwise keep the last MREC value.
        if (adRequest.getAdType() == AdType.LIST_MREC_AD || adRequest.getAdType() == AdType.DETAIL_MREC_AD) {
            boolean isWifi = NetworkUtil.getNetworkClass(TOIApplication.getAppContext(), true).equalsIgnoreCase(
                    NetworkUtil.getNetworkTypes(true)[0]);
            bundle.putBoolean("ap", isWifi && MasterFeedConstants.isCTNVideoAdAutoPlayEnabled && TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "AUTO_PLAY_VIDEO", true));
        } else {
            bundle.remove("ap");
        }
        // The key is removed when the content is not negative, so a flag from an earlier request
        // does not carry over.
        if (adRequest.isNegativeSentiments()) {
            bundle.putString("negativeContent", "yes");
        } else {
            bundle.remove("negativeContent");
        }
        adBuilder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        // A content URL that is empty or 512 characters or longer is replaced by a fixed default
        // URL.
        if (!TextUtils.isEmpty(adRequest.getContentUrl()) && adRequest.getContentUrl().length() < 512) {
            adBuilder.setContentUrl(adRequest.getContentUrl());
        } else {
            adBuilder.setContentUrl("http://m.news.example/");
        }

        if (adRequest.getKeyword() != null) {
            adBuilder.addKeyword(adRequest.getKeyword());
        }

        // Location is added only when a last known network-provider location exists. Any
        // exception, such as a SecurityException when location permission is missing, is swallowed
        // and the request is built without a location.
        try {
            LocationManager locationManager = (LocationManager) TOIApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                adBuilder.setLocation(location);
            }
        } catch (Exception e) {

        }
        return adBuilder.build();
    }

    public Bundle getAdExtraBundle() {
        return adExtraBundle;
    }

    /**
     * Returns false for ad-free users whatever the pubid; otherwise returns true only for a
     * non-empty pubid.
     */
    public boolean isAdVisible(String pubid) {
        if (Utils.isAdFreeUser()) {
            return false;
        } else return !TextUtils.isEmpty(pubid);
    }

    /**
     * DFP fallback needs the master feed loaded, the DFPFLB partner type enabled, and a header,
     * footer or either MREC ad type.
     */
    public boolean isDFPFallbackAdsEnabled(int adType) {
        return TOIApplication.getInstance().isMasterFeedAvailable() &&
               DFPAdController.getInstance().isPartnerTypeEnabled("DFPFLB") &&
               (adType == AdType.HEADER_AD || adType == AdType.FOOTER_AD || adType == AdType.DETAIL_MREC_AD || adType == AdType.LIST_MREC_AD);
    }

    /**
     * Product fallback is narrower: it needs the PH partner type enabled and applies to list MREC
     * only.
     */
    public boolean isProductFallbackSupported(int adType){
        return TOIApplication.getInstance().isMasterFeedAvailable() &&
                DFPAdController.getInstance().isPartnerTypeEnabled("PH") &&
                (adType == AdType.LIST_MREC_AD);
    }
}
