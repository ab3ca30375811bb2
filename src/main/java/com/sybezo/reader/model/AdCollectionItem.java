/*
 * Holds ad configuration parsed from JSON, with Gson mapping each annotated key onto a field. The
 * top-level object groups inline full-screen ad entries, browser footer codes, two detail ad
 * entries, an exit ad entry and fallback image addresses, while the nested types carry the
 * per-entry values. Getters hand back the parsed objects and lists directly, so callers see null
 * for any key absent from the feed.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AdCollectionItem extends BusinessObject {

    @SerializedName("inlinefullscreen")
    private ArrayList<MasterAdItem> inlineAds;

    @SerializedName("browser_ads")
    private AppBrowserAdItem appBrowserAdItem;

    @SerializedName("nc_ads")
    private DetailAdItem notificationCenterAds;

    @SerializedName("ctn_exit_ad")
    private MasterAdItem exitCTNAds;

    @SerializedName("home_banner_ads")
    private DetailAdItem topNewsCTNAds;

    @SerializedName("inline_fallback_images")
    private ArrayList<String> fallbackImages;

    public AppBrowserAdItem getAppBrowserAdItem() {
        return appBrowserAdItem;
    }

    public MasterAdItem getExitCTNAds() {
        return exitCTNAds;
    }

    public ArrayList<String> getFallbackImages() {
        return fallbackImages;
    }

    public ArrayList<MasterAdItem> getInlineAds() {
        return inlineAds;
    }

    public DetailAdItem getNotificationCenterAds() {
        return notificationCenterAds;
    }

    public DetailAdItem getTopNewsCTNAds() {
        return topNewsCTNAds;
    }

    /**
     * Groups three footer strings read from the "footer", "ctnfooter" and "fanfooter" keys.
     */
    public static class AppBrowserAdItem extends BusinessObject {

        @SerializedName("footer")
        private String dfpFooter;

        @SerializedName("ctnfooter")
        private String ctnFooter;

        @SerializedName("fanfooter")
        private String fanFooter;

        public String getCtnFooter() {
            return ctnFooter;
        }

        public String getDfpFooter() {
            return dfpFooter;
        }

        public String getFanFooter() {
            return fanFooter;
        }
    }

    public static class MasterAdItem extends BusinessObject {

        @SerializedName("type")
        private String adType;

        @SerializedName("adcode")
        private String adUnitId;

        @SerializedName("expiry")
        private String expirationTimeInHrs;

        @SerializedName("publisher")
        private String publisher;

        public String getAdType() {
            return adType;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        /**
         * Turns the expiry text into a whole number of hours. A null, blank or non-numeric value
         * makes parseLong throw, and that case yields 0, so "12" gives 12 while "12h" or a missing
         * key gives 0.
         */
        public long getExpirationTimeInHrs() {
            try {
                return Long.parseLong(expirationTimeInHrs);
            } catch (Exception r) {
                return 0;
            }
        }

        public String getPublisher() {
            return publisher;
        }
    }
}
