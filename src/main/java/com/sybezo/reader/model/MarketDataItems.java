/*
 * Wraps a list of market quotes read from "marketItemList". Its own nested MarketDataItem mirrors
 * the top-level class of the same name but lacks SubSegment and linkback. Inside this class the
 * simple name MarketDataItem resolves to the nested type, so the list holds nested instances. The
 * model only stores data: every value is a String, and one JSON shape or the other leaves its
 * counterpart fields null.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class MarketDataItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    /**
     * The JSON key is "marketItemList", while the field and its accessors use the spelling
     * "maket". Callers must use getMaketItemList.
     */
    @SerializedName("marketItemList")
    private ArrayList<MarketDataItem> maketItemList;



    public ArrayList<MarketDataItem> getMaketItemList() {
        return maketItemList;
    }

    /**
     * Replaces the whole list reference rather than copying elements, so the caller's list becomes
     * this object's state.
     */
    public void setMaketItemList(ArrayList<MarketDataItem> maketItemList) {
        this.maketItemList = maketItemList;
    }



    /**
     * This member type shadows the same-package top-level MarketDataItem within this class body.
     * The two types are unrelated, and a value of one cannot be assigned to the other. It lacks
     * the SubSegment and linkback fields, and only itemName has a setter.
     */
    public class MarketDataItem extends BusinessObject {

        @SerializedName("Symbol")
        private String Symbol;

        @SerializedName("IndexName")
        private String IndexName;

        @SerializedName("Segment")
        private String Segment;


        @SerializedName("CurrentIndexValue")
        private String CurrentIndexValue;

        @SerializedName("NetChange")
        private String NetChange;

        @SerializedName("PercentChange")
        private String PercentChange;

        @SerializedName("LastTradedPrice")
        private String LastTradedPrice;

        //------------- Similar vars but different format
        @SerializedName("itemName")
        private String itemName;

        /**
         * Lowercase "netChange" is kept separate from the capitalized "NetChange", since key
         * matching is case-sensitive.
         */
        @SerializedName("netChange")
        private String netChangeSmall;

        @SerializedName("percentChange")
        private String percentChangeSmall;

        @SerializedName("name")
        private String name;

        @SerializedName("trend")
        private String trend;

        @SerializedName("bidprice")
        private String bidprice;


        //--------------------Methods


        public String getBidprice() {
            return bidprice;
        }

        public String getCurrentIndexValue() {
            return CurrentIndexValue;
        }

        public String getIndexName() {
            return IndexName;
        }

        public String getItemName() {
            return itemName;
        }

        public String getLastTradedPrice() {
            return LastTradedPrice;
        }

        public String getName() {
            return name;
        }

        public String getNetChange() {
            return NetChange;
        }

        public String getNetChangeSmall() {
            return netChangeSmall;
        }

        public String getPercentChange() {
            return PercentChange;
        }

        public String getPercentChangeSmall() {
            return percentChangeSmall;
        }

        public String getSegment() {
            return Segment;
        }

        public String getSymbol() {
            return Symbol;
        }

        public String getTrend() {
            return trend;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
