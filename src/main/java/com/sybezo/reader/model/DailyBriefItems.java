/*
 * Wraps one daily brief read from JSON key "it". The brief is a ListItem extension that holds a
 * section value, an ad code, an image id and the brief's news items. The outer setters let code
 * swap in a brief and set the inherited forceId.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class DailyBriefItems extends BusinessObject{
	
	public class DailyBriefItem extends ListItem{
		
		private static final long serialVersionUID = 1L;
		@SerializedName("sec")
		private String secValue; 
		@SerializedName("dfpad")
		private String dfpadCode;
		@SerializedName("items")
		private ArrayList<NewsItems.NewsItem> dailybriefList ; 
		@SerializedName("imageid")
		private String imageid;
		
		public String getSecValue() {
			return secValue;
		}
		public String getDfpadCode() {
			return dfpadCode;
		}
		public ArrayList<NewsItems.NewsItem> getDailybriefList() {
			return dailybriefList;
		}
		public String getImageid() {
			return imageid;
		}
		public void setImageid(String imageid) {
			this.imageid = imageid;
		}
		
		
	}
	
	private static final long serialVersionUID = 1L;
	@SerializedName("it")
	private DailyBriefItem it ;
	
 
	public DailyBriefItem getIt() {
		return it;
	}

	public void setIt(DailyBriefItem item){
		it = item;
	}

	/**
	 * Assigns forceId, a field this class does not declare, so it comes from BusinessObject.
	 */
	public void setForceId(String forceId) {
		this.forceId = forceId;
	}
}
