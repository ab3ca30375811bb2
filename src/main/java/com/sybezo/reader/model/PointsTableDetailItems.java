/*
 * Extends the news item model with a list of NewsItem read from the "items" key and returned by
 * getTableItems. The list is null when the key is absent.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PointsTableDetailItems extends NewsItems.NewsItem {
	
	@SerializedName("items")
	@Expose
	private ArrayList<NewsItems.NewsItem> items = null;

	public ArrayList<NewsItems.NewsItem> getTableItems() {
		return items;
	}

}
