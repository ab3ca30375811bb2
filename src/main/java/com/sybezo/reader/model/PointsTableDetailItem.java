/*
 * Extends the news item model with a points table read from "table" as a list of lists of
 * PointsTableItem. The field stays null when the key is absent.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsTableDetailItem extends NewsItems.NewsItem {
	
	@SerializedName("table")
	@Expose
	private List<List<PointsTableItem>> table = null;

	public List<List<PointsTableItem>> getTable() {
		return table;
	}

	public void setTable(List<List<PointsTableItem>> table) {
		this.table = table;
	}

}
