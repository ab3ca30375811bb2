/*
 * Holds a credits block read from JSON: a heading ("hl"), a "collapsed" flag kept as a string, and
 * the StoryItem entries under "items". The setters let code build or change the block after
 * parsing.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.List;

public class Credits extends BusinessObject {


	private static final long serialVersionUID = 1L;
	@SerializedName("hl")
	private String creditHeading;
	@SerializedName("collapsed")
	private String collapsed;
	/**
	 * Stays null unless the JSON has "items" or setItems is called.
	 */
	@SerializedName("items")
	private List<StoryItem> items = null;

	public String getCollapsed() {
		return collapsed;
	}

	public String getCreditHeading() {
		return creditHeading;
	}

	public List<StoryItem> getItems() {
		return items;
	}

	public void setCollapsed(String collapsed) {
		this.collapsed = collapsed;
	}

	public void setCreditHeading(String creditHeading) {
		this.creditHeading = creditHeading;
	}

	public void setItems(List<StoryItem> items) {
		this.items = items;
	}
}
