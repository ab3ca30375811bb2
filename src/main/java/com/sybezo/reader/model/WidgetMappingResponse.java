/*
 * Reads key and value pairs from JSON in three places: a list under "items", a list under
 * "section_widget_Info" and a single pair under "local_Info". Each has a getter that is null when
 * its key is missing.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class WidgetMappingResponse extends BusinessObject 
{

	@SerializedName("items")
	private ArrayList<WidgetMappingItem> widgetMappingItems;
	
	@SerializedName("section_widget_Info")
	private ArrayList<WidgetMappingItem> sectionWidgetMappingItems;
	
	@SerializedName("local_Info")
	private WidgetMappingItem localInfo;
	

	public ArrayList<WidgetMappingItem> getSectionWidgetItems() {
		return sectionWidgetMappingItems;
	}

	/**
	 * Despite the getter's name, this returns the list read from "items".
	 */
	public ArrayList<WidgetMappingItem> getCityMappingItems() {
		return widgetMappingItems;
	}

	public class WidgetMappingItem extends BusinessObject 
	{
		/**
		 * The alternate setting lets Gson fill this field from either "key" or "l1"; if both
		 * appear in one object, the value read last wins. The same holds for "value" and "l2"
		 * below.
		 */
		@SerializedName(value="key", alternate={"l1"})
		private String key;
		
		@SerializedName(value="value", alternate={"l2"})
		private String value;
		
		public String getKey() {
			return key;
		}
		public String getValue() {
			return value;
		}
		
		
		
	}

	public WidgetMappingItem getLocalInfo() {
		return localInfo;
	}
	
	
}
