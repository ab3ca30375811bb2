/*
 * Holds one "status" string that Gson fills from JSON through its SerializedName key; it has a
 * getter and no setter.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class SurveyStatusModel extends BusinessObject {

	private static final long serialVersionUID = 1L;
	@SerializedName("status")
	private String status;

	public String getStatus() {
		return this.status;
	}

}
