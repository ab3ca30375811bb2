/*
 * A CommentItem that also carries the headline and msid of the item it belongs to. It extends the
 * parent's Parcelable support by appending these two strings after the parent's fields. The paired
 * constructor reads them back in the same order.
 */
package com.sybezo.reader.app.features.comment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RootCommentItem extends CommentItem {

	@SerializedName("hl")
	private String headline;

	@SerializedName("msid")
	private String msID;

    // Creator
	public static final Parcelable.Creator<RootCommentItem> CREATOR = new Parcelable.Creator<RootCommentItem>() {
		@Override
		public RootCommentItem createFromParcel(Parcel in) {
			return new RootCommentItem(in);
		}

		@Override
		public RootCommentItem[] newArray(int size) {
			return new RootCommentItem[size];
		}
	};

	public RootCommentItem() {
		super();
	}


	public String getHeadline() {
		return headline;
	}

	public String getMsID() {
		return msID;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public void setMsID(String msID) {
		this.msID = msID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// msID and headline go into the parcel in the same order the Parcel constructor reads them.
		dest.writeString(msID);
		dest.writeString(headline);
	}

	/**
	 * The parent reads its own fields first. This matches writeToParcel, which calls super before
	 * writing msID and headline.
	 */
	protected RootCommentItem(Parcel in) {
		super(in);
		msID = in.readString();
		headline = in.readString();
	}
    	
}
