package com.library.basemodels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Base for serializable model objects; subclasses override getArrlistItem and getId.
 */
public abstract class BusinessObject implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Public, with a getter but no setter, so it is assigned directly.
	 */
	public String forceId;
	private String requestTag;
	private String dfpRequestId;

	public String getDfpRequestId() {
		return dfpRequestId;
	}

	public void setDfpRequestId(String dfpRequestId) {
		this.dfpRequestId = dfpRequestId;
	}

	public String getForceId() {
		return forceId;
	}

	public String getRequestTag() {
		return requestTag;
	}

	public void setRequestTag(String requestTag) {
		this.requestTag = requestTag;
	}

	/**
	 * Transient, so after deserialization all three become false, not their declared defaults.
	 */
	private transient boolean isUpperDivider = true, isLowerDivider = true,
			isFromCache = false;

	public void setLowerDivider(boolean isLowerDivider) {
		this.isLowerDivider = isLowerDivider;
	}

	public void setUpperDivider(boolean isUpperDivider) {
		this.isUpperDivider = isUpperDivider;
	}

	public boolean getLowerDivider() {
		return isLowerDivider;
	}

	public boolean getUpperDivider() {
		return this.isUpperDivider;
	}

	/**
	 * 	boolean value set default value as false
	 * 	true if object is from cache
	 *
	 * @param isFromCache
	 */
	public void setFromCache(boolean isFromCache) {
		this.isFromCache = isFromCache;
	}

	public boolean isFromCache() {
		return isFromCache;
	}

	/**
	 * List items held by this object; null unless overridden.
	 */
	public ArrayList<?> getArrlistItem() {
		return null;
	}

	/**
	 * Unique identifier of this object; null unless overridden.
	 */
	public String getId() {
		return null;
	}
}
