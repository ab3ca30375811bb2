/*
 * Wraps a parsed list under "data" and exposes its first entry as the top comment.
 */
package com.sybezo.reader.app.features.comment.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class TopCommentItem extends BusinessObject{
	private static final long serialVersionUID = 1L;
	
	@SerializedName("data")
	private ArrayList<CommentItem> arrCommentItems;
	
	public TopCommentItem() {
	}
	
	@Override
	public ArrayList<CommentItem> getArrlistItem() {
		return arrCommentItems;
	}
	
	/**
	 * Returns null for both a missing list and an empty one, so callers need only a null check.
	 */
	public CommentItem getTopComment(){
		if(arrCommentItems == null || arrCommentItems.size() == 0){
			return null;
		}
		return arrCommentItems.get(0);
	}
	
	public void setArrCommentItems(
			ArrayList<CommentItem> arrCommentItems) {
		this.arrCommentItems = arrCommentItems;
	}
}
