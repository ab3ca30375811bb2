/*
 * Holds ad configuration parsed from JSON: per-section values under "section_mapping", a list of
 * top section names, fallback code lists per slot, and fallback product MREC entries. Each
 * AdSectionMappingItem gives one section's header, footer and MREC values as strings.
 * DFPAdFallBackItem gives lists of codes for each slot, and ProductMRecFallBackItem describes one
 * fallback card with an image id, headline, link and template. Fields are filled by Gson and only
 * read afterwards, and any missing key leaves its field null.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class DFPAdFeedItem extends BusinessObject {

    @SerializedName("section_mapping")
    private ArrayList<AdSectionMappingItem> adSectionMappingItems;

    @SerializedName("top_sections")
    private ArrayList<String> topSections;

    public ArrayList<AdSectionMappingItem> getAdSectionMappingItems() {
        return adSectionMappingItems;
    }

    /**
     * A single object, not a list, that holds the fallback codes for all slots.
     */
    @SerializedName("dfp_ads_fallback")
    private DFPAdFallBackItem dfpAdFallBackItem;

    @SerializedName("product_mrec_fallback")
    private ArrayList<ProductMRecFallBackItem> productMRecFallBackItems;


    public DFPAdFallBackItem getDfpAdFallBackItem() {
        return dfpAdFallBackItem;
    }

    public ArrayList<ProductMRecFallBackItem> getProductMRecFallBackItems() {
        return productMRecFallBackItems;
    }

    public ArrayList<String> getTopSections() {
        return topSections;
    }

    /**
     * Config for one section, keyed by "uid". The mreclist and mrecshow values stay plain strings,
     * so callers must interpret them.
     */
    public class AdSectionMappingItem extends BusinessObject {


        @SerializedName("uid")
        private String sectionId;

        @SerializedName("header")
        private String header;

        @SerializedName("footer")
        private String footer;

        @SerializedName("mreclist")
        private String mreclist;

        @SerializedName("mrecshow")
        private String mrecshow;


        public String getSectionId() {
            return sectionId;
        }

        public String getHeader() {
            return header;
        }

        public String getFooter() {
            return footer;
        }

        public String getMRecList() {
            return mreclist;
        }

        public String getMRecShow() {
            return mrecshow;
        }

        /**
         * Builds a debug string by appending each field as label-value followed by a comma and
         * space. For uid "12" with every other field null, it starts "[Uid-12, header-null, ",
         * because string concatenation prints a null field as the word null.
         */
        public String toString(){
            String str = "[";

            str += "Uid-" + sectionId + ", ";
            str += "header-" + header + ", ";
            str += "footer-" + footer + ", ";
            str += "MRecList-" + mreclist + ", ";
            str += "MRecShow-" + mrecshow + ", ";

            return str;
        }
    }

    /**
     * Fallback lists per slot, read from "header", "footer" and "mrec"; each is null if its key is
     * absent.
     */
    public class DFPAdFallBackItem extends BusinessObject {

        @SerializedName("header")
        private ArrayList<String> headerList;

        @SerializedName("footer")
        private ArrayList<String> footerList;

        @SerializedName("mrec")
        private ArrayList<String> mRecList;


        public ArrayList<String> getHeaderList() {
            return headerList;
        }

        public ArrayList<String> getFooterList() {
            return footerList;
        }

        public ArrayList<String> getMRecList() {
            return mRecList;
        }
    }

    /**
     * One fallback product card; "tn" is kept as the template name string.
     */
    public class ProductMRecFallBackItem extends BusinessObject {

        @SerializedName("imageid")
        private String imageId;

        @SerializedName("hl")
        private String headline;

        @SerializedName("wu")
        private String webUrl;

        @SerializedName("tn")
        private String template;


        public String getImageId() {
            return imageId;
        }

        public String getHeadline() {
            return headline;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getTemplate() {
            return template;
        }
    }
}
