/*
 * Supplies the interstitial ad manager with a configuration built from the app's loaded feed data.
 * init registers an anonymous InterstitialConfig whose callbacks read TOIApplication's info items,
 * extra ads and switches each time they are called, so every query reflects the feed state at that
 * moment. The private getters return null when the feed item they need is absent, and that null is
 * passed on into the config. isScreenNameEnabled is a separate check that rules out a fixed set of
 * screen names.
 */
package com.sybezo.reader.app.features.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ads.core.AdPriorityConfig;
import com.ads.interstitial.InterstitialAdInfo;
import com.ads.interstitial.InterstitialConfig;
import com.ads.interstitial.InterstitialManager;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.GeoLocationDataManager;
import com.sybezo.reader.app.common.managers.OemManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.model.AdCollectionItem;
import com.sybezo.reader.model.MasterFeedItems;

public class InterstitialUtil {

    private static String TAG = InterstitialUtil.class.getSimpleName();

    /**
     * Returns null when the extra ads or their top-news block are not loaded; the result goes
     * unchecked into the DFP entry.
     */
    private static String getDFPAdCode() {
        String adCode = null;
        AdCollectionItem item = TOIApplication.getInstance().getExtraAds();
        if (item != null && null != item.getTopNewsCTNAds()) {
            adCode = item.getTopNewsCTNAds().getDFPInterstitial();
        }
        return adCode;
    }

    /**
     * OEM builds pick the code from the OEM-specific list through OemManager, and other builds use
     * the plain FB value; null when ad data is missing.
     */
    private static String getFBAdCode() {
        String adCode = null;
        AdCollectionItem item = TOIApplication.getInstance().getExtraAds();
        if (item != null && null != item.getTopNewsCTNAds()) {
            // Check if this is an OEM build or not
            if (OemManager.getInstance().isOemBuild()) {
                adCode = OemManager.getInstance().getFBAdCode(item.getTopNewsCTNAds().getFBInterstitialOems());
                Log.d(TAG, "Fan Interstitial ad code for OEM found: " + adCode);
            } else {
                adCode = item.getTopNewsCTNAds().getFBInterstitial();
            }
        }

        return adCode;
    }

    /**
     * Page-view thresholds come from the info items; null means the feed is not loaded, and the
     * Integer is handed as is to InterstitialAdInfo.
     */
    private static Integer getPageViewLimitDFP() {
        MasterFeedItems.InfoItems infoItems = TOIApplication.getInstance().getInfoItems();
        if (null != infoItems) {
            return infoItems.getDFPInterstitialScreenCount();
        }
        return null;
    }

    private static Integer getPageViewLimitFB() {
        MasterFeedItems.InfoItems infoItems = TOIApplication.getInstance().getInfoItems();
        if (null != infoItems) {
            return infoItems.getFBInterstitialScreenCount();
        }
        return null;
    }

    /**
     * Chooses the India or outside-India priority string from GeoLocationDataManager's country
     * check; null when info items are absent. A null or empty result makes getAdPriorityConfig
     * return null.
     */
    private static String getPriority() {
        String priority = null;
        MasterFeedItems.InfoItems infoItems = TOIApplication.getInstance().getInfoItems();
        if (null != infoItems) {
            if (GeoLocationDataManager.getInstance().isIndia()) {
                priority = infoItems.getIntertsitialinIndia();
                Log.d(TAG, "Country code : India :: Priority : " + priority);
            } else {
                priority = infoItems.getIntertsitialexIndia();
                Log.d(TAG, "Country code : ExIndia :: Priority : " + priority);
            }
            return priority;
        }
        return null;
    }

    /**
     * Per-user cap from the feed, applied through setShowLimitPerDay; null when info items are
     * absent.
     */
    private static Integer getShowLimitDFP() {
        MasterFeedItems.InfoItems infoItems = TOIApplication.getInstance().getInfoItems();
        if (null != infoItems) {
            return infoItems.getDFPInterstitialPerUserCap();
        }
        return null;
    }

    private static Integer getShowLimitFB() {
        MasterFeedItems.InfoItems infoItems = TOIApplication.getInstance().getInfoItems();
        if (null != infoItems) {
            return infoItems.getFBInterstitialPerUserCap();
        }
        return null;
    }

    /**
     * Must run before InterstitialManager consults its config; only the application context
     * reaches the manager, whatever context is given.
     */
    public static void init(Context context) {
        InterstitialManager.INSTANCE.initialize(context.getApplicationContext(), new InterstitialConfig() {
            @Override
            public boolean isInterstitialEnabled() {
                // The ad-free check comes first, so the second-splash check runs only for other
                // users; either one disables interstitials.
                if(Utils.isAdFreeUser()) {
                    Log.d(TAG, "Ad free user");
                    return false;
                } else if(isSecondSplashEnabled()){
                    Log.d(TAG, "Second splash is enabled in masterfeed and secondSplash response, hence interstitial disabled");
                    return false;
                } else{
                    return true;
                }
            }

            @Override
            public Integer getSessionDurationSeconds() {
                MasterFeedItems.InfoItems infoItems =
                        TOIApplication.getInstance().getInfoItems();
                // Null when the info items are not loaded yet.
                return null != infoItems ? infoItems.getSessionDuration() : null;
            }

            @Override
            public AdPriorityConfig<InterstitialAdInfo> getAdPriorityConfig() {
                // Both entries are rebuilt on every call, with DFP added to the builder before FB;
                // with no priority string no config is returned.
                String priority = getPriority();
                if (!TextUtils.isEmpty(priority)) {
                    InterstitialAdInfo dfp = new InterstitialAdInfo("DFP", getDFPAdCode(), getPageViewLimitDFP());
                    dfp.setShowLimitPerDay(getShowLimitDFP());
                    InterstitialAdInfo fb = new InterstitialAdInfo("FB", getFBAdCode(), getPageViewLimitFB());
                    fb.setShowLimitPerDay(getShowLimitFB());
                    fb.setFacebookPartner(true);
                    AdPriorityConfig.Builder builder = new AdPriorityConfig.Builder<>(priority);
                    builder.add(dfp);
                    builder.add(fb);
                    return builder.build();
                }
                return null;
            }
        });
    }

    /**
     * Exact, case-sensitive match against fixed names; any other name is enabled. A null
     * screenName throws NullPointerException, since a String switch dereferences its argument.
     */
    public static boolean isScreenNameEnabled(String screenName) {
        switch (screenName){
            case "/splash": return false;
            case "splashoppo": return false;
            case "/eu consent screen": return false;
            case "/poll/": return false;
            case "/consent screen" : return false;
            default: return true;
        }
    }

    private static boolean isSecondSplashEnabled() {
        // This method would return true if secondSplash is enabled both from masterfeed
        // and by secondSplash api response.
        MasterFeedItems.SwitchIems switchIems =
                TOIApplication.getInstance().getSwitch();
        // A missing switch object counts as disabled, and && means the preference is read only
        // when the feed switch is on.
        return switchIems != null && switchIems.isSecondSplashEnabled() &&
                isSecondSplashEnabledResponse();
    }

    private static boolean isSecondSplashEnabledResponse(){
        // Defaults to false when the preference was never written.
        return TOISharedPreferenceUtil.getBoolPrefrences(
                TOIApplication.getAppContext(), "IS_SECOND_SPLASH_ENABLED_AFTER_RESPONSE", false);
    }
}
