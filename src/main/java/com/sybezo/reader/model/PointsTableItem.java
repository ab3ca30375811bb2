/*
 * Holds one entry of a points table: the "vl" string and an image id from "imageid". @Expose only
 * matters to a Gson instance built to exclude unannotated fields, and the setters allow filling
 * entries by hand.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class PointsTableItem extends BusinessObject {

	@SerializedName("vl")
	@Expose
	private String vl;
	@SerializedName("imageid")
	@Expose
	private String imageId;
	private static final long serialVersionUID = 1L;

	public String getImageId() {
		return imageId;
	}

	public String getVl() {
		return vl;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setVl(String vl) {
		this.vl = vl;
	}

}
