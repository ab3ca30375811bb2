/*
 * Holds one domain entry from JSON: host id, key, value, app key and a default flag, all read-only
 * after Gson fills them.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class DomainItem extends BusinessObject{
	private static final long serialVersionUID = 1L;
	
	@SerializedName("hid")
	private String hostId ;
	@SerializedName("k")
	private String domainKey ;
	@SerializedName("v")
	private String domainValue;
	@SerializedName("ak")
	private String appKey ; 
	/**
	 * This is a primitive boolean, so a missing "d" key leaves it false.
	 */
	@SerializedName("d")
	private boolean isDefault ;
	
	public String getHostId() {
		return hostId;
	}
	public String getDomainKey() {
		return domainKey;
	}
	public String getDomainValue() {
		return domainValue;
	}
	public String getAppKey() {
		return appKey;
	}
	
	public boolean isDefault() {
		return isDefault;
	}
	
  

}
