/*
 * Maps a JSON object whose keys name news sections, such as "Business-01" or "World-01", onto ten
 * fields of the one type Top_01, each wrapping that section's NewsItems under the key "news". A
 * caller picks a section by its getter and then calls getmNews on it. Any section key absent from
 * the JSON leaves its field null, so both calls need a null check.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

public class TopNewsModel extends BusinessObject {
    private static final long serialVersionUID = 1L;
	/**
	 * The JSON keys contain hyphens, which a Java field name cannot hold, so each SerializedName
	 * maps its key onto an underscore field.
	 */
	@SerializedName("Budget2014-01")
	private Top_01 Budget2014_01;
	@SerializedName("Business-01")
	private Top_01 Business_01;
	@SerializedName("Cricket-01")
	private Top_01 Cricket_01;
	@SerializedName("Entertainment-01")
	private Top_01 Entertainment_01;
	@SerializedName("India-01")
	private Top_01 India_01;
	@SerializedName("Movie-masti-01")
	private Top_01 Movie_masti_01;
	@SerializedName("TV-01")
	private Top_01 TV_01;
	@SerializedName("Tech-01")
	private Top_01 Tech_01;
	@SerializedName("Top-01")
	private Top_01 Top_01;
	@SerializedName("World-01")
	private Top_01 World_01;

	public Top_01 getBudget2014_01() {
		return Budget2014_01;
	}

	public Top_01 getBusiness_01() {
		return Business_01;
	}

	public Top_01 getCricket_01() {
		return Cricket_01;
	}

	public Top_01 getEntertainment_01() {
		return Entertainment_01;
	}

	public Top_01 getIndia_01() {
		return India_01;
	}

	/**
	 * The getter name drops the underscore between "Movie" and "masti" that the field has.
	 */
	public Top_01 getMovieMasti_01() {
		return Movie_masti_01;
	}

	public Top_01 getTV_01() {
		return TV_01;
	}

	public Top_01 getTech_01() {
		return Tech_01;
	}

	public Top_01 getTop_01() {
		return Top_01;
	}

	public Top_01 getWorld_01() {
		return World_01;
	}

	/**
	 * Non-static inner class, so an instance built in code needs an enclosing TopNewsModel.
	 */
	public class Top_01 extends BusinessObject {
        
		@SerializedName("news")
		private NewsItems mNews;
		
		@Deprecated 
		private int newsItemId;

		public NewsItems getmNews() {
			return mNews;
		}

	}
}
