/*
 * Holds the headline, dateline, byline, agency, category, image and web URLs, comment count,
 * retrieve timestamp and read flag shared by feed records, filled by Gson from the keys named in
 * @SerializedName or through the setters. Most setters skip null, so a null argument leaves the
 * earlier value; setHeadLine, setmAgency and setRead always assign. The class is package-private,
 * so only code in this package, such as the feed types that extend it, can name it.
 */
package com.sybezo.reader.model.bookmark_old;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

class Feed extends BusinessObject {
	@SerializedName("HeadLine")
	private String mHeadLine;
	/**
	 * Package-private, so subclasses in this package read and write it directly; a subclass that
	 * declares its own mImageUrl hides this field rather than replacing it.
	 */
	String mImageUrl = null;
	private String commentsCount = null;
	private String mDateLineDiff = null;
	private String retrieveTimestamp = null;
	private String WebURL = null;
	@SerializedName("DateLine")
	private String mDateLine = null;
	@SerializedName("ByLine")
	private String mByline = null;
	@SerializedName("Agency")
	private String mAgency;
	private String mCategory = null;
	@SerializedName("isRead")
	private boolean isRead = false;

	public String getByline() {
		return mByline;
	}

	public String getCategory() {
		return mCategory;
	}

	public String getCommentsCount() {
		return commentsCount;
	}

	public String getDateLine() {
		return mDateLine;
	}

	public String getDateLineDiff() {
		return mDateLineDiff;
	}

	public String getHeadLine() {
		return mHeadLine;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getRetrieveTimestamp() {
		return retrieveTimestamp;
	}

	public String getWebURL() {
		return WebURL;
	}

	public String getmAgency() {
		return mAgency;
	}

	public boolean isRead() {
		return isRead;
	}

	/**
	 * Null is ignored: setByline("A") followed by setByline(null) leaves "A". Every other String
	 * setter in this class keeps the same guard except setHeadLine and setmAgency.
	 */
	public void setByline(String mByline) {
		if (mByline != null)
			this.mByline = mByline;
	}

	public void setCategory(String mCategory) {
		if (mCategory != null)
			this.mCategory = mCategory;
	}

	public void setCommentsCount(String commentsCount) {
		if (commentsCount != null)
			this.commentsCount = commentsCount;
	}

	public void setDateLine(String mDateLine) {
		if (mDateLine != null)
			this.mDateLine = mDateLine;
	}

	public void setDateLineDiff(String mDateLineDiff) {
		if (mDateLineDiff != null)
			this.mDateLineDiff = mDateLineDiff;
	}

	/**
	 * Unlike the guarded setters, a null argument clears the headline.
	 */
	public void setHeadLine(String mHeadLine) {
		this.mHeadLine = mHeadLine;
	}

	public void setImageUrl(String mImageUrl) {
		if (mImageUrl != null)
			this.mImageUrl = mImageUrl;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setRetrieveTimestamp(String retrieveTimestamp) {
		if (retrieveTimestamp != null)
			this.retrieveTimestamp = retrieveTimestamp;
	}

	public void setWebURL(String webUrl) {
		if (webUrl != null)
			this.WebURL = webUrl;
	}

	/**
	 * Also unguarded, so setmAgency(null) clears the agency read from the "Agency" key.
	 */
	public void setmAgency(String mAgency) {
		this.mAgency = mAgency;
	}

}
