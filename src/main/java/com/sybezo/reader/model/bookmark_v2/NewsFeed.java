/*
 * Models a news listing. The outer feed holds the shared Feed fields plus the items that Gson
 * reads from the "NewsItem" array. Each item is itself a Feed and adds an id, a web link, a
 * "defaulturl1" link, a caption used as its title, the story, a photo and a photo caption. Several
 * values have two accessor pairs, one plain and one with an m prefix, and both pairs read and
 * write the same field.
 */
package com.sybezo.reader.model.bookmark_v2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsFeed extends Feed {
	@SerializedName("NewsItem")
	private ArrayList<NewsFeedItem> arrListNewsItem;

	public ArrayList<NewsFeedItem> getArrlistItem() {
		return arrListNewsItem;
	}

	public class NewsFeedItem extends Feed
	{
		@SerializedName("NewsItemId")
		private String id;
		@SerializedName("WebURL")
		private String mWebUrl;
		@SerializedName("defaulturl1")
		private String defaulturl1;
		/**
		 * The JSON "Caption" key lands here and is exposed as the title through both getTitle and
		 * getmTitle.
		 */
		@SerializedName("Caption")
		private String mTitle;
		@SerializedName("Story")
		private String mStory;
		@SerializedName("Photo")
		private String mImageUrl;
		@SerializedName("PhotoCaption")
		private String mPhotoCaption;

		public NewsFeedItem() {
			this.mWebUrl = null;
			this.defaulturl1 = null;
			this.mTitle = null;
			this.mStory = null;
			this.mImageUrl = null;
			this.mPhotoCaption = null;
		}

		public String getDefaulturl1() {
			return this.defaulturl1;
		}

		public String getId() {
			return this.id;
		}

		/**
		 * Returns this class's mImageUrl, read from the "Photo" key, which hides Feed's own field.
		 * setImageUrl likewise skips Feed's null check, so passing null clears the value.
		 */
		@Override
		public String getImageUrl() {
			return this.mImageUrl;
		}

		public String getPhotoCaption() {
			return this.mPhotoCaption;
		}

		public String getStory() {
			return this.mStory;
		}

		public String getTitle() {
			return this.mTitle;
		}

		public String getWebUrl() {
			return this.mWebUrl;
		}

		/**
		 * Reads the same field as getImageUrl. Each m-prefixed accessor below mirrors its plain
		 * twin.
		 */
		public String getmImageUrl() {
			return this.mImageUrl;
		}

		public String getmPhotoCaption() {
			return this.mPhotoCaption;
		}

		public String getmStory() {
			return this.mStory;
		}

		public String getmTitle() {
			return this.mTitle;
		}

		public String getmWebUrl() {
			return this.mWebUrl;
		}

		public void setDefaulturl1(final String defaulturl1) {
			this.defaulturl1 = defaulturl1;
		}

		public void setId(final String id) {
			this.id = id;
		}

		@Override
		public void setImageUrl(final String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setPhotoCaption(final String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}

		public void setStory(final String mStory) {
			this.mStory = mStory;
		}

		public void setTitle(final String mTitle) {
			this.mTitle = mTitle;
		}

		public void setWebUrl(final String mWebUrl) {
			this.mWebUrl = mWebUrl;
		}

		public void setmImageUrl(final String mImageUrl) {
			this.mImageUrl = mImageUrl;
		}

		public void setmPhotoCaption(final String mPhotoCaption) {
			this.mPhotoCaption = mPhotoCaption;
		}

		public void setmStory(final String mStory) {
			this.mStory = mStory;
		}

		public void setmTitle(final String mTitle) {
			this.mTitle = mTitle;
		}

		public void setmWebUrl(final String mWebUrl) {
			this.mWebUrl = mWebUrl;
		}
	}
}
