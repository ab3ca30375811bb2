/*
 * Carries a synopsis text and its font size, both as strings, filled from the JSON keys "syn" and
 * "fontsize" or through the setters.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Synopsys extends BusinessObject {

	private static final long serialVersionUID = 1L;

	@SerializedName("syn")
	private String value;

	/**
	 * The font size stays a string and nothing here parses it, so a caller needing a number must
	 * convert it first.
	 */
	@SerializedName("fontsize")
	private String fontsize;

	public String getFontsize() {
		return this.fontsize;
	}

	public String getValue() {
		return this.value;
	}

	public void setFontsize(String fontsize) {
		this.fontsize = fontsize;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
