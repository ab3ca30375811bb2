/*
 * Parses a photo story response whose "it" object becomes a nested PhotoStoryItem holding the
 * headline, domain, date line, web URL, section, id and a list of ShowCaseItems from "items".
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class PhotoStoryItems extends BusinessObject{
	private static final long serialVersionUID = 1L;

	/**
	 * The nested PhotoStoryItem declared below shadows the top-level class of the same name in
	 * this file, so this field and its getter use the nested type. Code outside refers to it as
	 * PhotoStoryItems.PhotoStoryItem.
	 */
	@SerializedName("it")
	private PhotoStoryItem photoStroryItem;
	


public PhotoStoryItem getPhotoStroryItem() {
	return photoStroryItem;
}



public class PhotoStoryItem extends BusinessObject
{
	
	@SerializedName("hl")
	private String headLine;
	@SerializedName("dm")
	private String domain;
	@SerializedName("dl")
	private String dateLine;
	@SerializedName("wu")
	private String webUrl;
	private static final long serialVersionUID = 1L;
	
	
	
	@SerializedName("items")
	private ArrayList<ShowCaseItems> mArrListShowCaseItems;
	
	
	@SerializedName("sec")
	private String section;
	
	@SerializedName("id")
	private String id;
	
	public String getId() {
		return id;
	}
	public ArrayList<ShowCaseItems> getArrListShowCaseItems() {
		return mArrListShowCaseItems;
	}
	
	public String getDateLine() {
		return dateLine;
	}
	public String getDomain() {
		return domain;
	}
	public String getHeadLine() {
		return headLine;
	}
	public String getSection() {
		return section;
	}
	
	public String getWebUrl() {
		return webUrl;
	}
	
	
}
}
