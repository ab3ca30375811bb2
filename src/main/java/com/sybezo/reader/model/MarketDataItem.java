/*
 * Maps one market quote that can arrive in either of two JSON shapes. One uses capitalized keys
 * ("Symbol", "NetChange", "PercentChange"…), the other uses lowercase keys ("itemName",
 * "netChange", "percentChange"…). Each shape fills its own fields, and the other set stays null.
 * Callers choose which getter pair to read, for example getNetChange versus getNetChangeSmall.
 * Values are all Strings, so numbers and signs are never parsed here.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class MarketDataItem extends BusinessObject {

    private static final long serialVersionUID = 1L;


    @SerializedName("Symbol")
    private String Symbol;

    @SerializedName("IndexName")
    private String IndexName;

    @SerializedName("Segment")
    private String Segment;

    private String SubSegment;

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
     * Gson matches JSON keys case-sensitively, so "netChange" and "NetChange" fill different
     * fields even when they appear in the same object.
     */
    @SerializedName("netChange")
    private String netChangeSmall;

    @SerializedName("percentChange")
    private String percentChangeSmall;

    @SerializedName("name")
    private String name;

    @SerializedName("trend")
    private String trend;

    /**
     * Lowercase-format field, present only for payloads that carry "bidprice".
     */
    @SerializedName("bidprice")
    private String bidprice;

    /**
     * Unlike the nested MarketDataItem in MarketDataItems, this class maps "linkback".
     */
    @SerializedName("linkback")
    private String linkback;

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

    public String getLinkback() {
        return linkback;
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

    public String getSubSegment() {
        return SubSegment;
    }

    public String getSymbol() {
        return Symbol;
    }

    public String getTrend() {
        return trend;
    }


    /**
     * Only four fields have setters. The others are written only during deserialization.
     */
    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSegment(String segment) {
        Segment = segment;
    }

    public void setSubSegment(String subSegment) {
        SubSegment = subSegment;
    }

}
