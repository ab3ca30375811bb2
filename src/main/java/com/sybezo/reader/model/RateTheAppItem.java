/*
 * Holds two identifiers from a response, one read from "s_id" and one from "id", as strings with
 * getters only.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class RateTheAppItem extends BusinessObject {
	private static final long serialVersionUID = 1L;
	@SerializedName("s_id")
	private String sId;
	@SerializedName("id")
	private String id;

	public String getsId() {
		return this.sId;
	}

	public String getId() {
		return this.id;
	}

}
