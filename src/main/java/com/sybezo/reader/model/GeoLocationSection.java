/*
 * Gson maps the feed's "items" array onto GeoLocationItem objects, each holding the L1, L2 and L3
 * section strings. Callers read the list through getArrlistItem, which overrides the
 * BusinessObject accessor, and then read the levels one by one.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Gson model of the GEO_LOCATION_URL feed: the sections (levels L1 to L3) that belong to a
 * location, used to pick a mixed widget's section.
 */
public class GeoLocationSection extends BusinessObject {
    private static final long serialVersionUID = 1L;

    @SerializedName("items")
    private ArrayList<GeoLocationItem> items;

    /**
     * Returns the list Gson filled, or null when the feed had no "items" key. The field itself is
     * returned, so a caller's changes to the list show here.
     */
    @Override
    public ArrayList<GeoLocationItem> getArrlistItem() {
        return items;
    }

    public static class GeoLocationItem extends BusinessObject {
        private static final long serialVersionUID = 1L;

        @SerializedName("L1")
        private String l1;

        @SerializedName("L2")
        private String l2;

        @SerializedName("L3")
        private String l3;

        public String getL1() {
            return l1;
        }

        public String getL2() {
            return l2;
        }

        public String getL3() {
            return l3;
        }
    }
}
