/*
 * Holds a photo entry's id, caption, category, image link and web link in its own fields, which
 * hide Feed's fields of the same names for category and image.
 */
package com.sybezo.reader.model.bookmark_v2;

public class PhotoFeed extends Feed {
	private String Id = null;
	private String mCaption = null;
	private String mCategory = null;
	private String mImageUrl = null;
	private String mWebUrl = null;

	public String getCaption() {
		return this.mCaption;
	}

	@Override
	public String getCategory() {
		return this.mCategory;
	}

	@Override
	public String getId() {
		return this.Id;
	}

	@Override
	public String getImageUrl() {
		return this.mImageUrl;
	}

	public String getWebUrl() {
		return this.mWebUrl;
	}
	public void setCaption(final String mCaption) {
		this.mCaption = mCaption;
	}

	/**
	 * Unlike Feed's setCategory, this accepts null, so passing null clears the category.
	 */
	@Override
	public void setCategory(final String mCategory) {
		this.mCategory = mCategory;
	}

	public void setId(final String id) {
		this.Id = id;
	}

	@Override
	public void setImageUrl(final String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public void setWebUrl(final String mWebUrl) {
		this.mWebUrl = mWebUrl;
	}
}
