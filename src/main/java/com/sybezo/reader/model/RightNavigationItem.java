/*
 * Holds one market quote entry in thirteen string fields for index, commodity, price and change
 * data, and only five of them have getters. Numbers stay as the strings sent, with no parsing.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class RightNavigationItem extends BusinessObject {
	
	@SerializedName("CommodityName")
	private String CommodityName;
	@SerializedName("CurrentIndexValue")
	private String CurrentIndexValue;
	@SerializedName("DateTime")
	private String DateTime;
	@SerializedName("IndexName")
	private String IndexName;
	@SerializedName("LastTradedPrice")
	private String LastTradedPrice;
	@SerializedName("NetChange")
	private String NetChange;
	@SerializedName("PercentChange")
	private String PercentChange;
	@SerializedName("Segment")
	private String Segment;
	@SerializedName("Symbol")
	private String Symbol;
	@SerializedName("bidprice")
	private String bidprice;
	/**
	 * JSON keys are case-sensitive, so "netChange" and "NetChange" land in separate fields, and
	 * getNetChange returns only the capitalised one.
	 */
	@SerializedName("netChange")
	private String netChange;
	@SerializedName("name")
	private String name;
	@SerializedName("trend")
	private String trend;
	
	
	private static final long serialVersionUID = 1L;

	public String getCurrentIndexValue() {
		return CurrentIndexValue;
	}

	public String getIndexName() {
		return IndexName;
	}

	public String getName() {
		return name;
	}

	public String getNetChange() {
		return NetChange;
	}

	public String getPercentChange() {
		return PercentChange;
	}

}
