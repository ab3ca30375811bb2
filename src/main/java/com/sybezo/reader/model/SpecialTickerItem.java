/*
 * Read-only model of a ticker entry, filled only by Gson from short JSON keys such as "hl", "nst"
 * and "wu". It has no setters, so every value comes from the parsed feed.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class SpecialTickerItem extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	
	@SerializedName("channel_id")
	private String channelId;
		
	@SerializedName("dm")
	private String domain;
	
	@SerializedName("dpt")
	private String duration;
		
	@SerializedName("hl")
	private String headLine;
		
	private String id;
	
	@SerializedName("nst")
	private String nextShowTime;
	
	@SerializedName("st")
	private String status;

	@SerializedName("Story")
	private String story;

	@SerializedName("tn")
	private String template;
	
	@SerializedName("wu")
	private String weburl;
	
	
	

	public String getChannelId() {
		return channelId;
	}

	public String getDomain() {
		return domain;
	}

	public String getDuration() {
		return duration;
	}

	public String getHeadLine() {
		return headLine;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getNextShowTime() {
		return nextShowTime;
	}

	public String getStatus() {
		return status;
	}

	public String getStory() {
		return story;
	}

	public String getTemplate() {
		return template;
	}

	public String getWeburl() {
		return weburl;
	}
}
