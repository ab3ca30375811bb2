/*
 * Holds a single rating read from the "rating" key, kept as the string sent.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class RatingItem extends BusinessObject{
	private static final long serialVersionUID = 1L;
	
	@SerializedName("rating")
	private String rating;

	public String getRating() {
		return rating;
	}	
	
}
