/*
 * Holds one page of comments that Gson parses from JSON: the list of comments under key "it",
 * paging data under "pg" and a web link under "wu". Each inner CommentItem carries one comment's
 * text, author name, avatar image, date line, location and rating, all as raw strings.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class CommentItemFeed extends BusinessObject{
	
	private static final long serialVersionUID = 1L;
	@SerializedName("it")
	private ArrayList<CommentItem> arrListCommentsItems ;
	
	@SerializedName("pg")
	private Pagination pagination;
	
	
	@SerializedName("wu")
	private String webUrl ;
	
	
	
	public Pagination getPagination() {
		return pagination;
	}
	public String getWebUrl() {
		return webUrl;
	}
	
	/**
	 * Overrides the base list accessor, so code that works on any BusinessObject list gets these
	 * comments. It returns null when the feed had no "it" key, since the field has no initial
	 * value.
	 */
	@Override
	public ArrayList<CommentItem> getArrlistItem() {
		return arrListCommentsItems;
	}
	public class CommentItem extends BusinessObject{
		
		private static final long serialVersionUID = 1L;
		@SerializedName("ct")
		private String comment ;
		@SerializedName("frm")
		private String fromName;
		
		@SerializedName("iu")
		private String userImage;
		
		@SerializedName("dl")
		private String DateLine;
		
		@SerializedName("loc")
		private String Location;
		
		@SerializedName("rt")
		private String reviewRating;
		
		public String getComment() {
			return comment;
		}
		public void setComment(String comment) {
			this.comment = comment;
		}
		public String getFromName() {
			return fromName;
		}
		public void setFromName(String fromName) {
			this.fromName = fromName;
		}
		public String getUserImage() {
			return userImage;
		}
		public String getDateLine() {
			return DateLine;
		}
		public String getLocation() {
			return Location;
		}
		public String getReviewRating() {
			return reviewRating;
		}
		
		
	}
	

}
