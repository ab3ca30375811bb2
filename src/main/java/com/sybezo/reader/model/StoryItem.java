/*
 * Holds one credit entry, with a heading from the "hl" key and a synopsis from the "syn" key.
 * Unlike the ticker model, it has setters, so callers can also build entries directly.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class StoryItem  extends BusinessObject {

	private static final long serialVersionUID = 1L;
	
	@SerializedName("hl")
	private String creditItemHeading;
	
	@SerializedName("syn")
	private String creditItemSyn;

	/**
	 * @return Credit Item Heading
	 */
	public String getCreditItemHeading() {
		return creditItemHeading;
	}

	/**
	 * @return Credit Item Syn
	 */
	public String getCreditItemSyn() {
		return creditItemSyn;
	}

	public void setCreditItemHeading(String creditItemHeading) {
		this.creditItemHeading = creditItemHeading;
	}

	public void setCreditItemSyn(String creditItemSyn) {
		this.creditItemSyn = creditItemSyn;
	}

}
