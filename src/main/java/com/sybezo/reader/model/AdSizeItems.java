/*
 * Describes ad slot sizes and per-section ad settings for two layouts, with separate JSON keys for
 * portrait and landscape. Each layout pairs one size block, whose header, footer, interstitial and
 * native lists hold width and height pairs, with a list of section records keyed by ID. Portrait
 * and landscape data sit in parallel fields and are never merged, so the landscape getters return
 * null when the feed carries no landscape keys.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class AdSizeItems extends BusinessObject {

    /**
     * Portrait sizes come from "Ad_Sizes" and landscape sizes from "Ad_Sizes_landscape". Sections
     * follow the same split, using "Sections" and "Sections_Landscape".
     */
    @SerializedName("Ad_Sizes")
    private AdSizeItem AdSizeItem;
    @SerializedName("Sections")
    private ArrayList<AdSections> AdSections;
    @SerializedName("Ad_Sizes_landscape")
    private AdSizeItem AdSizeItemLand;
    @SerializedName("Sections_Landscape")
    private ArrayList<AdSections> AdSectionsLand;
    private static final long serialVersionUID = 1L;

    public ArrayList<AdSections> getAdSections() {
        return AdSections;
    }

    public ArrayList<AdSections> getAdSectionsLand() {
        return AdSectionsLand;
    }

    public AdSizeItem getAdSizeItem() {
        return AdSizeItem;
    }

    public AdSizeItem getAdSizeItemLand() {
        return AdSizeItemLand;
    }

    /**
     * Fields without annotations are matched by their exact names, so JSON keys such as "ID",
     * "Header" and "NativeShow" must keep this capitalisation.
     */
    public class AdSections extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private String ID;
        private String Header;
        private String Footer;
        private String NativeShow;
        private ArrayList<NativeAds> NativeForHome;
        private String Native;
        private ArrayList<NativeAds> NativeForSec;
        /**
         * getTemplateName returns this field, so the template name arrives under the key "tn".
         */
        private String tn;
        private String videoAdShow;
        /**
         * Read through getCntNativeShow, whose spelling differs from both this field and its key
         * "ctnNativeShow".
         */
        private String ctnNativeShow;
        private String mrec;
        private String Interstitial;

        public String getID() {
            return ID;
        }

        public String getHeader() {
            return Header;
        }

        public String getFooter() {
            return Footer;
        }

        public String getInterstitial() {
            return Interstitial;
        }

        public String getNativeShow() {
            return NativeShow;
        }

        public String getNative() {
            return Native;
        }

        public ArrayList<NativeAds> getNativeForSec() {
            return NativeForSec;
        }

        public String getMrec() {
            return mrec;
        }

        public String getVideoAdShow() {
            return videoAdShow;
        }

        public String getTemplateName() {
            return tn;
        }

        public ArrayList<NativeAds> getNativeForHome() {
            return NativeForHome;
        }

        public String getCntNativeShow() {
            return ctnNativeShow;
        }

        /**
         * One native ad placement: a position string plus two ad codes, one from "adCode" and one
         * from "ctnAdCode".
         */
        public class NativeAds extends BusinessObject {
            private String pos;

            private String adCode;
            private String ctnAdCode;

            public String getPos() {
                return pos;
            }

            public String getAdCode() {
                return adCode;
            }

            public String getCtnAdCode() {
                return ctnAdCode;
            }
        }
    }

    /**
     * Width and height stay as strings exactly as sent, so callers must parse them into numbers
     * themselves.
     */
    public class AdDimen extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private String width;
        private String height;

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }
    }

    /**
     * Each slot type maps to a list, so one slot can carry several width and height pairs.
     */
    public class AdSizeItem extends BusinessObject {
        private static final long serialVersionUID = 1L;
        @SerializedName("Header")
        private ArrayList<AdDimen> Header;
        @SerializedName("Footer")
        private ArrayList<AdDimen> Footer;
        @SerializedName("Interstitial")
        private ArrayList<AdDimen> interstitial;
        @SerializedName("Native")
        private ArrayList<AdDimen> Native;

        public ArrayList<AdDimen> getFooter() {
            return Footer;
        }

        public ArrayList<AdDimen> getHeader() {
            return Header;
        }

        public ArrayList<AdDimen> getInterstitial() {
            return interstitial;
        }

        public ArrayList<AdDimen> getNative() {
            return Native;
        }
    }

}
