/*
 * Movie rating summary parsed from JSON: the average ("aur"), the total ("ttl") and a per-star
 * breakdown. getMaxNumRating picks the breakdown entry with the largest count using Rating's
 * ordering, and caches it.
 */
package com.sybezo.reader.app.features.comment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovieBatchRatings extends BusinessObject {
	@Expose
	@SerializedName("aur")
	private String averageUserRating;
	/**
	 * Carries no serialization annotation and is filled in only by getMaxNumRating.
	 */
	private Rating maxNumRating;
	@Expose
	@SerializedName("ttl")
	private String totalRatings;

	@Expose
	@SerializedName("ratings")
	private List<Rating> ratings = new ArrayList<>();

	public String getAverageUserRating() {
		return averageUserRating;
	}

	/**
	 * Computed once and kept. With an empty list it stays null, and the lookup runs again on the
	 * next call.
	 */
	public Rating getMaxNumRating() {
		if (maxNumRating == null && !ratings.isEmpty()) {
			// Collections.max throws on an empty list, so it is only called when there is at least one rating.
			maxNumRating = Collections.max(ratings);
		}
		return maxNumRating;
	}

	public List<Rating> getRatings() {
		return ratings;
	}

	public String getTotalRatings() {
		return totalRatings;
	}

	public void setAverageUserRating(String averageUserRating) {
		this.averageUserRating = averageUserRating;
	}

	public void setRatings(List<Rating> ratings) {
		this.ratings = ratings;
	}

	public void setTotalRatings(String totalRatings) {
		this.totalRatings = totalRatings;
	}
}
