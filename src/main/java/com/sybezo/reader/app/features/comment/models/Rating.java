/*
 * One entry of a star-rating breakdown: a star label under "k" and a count under "v", both kept as
 * strings. Instances are ordered by their parsed count, which lets Collections.max find the
 * most-voted entry.
 */
package com.sybezo.reader.app.features.comment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class Rating extends BusinessObject implements Comparable {
	@Expose
	@SerializedName("k")
	private String numStars;
	@Expose
	@SerializedName("v")
	private String ratingCount;

	/**
	 * Orders by parsed count. For example, counts "12" and "5" give 7, so 12 ranks higher. A null
	 * argument or a non-Rating object compares as equal.
	 */
	@Override
	public int compareTo(Object another) {
		if (another != null) {
			if (another instanceof Rating) {
				Rating rating = (Rating) another;
				return this.getRatingCount() - rating.getRatingCount();
			} else {
				return 0;
			}

		} else {
			return 0;
		}
	}

	public String getNumStars() {
		return numStars;
	}

	/**
	 * A missing or non-numeric count, such as null or "abc", prints the stack trace and is treated
	 * as 0.
	 */
	public int getRatingCount() {
		try {
			return Integer.parseInt(ratingCount);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public void setNumStars(String numStars) {
		this.numStars = numStars;
	}

	public void setRatingCount(String ratingCount) {
		this.ratingCount = ratingCount;
	}
}
