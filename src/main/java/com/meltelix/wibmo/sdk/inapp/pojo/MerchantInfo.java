/*
 * Serializable holder for merchant identity: id, name, country code, program id and app id, all
 * plain strings with unchecked accessors.
 */
package com.meltelix.wibmo.sdk.inapp.pojo;

import java.io.Serializable;

public class MerchantInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String merId;
	private String merName;
	/**
	 * buildMerchantInfo reads this one value for both country fields of the tracking merchant
	 * model.
	 */
	private String merCountryCode;
	private String merProgramId;
	/**
	 * buildMerchantInfo does not read the app id, so it is carried only on this object.
	 */
	private String merAppId;
	
	public String getMerAppId() {
		return merAppId;
	}
	public String getMerCountryCode() {
		return merCountryCode;
	}
	public String getMerId() {
		return merId;
	}
	public String getMerName() {
		return merName;
	}
	public String getMerProgramId() {
		return merProgramId;
	}
	public void setMerAppId(String merAppId) {
		this.merAppId = merAppId;
	}
	public void setMerCountryCode(String merCountryCode) {
		this.merCountryCode = merCountryCode;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public void setMerName(String merName) {
		this.merName = merName;
	}
	public void setMerProgramId(String merProgramId) {
		this.merProgramId = merProgramId;
	}
	
}
